/*
 * Tests profile background photos and the photo album, both reached from the profile editor that
 * editor opens. editor creates the user and makes them VIP through server.vip when asked. It adds
 * album photos through /api/user/addPhoto, then logs in and opens Mine and the editor. The tests
 * check the VIP gate on backgrounds, the upload of a picked picture to each place, the six-photo
 * album limit for ordinary users, deleting selected photos, and that another user's album shows no
 * upload or edit controls.
 */
package com.hl.bulutu.ui.user;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.web.WebActivity;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;



import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile background photos (VIP only) and the photo album with its size limit. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.reset();
        server.stop();
    }

    /** Opens the profile editor from Mine for mobile (made first with photos album pictures, VIP when asked). */
    private Activity editor(String mobile, int photos, boolean vip) throws Exception {
        // The user, VIP status and photos are all set up before login so that the screens see them
        // on first load.
        JSONObject me = TestApp.user(mobile);
        if (vip) server.vip(me.getInt("id"));
        for (int i = 0; i < photos; i++) {
            // Each photo URL is the bulutu.server system property plus /PhotoAlbum/, the mobile, a
            // dash and the index, so photos 2 gives the names ending -0.jpg and -1.jpg.
            TestApp.api(me.getString("token"), "/api/user/addPhoto", "images",
                    System.getProperty("bulutu.server") + "/PhotoAlbum/" + mobile + "-" + i + ".jpg");
        }
        TestApp.login(mobile);
        // The main activity is the one the login started.
        Activity main = TestApp.next();
        assertTrue(TestApp.tap(main, "我的"));
        TestApp.run(800);
        TestApp.press(main.findViewById(R.id.tvEditUInfo));
        Activity edit = TestApp.next();
        TestApp.run(1000);
        return edit;
    }

    @Test
    public void aNonVipIsSentToTheVipPageForBackgrounds() throws Exception {
        Activity edit = editor("13912000081", 0, false);
        TestApp.press(edit.findViewById(R.id.ivChangeBg));
        // A non-VIP pressing the background button is sent to a WebActivity, not the upload
        // screen.
        assertEquals(WebActivity.class, TestApp.next().getClass());
    }

    @Test
    public void aVipOpensTheBackgroundScreenWithTheServersLimit() throws Exception {
        Activity edit = editor("13912000082", 0, true);
        TestApp.press(edit.findViewById(R.id.ivChangeBg));
        Activity bg = TestApp.next();
        assertEquals(UserBgPhotoUploadActivity.class, bg.getClass());
        TestApp.run(1000);
        RecyclerView slots = (RecyclerView) UserInfoTest.shown(bg.getWindow().getDecorView(), R.id.rvUserPics);
        // A new VIP with no banners sees a single slot.
        assertEquals(1, slots.getAdapter().getItemCount());
    }

    @Test
    public void aVipsPickedBackgroundIsUploadedAndSaved() throws Exception {
        Activity edit = editor("13912000087", 0, true);
        TestApp.press(edit.findViewById(R.id.ivChangeBg));
        Activity bg = TestApp.next();
        TestApp.run(1000);
        RecyclerView slots = bg.findViewById(R.id.rvUserPics);
        // Pressing the first slot starts picking, and a generated 64×36 PNG is supplied as the
        // picture.
        TestApp.press(slots.getChildAt(0));
        TestApp.run(300);
        File picture = TestApp.png(64, 36);
        TestApp.pick(picture);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) slots.getAdapter();
        // TestApp.until waits for the upload, after which the adapter holds two entries, the first
        // being the uploaded URL.
        TestApp.until(() -> shown.getData().size() == 2);
        String url = (String) shown.getData().get(0);
        assertEquals("", shown.getData().get(1));
        // The bytes stored at that URL must equal the picked file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), TestApp.stored(url));
        assertTrue(TestApp.tap(bg, "保存"));
        // Save is confirmed by the 设置成功 toast, and the server's banners then begin with the same
        // URL.
        TestApp.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/set/getUserBanners");
        assertEquals(url, saved.getJSONObject("data").getJSONArray("banners").getString(0));
    }

    @Test
    public void aPickedPhotoIsUploadedToTheAlbum() throws Exception {
        Activity edit = editor("13912000088", 0, false);
        TestApp.press(edit.findViewById(R.id.llAlbum));
        Activity album = TestApp.next();
        TestApp.run(1000);
        assertTrue(TestApp.tap(album, "上传图片"));
        TestApp.run(300);
        assertTrue(TestApp.tap(album, "从相册选择"));
        TestApp.run(300);
        File picture = TestApp.png(48, 64);
        TestApp.pick(picture);
        // 相册(1/6) is the count against the limit of 6; until waits for the upload to finish.
        TestApp.until(() -> "相册(1/6)".equals(UserInfoTest.text(album, R.id.tvPhotoNum)));
        // The URL is read from the album's adapter and then checked against both the stored bytes
        // and the server's photoList.
        String url = ((PhotoAlbumActivity) album).getMAdapter().getData().get(0).image;
        assertArrayEquals(Files.readAllBytes(picture.toPath()), TestApp.stored(url));
        JSONObject list = TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/photoList");
        assertEquals(url, list.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("image"));
    }

    @Test
    public void aFullAlbumRefusesMoreUploads() throws Exception {
        Activity edit = editor("13912000083", 6, false);
        TestApp.press(edit.findViewById(R.id.llAlbum));
        Activity album = TestApp.next();
        assertEquals(PhotoAlbumActivity.class, album.getClass());
        TestApp.run(1000);
        // With six photos already added, the album shows 6/6, and a further upload is refused at
        // once with the limit toast.
        assertEquals("相册(6/6)", UserInfoTest.text(album, R.id.tvPhotoNum));
        assertTrue(TestApp.tap(album, "上传图片"));
        assertEquals("普通用户最多上传6张照片，开通会员解锁更多数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedPhotosAreDeleted() throws Exception {
        Activity edit = editor("13912000084", 2, false);
        TestApp.press(edit.findViewById(R.id.llAlbum));
        Activity album = TestApp.next();
        TestApp.run(1000);
        assertTrue(TestApp.tap(album, "编辑"));
        TestApp.run(100);
        RecyclerView list = album.findViewById(R.id.rvPhotoList);
        // In edit mode, the first row's check view is pressed, so the header reads 已选中1项; deleting
        // leaves 1/6 on screen and one photo on the server.
        TestApp.press(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCheckStatus));
        assertEquals("已选中1项", UserInfoTest.text(album, R.id.tvPhotoNum));
        assertTrue(TestApp.tap(album, "删除"));
        TestApp.run(1000);
        assertEquals("相册(1/6)", UserInfoTest.text(album, R.id.tvPhotoNum));
        JSONObject left = TestApp.api(Storage.instance().getString(Key.TOKEN), "/api/user/photoList");
        assertEquals(1, left.getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void anotherUsersAlbumCannotBeEdited() throws Exception {
        JSONObject b = TestApp.user("13912000086");
        TestApp.login("13912000085");
        // The other user's album is opened with that user's id and false, from the activity the
        // login started.
        PhotoAlbumActivity.Companion.toAlbumActivity(TestApp.next(), b.getString("id"), false);
        Activity album = TestApp.next();
        TestApp.run(800);
        // The upload and edit controls are both absent for another user's album.
        assertFalse(UserInfoTest.shows(album, "上传图片"));
        assertFalse(UserInfoTest.shows(album, "编辑"));
    }
}
