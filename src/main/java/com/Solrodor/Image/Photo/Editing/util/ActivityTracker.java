package com.Solrodor.Image.Photo.Editing.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the hook of an ad and analytics service that is not rebuilt here: it logs the
 * click count it is given and the back press.
 */
public class ActivityTracker {
   private static final String TAG = "ActivityTracker";

   public ActivityTracker(Context context) {
   }

   public void track(int clicks) {
      Log.d(TAG, "clicks " + clicks);
   }

   public void onBack() {
      Log.d(TAG, "back");
   }
}
