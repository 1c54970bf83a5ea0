/*
 * Handles OK on the alert that CameraButtonTouchListener shows when the device lacks a camera.
 * Clicking only dismisses the dialog, and the user stays on the main screen.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class NoCameraDialogListener
  implements DialogInterface.OnClickListener
{
  NoCameraDialogListener(CameraButtonTouchListener paramCameraButtonTouchListener)
  {
    this.touchListener = paramCameraButtonTouchListener;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }

  final CameraButtonTouchListener touchListener;
}
