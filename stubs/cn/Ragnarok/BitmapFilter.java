/*
 * Stand-in for a bitmap filter library that no registry serves, written from its documented list
 * of styles: 17 is the pencil sketch and 7 the old TV. It returns a new bitmap and leaves the
 * source untouched; any other style gives a plain copy.
 */
package cn.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

public class BitmapFilter {
   public static Bitmap changeStyle(Bitmap src, int style) {
      int width = src.getWidth();
      int height = src.getHeight();
      int[] pixels = new int[width * height];
      src.getPixels(pixels, 0, width, 0, 0, width, height);
      int[] out = pixels.clone();
      if (style == 17) {
         // Pencil sketch: the luminance gradient gives dark grey lines on white.
         int[] grey = new int[pixels.length];
         for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
         }
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               int i = y * width + x;
               int dx = grey[y * width + Math.min(x + 1, width - 1)] - grey[y * width + Math.max(x - 1, 0)];
               int dy = grey[Math.min(y + 1, height - 1) * width + x] - grey[Math.max(y - 1, 0) * width + x];
               int v = 255 - Math.min(255, 2 * (Math.abs(dx) + Math.abs(dy)));
               out[i] = Color.argb(Color.alpha(pixels[i]), v, v, v);
            }
         }
      } else if (style == 7) {
         // Old TV: every other row darkened, with a little noise from a fixed seed.
         Random random = new Random(7);
         for (int y = 0; y < height; y++) {
            float shade = (y % 2 == 1) ? 0.55f : 1f;
            for (int x = 0; x < width; x++) {
               int i = y * width + x;
               int p = pixels[i];
               int noise = random.nextInt(31) - 15;
               out[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) * shade + noise),
                     clamp(Color.green(p) * shade + noise), clamp(Color.blue(p) * shade + noise));
            }
         }
      }
      Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      result.setPixels(out, 0, width, 0, 0, width, height);
      return result;
   }

   private static int clamp(float value) {
      return (int) Math.max(0, Math.min(255, value));
   }
}
