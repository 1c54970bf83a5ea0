/*
 * Switches the editor into sticker mode (currentMode 2): saves the strip's scroll offset, swaps
 * the close-button icon, binds stickerAdapter, leaves editing, hides save and share, shows the
 * container and records a tracked click. ItemClickListener then adds pinN stickers on tap.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;

import com.Solrodor.Image.Photo.Editing.customComponents.HorizontalListView;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class StickerTabClickListener implements View.OnClickListener {
   final EditorActivity activity;

   StickerTabClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.savedScrollX = activity.bgScrollView.getScrollX();
      activity.currentMode = 2;
      activity.closeButton.setImageResource(R.drawable.sticker_btn);
      activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
      activity.bgListView.setAdapter(activity.stickerAdapter);
      activity.editing = false;
      activity.saveButton.setVisibility(View.GONE);
      activity.shareButton.setVisibility(View.GONE);
      activity.bgContainer.setVisibility(View.VISIBLE);
      activity.imageTracker.track(MainActivity.incrementClickCount());
   }
}
