/*
 * Switches the editor into effect mode (currentMode 3). It saves the strip's scroll offset, swaps
 * the close-button icon, binds effectAdapter to the horizontal list, leaves editing and hides save
 * and share. ItemClickListener then treats taps as effect choices.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;

import com.Solrodor.Image.Photo.Editing.customComponents.HorizontalListView;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class EffectTabClickListener implements View.OnClickListener {
   final EditorActivity activity;

   EffectTabClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Saved before the adapter swap so ShowToolsClickListener can scroll back to this offset
      // later.
      activity.savedScrollX = activity.bgScrollView.getScrollX();
      activity.currentMode = 3;
      activity.closeButton.setImageResource(R.drawable.effect_btn);
      activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
      activity.bgListView.setAdapter(activity.effectAdapter);
      activity.editing = false;
      activity.saveButton.setVisibility(View.GONE);
      activity.shareButton.setVisibility(View.GONE);
      activity.bgContainer.setVisibility(View.VISIBLE);
   }
}
