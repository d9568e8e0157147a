/*
 * Sends photos, flash photos, camera shots and voice through the chat screen against a local test
 * server, then logs in as the other user to check what arrived. rows reads the adapter's list
 * through reflection, and touch dispatches raw finger events at a view's centre. pick walks the
 * album button and chooser and feeds in a generated PNG. ChatActionTest and ChatGiftTest use all
 * three. Since ChatTest.enter switches the logged-in user, DataBus's uid and ChatTest.user follow
 * whoever entered last. So a test reads each uid and token right after that user's enter.
 */
package com.hl.bulutu.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity;
import com.hl.bulutu.ui.chat.list.adapter.ChatRoomAdapter;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos and flash photos, voice, gifts: sent over the app's chat screen, got by the other user. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ChatTest.agree();
    }

    @After
    public void tearDown() throws Exception {
        ChatTest.leave();
        server.stop();
    }

    /** The chat's rows, newest first. */
    static List<ConversationItemEntity> rows(Activity chat) throws Exception {
        // Reads the private adapter field of ChatActivity by reflection, so renaming that field
        // breaks every caller.
        Field f = ChatActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        return ((ChatRoomAdapter) f.get(chat)).getData();
    }

    /** A finger put down on (or lifted from) the middle of the view, as the screen reports it to the activity. */
    static void touch(Activity activity, View view, int action) {
        // Window coordinates of the view's top-left corner.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Downtime, event time and meta state are all zero. A view at (100, 200) sized 60 by 40 is
        // touched at (130, 220). The event goes to the decor view, as a real touch would.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** Picks a new picture through the chat's album button and the chooser's row of this text. */
    static void pick(Activity chat, String row) throws Exception {
        // Opens the album button, and the 600 ms run lets its panel show.
        TestApp.press(chat.findViewById(R.id.ll_chat_album));
        TestApp.run(600);
        // once pictures were sent, the album button shows them first, with "相册" that opens the chooser
        if (chat.findViewById(R.id.llPicList).getVisibility() == View.VISIBLE) {
            TestApp.press(chat.findViewById(R.id.tvOpenPic));
            TestApp.run(600);
        }
        assertTrue(row, TestApp.tap(chat, row));
        TestApp.run(300);
        // Feeds a generated 40 by 30 PNG to the picker. The 2000 ms run covers the upload and the
        // send.
        TestApp.pick(TestApp.png(40, 30));
        TestApp.run(2000);
    }

    @Test
    public void photoAndFlashPhotoReachTheOtherWhoSeesTheFlashPhotoOnce() throws Exception {
        // B enters first only to learn B's uid, then A enters and opens the chat.
        ChatTest.enter("13910010202");
        String b = DataBus.instance().getUid();
        Activity chat = ChatTest.openChat(ChatTest.enter("13910010201"), b);
        String a = DataBus.instance().getUid();
        pick(chat, "相册");
        // Photo first, then flash photo, so newest first the flash photo, type 5, is at index 0
        // and the photo, type 2, at index 1.
        pick(chat, "闪照");
        List<ConversationItemEntity> sent = rows(chat);
        assertEquals(5, sent.get(0).getType());
        assertEquals(2, sent.get(1).getType());
        for (int i = 0; i < 2; i++) {
            assertEquals(2, sent.get(i).getSendStatus());
            // Both were uploaded, and the rows hold their remote URLs.
            assertTrue(sent.get(i).getContext(), sent.get(i).getContext().startsWith("https://oss-bucket.example/chatImage/"));
        }

        String aToken = ChatTest.user.getString("token");

        // Now B is logged in, so ChatTest.user is B from here on.
        Activity bChat = ChatTest.openChat(ChatTest.enter("13910010202"), a);
        // the two arrive together and are stored on background threads, in either order
        List<ConversationItemEntity> got = rows(bChat).subList(0, 2);
        ConversationItemEntity photo = got.get(got.get(0).getType() == 2 ? 0 : 1);
        // 2 + 5 = 7 shows one of each, whichever order they were stored in.
        assertEquals(7, got.get(0).getType() + got.get(1).getType());
        assertEquals(sent.get(1).getContext(), photo.getContext());
        // The width comes from the 40-pixel-wide PNG.
        assertEquals("40", photo.getImageWidth());
        // A flash photo that came in while the chat was open (an earlier one is taken as seen when the chat opens).
        TestApp.api(aToken, "/api/chat/sendMessage", "to_user_id", b, "type", "5", "content", sent.get(0).getContext());
        // The 2000 ms run lets the flash photo arrive in B's open chat.
        TestApp.run(2000);
        assertTrue(TestApp.tap(bChat, "点击查看"));
        Activity snap = TestApp.next();
        assertTrue(snap instanceof SnapchatActivity);
        // the photo shows while the hint is held, then the screen closes
        assertTrue(TestApp.shows(snap, "按住查看闪照"));
        // Holding the hint shows the photo and starts the countdown text.
        touch(snap, snap.findViewById(R.id.tip), MotionEvent.ACTION_DOWN);
        TestApp.run(500);
        android.widget.TextView left = snap.findViewById(R.id.time);
        assertTrue(left.getText().toString(), left.isShown() && left.getText().toString().endsWith("秒后自动关闭"));
        touch(snap, snap.findViewById(R.id.tip), MotionEvent.ACTION_UP);
        // Lifting the finger closes the screen at once.
        assertTrue(snap.isFinishing());
        TestApp.run(1000);
        // playStatus on B's newest row marks the flash photo as seen.
        assertTrue(rows(bChat).get(0).playStatus);
        assertTrue(TestApp.shows(bChat, "已查看"));
        // Uses B's token, and the server counts one look.
        assertEquals(1, TestApp.api(ChatTest.user.getString("token"), "/api/chat/getUserFlashPhotoNum")
                .getJSONObject("data").getInt("look_num"));
    }

    @Test
    public void cameraInTheMorePanelTakesAPhotoThatIsSent() throws Exception {
        ChatTest.enter("13910010206");
        String b = DataBus.instance().getUid();
        Activity chat = ChatTest.openChat(ChatTest.enter("13910010205"), b);
        TestApp.press(chat.findViewById(R.id.ll_more));
        TestApp.run(600);
        TestApp.press(chat.findViewById(R.id.chatCameraLayout));
        TestApp.run(600);
        // The selector is set to camera only, which stands for the camera opening.
        assertTrue("the camera opens", SelectorProviders.getInstance().getSelectorConfig().isOnlyCamera);
        // A 30 by 40 PNG stands for the shot.
        TestApp.pick(TestApp.png(30, 40));
        TestApp.run(2000);
        ConversationItemEntity sent = rows(chat).get(0);
        assertEquals(2, sent.getType());
        assertEquals(2, sent.getSendStatus());
    }

    @Test
    public void voiceIsRecordedUploadedAndReachesTheOtherPlayable() throws Exception {
        ChatTest.enter("13910010204");
        String b = DataBus.instance().getUid();
        ChatActivity chat = (ChatActivity) ChatTest.openChat(ChatTest.enter("13910010203"), b);
        String a = DataBus.instance().getUid();
        // Recording needs the audio permission and mounted storage, both set before the press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestApp.press(chat.findViewById(R.id.chatSoundMsg));
        TestApp.run(300);
        View hold = chat.findViewById(R.id.btn_sound_msg);
        // Pressing down starts the recording and sets the voice file path.
        touch(chat, hold, MotionEvent.ACTION_DOWN);
        assertNotNull(ShadowToast.getTextOfLatestToast(), chat.getVoiceFilePath());
        // the microphone's bytes: Robolectric's MediaRecorder writes no file
        Files.write(Paths.get(chat.getVoiceFilePath()), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0});
        TestApp.run(3000); // held for three seconds
        touch(chat, hold, MotionEvent.ACTION_UP);
        TestApp.run(2000);
        ConversationItemEntity sent = rows(chat).get(0);
        assertEquals(3, sent.getType());
        assertEquals(2, sent.getSendStatus());
        assertTrue(sent.getContext(), sent.getContext().startsWith("https://oss-bucket.example/chatVoice/"));
        // Held for three seconds, so a length from 2 to 4 allows for timing slack.
        assertTrue(sent.getLength(), Integer.parseInt(sent.getLength()) >= 2 && Integer.parseInt(sent.getLength()) <= 4);
        ChatTest.seen(chat, "未读"); // beside the sent voice's bubble

        // B logs in and opens the chat with A.
        Activity bChat = ChatTest.openChat(ChatTest.enter("13910010204"), a);
        ConversationItemEntity got = rows(bChat).get(0);
        assertEquals(3, got.getType());
        assertEquals(sent.getContext(), got.getContext());
        assertEquals(sent.getLength(), got.getLength());
        // canPlay on B's copy shows the voice can be played.
        assertTrue(got.canPlay);
    }
}
