/*
 * Handles touches on the main screen's gallery button, in the same way as the camera button. It
 * shows the pressed image on touch down and the normal image on release. On release it then opens
 * EditorActivity with "camera" false, or shows an alert if storage was not mounted.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class GalleryButtonTouchListener
 implements View.OnTouchListener
{
 GalleryButtonTouchListener(MainActivity activity)
 {
this.activity = activity;
 }

 public boolean onTouch(View view, MotionEvent event)
 {
   Intent intent;
   switch (event.getAction())
   {
   default:
     return true;
   // ACTION_DOWN shows the pressed image.
   case MotionEvent.ACTION_DOWN:
	   activity.galleryButton.setImageResource(R.drawable.gallery_btnsel);
     return true;
   // ACTION_UP restores the image and opens the editor only if storage was mounted.
   case MotionEvent.ACTION_UP:	 
     activity.galleryButton.setImageResource(R.drawable.gallery_btn);
     // storageState was read once in MainActivity.onCreate, so a card mounted or removed later is
     // not seen until that activity is created again.
     if (activity.storageState.equals(Environment.MEDIA_MOUNTED))
     {
       intent = new Intent(activity, EditorActivity.class);
       intent.putExtra("camera", false);
       activity.startActivity(intent);
     }else {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
       // The message is the resource text followed directly by the raw state string, such as
       // unmounted or removed.
       builder.setMessage(activity.getString(R.string.external_storage_message) + activity.storageState).setCancelable(false).setPositiveButton(R.string.ok, new ExternalStorageDialogListener(this));builder.create().show();

     }
     break;
   }
   return true;
 }

 final MainActivity activity;
}
