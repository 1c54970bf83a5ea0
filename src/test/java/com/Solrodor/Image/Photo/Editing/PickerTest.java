/*
 * Robolectric tests of CustomGalleryActivity, the picture picker. MediaProvider is registered
 * under the media store authority and answers every query with the paths the test wrote. setUp
 * resets both the image loader singleton and that path list before each test. media() writes JPEGs
 * to external storage, and open() starts the picker with an action and waits for the grid to fill
 * from background loading. tap() and done() then drive selection and the finish button. The tests
 * check single and multiple pick results, the selection limits, the exclusion of hidden folders,
 * thumbnail drawing and cell sizes.
 */
package com.Solrodor.Image.Photo.Editing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
   /** The media store's images: the files that the test wrote. */
   public static class MediaProvider extends ContentProvider {
      /**
       * Static because Robolectric, not the test, creates the provider instance; the tests read it
       * back to know which path each row holds.
       */
      static final List<String> paths = new ArrayList<>();

      @Override
      public boolean onCreate() {
         // Returning true reports the provider as started.
         return true;
      }

      @Override
      public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
         MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID });
         for (int i = 0; i < paths.size(); i++) {
            cursor.addRow(new Object[] { paths.get(i), i + 1 });
         }
         return cursor;
      }

      @Override
      public String getType(Uri uri) {
         return null;
      }

      @Override
      public Uri insert(Uri uri, ContentValues values) {
         return null;
      }

      @Override
      public int delete(Uri uri, String selection, String[] args) {
         return 0;
      }

      @Override
      public int update(Uri uri, ContentValues values, String selection, String[] args) {
         return 0;
      }
   }

   private final Application app = RuntimeEnvironment.getApplication();
   private CustomGalleryActivity picker;

   @Before
   public void setUp() {
      // A new process: the loader takes this run's configuration.
      if (ImageLoader.getInstance().isInited()) {
         ImageLoader.getInstance().destroy();
      }
      MediaProvider.paths.clear();
      // Registering under MediaStore.AUTHORITY routes the picker's media store queries to
      // MediaProvider.
      Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
   }

   private void media(String... names) throws Exception {
      for (String name : names) {
         File file = new File(Environment.getExternalStorageDirectory(), name);
         // Each file is a 40 by 40 red and blue picture, and its path is what the provider returns
         // in the DATA column.
         MediaProvider.paths.add(Pictures.jpeg(file, Pictures.halves(40, 40)).getPath());
      }
   }

   private void open(String action) throws Exception {
      // setup() runs the lifecycle through resume, but pictures keep loading off the main thread,
      // hence the waits below.
      picker = Robolectric.buildActivity(CustomGalleryActivity.class, new android.content.Intent(action)).setup().get();
      // First wait until the adapter has entries, then until the grid has a child for every entry,
      // so getChildAt works for each position tap() uses; waitFor idles the main looper up to 500
      // times 10 ms before it asserts.
      Pictures.waitFor(() -> picker.adapter.getCount() > 0);
      Pictures.waitFor(() -> picker.gridView.getChildCount() == picker.adapter.getCount());
   }

   private void tap(int position) {
      // The row id passed is just the position.
      picker.gridView.performItemClick(picker.gridView.getChildAt(position), position, position);
   }

   private void done() {
      // Only ACTION_UP reaches the next button, so these tests rely on it acting on release.
      picker.nextButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
   }

   @Test
   public void singlePickReturnsTheTappedPictureLeavingHiddenFoldersOut() throws Exception {
      media("DCIM/a.jpg", "DCIM/.thumbnails/b.jpg");
      open("mirror.ACTION_PICK");
      // The bundled pictures, last first, then the media store's newest first.
      assertEquals(3, picker.adapter.getCount());
      assertEquals("images/sample2.jpg", picker.adapter.getEntry(0).path);
      assertEquals(View.GONE, picker.noMediaView.getVisibility());
      tap(2);
      assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
      assertEquals(MediaProvider.paths.get(0), shadowOf(picker).getResultIntent().getStringExtra("single_path"));
      // Media store files come back marked as on the SD card, unlike bundled pictures, as the
      // all_bolean array in the multi-pick test also shows.
      assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra("single_isOnSdCard", false));
      assertTrue(picker.isFinishing());
   }

   @Test
   public void theLoaderThreadEndsOnceTheGridIsFilled() throws Exception {
      open("mirror.ACTION_PICK");
      // Every live thread is checked, and any GalleryLoaderThread gets up to 5 seconds to end; if
      // none is alive the loop checks nothing.
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
         if (thread instanceof GalleryLoaderThread) {
            thread.join(5000);
            assertFalse(thread.isAlive());
         }
      }
   }

   @Test
   public void gridShowsTheBundledPicturesThroughTheLoader() throws Exception {
      open("mirror.ACTION_PICK");
      // Position 1 holds sample1.jpg, because the bundled pictures appear last first.
      ImageView thumbnail = picker.gridView.getChildAt(1).findViewById(R.id.imgQueue);
      // sample1.jpg: its left half is red.
      Pictures.waitFor(() -> {
         Drawable shown = thumbnail.getDrawable();
         // A drawable made from a resource is the placeholder, so the wait goes on until a decoded
         // bitmap replaces it.
         if (!(shown instanceof BitmapDrawable) || shadowOf(shown).getCreatedFromResId() > 0) {
            return false;
         }
         Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
         // The sample point is a quarter across and halfway down, inside the left half; near()
         // allows each channel to be off by under 40.
         return Pictures.near(bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2), 0xFFE53935);
      });
   }

   @Test
   @Config(qualifiers = "w360dp-h640dp-mdpi")
   public void picturesOfAnySizeShowInEqualCells() throws Exception {
      // Two media pictures of different shapes plus the two bundled ones make four cells.
      MediaProvider.paths.add(Pictures.jpeg(new File(Environment.getExternalStorageDirectory(), "wide.jpg"),
            Pictures.halves(600, 400)).getPath());
      MediaProvider.paths.add(Pictures.jpeg(new File(Environment.getExternalStorageDirectory(), "tall.jpg"),
            Pictures.halves(300, 500)).getPath());
      open("mirror.ACTION_MULTIPLE_PICK");
      for (int i = 0; i < 4; i++) {
         ImageView thumbnail = picker.gridView.getChildAt(i).findViewById(R.id.imgQueue);
         // Waits until none of the four cells still shows a resource placeholder.
         Pictures.waitFor(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() <= 0);
      }
      // One more idle so that the layout after the pictures arrive is finished before sizes are
      // read.
      shadowOf(Looper.getMainLooper()).idle();
      for (int i = 0; i < 4; i++) {
         View cell = picker.gridView.getChildAt(i);
         // At 360 dp mdpi each cell is 120 px wide, so three fit on a row; every cell is 100 high
         // whatever the picture's shape, and the multi-select mark is visible in this mode.
         assertEquals(100, cell.findViewById(R.id.imgQueue).getHeight());
         assertEquals(100, cell.getHeight());
         assertEquals(120, cell.getWidth());
         assertEquals(View.VISIBLE, cell.findViewById(R.id.imgQueueMultiSelected).getVisibility());
      }
      // The second row starts below the first.
      assertEquals(100, picker.gridView.getChildAt(3).getTop() - picker.gridView.getChildAt(0).getTop());
   }

   @Test
   public void multiPickReturnsUpToSixSelected() throws Exception {
      media("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg");
      open("mirror.ACTION_MULTIPLE_PICK");
      // Seven entries, two bundled and five media: the first six taps select, and the seventh is
      // refused with the maximum toast.
      for (int i = 0; i < 7; i++) {
         tap(i);
      }
      assertEquals(app.getString(R.string.max_photo_alert), ShadowToast.getTextOfLatestToast());
      assertFalse(picker.gridView.getChildAt(6).findViewById(R.id.imgQueueMultiSelected).isSelected());
      assertTrue(picker.gridView.getChildAt(5).findViewById(R.id.imgQueueMultiSelected).isSelected());
      // Tapping sample2 again deselects it, leaving five selected.
      tap(0);
      done();
      assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
      String[] paths = shadowOf(picker).getResultIntent().getStringArrayExtra("all_path");
      // Paths come back in grid order: sample1, then the media files newest first.
      assertArrayEquals(new String[] { "images/sample1.jpg", MediaProvider.paths.get(4), MediaProvider.paths.get(3),
            MediaProvider.paths.get(2), MediaProvider.paths.get(1) }, paths);
      // Matches the path order: false for the bundled picture, true for each media store file.
      assertArrayEquals(new boolean[] { false, true, true, true, true },
            shadowOf(picker).getResultIntent().getBooleanArrayExtra("all_bolean"));
   }

   @Test
   public void doneWithNoneSelectedShowsTheMinimumToast() throws Exception {
      open("mirror.ACTION_MULTIPLE_PICK");
      done();
      // With nothing selected, done shows the minimum toast and the picker stays open.
      assertEquals(app.getString(R.string.min_photo_alert), ShadowToast.getTextOfLatestToast());
      assertFalse(picker.isFinishing());
   }

   @Test
   public void noActionClosesThePicker() {
      // Built with no intent action, the picker finishes during setup.
      assertTrue(Robolectric.buildActivity(CustomGalleryActivity.class).setup().get().isFinishing());
   }
}
