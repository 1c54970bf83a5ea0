/*
 * Stand-in for the Google Play services AdView, which is not rebuilt here: a view that the
 * layouts can hold, takes loadAd and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
   public AdView(Context context) {
      super(context);
   }

   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void loadAd(AdRequest request) {
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
   }
}
