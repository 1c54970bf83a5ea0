/*
 * Handles OK on the alert that GalleryButtonTouchListener shows when external storage is not
 * mounted. Clicking it only dismisses the dialog and leaves the main screen as it was.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class ExternalStorageDialogListener
  implements DialogInterface.OnClickListener
{
ExternalStorageDialogListener(GalleryButtonTouchListener paramGalleryButtonTouchListener)
  {
    
	  touchListener = paramGalleryButtonTouchListener;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }

  final GalleryButtonTouchListener touchListener;
}
