/*
 * Switches the editor into mode selection (currentMode 0), the same way the other tab listeners
 * do. It saves the strip's scroll offset, swaps the close-button icon and binds modeAdapter to the
 * horizontal list. It then leaves editing, hides save and share, shows the container and records a
 * tracked click.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;

import com.Solrodor.Image.Photo.Editing.customComponents.HorizontalListView;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class ModeTabClickListener implements View.OnClickListener {
	
   final EditorActivity activity;

   ModeTabClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.savedScrollX = activity.bgScrollView.getScrollX();
      activity.currentMode = 0;
      activity.closeButton.setImageResource(R.drawable.mode_btn);
      activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
      activity.bgListView.setAdapter(activity.modeAdapter);
      activity.editing = false;
      activity.saveButton.setVisibility(View.GONE);
      activity.shareButton.setVisibility(View.GONE);
      activity.bgContainer.setVisibility(View.VISIBLE);
      activity.imageTracker.track(MainActivity.incrementClickCount());
   }
}
