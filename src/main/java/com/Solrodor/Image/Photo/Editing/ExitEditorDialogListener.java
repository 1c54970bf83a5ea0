/*
 * Handles a dialog button by dismissing the dialog and then finishing EditorActivity, which closes
 * the editor. The button index is ignored.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class ExitEditorDialogListener
  implements DialogInterface.OnClickListener
{
	ExitEditorDialogListener(EditorActivity editorActivity)
  {
    this.editorActivity = editorActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.editorActivity.finish();
  }

  final EditorActivity editorActivity;
}
