package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

/**
 * Same press handling as the gallery button. On release it opens the editor with camera true, or
 * shows a no-camera dialog.
 */
class CameraButtonTouchListener
  implements View.OnTouchListener
{
CameraButtonTouchListener(MainActivity paramMainActivity)
  {
	activity = paramMainActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    Intent localIntent;
    switch (paramMotionEvent.getAction())
    {
    default:
      return true;
    // Consuming ACTION_DOWN is what lets ACTION_UP arrive.
    case MotionEvent.ACTION_DOWN:
    	CameraButtonTouchListener.this.activity.cameraButton.setImageResource(R.drawable.camera_btnsel);
      return true;
    case MotionEvent.ACTION_UP:
      CameraButtonTouchListener.this.activity.cameraButton.setImageResource(R.drawable.camera_btn);
      // Checked at tap time, unlike the storage state used by the gallery button.
      if (MainActivity.hasCamera(CameraButtonTouchListener.this.activity))
      {
        localIntent = new Intent(CameraButtonTouchListener.this.activity, EditorActivity.class);
        localIntent.putExtra("camera", true);
        CameraButtonTouchListener.this.activity.startActivity(localIntent);
      }
      else {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(CameraButtonTouchListener.this.activity);
        localBuilder.setMessage(CameraButtonTouchListener.this.activity.getString(R.string.noCamera)).setCancelable(false).setPositiveButton(R.string.ok, new NoCameraDialogListener(this));
        localBuilder.create().show();
      }
      break;
    }
    
    return true;
  }

  final MainActivity activity;
}
