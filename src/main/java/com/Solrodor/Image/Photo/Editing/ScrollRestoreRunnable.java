package com.Solrodor.Image.Photo.Editing;

class ScrollRestoreRunnable implements Runnable {
   final EditorActivity activity;

   ScrollRestoreRunnable(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // savedScrollX holds the pixel scroll offset saved by the tab listeners.
      activity.bgScrollView.scrollTo(activity.savedScrollX, 0);
   }
}
