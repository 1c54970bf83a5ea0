/*
 * Robolectric tests of the main screen on a 320 by 640 dp display. start() sets the storage state
 * and the camera feature before it builds the activity, so each test picks both first.
 * openedEditor() presses a button down and then up. It returns either the started editor's camera
 * extra or the latest alert dialog's message, so one string assert covers both outcomes. The tests
 * check the title and button layout, the pressed drawable, the storage and camera dialogs, and
 * that back finishes the activity.
 */
package com.Solrodor.Image.Photo.Editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class MainScreenTest {
   private final Application app = RuntimeEnvironment.getApplication();

   /**
    * Storage state and camera feature are set before the activity is built, so anything read
    * during setup sees them; window focus is then given as on a real screen.
    */
   private MainActivity start(String storage, boolean camera) {
      ShadowEnvironment.setExternalStorageState(storage);
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
      return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
   }

   private static void press(View button, int action) {
      // A touch at (5, 5), inside the button, with down time, event time and meta state all zero.
      button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
   }

   /**
    * Gives "camera=true" or "camera=false" when an editor was started, otherwise the text of the
    * newest alert dialog, which lets tests compare either result with one string.
    */
   private static String openedEditor(MainActivity main, View button) {
      press(button, MotionEvent.ACTION_DOWN);
      press(button, MotionEvent.ACTION_UP);
      Intent editor = shadowOf(main).getNextStartedActivity();
      if (editor == null) {
         return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
      }
      // A started activity other than the editor fails here instead of being reported as a camera
      // flag.
      assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
      return "camera=" + editor.getBooleanExtra("camera", false);
   }

   @Test
   public void startScalesTheTitleAndCentresTheButtonsBelow() {
      MainActivity main = start(Environment.MEDIA_MOUNTED, true);
      assertEquals(View.VISIBLE, main.titleView.getVisibility());
      assertEquals(View.VISIBLE, main.cameraButton.getVisibility());
      assertEquals(320, main.titleView.getLayoutParams().width);
      // 320 * 920 / 720 is 408 after integer division, so the title keeps a 720 by 920 shape at
      // the full width.
      assertEquals(320 * 920 / 720, main.titleView.getLayoutParams().height);
      // (640 - 408) / 2 = 116 below the title, less half of the 72 px button.
      RelativeLayout.LayoutParams bottom = (RelativeLayout.LayoutParams) main.bottomContainer.getLayoutParams();
      assertEquals(80, bottom.bottomMargin);
   }

   @Test
   public void galleryButtonShowsItsPressAndOpensTheEditor() {
      MainActivity main = start(Environment.MEDIA_MOUNTED, true);
      press(main.galleryButton, MotionEvent.ACTION_DOWN);
      // After ACTION_DOWN alone the button shows its selected drawable; the up inside openedEditor
      // puts the normal one back, as the next asserts check.
      assertEquals(R.drawable.gallery_btnsel, shadowOf(main.galleryButton.getDrawable()).getCreatedFromResId());
      assertEquals("camera=false", openedEditor(main, main.galleryButton));
      assertEquals(R.drawable.gallery_btn, shadowOf(main.galleryButton.getDrawable()).getCreatedFromResId());
   }

   @Test
   public void galleryWithoutStorageShowsTheStorageState() {
      MainActivity main = start(Environment.MEDIA_REMOVED, true);
      // The message ends with Environment's state string, "removed" for MEDIA_REMOVED.
      assertEquals("External storage is not available. State: removed", openedEditor(main, main.galleryButton));
   }

   @Test
   public void cameraButtonOpensTheEditorWithTheCamera() {
      MainActivity main = start(Environment.MEDIA_MOUNTED, true);
      assertEquals("camera=true", openedEditor(main, main.cameraButton));
   }

   @Test
   public void cameraButtonWithoutCameraShowsItsDialog() {
      MainActivity main = start(Environment.MEDIA_MOUNTED, false);
      // With FEATURE_CAMERA off, the camera button opens a dialog with the noCamera text instead
      // of the editor.
      assertEquals(app.getString(R.string.noCamera), openedEditor(main, main.cameraButton));
   }

   @Test
   public void backFinishes() {
      MainActivity main = start(Environment.MEDIA_MOUNTED, true);
      assertFalse(main.isFinishing());
      main.onBackPressed();
      assertTrue(main.isFinishing());
   }
}
