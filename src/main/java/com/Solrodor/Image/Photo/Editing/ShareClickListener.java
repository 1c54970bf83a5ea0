/*
 * Handles clicks on the editor's share button. It clears the photoSorter selection and shows a
 * list with Facebook, Twitter and Instagram at indexes 0 to 2. ShareChoiceListener handles a pick
 * and ShareCancelListener a cancel.
 */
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

  public void onClick(View view)
  {
    this.activity.photoSorter.deselectAll();
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    CharSequence[] items = new CharSequence[3];
    items[0] = "Facebook";
    items[1] = "Twitter";
    items[2] = "Instagram";
    // -1 leaves no item checked, so any tap counts as a new choice.
    builder.setSingleChoiceItems(items, -1, new ShareChoiceListener(this));
    AlertDialog alert = builder.create();
    alert.setOnCancelListener(new ShareCancelListener(this));
    alert.show();
  }

  final EditorActivity activity;
}
