package com.Solrodor.Image.Photo.Editing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

/**
 * Starts a share when the chosen app is installed, or otherwise explains in a non-cancelable
 * dialog that it is missing.
 */
class ShareChoiceListener
 implements DialogInterface.OnClickListener
{
	ShareChoiceListener(ShareClickListener shareClickListener)
 {
   this.shareListener = shareClickListener;
 }

 public void onClick(DialogInterface paramDialogInterface, int paramInt)
 {
   // Set when nothing was shared
   boolean flag = false;
   switch (paramInt)
   {

   default:
     flag = true;
     break;
   case 0:
	   
     if (ShareChoiceListener.this.shareListener.activity.isFacebookInstalled(this.shareListener.activity)) {
    	 // The bar is shown before saving, which runs on this thread.
    	 ShareChoiceListener.this.shareListener.activity.progressBar.setVisibility(View.VISIBLE);
    	 // The saved file is kept on the activity and then handed to shareToApps with the target
    	 // name.
    	 ShareChoiceListener.this.shareListener.activity.shareFile = ShareChoiceListener.this.shareListener.activity.saveComposedImage(true);
    	 ShareChoiceListener.this.shareListener.activity.shareToApps("facebook", ShareChoiceListener.this.shareListener.activity.shareFile, " ");
     }else {
    	 AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(this.shareListener.activity);
       localBuilder1.setMessage(ShareChoiceListener.this.shareListener.activity.getString(R.string.fb_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, new FacebookMissingDialogListener(this));
       localBuilder1.create().show();
       flag = true;
     }
     break;
   case 1:
	   if (ShareChoiceListener.this.shareListener.activity.isTwitterInstalled(this.shareListener.activity)) {
    	 ShareChoiceListener.this.shareListener.activity.progressBar.setVisibility(View.VISIBLE);
    	 ShareChoiceListener.this.shareListener.activity.shareFile = ShareChoiceListener.this.shareListener.activity.saveComposedImage(true);
    	 ShareChoiceListener.this.shareListener.activity.shareToApps("twi", ShareChoiceListener.this.shareListener.activity.shareFile, " ");
     }else {
    	 AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(this.shareListener.activity);
       localBuilder2.setMessage(ShareChoiceListener.this.shareListener.activity.getString(R.string.twitter_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, new TwitterMissingDialogListener(this));
       localBuilder2.create().show();
       flag = true;
     }
     break;
   case 2:
     if (ShareChoiceListener.this.shareListener.activity.isInstagramInstalled(this.shareListener.activity)) {
    	 ShareChoiceListener.this.shareListener.activity.progressBar.setVisibility(View.VISIBLE);
    	 ShareChoiceListener.this.shareListener.activity.shareFile = ShareChoiceListener.this.shareListener.activity.saveComposedImage(true);
    	 ShareChoiceListener.this.shareListener.activity.shareToApps("insta", ShareChoiceListener.this.shareListener.activity.shareFile, " ");
     }else {
       AlertDialog.Builder localBuilder3 = new AlertDialog.Builder(this.shareListener.activity);
       localBuilder3.setMessage(ShareChoiceListener.this.shareListener.activity.getString(R.string.instagram_not_installed)).setCancelable(false).setPositiveButton(R.string.ok, new InstagramMissingDialogListener(this));
       localBuilder3.create().show();
       flag = true;
     }
     break;
   }
   // dismiss() does not fire the cancel listener, so this path counts a click only through flag.
   paramDialogInterface.dismiss();
   // Counts a click only when nothing was shared, meaning an unknown index or a missing app. A
   // started share is not counted here.
   if (flag)
     this.shareListener.activity.imageTracker.track(MainActivity.incrementClickCount());

 }

 final ShareClickListener shareListener;
}
