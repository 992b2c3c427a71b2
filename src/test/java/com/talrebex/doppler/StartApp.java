/*
 * Each screen is built from its intent and the main looper is idled after setup, so anything it
 * posted during start-up has run before the loop checks it. The chain is followed only while a
 * screen is finishing and has started another.
 */
package com.talrebex.doppler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README "Start"): starts the stand-in server, points doppler.api at it, launches the
 * manifest's launcher activity, follows the screens it hands on to, prints the one showing and
 * saves a picture of it under target/screens/. Not matched by Surefire's default includes, so
 * only {@code -Dtest=StartApp} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Its before step sets doppler.api ahead of the test body, so the first screen's requests
     * already go to the test server.
     */
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, so the manifest decides which screen
        // starts.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next;
        // getNextStartedActivity takes the intent off the queue; a screen that starts another
        // without finishing stays the one shown.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("Start: " + activity.getClass().getSimpleName() + " hands on to " + next.getComponent().getShortClassName());
            activity = launch(next);
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup, so it has a real width and height for the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // The folder is relative to the working directory and is created if absent.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // Fails the test if PNG encoding reports failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Start: showing " + activity.getClass().getName() + ", picture " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws when the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the tasks already queued on the main looper, such as answers delivered during
        // start-up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
