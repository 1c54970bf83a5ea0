/*
 * Button handler that asks the editor's photoSorter to apply its pending changes, and does nothing
 * while photoSorter has not been set.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;

class ApplyClickListener implements android.view.View.OnClickListener {
   final EditorActivity activity;

   ApplyClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (activity.photoSorter != null) {
         activity.photoSorter.apply();
      } 
   }
}
