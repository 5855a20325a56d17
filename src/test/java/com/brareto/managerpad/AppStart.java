/*
 * Runs one launch of the app under Robolectric and records what the first screen shows. start()
 * brings up the local server and publishes its base url before any activity exists. It then finds
 * the launcher class through the package manager, builds and shows the activity, and drains the
 * main looper so posted work is done before drawing. printTexts then walks the drawn view tree
 * depth first.
 */
package com.brareto.managerpad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README: mvn -q test -Dtest=AppStart). Robolectric makes the
 * application from the manifest; this starts the back end's stand-in, points the app at it, starts
 * the activity the manifest marks MAIN/LAUNCHER as a launcher does, writes a picture of the screen
 * to target/start-screen.png and prints its path and the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() then reports the port it chose.
        BackendServer backend = BackendServer.start(0);
        // Set before the activity is built, so anything that reads this property during startup
        // sees the local server.
        System.setProperty("managerpad.baseUrl", backend.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent names the component. Loading that class by name makes the test follow
        // whatever the manifest marks, and asSubclass throws if the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, the same sequence a start
        // from the launcher goes through.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric's main looper holds posted tasks until it is idled. This runs them before
        // the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after it has been laid out; a width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + launcher.getSimpleName() + ": " + png);
        printTexts(root);
        backend.stop();
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE ends the walk for its whole branch, even if a child
        // inside it is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An EditText with no text prints its hint, as a user would see it. Other TextViews,
            // buttons included, give their own text even when it is empty, and the next check
            // drops that.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the texts print depth first in the order the
            // views are drawn.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
