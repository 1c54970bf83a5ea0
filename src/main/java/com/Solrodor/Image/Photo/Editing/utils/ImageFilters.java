package com.Solrodor.Image.Photo.Editing.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The effects tab's filters. Each returns a new ARGB_8888 bitmap of the source's size and leaves
 * the source untouched; alpha is kept and every channel is clamped to 0..255.
 */
public class ImageFilters {

   /** A per-pixel transform that gives the new colour as rgb(..). */
   private interface PixelOp {
      int apply(int r, int g, int b, int x, int y);
   }

   private static Bitmap map(Bitmap src, PixelOp op) {
      int width = src.getWidth();
      int height = src.getHeight();
      int[] pixels = new int[width * height];
      src.getPixels(pixels, 0, width, 0, 0, width, height);
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            int p = pixels[y * width + x];
            pixels[y * width + x] = (p & 0xFF000000) | op.apply(Color.red(p), Color.green(p), Color.blue(p), x, y);
         }
      }
      Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      result.setPixels(pixels, 0, width, 0, 0, width, height);
      return result;
   }

   private static int clamp(double value) {
      return (int) Math.round(Math.max(0, Math.min(255, value)));
   }

   private static int rgb(double r, double g, double b) {
      return (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
   }

   private static double luminance(int r, int g, int b) {
      return 0.299 * r + 0.587 * g + 0.114 * b;
   }

   private static int saturate(int r, int g, int b, double factor, double lift) {
      double grey = luminance(r, g, b);
      double scale = (255 - lift) / 255;
      return rgb(lift + (grey + (r - grey) * factor) * scale, lift + (grey + (g - grey) * factor) * scale,
            lift + (grey + (b - grey) * factor) * scale);
   }

   private static int sepia(int r, int g, int b, double shade) {
      return rgb((0.393 * r + 0.769 * g + 0.189 * b) * shade, (0.349 * r + 0.686 * g + 0.168 * b) * shade,
            (0.272 * r + 0.534 * g + 0.131 * b) * shade);
   }

   /** Black and white. */
   public static Bitmap applyClassic(Bitmap src) {
      return map(src, (r, g, b, x, y) -> rgb(luminance(r, g, b), luminance(r, g, b), luminance(r, g, b)));
   }

   /** Saturation raised by percent: 80 gives 1.8 times. */
   public static Bitmap applyIntensity(Bitmap src, double percent) {
      return map(src, (r, g, b, x, y) -> saturate(r, g, b, 1 + percent / 100, 0));
   }

   /** Each channel posterized to that many levels. */
   public static Bitmap applyLevels(Bitmap src, int levels) {
      double step = 255.0 / (levels - 1);
      return map(src, (r, g, b, x, y) -> rgb(Math.round(r / step) * step, Math.round(g / step) * step,
            Math.round(b / step) * step));
   }

   /** Sepia tone. */
   public static Bitmap applyRetro(Bitmap src) {
      return map(src, (r, g, b, x, y) -> sepia(r, g, b, 1));
   }

   /** Blacks lifted and contrast lowered. */
   public static Bitmap applyMatte(Bitmap src) {
      return map(src, (r, g, b, x, y) -> rgb(40 + r * 0.75, 40 + g * 0.75, 40 + b * 0.75));
   }

   /** Mode 2 scales contrast around mid grey by value; mode 3 raises brightness by value percent. */
   public static Bitmap applyModeEffect(Bitmap src, int mode, float value) {
      return map(src, (r, g, b, x, y) -> {
         if (mode == 2) {
            return rgb(128 + (r - 128) * value, 128 + (g - 128) * value, 128 + (b - 128) * value);
         } else if (mode == 3) {
            double factor = 1 + value / 100.0;
            return rgb(r * factor, g * factor, b * factor);
         }
         return rgb(r, g, b);
      });
   }

   /** Type 1 moves the picture's grey levels half way toward the colour (r, g, b). */
   public static Bitmap applyToning(Bitmap src, int type, double red, double green, double blue) {
      return map(src, (r, g, b, x, y) -> {
         if (type != 1) {
            return rgb(r, g, b);
         }
         double grey = luminance(r, g, b);
         return rgb((grey + red) / 2, (grey + green) / 2, (grey + blue) / 2);
      });
   }

   /** Less saturation and lifted shadows. */
   public static Bitmap applyFaded(Bitmap src) {
      return map(src, (r, g, b, x, y) -> saturate(r, g, b, 0.6, 40));
   }

   /** Sepia with darkened corners. */
   public static Bitmap applyVintage(Bitmap src) {
      double cx = (src.getWidth() - 1) / 2.0;
      double cy = (src.getHeight() - 1) / 2.0;
      double far = cx * cx + cy * cy;
      return map(src, (r, g, b, x, y) -> sepia(r, g, b,
            1 - 0.6 * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / Math.max(far, 1)));
   }

   /** Each channel multiplied by its factor. */
   public static Bitmap applyChannelFilter(Bitmap src, double red, double green, double blue) {
      return map(src, (r, g, b, x, y) -> rgb(r * red, g * green, b * blue));
   }

   /** Each channel through a power curve with its exponent; below 1 brightens. */
   public static Bitmap applyChannelCurve(Bitmap src, double red, double green, double blue) {
      return map(src, (r, g, b, x, y) -> rgb(255 * Math.pow(r / 255.0, red), 255 * Math.pow(g / 255.0, green),
            255 * Math.pow(b / 255.0, blue)));
   }

   /** Each pixel blended half way toward the colour. */
   public static Bitmap applyTint(Bitmap src, int color) {
      return map(src, (r, g, b, x, y) -> rgb((r + Color.red(color)) / 2.0, (g + Color.green(color)) / 2.0,
            (b + Color.blue(color)) / 2.0));
   }

   /** Brightness raised by amount on every channel. */
   public static Bitmap applyAmount(Bitmap src, int amount) {
      return map(src, (r, g, b, x, y) -> rgb(r + amount, g + amount, b + amount));
   }
}
