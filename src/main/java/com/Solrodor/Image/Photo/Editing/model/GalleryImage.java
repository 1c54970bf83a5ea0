package com.Solrodor.Image.Photo.Editing.model;

/**
 * One entry of the picker grid. onSdCard is true for media-store files and false for the bundled
 * asset pictures.
 */
public class GalleryImage {
   public String path;
   public boolean onSdCard = true;
   public boolean selected;
}
