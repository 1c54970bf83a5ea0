/*
 * Restores the strip's horizontal scroll to savedScrollX. ShowToolsClickListener posts it to the
 * view, so it runs after that click handler and its control changes have returned.
 */
package com.Solrodor.Image.Photo.Editing;

class PostScrollRunnable implements Runnable {
   final ShowToolsClickListener clickListener;

   PostScrollRunnable(ShowToolsClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public void run() {
      // Same as ScrollRestoreRunnable, reached through the listener.
      clickListener.activity.bgScrollView.scrollTo(clickListener.activity.savedScrollX, 0);
   }
}
