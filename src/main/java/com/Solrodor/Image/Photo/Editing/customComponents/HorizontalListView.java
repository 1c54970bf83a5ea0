/*
 * Lays its adapter's item views out side by side as squares whose side is the list's own height,
 * and moves that row with scrollTo, so item i always starts at i times the height in content
 * coordinates. setAdapter builds every child at once, with no recycling. A drag and selectItem
 * both clamp the scroll to the row's width. A touch that never passes the touch slop becomes
 * performItemClick for the item under the finger. Tap positions and scroll targets both treat
 * getHeight as the item width, so both need a laid-out view.
 */
package com.Solrodor.Image.Photo.Editing.customComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows its adapter's item views in one row of square items as high as the list. A drag scrolls
 * it sideways; a tap on an item calls performItemClick with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
   private ListAdapter adapter;
   /**
    * Index of the selected child, or INVALID_POSITION after setAdapter; selectItem does not check
    * its range, and getChildAt gives null when it is out of range.
    */
   private int selected = INVALID_POSITION;
   /**
    * downX is where the current touch went down and is used for the slop test; lastX is the
    * previous event's x and is the base for each scroll step.
    */
   private float downX, lastX;
   private boolean dragging;

   public HorizontalListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public ListAdapter getAdapter() {
      return adapter;
   }

   /**
    * Replaces the items with the new adapter's and scrolls back to the start.
    */
   @Override
   public void setAdapter(ListAdapter adapter) {
      this.adapter = adapter;
      // Each item view is made now without a convertView and added without a layout pass per
      // child; requestLayout below lays them all out once.
      removeAllViewsInLayout();
      for (int i = 0; i < adapter.getCount(); i++) {
         addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
      }
      // Selection and scroll belonged to the old items, so both are reset.
      selected = INVALID_POSITION;
      scrollTo(0, 0);
      requestLayout();
      invalidate();
   }

   @Override
   public View getSelectedView() {
      return selected == INVALID_POSITION ? null : getChildAt(selected);
   }

   @Override
   public void setSelection(int position) {
      selectItem(position);
   }

   /**
    * Marks that item selected and scrolls the list to it.
    */
   public void selectItem(int position) {
      selected = position;
      for (int i = 0; i < getChildCount(); i++) {
         getChildAt(i).setSelected(i == position);
      }
      // An item starts at position times the item side: with a 60 px high list, position 3 scrolls
      // to 180, pulled back if that would show empty space past the last item.
      scrollTo(clampScroll(position * getHeight()), 0);
   }

   private int clampScroll(int x) {
      // The largest scroll is the row width minus the view width: 18 items of 60 px in a 320 px
      // view allow 0 to 760. When the row is narrower than the view that limit is negative and the
      // outer max gives 0.
      return Math.max(0, Math.min(x, getChildCount() * getHeight() - getWidth()));
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Each child is measured as an exact square of the list's measured height, whatever its
      // layout params ask for.
      int size = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
      for (int i = 0; i < getChildCount(); i++) {
         getChildAt(i).measure(size, size);
      }
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int size = bottom - top;
      for (int i = 0; i < getChildCount(); i++) {
         // Item i spans i*size to (i+1)*size; scrolling, not layout, is what moves the row.
         getChildAt(i).layout(i * size, 0, (i + 1) * size, size);
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
         downX = event.getX();
         dragging = false;
         break;
      case MotionEvent.ACTION_MOVE:
         // Once the finger has moved further than the touch slop from downX, the gesture stays a
         // drag until the next ACTION_DOWN.
         dragging |= Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
         if (dragging) {
            // The row moves against the finger: moving it 10 px left adds 10 to the scroll.
            scrollTo(clampScroll(getScrollX() + (int) (lastX - event.getX())), 0);
         }
         break;
      case MotionEvent.ACTION_UP:
         // Content x is touch x plus the scroll, divided by the item side: x 150 with scroll 100
         // and side 60 gives item 4. A zero height gives INVALID_POSITION and so no click.
         int position = getHeight() > 0 ? (int) (event.getX() + getScrollX()) / getHeight() : INVALID_POSITION;
         if (!dragging && position >= 0 && position < getChildCount()) {
            performItemClick(getChildAt(position), position, adapter.getItemId(position));
         }
         break;
      }
      // Set after every action, ACTION_DOWN included, so the first move is measured from the down
      // point.
      lastX = event.getX();
      return true;
   }
}
