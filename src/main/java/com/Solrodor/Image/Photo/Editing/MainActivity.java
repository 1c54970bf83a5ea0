/*
 * Runs the app's start screen. onCreate attaches the startup and session SDKs, loads the layout
 * and reads the external storage state once. It also hides the title and both buttons and gives
 * the buttons touch listeners that open EditorActivity. Each time the window gains focus, the
 * title is sized to the screen width at a 720 by 920 aspect and the button row is centered in the
 * space below it. The static clickCount is shared with the share listeners, which pass each
 * incremented value to a tracker.
 */
package com.Solrodor.Image.Photo.Editing;

import launcher.sdk.core.LaunchSdk;

import startup.sdk.core.StartupSdk;
import startup.sdk.core.StartupService;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Solrodor.Image.Photo.Editing.util.ActivityTracker;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import session.sdk.SessionService;

public class MainActivity extends Activity
{

	ActivityTracker tracker;
	ImageView titleView;
	ImageView galleryButton;
	LinearLayout bottomContainer;
	ImageView cameraButton;
	String storageState;
	/**
	 * clickCount is static, so it is shared by every activity in the process and resets only when
	 * the process restarts.
	 */
	public static int clickCount = 0;

	/**
	 * Increments before returning, so the first call returns 1.
	 */
	public static int incrementClickCount()
	{
		clickCount++;
		return clickCount;
	}

	public static boolean hasCamera(Context context)
	{
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	@Override
	public void onBackPressed()
	{
		// The tracker is told first, because super.onBackPressed finishes the activity by default.
		tracker.onBack();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		
		StartupSdk.attach(this);
		StartupService.init();
		session.sdk.SessionSdk.attach(this);
		SessionService.start();
		

		setContentView(R.layout.main_activity);

		tracker = new ActivityTracker(this);

		// Read once here. GalleryButtonTouchListener compares this value to MEDIA_MOUNTED on each
		// release.
		storageState = Environment.getExternalStorageState();

		titleView = (ImageView) findViewById(R.id.titleI);
		// INVISIBLE rather than GONE keeps these views measured, so the buttons have a real height
		// when focus arrives.
		titleView.setVisibility(View.INVISIBLE);

		galleryButton = (ImageView) findViewById(R.id.galeryI);
		galleryButton.setVisibility(View.INVISIBLE);
		cameraButton = (ImageView) findViewById(R.id.cameraI);
		cameraButton.setVisibility(View.INVISIBLE);
		bottomContainer = (LinearLayout) findViewById(R.id.bottomContainerL);

		galleryButton.setOnTouchListener(new GalleryButtonTouchListener(this));
		cameraButton.setOnTouchListener(new CameraButtonTouchListener(this));

		LaunchSdk.init(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Runs on every focus gain, such as returning from the editor or closing a dialog, and
		// recomputes the same layout each time.
		if (hasFocus)
		{
			/*
			 * Scale the title image to the screen width, keeping its
			 * 720x920 aspect ratio, and center the buttons in the space below it
			 */

			/* Screen size info */
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			float screenWidth = displayMetrics.widthPixels;
			float screenHeight = displayMetrics.heightPixels;

			titleView.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
			cameraButton.setVisibility(View.VISIBLE);

			/* Title image layout */
			int titleHeight = (int) (screenWidth / 720f * 920f);
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams((int) screenWidth, titleHeight);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			titleView.setLayoutParams(titleParams);

			/* Layout of the button section */
			int buttonSectionHeight = (int) ((screenHeight - titleHeight) / 2f);
			int buttonHeight = galleryButton.getHeight();
			// Example: a 1080x2160 screen gives a title height of 1080/720*920 = 1380 and a
			// section of (2160-1380)/2 = 390. A 150 px button then gets a margin of 390-75 = 315,
			// which puts its center 390 px above the bottom.
			int bottomMargin = buttonSectionHeight - (buttonHeight / 2);

			/* Button container layout */
			RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// When the title leaves too little room, the margin is zero or negative and the row
			// sits flush on the bottom. Example: a 720x1000 screen with a 100 px button gives
			// 40-50 = -10.
			if (bottomMargin > 0)
				bottomLayoutParams.setMargins(0, 0, 0, bottomMargin);
			bottomContainer.setLayoutParams(bottomLayoutParams);
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
