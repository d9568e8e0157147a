/*
 * Publishes dynamics from the publish screen with picked media and checks the outcome on the
 * server. pick() stands in for the gallery by invoking the activity's own selectMediaCallback with
 * LocalMedia built over files in the cache dir. Pictures are expected to finish on the publish
 * screen itself, while a video hands off to UploadService, which the test builds and runs by hand.
 * lastDynamic() then reads the newest entry back through the API as another user to check content,
 * images, type and video.
 */
package com.hl.bulutu.ui.dynamic;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.widget.EditText;

import com.hl.bulutu.R;
import com.hl.bulutu.TestApp;
import com.hl.bulutu.TestServer;
import com.hl.bulutu.ui.dynamic.publish.PublishDynamicActivity;
import com.hl.bulutu.ui.dynamic.publish.upload.UploadService;
import com.hl.bulutu.ui.home.MainTest;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a dynamic with pictures (OSS) or a video (UploadService); a picture that fails to upload. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Backend for the app's uploads and the API checks; one per test.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The consent flag is stored before Main is launched.
        Storage.instance().set(Key.PRIVACY_POLICY, true);
    }

    @After
    public void tearDown() throws Exception {
        // Shared app state is reset first, then the server stops.
        TestApp.reset();
        server.stop();
    }

    /**
     * Logs in through MainTest.main, switches to Discover and opens the publish screen from its
     * button; the "我知道了" tap is not asserted.
     */
    private static Activity publishScreen(String mobile) throws Exception {
        Activity main = MainTest.main(mobile);
        TestApp.tap(main, "我知道了");
        assertTrue(TestApp.tap(main, "发现"));
        TestApp.run(500);
        assertTrue(TestApp.press(main.findViewById(R.id.ivPublish)));
        Activity publish = TestApp.next();
        assertEquals(PublishDynamicActivity.class, publish.getClass());
        return publish;
    }

    /**
     * Path and real path both point at the same file; the duration is fixed at 3000 for every
     * picked item, pictures included.
     */
    private static LocalMedia media(File file, String mimeType) {
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setRealPath(file.getPath());
        m.setMimeType(mimeType);
        m.setDuration(3000);
        return m;
    }

    /** What the gallery hands back when the person picks these files. */
    @SuppressWarnings("unchecked")
    private static void pick(Activity publish, LocalMedia... picked) throws Exception {
        // The private callback field is read reflectively, so a rename of selectMediaCallback
        // breaks every test that picks media.
        Field f = PublishDynamicActivity.class.getDeclaredField("selectMediaCallback");
        f.setAccessible(true);
        // List.of is immutable and rejects null items, so the picked items are copied into a new
        // ArrayList before being handed over.
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(picked));
        ((OnResultCallbackListener<LocalMedia>) f.get(publish)).onResult(result);
        TestApp.run(300);
    }

    /**
     * Writes size zero bytes to the cache dir, replacing any file with the same name, so the
     * upload has a real file to read.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * Newest type=2 entry on page 1 as seen by a different user, assumed to be the one just
     * published.
     */
    private static JSONObject lastDynamic(String mobile) throws Exception {
        JSONObject viewer = TestApp.user(mobile);
        JSONArray list = TestApp.api(viewer.getString("token"), "/api/dynamic/getList?type=2&page=1").getJSONArray("data");
        return list.getJSONObject(0);
    }

    @Test
    public void dynamicWithPicturesIsPublished() throws Exception {
        Activity publish = publishScreen("13909000061");
        // Two picture files of 2048 and 1024 bytes are picked.
        pick(publish, media(file("a.jpg", 2048), "image/jpeg"), media(file("b.jpg", 1024), "image/jpeg"));
        ((EditText) publish.findViewById(R.id.etDynamicContent)).setText("两张照片");
        assertTrue(TestApp.press(publish.findViewById(R.id.ivRight)));
        TestApp.run(2000);
        assertEquals("已提交，审核中", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        JSONObject d = lastDynamic("13909000062");
        assertEquals("两张照片", d.getString("content"));
        // The server stores the images as one comma-joined string, so two uploads give two parts.
        assertEquals(2, d.getString("images").split(",").length);
    }

    @Test
    public void pictureThatFailsToUploadKeepsTheScreen() throws Exception {
        Activity publish = publishScreen("13909000063");
        // The file is never written, so it does not exist and its upload fails.
        pick(publish, media(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"), "image/jpeg"));
        ((EditText) publish.findViewById(R.id.etDynamicContent)).setText("发不出去");
        assertTrue(TestApp.press(publish.findViewById(R.id.ivRight)));
        TestApp.run(2000);
        assertEquals("部分图片上传失败", ShadowToast.getTextOfLatestToast());
        // On the failure the publish screen stays open with the text the user typed.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void videoIsUploadedByTheServiceThenPublished() throws Exception {
        Activity publish = publishScreen("13909000064");
        pick(publish, media(file("v.mp4", 4096), "video/mp4"));
        ((EditText) publish.findViewById(R.id.etDynamicContent)).setText("一段视频");
        assertTrue(TestApp.press(publish.findViewById(R.id.ivRight)));
        TestApp.run(800);
        // The screen closes before the video is uploaded; the upload is left to the service.
        assertTrue(publish.isFinishing());
        // Robolectric records startService calls without running the service, so the intent is
        // taken from the queue here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        // Creates the service with that intent and delivers one start command with flags 0 and
        // start id 1.
        Service service = Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1).get();
        TestApp.run(3000);
        JSONObject d = lastDynamic("13909000065");
        assertEquals("一段视频", d.getString("content"));
        // Type 1 marks a video dynamic, unlike the 0 used for text and pictures.
        assertEquals(1, d.getInt("type"));
        assertTrue(d.getString("video").length() > 0);
        // The service stops itself once the upload and the publish are done.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
