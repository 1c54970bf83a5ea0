package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

/**
 * Every event is consumed, which is what makes ACTION_UP arrive after ACTION_DOWN.
 */
class GalleryButtonTouchListener
 implements View.OnTouchListener
{
 GalleryButtonTouchListener(MainActivity paramMainActivity)
 {
this.activity = paramMainActivity;
 }

 public boolean onTouch(View view, MotionEvent event)
 {
   Intent localIntent;
   switch (event.getAction())
   {
   default:
     return true;
   // ACTION_DOWN shows the pressed image.
   case MotionEvent.ACTION_DOWN:
	   GalleryButtonTouchListener.this.activity.galleryButton.setImageResource(R.drawable.gallery_btnsel);
     return true;
   // ACTION_UP restores the image and opens the editor only if storage was mounted.
   case MotionEvent.ACTION_UP:	 
     GalleryButtonTouchListener.this.activity.galleryButton.setImageResource(R.drawable.gallery_btn);
     if (activity.storageState.equals(Environment.MEDIA_MOUNTED))
     {
       localIntent = new Intent(GalleryButtonTouchListener.this.activity, EditorActivity.class);
       localIntent.putExtra("camera", false);
       GalleryButtonTouchListener.this.activity.startActivity(localIntent);
     }else {
    	 AlertDialog.Builder localBuilder = new AlertDialog.Builder(GalleryButtonTouchListener.this.activity);
       // The message ends with the raw storage state string.
       localBuilder.setMessage(new StringBuilder(String.valueOf(GalleryButtonTouchListener.this.activity.getString(R.string.external_storage_message))).append(GalleryButtonTouchListener.this.activity.storageState).toString()).setCancelable(false).setPositiveButton(R.string.ok, new ExternalStorageDialogListener(this));localBuilder.create().show();

     }
     break;
   }
   return true;
 }

 final MainActivity activity;
}
