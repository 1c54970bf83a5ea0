/*
 * Image-loading callback for asset thumbnails. When loading starts, it puts the no_media drawable
 * into the holder's thumbnail, so a reused cell shows the placeholder rather than its previous
 * image, then continues with the library's default handling.
 */
package com.Solrodor.Image.Photo.Editing.adapter;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class NoMediaAssetListener extends SimpleImageLoadingListener {
   final GalleryAdapter adapter;
   private final GalleryViewHolder holder;

   NoMediaAssetListener(GalleryAdapter adapter, GalleryViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
      holder.thumbnail.setImageResource(R.drawable.no_media);	
      super.onLoadingStarted(imageUri, view);
   }
}
