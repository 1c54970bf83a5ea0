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

/**
 * Single-pick mode: returns the tapped entry and closes the picker at once.
 */
public void onItemClick(AdapterView adapterView, View canvasListCell, int cellIndex, long cellId)
{
	
 GalleryImage localGalleryImage = PickSingleItemListener.this.activity.adapter.getEntry(cellIndex);
 Intent localIntent = new Intent().putExtra("single_path", localGalleryImage.path).putExtra("single_isOnSdCard", localGalleryImage.onSdCard);
 // The result carries single_path and single_isOnSdCard.
 PickSingleItemListener.this.activity.setResult(Activity.RESULT_OK, localIntent);
 PickSingleItemListener.this.activity.finish();
}

final CustomGalleryActivity activity;
}
