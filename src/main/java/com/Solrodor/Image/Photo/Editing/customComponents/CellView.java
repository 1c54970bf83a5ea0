package com.Solrodor.Image.Photo.Editing.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One cell of a mirror layout. It shows the picture scaled to cover the cell, seen through its
 * type's mirror: 0 as it is, 1 left to right, 2 top to bottom, 3 and 4 both ways. A drag pans the
 * picture and is reported to the listener as the offset of the unmirrored picture, which the other
 * cells take through handleMove and handleRelease.
 */
public class CellView extends View {
   private final DragListener listener;
   private final int type;
   private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
   private Bitmap bitmap;
   private int width, height;
   private float scale, offsetX, offsetY, lastX, lastY;

   public CellView(Context context, DragListener listener, int type) {
      super(context);
      this.listener = listener;
      this.type = type;
   }

   /**
    * reset centres the picture; otherwise it keeps where it was panned.
    */
   public void setImage(Bitmap bitmap, int width, int height, boolean reset) {
      this.bitmap = bitmap;
      this.width = width;
      this.height = height;
      scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
      if (reset) {
         offsetX = (width - bitmap.getWidth() * scale) / 2;
         offsetY = (height - bitmap.getHeight() * scale) / 2;
      }
      handleMove(offsetX, offsetY);
   }

   public void handleMove(float x, float y) {
      // Kept where the picture still covers the whole cell.
      offsetX = Math.max(width - bitmap.getWidth() * scale, Math.min(0, x));
      offsetY = Math.max(height - bitmap.getHeight() * scale, Math.min(0, y));
      invalidate();
   }

   public void handleRelease(float x, float y) {
      handleMove(x, y);
   }

   private boolean mirrorsX() {
      return type == 1 || type == 3 || type == 4;
   }

   private boolean mirrorsY() {
      return type == 2 || type == 3 || type == 4;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (bitmap == null) {
         return false;
      }
      switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
         break;
      case MotionEvent.ACTION_MOVE:
         handleMove(offsetX + (event.getX() - lastX) * (mirrorsX() ? -1 : 1),
               offsetY + (event.getY() - lastY) * (mirrorsY() ? -1 : 1));
         listener.onItemMoved(getId(), offsetX, offsetY);
         break;
      case MotionEvent.ACTION_UP:
         listener.onItemReleased(getId(), offsetX, offsetY);
         break;
      }
      lastX = event.getX();
      lastY = event.getY();
      return true;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      if (bitmap == null || bitmap.isRecycled()) {
         return;
      }
      canvas.save();
      canvas.scale(mirrorsX() ? -1 : 1, mirrorsY() ? -1 : 1, width / 2f, height / 2f);
      canvas.translate(offsetX, offsetY);
      canvas.scale(scale, scale);
      canvas.drawBitmap(bitmap, 0, 0, paint);
      canvas.restore();
   }
}
