/*
 * Records a tracked click when the save-options dialog is cancelled instead of picked, reaching
 * the activity through the SaveOptionsClickListener that created it.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class SaveOptionsCancelListener implements DialogInterface.OnCancelListener {
   final SaveOptionsClickListener saveListener;

   SaveOptionsCancelListener(SaveOptionsClickListener saveListener) {
      this.saveListener = saveListener;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      saveListener.activity.imageTracker.track(MainActivity.incrementClickCount());
   }
}
