/*
 * Opens the save-options dialog listing saveToGalery then setAsWp, with no item preselected. The
 * item order fixes the indexes 0 and 1 that SaveOptionsChoiceListener switches on.
 * SaveOptionsCancelListener records a click if the dialog is cancelled.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class SaveOptionsClickListener implements View.OnClickListener {
   final EditorActivity activity;

   SaveOptionsClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {	
      final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      CharSequence[] items = new CharSequence[]{activity.getResources().getString(R.string.saveToGalery), activity.getResources().getString(R.string.setAsWp)};
      builder.setSingleChoiceItems(items, -1, new SaveOptionsChoiceListener(this));
      AlertDialog alert = builder.create();
      alert.setOnCancelListener(new SaveOptionsCancelListener(this));
      alert.show();
   }
}
