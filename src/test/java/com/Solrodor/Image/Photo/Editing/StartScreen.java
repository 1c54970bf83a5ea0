/*
 * Asks the package manager for the app's own launch intent, builds that activity through its full
 * setup with window focus, and idles the main looper so posted work runs. It then draws the decor
 * view into an ARGB bitmap of the window's size and saves it as a PNG. There are no asserts: the
 * test fails only if a step throws.
 */
package com.Solrodor.Image.Photo.Editing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher activity of the manifest, brought to the screen under Robolectric,
 * with a picture of the screen written to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
   @Test
   public void start() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      // asSubclass throws if the launcher class is not an Activity.
      Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(launcher, launch).setup().windowFocusChanged(true).get();
      shadowOf(Looper.getMainLooper()).idle();
      View screen = activity.getWindow().getDecorView();
      Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(picture));
      // The relative path resolves against the working directory; if the target folder is absent,
      // FileOutputStream throws.
      File file = new File("target/screen.png");
      try (FileOutputStream out = new FileOutputStream(file)) {
         picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screen written to " + file.getAbsolutePath());
   }
}
