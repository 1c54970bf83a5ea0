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

  Looper.loop();
 }

 final CustomGalleryActivity activity;
}
