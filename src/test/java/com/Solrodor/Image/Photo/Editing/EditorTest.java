/*
 * Drives EditorActivity under Robolectric on a 320 by 640 dp screen, which the pixel checks treat
 * as 320 by 640 px. Each test opens the editor and answers its pick or camera request with a
 * generated picture, red on the left and blue on the right. It then works the tabs, cells, sticker
 * layer and the save, wallpaper and share options. Results are checked through drawn pixels,
 * written files, toasts and started intents. setUp runs AsyncTask work inline and mounts external
 * storage, so idling the main looper is enough for a result to be in place.
 */
package com.Solrodor.Image.Photo.Editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class EditorTest {
   /**
    * Colour that the sticker from item 1 of the pins tab is expected to show.
    */
   private static final int PIN2 = 0xFF1E88E5;
   private final Application app = RuntimeEnvironment.getApplication();
   /**
    * The folder ExternalFileStore writes to: the package name under external storage.
    */
   private final File store = new File(Environment.getExternalStorageDirectory(), app.getPackageName());
   private EditorActivity editor;

   @Before
   public void setUp() {
      // AsyncTasks run on the calling thread, so their results are posted before the looper is
      // idled.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
   }

   private static void idle() {
      // Runs every task queued on the paused main looper, including posted results and dialog
      // clicks.
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Opens the editor as the gallery button does and answers its pick request with result. */
   private ShadowActivity.IntentForResult start(boolean camera) {
      // setup runs create, start and resume; the camera extra decides whether the first request is
      // a capture or the picker.
      editor = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("camera", camera)).setup().get();
      // The first activity the editor started for a result, which is the pick or capture request.
      return shadowOf(editor).getNextStartedActivityForResult();
   }

   private void pick(Intent result) {
      ShadowActivity.IntentForResult pick = start(false);
      assertEquals("mirror.ACTION_PICK", pick.intent.getAction());
      // The answer is delivered as the result of that same intent.
      shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result);
      idle();
   }

   private void open() throws Exception {
      // A 320 px square JPEG in the cache folder, red in its left half and blue in its right as
      // the checks expect.
      File file = Pictures.jpeg(new File(app.getCacheDir(), "pick.jpg"), Pictures.halves(320, 320));
      // single_isOnSdCard true makes the editor read a file path rather than an asset.
      pick(new Intent().putExtra("single_path", file.getPath()).putExtra("single_isOnSdCard", true));
   }

   private View cell(int i) {
      // Cells are mainLayout's children in the order the layout added them.
      return editor.mainLayout.getChildAt(i);
   }

   private void tapItem(View tab, int position) {
      tab.performClick();
      // The tab click fills bgListView with that tab's items, and the click is then sent straight
      // to the list rather than by touch.
      editor.bgListView.performItemClick(editor.bgListView.getChildAt(position), position, 0);
      idle();
   }

   private static void touch(View view, int action, float x, float y) {
      long now = SystemClock.uptimeMillis();
      // Down time and event time are the same, and meta state is 0.
      view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
   }

   private static int resId(ImageView view) {
      // The drawable resource Robolectric recorded for the view's current image.
      return shadowOf(view.getDrawable()).getCreatedFromResId();
   }

   private AlertDialog chooseOption(View button, int item) {
      button.performClick();
      // Clicks that entry of the options list in the dialog the button opened. The dialog returned
      // is the latest one after the click, which may be a new one.
      shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
      idle();
      return ShadowAlertDialog.getLatestAlertDialog();
   }

   @Test
   public void pickedPictureFillsOneSquareCell() throws Exception {
      open();
      assertEquals(1, editor.mainLayout.getChildCount());
      // A square pick on a 320 px wide screen fills one 320 by 320 cell, and its halves stay where
      // they were.
      assertEquals(320, cell(0).getWidth());
      assertEquals(320, cell(0).getHeight());
      Bitmap shown = Pictures.drawn(cell(0));
      assertTrue(Pictures.near(shown.getPixel(40, 160), Color.RED));
      assertTrue(Pictures.near(shown.getPixel(280, 160), Color.BLUE));
   }

   @Test
   public void bundledPictureIsDecodedFromTheAssets() {
      pick(new Intent().putExtra("single_path", "images/sample2.jpg").putExtra("single_isOnSdCard", false));
      assertEquals(1, editor.mainLayout.getChildCount());
      assertEquals(320, editor.sourceBitmap.getWidth());
   }

   @Test
   public void cameraWritesIntoTheFileStoreAndItsPictureIsShown() throws Exception {
      ShadowActivity.IntentForResult capture = start(true);
      assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
      Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      // The capture is told to write .savecamera.jpg in the store folder, and the test writes the
      // picture there itself before answering.
      assertEquals(new File(store, ".savecamera.jpg").getPath(), output.getPath());
      Pictures.jpeg(new File(output.getPath()), Pictures.halves(320, 320));
      // The result intent is empty, so the picture can only come from the output file.
      shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
      idle();
      assertEquals(1, editor.mainLayout.getChildCount());
      assertTrue(Pictures.near(Pictures.drawn(cell(0)).getPixel(40, 160), Color.RED));
   }

   @Test
   public void undecodablePickShowsTheErrorAndCloses() throws Exception {
      File file = new File(app.getCacheDir(), "broken.jpg");
      try (FileOutputStream out = new FileOutputStream(file)) {
         // Bytes that do not decode as a picture, so loading fails and the editor reports it.
         out.write("not a picture".getBytes());
      }
      pick(new Intent().putExtra("single_path", file.getPath()).putExtra("single_isOnSdCard", true));
      assertEquals(app.getString(R.string.loadImageError), ShadowToast.getTextOfLatestToast());
      assertTrue(editor.isFinishing());
   }

   @Test
   public void cancelledPickCloses() {
      ShadowActivity.IntentForResult pick = start(false);
      shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
      // The editor finishes straight from the result, before any looper idle.
      assertTrue(editor.isFinishing());
   }

   @Test
   public void layoutTabTapRebuildsTheCellsOfThatRow() throws Exception {
      open();
      editor.modeButton.performClick();
      idle();
      // The layout tab lists 18 items, and their thumbnails are set later, so the test waits for
      // the first one before tapping.
      assertEquals(18, editor.bgListView.getChildCount());
      Pictures.waitFor(() -> ((ImageView) editor.bgListView.getChildAt(0)).getDrawable() != null);
      // A tap on the third item, by touch.
      float x = editor.bgListView.getHeight() * 2.5f;
      touch(editor.bgListView, MotionEvent.ACTION_DOWN, x, 10);
      // Down and up at the same point stay inside the touch slop, so the list takes it as a click.
      touch(editor.bgListView, MotionEvent.ACTION_UP, x, 10);
      idle();
      assertEquals(2, editor.currentIndex);
      assertEquals(2, editor.mainLayout.getChildCount());
      // Layout 2 splits the 320 px square into two cells of 160 by 320, the second starting at
      // 160.
      assertEquals(160, cell(1).getWidth());
      assertEquals(320, cell(1).getHeight());
      assertEquals(160, cell(1).getLeft());
   }

   @Test
   public void resolutionTabResizesTheCells() throws Exception {
      open();
      tapItem(editor.resoButton, 4);
      // The resolution tab has 9 items; item 4 keeps one cell but reshapes it to 320 by 160.
      assertEquals(9, editor.bgListView.getChildCount());
      assertEquals(1, editor.mainLayout.getChildCount());
      assertEquals(320, cell(0).getWidth());
      assertEquals(160, cell(0).getHeight());
   }

   @Test
   public void effectsTabFiltersThePictureAndLaysTextures() throws Exception {
      open();
      tapItem(editor.effectButton, 1);
      int grey = editor.workingBitmap.getPixel(40, 160);
      // Item 1 turns the red half grey: equal channels, at a level between 40 and 120.
      assertEquals(Color.red(grey), Color.blue(grey));
      assertTrue(Color.red(grey) > 40 && Color.red(grey) < 120);
      // Picture and cell are both 320 px, so the cell shows the working pixel unchanged.
      assertEquals(grey, Pictures.drawn(cell(0)).getPixel(40, 160));
      tapItem(editor.effectButton, 21);
      // Item 21 sets a texture as the sticker layer's background, and at that point the working
      // picture is red again.
      assertEquals(R.drawable.texture1, shadowOf(editor.photoSorter.getBackground()).getCreatedFromResId());
      assertTrue(Pictures.near(editor.workingBitmap.getPixel(40, 160), Color.RED));
   }

   @Test
   public void sketchAndOldTvFiltersChangeThePicture() throws Exception {
      open();
      tapItem(editor.effectButton, 3);
      // Item 3 keeps the flat red area above 200 in red, but the column at the red and blue
      // boundary falls below it.
      assertTrue(Color.red(editor.workingBitmap.getPixel(40, 160)) > 200);
      assertTrue(Color.red(editor.workingBitmap.getPixel(160, 160)) < 200);
      tapItem(editor.effectButton, 20);
      int even = editor.workingBitmap.getPixel(40, 160);
      int odd = editor.workingBitmap.getPixel(40, 161);
      // Item 20 darkens alternate rows: row 161 is more than 50 levels lower in red than row 160.
      assertTrue(Color.red(odd) < Color.red(even) - 50);
   }

   @Test
   public void stickerIsAddedDraggedAndRemoved() throws Exception {
      open();
      tapItem(editor.pinsButton, 1);
      // Adding the sticker selects it, which switches the remove button to its active image.
      assertEquals(R.drawable.remove_btnsel, resId(editor.removeButton));
      // The sticker stands in the middle of the 320 px layer: 128 to 192.
      assertTrue(Pictures.near(Pictures.drawn(editor.photoSorter).getPixel(133, 133), PIN2));
      // Dragging from 150 to 170 moves the sticker 20 px right, from 128..192 to 148..212, so 133
      // goes transparent and 153 shows the sticker.
      touch(editor.photoSorter, MotionEvent.ACTION_DOWN, 150, 150);
      touch(editor.photoSorter, MotionEvent.ACTION_MOVE, 170, 150);
      touch(editor.photoSorter, MotionEvent.ACTION_UP, 170, 150);
      Bitmap layer = Pictures.drawn(editor.photoSorter);
      assertEquals(0, Color.alpha(layer.getPixel(133, 133)));
      assertTrue(Pictures.near(layer.getPixel(153, 133), PIN2));
      // A touch off the sticker deselects it and is left to the cells.
      assertFalse(editor.photoSorter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
      // With nothing selected the remove button goes back to its idle image.
      assertEquals(R.drawable.remove_btn, resId(editor.removeButton));
      // A touch at 170,150 selects the moved sticker again, and remove takes it off the layer and
      // leaves nothing selected.
      touch(editor.photoSorter, MotionEvent.ACTION_DOWN, 170, 150);
      editor.removeButton.performClick();
      assertEquals(0, Color.alpha(Pictures.drawn(editor.photoSorter).getPixel(153, 133)));
      assertEquals(R.drawable.remove_btn, resId(editor.removeButton));
   }

   @Test
   public void dragInOneCellPansTheOtherTheMirroredWay() throws Exception {
      open();
      tapItem(editor.modeButton, 1);
      // In layout 1 the second cell is drawn mirrored left to right, so its pixel at 100 shows the
      // red half.
      assertTrue(Pictures.near(Pictures.drawn(cell(1)).getPixel(100, 160), Color.RED));
      // The touches go to saveLayout and land on the left cell at x 80; the drag is 40 px to the
      // left.
      touch(editor.saveLayout, MotionEvent.ACTION_DOWN, 80, 160);
      touch(editor.saveLayout, MotionEvent.ACTION_MOVE, 40, 160);
      touch(editor.saveLayout, MotionEvent.ACTION_UP, 40, 160);
      Bitmap left = Pictures.drawn(cell(0));
      Bitmap right = Pictures.drawn(cell(1));
      // The right cell is panned the mirrored way and now shows blue at 100. Each of its columns x
      // matches column 159 - x of the left cell, the mirror across a 160 px cell.
      assertTrue(Pictures.near(right.getPixel(100, 160), Color.BLUE));
      for (int x = 10; x < 160; x += 30) {
         assertEquals(left.getPixel(159 - x, 160), right.getPixel(x, 160));
      }
   }

   @Test
   public void closeButtonAndBackReturnToTheMainControls() throws Exception {
      open();
      // The main controls are at scroll 100 when the layout tab opens. After close they are back
      // at 100 even though they were moved to 0 in between, and the layout list keeps item 0
      // selected.
      editor.bgScrollView.scrollTo(100, 0);
      editor.modeButton.performClick();
      editor.bgScrollView.scrollTo(0, 0);
      editor.closeButton.performClick();
      idle();
      assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
      assertEquals(View.GONE, editor.bgContainer.getVisibility());
      assertEquals(100, editor.bgScrollView.getScrollX());
      assertTrue(editor.bgListView.getChildAt(0).isSelected());
      editor.resoButton.performClick();
      // Back from an open tab closes the tab and returns to the main controls instead of leaving
      // the editor.
      editor.onBackPressed();
      idle();
      assertTrue(editor.editing);
      assertEquals(View.VISIBLE, editor.shareButton.getVisibility());
      assertFalse(editor.isFinishing());
   }

   @Test
   public void saveWritesTheComposedJpegAndBackThenCloses() throws Exception {
      open();
      tapItem(editor.pinsButton, 1);
      editor.closeButton.performClick();
      // Option 0 of the save dialog saves, and the file is named with digits only.
      chooseOption(editor.saveButton, 0);
      File[] saved = store.listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
      assertEquals(1, saved.length);
      // The saved file is handed to the media scanner.
      assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
      assertEquals(app.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
      Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
      assertEquals(320, picture.getWidth());
      assertTrue(Pictures.near(picture.getPixel(40, 160), Color.RED));
      assertTrue(Pictures.near(picture.getPixel(280, 160), Color.BLUE));
      // The sticker is there, without its selection frame.
      assertTrue(Pictures.near(picture.getPixel(133, 133), PIN2));
      // 176,129 is one pixel inside the sticker's top edge, where the 3 px selection frame would
      // show if it had been drawn.
      assertTrue(Pictures.near(picture.getPixel(176, 129), PIN2));
      // After a save, back closes at once, with none of the exit dialog seen in
      // backWhileEditingAsksBeforeLeaving.
      editor.onBackPressed();
      assertTrue(editor.isFinishing());
   }

   @Test
   public void setAsWallpaperCropsThenSetsTheCroppedPicture() throws Exception {
      open();
      chooseOption(editor.saveButton, 1);
      ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
      assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
      // 555 is the request code the crop result is matched by.
      assertEquals(555, crop.requestCode);
      Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
      assertEquals(new File(store, "Background.jpg").getPath(), output.getPath());
      // The test plays the crop app: it writes a 100 px picture to Background.jpg and answers with
      // an extra, and that file, not the composed picture, becomes the wallpaper.
      Pictures.jpeg(new File(output.getPath()), Pictures.halves(100, 100));
      shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("crop", "done"));
      Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
      assertEquals(100, wallpaper.getWidth());
      assertEquals(app.getString(R.string.wallpaperSuccessfullySet), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void withNoCropAppTheWallpaperIsSetDirectly() throws Exception {
      open();
      // Starting an intent that no activity resolves now fails, so the crop cannot start and the
      // editor sets the wallpaper itself.
      shadowOf(app).checkActivities(true);
      chooseOption(editor.saveButton, 1);
      Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
      // Set directly, the wallpaper is the screen's 320 by 640, with red at the left.
      assertEquals(320, wallpaper.getWidth());
      assertEquals(640, wallpaper.getHeight());
      assertTrue(Pictures.near(wallpaper.getPixel(40, 320), Color.RED));
   }

   /** Facebook is installed, and the one activity that takes shared JPEGs is packageName's. */
   private void installFacebookWithShareTarget(String packageName, String activityName) {
      PackageInfo facebook = new PackageInfo();
      facebook.packageName = "com.facebook.katana";
      shadowOf(app.getPackageManager()).installPackage(facebook);
      ResolveInfo share = new ResolveInfo();
      share.activityInfo = new ActivityInfo();
      share.activityInfo.packageName = packageName;
      share.activityInfo.name = activityName;
      // Only this exact query, ACTION_SEND with type image/jpeg, resolves to the given activity.
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), share);
   }

   @Test
   public void shareToAnInstalledAppOffersItAndDeletesTheFileOnReturn() throws Exception {
      installFacebookWithShareTarget("com.facebook.katana", "com.facebook.ShareActivity");
      open();
      chooseOption(editor.shareButton, 0);
      ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
      // The chooser is started for a result with request code 100, and its target is limited to
      // the installed package.
      assertEquals(100, chooser.requestCode);
      Intent target = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("com.facebook.katana", target.getPackage());
      File shared = new File(store, ".share.jpg");
      assertEquals(Uri.fromFile(shared), target.getParcelableExtra(Intent.EXTRA_STREAM));
      // The composed picture is written to .share.jpg before the chooser starts, and the file is
      // deleted once the result comes back.
      assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
      shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
      assertFalse(shared.exists());
   }

   @Test
   public void shareWithNoMatchingTargetStartsNothing() throws Exception {
      // Only another package's activity answers the share query, so no chooser is started.
      installFacebookWithShareTarget("com.example.mail", "com.example.mail.SendActivity");
      open();
      chooseOption(editor.shareButton, 0);
      assertNull(shadowOf(editor).getNextStartedActivityForResult());
      assertFalse(editor.isFinishing());
   }

   @Test
   public void shareToAMissingAppShowsItsDialog() throws Exception {
      open();
      // Option 2 needs an app that is not installed: its dialog appears and no share file is
      // written.
      AlertDialog dialog = chooseOption(editor.shareButton, 2);
      assertEquals(app.getString(R.string.instagram_not_installed), shadowOf(dialog).getMessage());
      assertFalse(new File(store, ".share.jpg").exists());
   }

   @Test
   public void backWhileEditingAsksBeforeLeaving() throws Exception {
      open();
      editor.onBackPressed();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(app.getString(R.string.exitDialog), shadowOf(dialog).getMessage());
      // The negative button only dismisses the exit dialog; the positive one below closes the
      // editor.
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      idle();
      assertFalse(dialog.isShowing());
      assertFalse(editor.isFinishing());
      editor.onBackPressed();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
      assertTrue(editor.isFinishing());
   }
}
