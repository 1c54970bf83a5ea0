/*
 * Runs each filter on a 9 by 9 orange picture, (200, 100, 50), with one black pixel at (0, 0). The
 * first test checks that every filter returns a new opaque ARGB_8888 picture of the same size and
 * leaves the source untouched. The other tests compare the centre pixel (4, 4), and for some
 * filters the black corner or the far corner, with worked values.
 */
package com.Solrodor.Image.Photo.Editing.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {
   private static final int ORANGE = Color.rgb(200, 100, 50);

   /** 9 x 9 of (200, 100, 50), with a black pixel at (0, 0). */
   private static Bitmap source() {
      Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(ORANGE);
      bitmap.setPixel(0, 0, Color.BLACK);
      return bitmap;
   }

   private static int[] rgb(Bitmap bitmap, int x, int y) {
      int p = bitmap.getPixel(x, y);
      return new int[] { Color.red(p), Color.green(p), Color.blue(p) };
   }

   private static int[] orange(Bitmap filtered) {
      return rgb(filtered, 4, 4);
   }

   @Test
   public void everyFilterGivesANewPictureAndLeavesTheSourceAlone() {
      Bitmap src = source();
      // Two mode effects are included, modes 2 and 3, so both branches are checked for size,
      // format and alpha.
      Bitmap[] results = { ImageFilters.applyClassic(src), ImageFilters.applyIntensity(src, 80), ImageFilters.applyLevels(src, 5),
            ImageFilters.applyRetro(src), ImageFilters.applyMatte(src), ImageFilters.applyModeEffect(src, 2, 0.5f),
            ImageFilters.applyModeEffect(src, 3, 6.7f), ImageFilters.applyToning(src, 1, 100, 80, 200), ImageFilters.applyFaded(src),
            ImageFilters.applyVintage(src), ImageFilters.applyChannelFilter(src, 0.5, 0.5, 0.5),
            ImageFilters.applyChannelCurve(src, 0.6, 0.6, 0.6), ImageFilters.applyTint(src, Color.WHITE), ImageFilters.applyAmount(src, 50) };
      for (Bitmap result : results) {
         assertNotSame(src, result);
         assertEquals(Bitmap.Config.ARGB_8888, result.getConfig());
         assertEquals(9, result.getWidth());
         assertEquals(9, result.getHeight());
         // Alpha is checked at the centre only, which must stay fully opaque.
         assertEquals(255, Color.alpha(result.getPixel(4, 4)));
      }
      assertEquals(ORANGE, src.getPixel(4, 4));
      assertEquals(Color.BLACK, src.getPixel(0, 0));
   }

   @Test
   public void colourFiltersFollowTheirRules() {
      Bitmap src = source();
      // Luminance grey.
      assertArrayEquals(new int[] { 124, 124, 124 }, orange(ImageFilters.applyClassic(src)));
      // Saturation 1.8 times around the grey, clamped.
      assertArrayEquals(new int[] { 255, 81, 0 }, orange(ImageFilters.applyIntensity(src, 80)));
      // Five levels: 0, 64, 128, 191, 255.
      assertArrayEquals(new int[] { 191, 128, 64 }, orange(ImageFilters.applyLevels(src, 5)));
      // Matches the common sepia weights: 0.393 * 200 + 0.769 * 100 + 0.189 * 50 = 164.95, rounded
      // to 165.
      assertArrayEquals(new int[] { 165, 147, 114 }, orange(ImageFilters.applyRetro(src)));
      // Grey moved half way toward the tone.
      assertArrayEquals(new int[] { 112, 102, 162 }, orange(ImageFilters.applyToning(src, 1, 100, 80, 200)));
      // Each channel is multiplied by 0.5.
      assertArrayEquals(new int[] { 100, 50, 25 }, orange(ImageFilters.applyChannelFilter(src, 0.5, 0.5, 0.5)));
      // Halfway toward white with halves rounded up: 200 + 55 / 2 = 227.5, giving 228.
      assertArrayEquals(new int[] { 228, 178, 153 }, orange(ImageFilters.applyTint(src, Color.WHITE)));
   }

   @Test
   public void toneFiltersFollowTheirRules() {
      Bitmap src = source();
      Bitmap matte = ImageFilters.applyMatte(src);
      // Black is lifted to 40, and the centre fits 40 + 0.75 * value: 40 + 150 = 190, 40 + 75 =
      // 115, 40 + 37.5 = 77.5, giving 78.
      assertArrayEquals(new int[] { 40, 40, 40 }, rgb(matte, 0, 0));
      assertArrayEquals(new int[] { 190, 115, 78 }, orange(matte));
      // Contrast halved around 128, and brightness up 6.7 %.
      assertArrayEquals(new int[] { 164, 114, 89 }, orange(ImageFilters.applyModeEffect(src, 2, 0.5f)));
      // 200 * 1.067 = 213.4, 100 * 1.067 = 106.7 and 50 * 1.067 = 53.35, each rounded.
      assertArrayEquals(new int[] { 213, 107, 53 }, orange(ImageFilters.applyModeEffect(src, 3, 6.7f)));
      Bitmap faded = ImageFilters.applyFaded(src);
      assertArrayEquals(new int[] { 40, 40, 40 }, rgb(faded, 0, 0));
      assertArrayEquals(new int[] { 183, 132, 107 }, orange(faded));
      // Fits a power curve, 255 * (value / 255) ^ 0.6: 200 gives about 220.3, 100 about 145.4, 50
      // about 96.
      assertArrayEquals(new int[] { 220, 145, 96 }, orange(ImageFilters.applyChannelCurve(src, 0.6, 0.6, 0.6)));
      // Fifty is added to each channel.
      assertArrayEquals(new int[] { 250, 150, 100 }, orange(ImageFilters.applyAmount(src, 50)));
   }

   @Test
   public void vintageIsSepiaWithDarkerCorners() {
      Bitmap vintage = ImageFilters.applyVintage(source());
      // The centre matches applyRetro's sepia result.
      assertArrayEquals(new int[] { 165, 147, 114 }, orange(vintage));
      int[] corner = rgb(vintage, 8, 8);
      // The far corner is darkened to red under 100 while keeping the sepia order of red above
      // green above blue.
      assertTrue(corner[0] < 100 && corner[0] > corner[1] && corner[1] > corner[2]);
   }
}
