package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.view.View;

class ShareClickListener
  implements View.OnClickListener
{
	ShareClickListener(EditorActivity editorActivity)
  {
    this.activity = editorActivity;
  }

  public void onClick(View paramView)
  {
    // Clears the editor selection before the dialog opens.
    this.activity.photoSorter.deselectAll();
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
    // Order must match the case indices 0, 1 and 2 in ShareChoiceListener.
    CharSequence[] arrayOfCharSequence = new CharSequence[3];
    arrayOfCharSequence[0] = "Facebook";
    arrayOfCharSequence[1] = "Twitter";
    arrayOfCharSequence[2] = "Instagram";
    // -1 leaves no item preselected.
    localBuilder.setSingleChoiceItems(arrayOfCharSequence, -1, new ShareChoiceListener(this));
    AlertDialog localAlertDialog = localBuilder.create();
    // Back or an outside tap counts a click through ShareCancelListener.
    localAlertDialog.setOnCancelListener(new ShareCancelListener(this));
    localAlertDialog.show();
  }

  final EditorActivity activity;
}
