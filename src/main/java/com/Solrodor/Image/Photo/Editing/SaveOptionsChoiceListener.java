/*
 * Handles the pick in the save-options dialog. Index 0 saves the composed image to the gallery.
 * Index 1 saves it and hands the file to a crop activity for the wallpaper; when no activity
 * handles that, it sets the wallpaper directly from a capture of saveLayout. Both paths toggle the
 * progress bar, toast messageSaved, set finishOnBack and record a tracked click, while any other
 * index only closes the dialog.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import java.io.File;
import java.io.IOException;

class SaveOptionsChoiceListener implements DialogInterface.OnClickListener {
   final SaveOptionsClickListener saveListener;

   SaveOptionsChoiceListener(SaveOptionsClickListener saveListener) {
      this.saveListener = saveListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch (which) {
         case 0: //save to gallery
            // Both branches call deselectAll() before saveComposedImage.
            saveListener.activity.photoSorter.deselectAll();
            saveListener.activity.progressBar.setVisibility(View.VISIBLE);
            saveListener.activity.saveComposedImage(false);
            saveListener.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(saveListener.activity, saveListener.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            saveListener.activity.finishOnBack = true;
            saveListener.activity.imageTracker.track(MainActivity.incrementClickCount());
            break;
         case 1: //set as wallpaper
            saveListener.activity.photoSorter.deselectAll();
            saveListener.activity.progressBar.setVisibility(View.VISIBLE);
            // Only a hint to the runtime before a full-size image is written; the collection may
            // or may not run.
            System.gc();
            try {
               File backgroundFile = saveListener.activity.saveComposedImage(false);
               // Implicit crop request for a square 1100 by 1100 JPEG written to
               // getBackgroundUri(); the result comes back to the activity under request code 555.
               Intent intent = new Intent("com.android.camera.action.CROP");
               intent.setDataAndType(Uri.fromFile(backgroundFile), "image/*");
               intent.putExtra("crop", "true");
               intent.putExtra("outputX", 1100); 
               intent.putExtra("outputY", 1100);
               intent.putExtra("aspectX", 1100);
               intent.putExtra("aspectY", 1100);
               intent.putExtra(MediaStore.EXTRA_OUTPUT, saveListener.activity.getBackgroundUri());
               intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
               saveListener.activity.startActivityForResult(intent, 555);
            }
            catch (ActivityNotFoundException ex) {
               // Fallback when no activity handles the crop action: capture saveLayout and stretch
               // it to the screen's width and height without keeping its aspect ratio, e.g. a
               // 1200x900 capture becomes 1080x1920 on such a screen.
               saveListener.activity.composedBitmap = saveListener.activity.captureView(saveListener.activity.saveLayout);
               try {
                  saveListener.activity.wallpaperManager.setBitmap(Bitmap.createScaledBitmap(saveListener.activity.composedBitmap, saveListener.activity.displayMetrics.widthPixels, saveListener.activity.displayMetrics.heightPixels, false));
               } catch (IOException e) {
                  // A failed wallpaper write is only printed; flow continues to the same toast and
                  // tracking as success.
                  e.printStackTrace();
               }
               // Frees the capture's pixels at once and nulls the field, so later code sees null
               // rather than a recycled bitmap.
               if (saveListener.activity.composedBitmap != null) {
                  saveListener.activity.composedBitmap.recycle();
                  saveListener.activity.composedBitmap = null;
               } 
            }
            saveListener.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(saveListener.activity, saveListener.activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            saveListener.activity.finishOnBack = true;
            saveListener.activity.imageTracker.track(MainActivity.incrementClickCount());
            break;
         default:
            break;
      }

      // Runs for every index, including unknown ones, after the chosen action has finished.
      dialog.dismiss();
   }
}
