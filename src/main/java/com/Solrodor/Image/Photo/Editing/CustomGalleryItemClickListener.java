/*
 * Handles item clicks in multi-pick mode by passing the tapped view and position to the gallery
 * adapter's toggleSelection. PickDoneTouchListener later reads the selection.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;
import android.widget.AdapterView;

class CustomGalleryItemClickListener
implements AdapterView.OnItemClickListener
{
CustomGalleryItemClickListener(CustomGalleryActivity activity) {
 this.activity = activity;
}
public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
{
	activity.adapter.toggleSelection(paramView, paramInt);
}

final CustomGalleryActivity activity;}
