/*
 * Handles touches on the main screen's camera button. It swaps to the pressed image on touch down.
 * On release it restores the image and either opens EditorActivity with the "camera" extra set to
 * true or, when the device lacks the camera feature, shows a non-cancelable alert whose OK button
 * only dismisses it.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class CameraButtonTouchListener
  implements View.OnTouchListener
{
CameraButtonTouchListener(MainActivity activity)
  {
	this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    Intent intent;
    switch (event.getAction())
    {
    // Any other action, such as a move, is consumed and leaves the button image unchanged.
    default:
      return true;
    // Consuming ACTION_DOWN is what lets ACTION_UP arrive.
    case MotionEvent.ACTION_DOWN:
    	activity.cameraButton.setImageResource(R.drawable.camera_btnsel);
      return true;
    case MotionEvent.ACTION_UP:
      activity.cameraButton.setImageResource(R.drawable.camera_btn);
      // The check runs on every release and asks the package manager for the system camera
      // feature.
      if (MainActivity.hasCamera(activity))
      {
        intent = new Intent(activity, EditorActivity.class);
        intent.putExtra("camera", true);
        activity.startActivity(intent);
      }
      else {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) means only the OK button, handled by NoCameraDialogListener, can
        // close this alert.
        builder.setMessage(activity.getString(R.string.noCamera)).setCancelable(false).setPositiveButton(R.string.ok, new NoCameraDialogListener(this));
        builder.create().show();
      }
      break;
    }
    
    return true;
  }

  final MainActivity activity;
}
