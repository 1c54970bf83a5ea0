/*
 * Runs when the share chooser is cancelled without a pick, for example by back. It passes the
 * incremented global click count to the editor's imageTracker, just as ShareChoiceListener does
 * when nothing was shared.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class ShareCancelListener
  implements DialogInterface.OnCancelListener
{
  ShareCancelListener(ShareClickListener paramShareClickListener)
  {
    this.shareClickListener = paramShareClickListener;
  }

  public void onCancel(DialogInterface paramDialogInterface)
  {
    this.shareClickListener.activity.imageTracker.track(MainActivity.incrementClickCount());
  }

  final ShareClickListener shareClickListener;
}
