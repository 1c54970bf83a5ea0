/*
 * Robolectric tests of the picture helpers. They check BitmapDecoder's sampling down to the
 * requested bounds and its null results on bad input, BitmapRotator's use of the EXIF orientation
 * tag, and where ExternalFileStore writes its files.
 */
package com.Solrodor.Image.Photo.Editing.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;

import com.Solrodor.Image.Photo.Editing.Pictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
   private final Application app = RuntimeEnvironment.getApplication();

   @Test
   public void decodingSamplesDownToTheSmallestSizeThatCoversTheBounds() throws Exception {
      File file = Pictures.jpeg(new File(app.getCacheDir(), "big.jpg"), Pictures.halves(1000, 800));
      // From 1000 by 800 with 200 by 200 bounds, a factor of 4 gives 250 by 200, still covering
      // both bounds; any larger factor drops the height under 200, for example 800 / 5 = 160.
      Bitmap bitmap = BitmapDecoder.decodeFile(file.getPath(), 200, 200);
      assertEquals(250, bitmap.getWidth());
      assertEquals(200, bitmap.getHeight());
      // Bounds equal to the full size mean no sampling at all.
      assertEquals(1000, BitmapDecoder.decodeFile(file.getPath(), 1000, 800).getWidth());
   }

   @Test
   public void undecodablePicturesGiveNull() throws Exception {
      File file = new File(app.getCacheDir(), "text.jpg");
      Files.write(file.toPath(), "not a picture".getBytes());
      // A file that is not a picture and a missing file both give null rather than throwing.
      assertNull(BitmapDecoder.decodeFile(file.getPath(), 100, 100));
      assertNull(BitmapDecoder.decodeFile(new File(app.getCacheDir(), "missing.jpg").getPath(), 100, 100));
      // A path under images/ is read as a bundled asset, and a missing one also gives null.
      assertNull(BitmapDecoder.decodeContent(app, "images/missing.jpg", 100, 100));
   }

   @Test
   public void bundledAssetDecodes() {
      Bitmap bitmap = BitmapDecoder.decodeContent(app, "images/sample1.jpg", 100, 100);
      assertEquals(160, bitmap.getWidth());
      // The same red the picker test expects in sample1's left half, within near()'s tolerance of
      // under 40 per channel.
      assertTrue(Pictures.near(bitmap.getPixel(20, 80), 0xFFE53935));
   }

   @Test
   public void exifOrientationTurnsThePictureUpright() throws Exception {
      File file = Pictures.jpeg(new File(app.getCacheDir(), "turned.jpg"), Pictures.halves(40, 20));
      Bitmap decoded = BitmapDecoder.decodeFile(file.getPath(), 40, 20);
      // Without an orientation tag the decoded bitmap comes back unchanged.
      assertEquals(decoded, BitmapRotator.fixOrientation(file.getPath(), decoded));
      ExifInterface exif = new ExifInterface(file.getPath());
      // The tag is written into the file, and fixOrientation reads it from the path, so the bitmap
      // decoded before is turned: 40 by 20 becomes 20 by 40.
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
      exif.saveAttributes();
      Bitmap upright = BitmapRotator.fixOrientation(file.getPath(), decoded);
      assertEquals(20, upright.getWidth());
      assertEquals(40, upright.getHeight());
      // A quarter turn clockwise brings the red left half to the top.
      assertTrue(Pictures.near(upright.getPixel(10, 5), Color.RED));
      assertTrue(Pictures.near(upright.getPixel(10, 35), Color.BLUE));
   }

   @Test
   public void fileStoreWritesInThePackageFolderWhereGetFileSays() throws Exception {
      FileStore store = new ExternalFileStore(app);
      try (OutputStream out = store.openOutputStream("x.jpg")) {
         out.write(new byte[] { 1, 2, 3 });
      }
      File file = store.getFile("x.jpg");
      // The file lies in a folder named after the package at the external storage root, and
      // getFile names the same file that openOutputStream wrote.
      assertEquals(new File(Environment.getExternalStorageDirectory(), app.getPackageName()), file.getParentFile());
      assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));
   }
}
