/*
 * A single Robolectric test starts MainActivity as a launch would and lets 100 ms of the paused
 * main looper run, so that the hint and the first layout settle. It then draws the activity
 * window's decor view into a bitmap and writes it as a PNG. It asserts nothing, so it fails only
 * if building, drawing or writing throws.
 */
package com.garleto.newlovecollageframeshdphoto;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would and saves what MainActivity's window shows to
 * target/start.png: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dialogs have their own windows, so the hint dialog is not part of this drawing.
        View window = main.getWindow().getDecorView();
        // Throws if the window has not been laid out yet and its width or height is still zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
