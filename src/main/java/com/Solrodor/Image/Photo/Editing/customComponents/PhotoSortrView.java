package com.Solrodor.Image.Photo.Editing.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer over the cells. A touch on a sticker selects it (framed) and drags it; a touch
 * that hits none deselects and is left to the cell underneath.
 */
public class PhotoSortrView extends View {
   /** One sticker: its picture and the top left corner where it stands. */
   private static class Sticker {
      Bitmap bitmap;
      float left, top;

      boolean contains(float x, float y) {
         return x >= left && y >= top && x < left + bitmap.getWidth() && y < top + bitmap.getHeight();
      }
   }

   private ItemListener listener;
   private ArrayList items = new ArrayList();
   private Sticker selected;
   private Paint bitmapPaint, framePaint;
   private float lastX, lastY;

   public PhotoSortrView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setListener(ItemListener listener) {
      this.listener = listener;
   }

   public void setItems(ArrayList items) {
      this.items = items;
   }

   /**
    * Makes the paints that the stickers and the selection frame are drawn with.
    */
   public void prepare() {
      bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
      framePaint = new Paint();
      framePaint.setStyle(Paint.Style.STROKE);
      framePaint.setStrokeWidth(3);
      framePaint.setColor(Color.WHITE);
   }

   /**
    * Frees the stickers' bitmaps.
    */
   public void release() {
      for (Object item : items) {
         ((Sticker) item).bitmap.recycle();
      }
      items.clear();
      selected = null;
   }

   /**
    * Adds the picture on top, in the middle of the layer.
    */
   public void addSticker(int drawableId, boolean select) {
      Sticker sticker = new Sticker();
      sticker.bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
      sticker.left = (getWidth() - sticker.bitmap.getWidth()) / 2f;
      sticker.top = (getHeight() - sticker.bitmap.getHeight()) / 2f;
      items.add(sticker);
      if (select) {
         select(sticker);
      }
      invalidate();
   }

   /**
    * Removes the selected sticker; nothing when none is selected.
    */
   public void apply() {
      if (selected != null) {
         items.remove(selected);
         selected.bitmap.recycle();
         deselectAll();
      }
   }

   public void deselectAll() {
      select(null);
   }

   private void select(Sticker sticker) {
      selected = sticker;
      if (listener != null) {
         if (sticker != null) {
            listener.onItemSelected(items.indexOf(sticker));
         }
         listener.updateRemoveIcon(sticker != null ? -1 : 0);
      }
      invalidate();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
         Sticker hit = null;
         for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
            if (((Sticker) items.get(i)).contains(x, y)) {
               hit = (Sticker) items.get(i);
            }
         }
         select(hit);
         if (hit == null) {
            return false;
         }
      } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null) {
         selected.left += x - lastX;
         selected.top += y - lastY;
         invalidate();
      }
      lastX = x;
      lastY = y;
      return selected != null;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      for (Object item : items) {
         Sticker sticker = (Sticker) item;
         canvas.drawBitmap(sticker.bitmap, sticker.left, sticker.top, bitmapPaint);
      }
      if (selected != null) {
         canvas.drawRect(new RectF(selected.left, selected.top, selected.left + selected.bitmap.getWidth(),
               selected.top + selected.bitmap.getHeight()), framePaint);
      }
   }
}
