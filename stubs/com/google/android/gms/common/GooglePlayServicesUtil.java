/*
 * Stand-in for the Google Play services availability check, which is not rebuilt here: it
 * answers 0 (available), so the app's own ad call path runs against the AdView stand-in.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
   public static int isGooglePlayServicesAvailable(Context context) {
      return 0;
   }
}
