/*
 * Acts on a pick from the share chooser: 0 is Facebook, 1 Twitter and 2 Instagram. If the chosen
 * app is installed, it shows the progress bar, saves the composed image into shareFile and passes
 * that file to shareToApps with a tag and a single-space caption. Otherwise it shows a
 * non-cancelable alert. The chooser is always dismissed afterwards. The tracker gets the
 * incremented click count only when nothing was shared, meaning a missing app or an unknown index.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class ShareChoiceListener
 implements DialogInterface.OnClickListener
{
	ShareChoiceListener(ShareClickListener shareClickListener)
 {
   this.shareListener = shareClickListener;
 }

 public void onClick(DialogInterface dialog, int which)
 {
   // Set when nothing was shared
   boolean flag = false;
   // which is the list index, in the order ShareClickListener builds its items.
   switch (which)
   {

   // Any index outside 0 to 2 shares nothing.
   default:
     flag = true;
     break;
   case 0:
	   
     if (shareListener.activity.isFacebookInstalled(this.shareListener.activity)) {
    	 // The bar is shown before saving, which runs on this thread.
    	 shareListener.activity.progressBar.setVisibility(View.VISIBLE);
    	 shareListener.activity.shareFile = shareListener.activity.saveComposedImage(true);
    	 shareListener.activity.shareToApps("facebook", shareListener.activity.shareFile, " ");
     }else {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this.shareListener.activity);
       builder.setMessage(shareListener.activity.getString(R.string.fb_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, new FacebookMissingDialogListener(this));
       builder.create().show();
       flag = true;
     }
     break;
   case 1:
	   if (shareListener.activity.isTwitterInstalled(this.shareListener.activity)) {
    	 shareListener.activity.progressBar.setVisibility(View.VISIBLE);
    	 shareListener.activity.shareFile = shareListener.activity.saveComposedImage(true);
    	 shareListener.activity.shareToApps("twi", shareListener.activity.shareFile, " ");
     }else {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this.shareListener.activity);
       builder.setMessage(shareListener.activity.getString(R.string.twitter_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, new TwitterMissingDialogListener(this));
       builder.create().show();
       flag = true;
     }
     break;
   case 2:
     if (shareListener.activity.isInstagramInstalled(this.shareListener.activity)) {
    	 shareListener.activity.progressBar.setVisibility(View.VISIBLE);
    	 shareListener.activity.shareFile = shareListener.activity.saveComposedImage(true);
    	 shareListener.activity.shareToApps("insta", shareListener.activity.shareFile, " ");
     }else {
       AlertDialog.Builder builder = new AlertDialog.Builder(this.shareListener.activity);
       builder.setMessage(shareListener.activity.getString(R.string.instagram_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, new InstagramMissingDialogListener(this));
       builder.create().show();
       flag = true;
     }
     break;
   }
   // A tap in a single-choice list does not close the dialog by itself, so it is dismissed here.
   dialog.dismiss();
   // Example: if Twitter is missing and clickCount is 4, it becomes 5 and track(5) is called. An
   // installed app that starts a share triggers no call.
   if (flag)
     this.shareListener.activity.imageTracker.track(MainActivity.incrementClickCount());

 }

 final ShareClickListener shareListener;
}
