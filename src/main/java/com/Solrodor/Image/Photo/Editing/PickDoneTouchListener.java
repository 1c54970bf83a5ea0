package com.Solrodor.Image.Photo.Editing;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.Solrodor.Image.Photo.Editing.model.GalleryImage;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import java.util.ArrayList;

/**
 * Done button of multi-pick mode, which acts only on ACTION_UP.
 */
class PickDoneTouchListener
  implements View.OnTouchListener
{
 PickDoneTouchListener(CustomGalleryActivity paramCustomGalleryActivity)
  {
   activity = paramCustomGalleryActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    ArrayList<GalleryImage> localArrayList;
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_UP:
        // With no selection a toast is shown and the picker stays open.
        if (PickDoneTouchListener.this.activity.adapter.getSelectedCount() > 0)
        {
          localArrayList = PickDoneTouchListener.this.activity.adapter.getSelectedItems();
          // The two arrays are parallel, so index i of each describes the same selected image.
          String[] arrayOfString = new String[localArrayList.size()];
          boolean[] arrayOfBoolean = new boolean[localArrayList.size()];
          for (int i = 0; i < arrayOfString.length; i++)
          {
            arrayOfString[i] = localArrayList.get(i).path;
            arrayOfBoolean[i] = localArrayList.get(i).onSdCard;
          }
          // Receivers must use these exact keys, including the all_bolean spelling.
          Intent localIntent = new Intent().putExtra("all_path", arrayOfString).putExtra("all_bolean", arrayOfBoolean);
          PickDoneTouchListener.this.activity.setResult(Activity.RESULT_OK, localIntent);
          PickDoneTouchListener.this.activity.finish();
        }
        else
        {
          Toast.makeText(PickDoneTouchListener.this.activity, PickDoneTouchListener.this.activity.getString(R.string.min_photo_alert), Toast.LENGTH_SHORT).show();
        }
        break;
    default:
        break;
    }
   
    return true;
  }

  final CustomGalleryActivity activity;
}
