package com.Solrodor.Image.Photo.Editing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Made pictures and waits shared by the tests.
 */
public class Pictures {
   /** Left half red, right half blue. */
   public static Bitmap halves(int width, int height) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.BLUE);
      canvas.clipRect(0, 0, width / 2, height);
      canvas.drawColor(Color.RED);
      return bitmap;
   }

   public static File jpeg(File file, Bitmap bitmap) throws Exception {
      file.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(file)) {
         bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
      }
      return file;
   }

   /** What the view draws, as a bitmap of its size. */
   public static Bitmap drawn(View view) {
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bitmap));
      return bitmap;
   }

   public static boolean near(int color, int expected) {
      return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
            && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
   }

   /** Runs the main looper until the condition holds, for work that other threads hand back. */
   public static void waitFor(BooleanSupplier condition) throws InterruptedException {
      for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue(condition.getAsBoolean());
   }
}
