package com.Solrodor.Image.Photo.Editing;

import android.os.Looper;

class GalleryLoaderThread extends Thread
{

 GalleryLoaderThread(CustomGalleryActivity baseActivity)
 {
  activity = baseActivity;
 }

 public void run(){

  Looper.prepare();

  // The runnable runs on the thread that created activity.handler, the UI thread, not on this one.
  activity.handler.post(new GalleryUpdateRunnable(this));

  // Nothing is posted to this thread's own looper, so it is quit first and the loop returns at once.
  Looper.myLooper().quit();
  Looper.loop();
 }

 final CustomGalleryActivity activity;
}
