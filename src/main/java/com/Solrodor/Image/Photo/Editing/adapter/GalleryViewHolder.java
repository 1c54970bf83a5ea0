/*
 * Holds a gallery cell's thumbnail and selection-mark views; GalleryAdapter.getView stores it as
 * the cell's tag and reads it back on reuse.
 */
package com.Solrodor.Image.Photo.Editing.adapter;

import android.widget.ImageView;

public class GalleryViewHolder {
   ImageView thumbnail;
   ImageView selectedMark;
   final GalleryAdapter owner;

   public GalleryViewHolder(GalleryAdapter owner) {
      this.owner = owner;
   }
}
