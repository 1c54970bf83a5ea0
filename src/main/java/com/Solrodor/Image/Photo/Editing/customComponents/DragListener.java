package com.Solrodor.Image.Photo.Editing.customComponents;

/**
 * Told by a cell where its picture was panned to, as a position of the unmirrored picture.
 */
public interface DragListener {
   void onItemMoved(int cellId, float x, float y);

   void onItemReleased(int cellId, float x, float y);
}
