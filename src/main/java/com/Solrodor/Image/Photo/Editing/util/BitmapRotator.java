/*
 * Reads the file's EXIF orientation and returns a copy of the bitmap turned by 90, 180 or 270
 * degrees. Any other orientation, mirrored ones included, or an unreadable file, gives back the
 * bitmap as passed.
 */
package com.Solrodor.Image.Photo.Editing.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a decoded picture upright by its file's EXIF orientation.
 */
public class BitmapRotator {
   public static Bitmap fixOrientation(String path, Bitmap bitmap) {
      int degrees;
      try {
         switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
         case ExifInterface.ORIENTATION_ROTATE_90:
            degrees = 90;
            break;
         case ExifInterface.ORIENTATION_ROTATE_180:
            degrees = 180;
            break;
         case ExifInterface.ORIENTATION_ROTATE_270:
            degrees = 270;
            break;
         default:
            return bitmap;
         }
      } catch (IOException e) {
         return bitmap;
      }
      if (bitmap == null) {
         return null;
      }
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees);
      // The matrix swaps the sides for 90 and 270, so 400x300 becomes 300x400; the last argument
      // filters while resampling.
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }
}
