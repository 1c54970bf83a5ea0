/*
 * GalleryLoaderThread posts this to the gallery's handler. It loads the image list into the
 * adapter and then updates the empty-state view to match.
 */
package com.Solrodor.Image.Photo.Editing;

class GalleryUpdateRunnable
  implements Runnable
{
	GalleryUpdateRunnable(GalleryLoaderThread paramLoaderThread)
  {
    loaderThread = paramLoaderThread;
  }

  public void run()
  {
    loaderThread.activity.adapter.setItems(loaderThread.activity.loadImages());
    loaderThread.activity.updateEmptyView();
  }
final GalleryLoaderThread loaderThread;
}
