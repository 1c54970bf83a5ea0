/*
 * Stand-in for the Google Play services AdRequest, which is not rebuilt here: an empty request
 * that AdView.loadAd takes.
 */
package com.google.android.gms.ads;

public class AdRequest {
   public static class Builder {
      public AdRequest build() {
         return new AdRequest();
      }
   }
}
