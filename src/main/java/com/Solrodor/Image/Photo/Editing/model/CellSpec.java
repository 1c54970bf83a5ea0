package com.Solrodor.Image.Photo.Editing.model;

import android.widget.RelativeLayout;

/**
 * One cell of a mirror layout: its view id, its mirror type and where it sits.
 */
public class CellSpec {
   private int id;
   private int type;
   private RelativeLayout.LayoutParams layoutParams;

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id = id;
   }

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public RelativeLayout.LayoutParams getLayoutParams() {
      return layoutParams;
   }

   public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
      this.layoutParams = layoutParams;
   }
}
