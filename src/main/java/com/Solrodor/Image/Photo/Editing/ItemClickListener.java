/*
 * Handles a tap on the horizontal item strip according to activity.currentMode, which the tab
 * listeners set. Mode 2 adds a sticker. Modes 0, 1 and 3 hide the picture, show the progress bar
 * and start a fresh ImageFilterTask with task code 0, 1 or 2 and the tapped position. Every tap
 * ends with a tracker call fed by MainActivity.incrementClickCount().
 */
package com.Solrodor.Image.Photo.Editing;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
   final EditorActivity activity;

   ItemClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      if (activity.currentMode == 2) {
         // Sticker drawables are looked up by name from position plus one, so position 0 maps to
         // pin1; a missing name gives 0 and the tap adds nothing.
         final int resId = activity.getResources().getIdentifier("pin"+String.valueOf(position+1), "drawable", activity.getPackageName());
         if (resId > 0) {
            activity.photoSorter.addSticker(resId, true);
         } 
      } else if (activity.currentMode == 0) {
         activity.mainLayout.setVisibility(View.INVISIBLE);
         activity.photoSorter.setVisibility(View.INVISIBLE);
         activity.progressBar.setVisibility(View.VISIBLE);
         // Wraps the position into the rows list, e.g. position 7 with 5 rows gives 2; rows must
         // be non-empty here, since an int modulo by zero throws ArithmeticException.
         activity.currentIndex = position % activity.rows.size();
         activity.mainLayout.removeAllViews();
         // The previous task is asked to stop before its reference is replaced, so an earlier,
         // slower compose is not left running after the new one starts.
         if (activity.composeTask != null) {
            activity.composeTask.cancel(true); 
         }
         activity.composeTask = new ImageFilterTask(activity);
         activity.composeTask.execute(0, position);
      } else if (activity.currentMode == 1) {
         activity.mainLayout.setVisibility(View.INVISIBLE);
         activity.photoSorter.setVisibility(View.INVISIBLE);
         activity.progressBar.setVisibility(View.VISIBLE);
         activity.mainLayout.removeAllViews();
         if (activity.composeTask != null) {
            activity.composeTask.cancel(true); 
         }
         activity.composeTask = new ImageFilterTask(activity);
         activity.composeTask.execute(1, position);
      } else if (activity.currentMode == 3) {
         // Clears any earlier texture background first, so choosing a filter or no effect does not
         // keep the old texture.
         activity.photoSorter.setBackgroundColor(Color.TRANSPARENT);
         activity.mainLayout.setVisibility(View.INVISIBLE);
         activity.photoSorter.setVisibility(View.INVISIBLE);
         activity.progressBar.setVisibility(View.VISIBLE);
         // Only positions strictly above number_of_filter are textures: with 10 filters, position
         // 10 stays a filter and position 13 loads texture3.
         if (position > Integer.valueOf(activity.getString(R.string.number_of_filter))) {		
            int backResId = activity.getResources().getIdentifier("texture"+String.valueOf(position - Integer.valueOf(activity.getString(R.string.number_of_filter))), "drawable", activity.getPackageName());
            if (backResId > 0) {
               activity.photoSorter.setBackgroundResource(backResId);
            } 
         } 
         if (activity.composeTask != null) {
            activity.composeTask.cancel(true); 
         }
         activity.composeTask = new ImageFilterTask(activity);
         //position 0: no effect or texture, 1 to number_of_filter: filter, above: texture
         activity.composeTask.execute(2, position);
      }
      // Counted on every tap, including mode 2 taps whose sticker drawable was not found.
      activity.imageTracker.track(MainActivity.incrementClickCount());
   }
}
