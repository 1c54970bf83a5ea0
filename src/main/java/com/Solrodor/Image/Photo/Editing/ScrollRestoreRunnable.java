package com.Solrodor.Image.Photo.Editing;

class ScrollRestoreRunnable implements Runnable {
   final EditorActivity activity;

   ScrollRestoreRunnable(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // selectedIndex holds a pixel scroll offset saved by the tab listeners, not a list index.
      activity.bgScrollView.scrollTo(activity.selectedIndex, 0);
   }
}
