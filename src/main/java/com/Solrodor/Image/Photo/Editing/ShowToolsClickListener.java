/*
 * Returns the editor to editing. It sets editing, shows the main controls, then posts
 * PostScrollRunnable so the saved strip scroll is restored after this handler finishes, and
 * records a tracked click.
 */
package com.Solrodor.Image.Photo.Editing;

import android.view.View;

class ShowToolsClickListener implements View.OnClickListener {
	
   final EditorActivity activity;

   ShowToolsClickListener(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.editing = true;
      activity.showMainControls();
      activity.bgScrollView.post(new PostScrollRunnable(this));
      activity.imageTracker.track(MainActivity.incrementClickCount());
   }
}
