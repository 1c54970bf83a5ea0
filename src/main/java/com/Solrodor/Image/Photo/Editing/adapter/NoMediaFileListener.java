/*
 * Image-loading callback for storage files. When loading starts, it shows the no_media drawable in
 * the holder's thumbnail, so a recycled cell drops its old picture until the file loads, then
 * defers to the library's default handling.
 */
package com.Solrodor.Image.Photo.Editing.adapter;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class NoMediaFileListener extends SimpleImageLoadingListener {
   final GalleryAdapter adapter;
   private final GalleryViewHolder holder;

   NoMediaFileListener(GalleryAdapter adapter, GalleryViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
      holder.thumbnail.setImageResource(R.drawable.no_media);	
      super.onLoadingStarted(imageUri, view);
   }
}
