package com.Solrodor.Image.Photo.Editing.customComponents;

/**
 * Told by the sticker layer which sticker is selected and whether the remove button applies.
 */
public interface ItemListener {
   void onItemSelected(int cellId);

   /** -1 while a sticker is selected, any other value once none is. */
   void updateRemoveIcon(int cellId);
}
