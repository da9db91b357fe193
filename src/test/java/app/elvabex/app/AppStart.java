/*
 * Renders MainActivity to a PNG under Robolectric. start() builds a launch intent from system
 * properties and brings the activity up. It then passes the activity to writeScreen, which runs
 * the main looper until queued and background work has landed, then draws the decor view into a
 * file.
 */
package app.elvabex.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric as Android would, optionally with a route
 * (-Dstart.route=settings) or an image Uri (-Dstart.uri=file:///...), lets it settle and writes what
 * the window shows to -Dstart.png (default target/start.png). Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws IOException {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The explicit component sends the intent straight to MainActivity, the same way a
        // launcher intent would.
        intent.setClassName("app.elvabex.app", MainActivity.class.getName());
        String route = System.getProperty("start.route");
        String uri = System.getProperty("start.uri");
        // A property set to an empty value counts as absent, so -Dstart.route= launches with no
        // route extra.
        if (route != null && !route.isEmpty()) intent.putExtra("route", route);
        if (uri != null && !uri.isEmpty()) intent.setData(Uri.parse(uri));
        // setup() takes the activity through create, start, resume and visible, so its window has
        // a laid-out decor view before it is drawn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writeScreen(controller.get(), png);
        System.out.println("start: wrote " + png.getAbsolutePath());
    }

    /**
     * Lets the main looper run for a while, pausing between its turns so that work on background
     * threads (decoding, the preview's histogram) can hand its result back, then draws the
     * activity's window into a PNG.
     */
    static void writeScreen(MainActivity activity, File png) throws IOException {
        // Twenty turns of 100 ms of looper time plus 50 ms of real sleep give about 2 s of
        // simulated time and 1 s of wall time for results to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps going, so an interrupt only
                // shortens the settling time.
                Thread.currentThread().interrupt();
            }
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view was never laid out and has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is made absolute first because a bare relative name such as start.png has no
        // parent File, and getParentFile() would return null.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
