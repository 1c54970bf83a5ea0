/*
 * Dialog button handler that closes its dialog whichever button was pressed, ignoring the which
 * index.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
   final EditorActivity activity;

   DialogDismissListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
