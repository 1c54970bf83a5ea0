/*
 * Checks that a CellView of type 2 draws its picture flipped top to bottom, using a 20 by 40
 * picture that is red above and blue below.
 */
package com.Solrodor.Image.Photo.Editing.customComponents;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.Solrodor.Image.Photo.Editing.Pictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellViewTest {
   @Test
   public void typeTwoDrawsThePictureUpsideDown() {
      // Red on top, blue below.
      Bitmap picture = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
      picture.eraseColor(Color.BLUE);
      Canvas canvas = new Canvas(picture);
      canvas.clipRect(0, 0, 20, 20);
      canvas.drawColor(Color.RED);
      CellView cell = new CellView(RuntimeEnvironment.getApplication(), null, 2);
      // The 20 by 40 picture is set into a 40 by 80 cell, twice its size.
      cell.setImage(picture, 40, 80, true);
      cell.layout(0, 0, 40, 80);
      Bitmap drawn = Pictures.drawn(cell);
      // Blue near the top at (20, 10) and red near the bottom at (20, 70) show the red upper half
      // was drawn at the bottom.
      assertTrue(Pictures.near(drawn.getPixel(20, 10), Color.BLUE));
      assertTrue(Pictures.near(drawn.getPixel(20, 70), Color.RED));
   }
}
