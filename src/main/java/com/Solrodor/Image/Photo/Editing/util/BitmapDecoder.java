/*
 * Decodes a picture file or asset in two passes. A bounds-only pass reads its size, sampleSize
 * picks the largest power-of-two step that keeps both sides at or above the requested size, and a
 * second pass decodes at that step. A reported size of zero or less gives null without the second
 * pass.
 */
package com.Solrodor.Image.Photo.Editing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures sampled down by a power of two, to the smallest size that still covers the
 * given bounds. Gives null when the picture can't be decoded.
 */
public class BitmapDecoder {
   public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds only outWidth and outHeight are filled in and no pixels are kept;
      // the check below treats a non-positive size as undecodable.
      BitmapFactory.decodeFile(path, options);
      if (options.outWidth <= 0 || options.outHeight <= 0) {
         return null;
      }
      options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
      options.inJustDecodeBounds = false;
      return BitmapFactory.decodeFile(path, options);
   }

   /**
    * A bundled picture: the asset at that path.
    */
   public static Bitmap decodeContent(Context context, String path, int maxWidth, int maxHeight) {
      try {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         InputStream in = context.getAssets().open(path);
         // The stream is opened a second time below because this pass has read it through; an
         // IOException from either open gives null.
         BitmapFactory.decodeStream(in, null, options);
         in.close();
         if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
         }
         options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
         options.inJustDecodeBounds = false;
         in = context.getAssets().open(path);
         Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
         in.close();
         return bitmap;
      } catch (IOException e) {
         return null;
      }
   }

   private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
      int sample = 1;
      // Doubles while the next step still keeps both sides at or above the bounds: 4000x3000 for
      // 320x640 passes at 2 (2000x1500) and at 4 (1000x750), then stops at 8 because 375 is below
      // 640, so it gives 4.
      while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
         sample *= 2;
      }
      return sample;
   }
}
