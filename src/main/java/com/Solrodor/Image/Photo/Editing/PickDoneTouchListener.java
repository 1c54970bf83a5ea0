/*
 * Packs the adapter's selected images into two parallel arrays, all_path and all_bolean, returns
 * them as RESULT_OK and finishes the gallery. With nothing selected, it shows a short toast and
 * keeps the gallery open.
 */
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
 PickDoneTouchListener(CustomGalleryActivity activity)
  {
   this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    ArrayList<GalleryImage> selectedItems;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_UP:
        if (activity.adapter.getSelectedCount() > 0)
        {
          selectedItems = activity.adapter.getSelectedItems();
          String[] paths = new String[selectedItems.size()];
          boolean[] onSdCard = new boolean[selectedItems.size()];
          // The arrays share an index. With two selections, paths holds both paths and onSdCard
          // their two flags, in the order getSelectedItems returns them.
          for (int i = 0; i < paths.length; i++)
          {
            paths[i] = selectedItems.get(i).path;
            onSdCard[i] = selectedItems.get(i).onSdCard;
          }
          Intent intent = new Intent().putExtra("all_path", paths).putExtra("all_bolean", onSdCard);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        }
        else
        {
          Toast.makeText(activity, activity.getString(R.string.min_photo_alert), Toast.LENGTH_SHORT).show();
        }
        break;
    default:
        break;
    }
   
    // Every event is consumed, including ACTION_DOWN, which is needed for ACTION_UP to be
    // delivered.
    return true;
  }

  final CustomGalleryActivity activity;
}
