/*
 * Runs the app in Robolectric for a set time against a local StubServer. The server url goes into
 * a system property before the launcher activity is built. Each pass of the loop hands control to
 * TestApp.run, follows any newer activity from TestApp.next, prints the screen when its visible
 * text changes, answers a pending permission prompt and tries the next queued tap. The server is
 * stopped in finally even when a step throws.
 */
package com.hl.bulutu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;


/**
 * The start command (see README): starts the server stand-in on 127.0.0.1, points the app at it, launches the
 * launcher activity that the manifest names, and lets the app run: the host's part, no more (TestApp.host: the
 * running task list and the platform's permission groups; a system permission prompt is answered as a person
 * allowing it). A person's taps are given as -Dstart.tap="text,text" (a visible view with that text is clicked,
 * in turn, once it shows).
 * Prints each screen reached with its visible text and saves a screenshot of the last under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // start.port picks a fixed port; the default 0 is passed as is, and the port in use is
        // read back with getPort.
        StubServer server = new StubServer(Integer.getInteger("start.port", 0));
        server.start();
        // Set before the activity starts, so BaseNetImpl.serverOr already sees it on the first
        // request.
        System.setProperty("bulutu.server", "http://127.0.0.1:" + server.getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<String> taps = new ArrayList<>();
            // A missing property gives "", which splits into one blank entry that is skipped, so
            // there are no taps; "Login, Agree" gives [Login, Agree].
            for (String t : System.getProperty("start.tap", "").split(",")) if (!t.isBlank()) taps.add(t.trim());
            // Runs before the launcher activity is built, so the host setup is in place when its
            // onCreate runs.
            TestApp.host();
            // Robolectric's setup() takes the activity through create, start, resume and visible.
            Activity top = Robolectric.buildActivity(classOf(launch), launch).setup().get();
            // The default is 8 seconds of wall-clock time; -Dstart.seconds=20 gives a window of
            // 20000 ms.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 8);
            String shown = "";
            while (System.currentTimeMillis() < end) {
                TestApp.run(150);
                Activity next = TestApp.next();
                // A null from next keeps the current activity as the one that is described and
                // tapped.
                if (next != null) top = next;
                String screen = describe(top);
                // Printed only on change, so a screen that stays the same is logged once; the
                // assignment inside the print updates shown.
                if (!screen.equals(shown)) System.out.println("SCREEN " + (shown = screen));
                // The printed permissions are those of the last request that the shadow recorded
                // for this activity.
                if (TestApp.allow(top)) System.out.println("ALLOW " + Arrays.toString(shadowOf(top).getLastRequestedPermission().requestedPermissions));
                // Only the head of the list is tried, and it stays queued until a matching view
                // shows up, so the taps happen in the given order.
                if (!taps.isEmpty() && TestApp.tap(top, taps.get(0))) {
                    System.out.println("TAP " + taps.remove(0));
                }
            }
            // The relative path resolves against the working directory of the test run.
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            // The last activity tracked is drawn, even when it is already finishing.
            Bitmap bitmap = snapshot(top.getWindow().getDecorView());
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREENSHOT " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // The launch intent names its component; the cast relies on the manifest's launcher being
        // an Activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), texts);
        // For example "com.x.MainActivity (finished) [Login, (Phone)]".
        return activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + " " + texts;
    }

    private static void collectText(View view, List<String> texts) {
        // Returning here also skips the children, so nothing under a hidden or gone view is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
            CharSequence hint = ((TextView) view).getHint();
            // A hint counts only when the text is empty and is shown in parentheses, so an empty
            // field with the hint Phone reads as "(Phone)".
            if ((text == null || text.length() == 0) && hint != null) texts.add("(" + hint + ")");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), texts);
    }

    private static Bitmap snapshot(View root) {
        // A view that was never laid out has width 0, and the fallback then gives 1080 by 1920;
        // each side falls back on its own.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Layout is forced only when the width is 0, so that draw has bounds to work with.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
