/*
 * Handles item clicks in single-pick mode. It looks up the tapped position in the adapter, sends
 * that image's path and onSdCard flag back as RESULT_OK and finishes the gallery.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Solrodor.Image.Photo.Editing.model.GalleryImage;

class PickSingleItemListener
implements AdapterView.OnItemClickListener
{
PickSingleItemListener(CustomGalleryActivity activity) {
 this.activity = activity;
}

public void onItemClick(AdapterView adapterView, View canvasListCell, int cellIndex, long cellId)
{
	
 // Positions follow the adapter's list, which is the reversed order built by loadImages.
 GalleryImage image = activity.adapter.getEntry(cellIndex);
 Intent intent = new Intent().putExtra("single_path", image.path).putExtra("single_isOnSdCard", image.onSdCard);
 // The result carries single_path and single_isOnSdCard.
 activity.setResult(Activity.RESULT_OK, intent);
 activity.finish();
}

final CustomGalleryActivity activity;
}
