/*
 * Switches the editor into resolution mode (currentMode 1): saves the strip's scroll offset, swaps
 * the close-button icon, binds resoAdapter, leaves editing, hides save and share, shows the
 * container and records a tracked click. ItemClickListener then passes task code 1 with the raw
 * position.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;

import com.Solrodor.Image.Photo.Editing.customComponents.HorizontalListView;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class ResoTabClickListener implements View.OnClickListener {
   final EditorActivity activity;

   ResoTabClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.savedScrollX = activity.bgScrollView.getScrollX();
      activity.currentMode = 1;
      activity.closeButton.setImageResource(R.drawable.reso_btn);
      activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
      // resoAdapter should list the 9 resolution icons.
      activity.bgListView.setAdapter(activity.resoAdapter);
      activity.editing = false;
      activity.saveButton.setVisibility(View.GONE);
      activity.shareButton.setVisibility(View.GONE);
      activity.bgContainer.setVisibility(View.VISIBLE);
      activity.imageTracker.track(MainActivity.incrementClickCount());
   }
}
