/*
 * Runs the image picker screen, whose mode comes from the launching intent's action.
 * mirror.ACTION_MULTIPLE_PICK shows the bottom bar and toggles selections in the grid,
 * mirror.ACTION_PICK returns on the first tap, and a null action finishes at once. onCreate sets
 * up the Universal Image Loader before initViews, because the adapter and the scroll listener both
 * take that loader. initViews ends by starting GalleryLoaderThread, which posts back to this
 * activity's handler to fill the adapter from loadImages and refresh the empty view. A pick leaves
 * through setResult in PickDoneTouchListener or PickSingleItemListener.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.Solrodor.Image.Photo.Editing.adapter.GalleryAdapter;
import com.Solrodor.Image.Photo.Editing.model.GalleryImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {
	GalleryAdapter adapter;
	ImageView nextButton;
	ImageView noMediaView;

	String action;
	GridView gridView;
	private ImageLoader imageLoader;
	Handler handler;
	AdView adView;

	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4, halving the memory each cached thumbnail takes.
	 * Any exception here is swallowed, so if setup throws before the instance is fetched,
	 * imageLoader stays null.
	 */
	private void initImageLoader() {
		try {
			DisplayImageOptions options = 
					new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.loading)
					.cacheInMemory(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoaderConfiguration config = 
					new ImageLoaderConfiguration.Builder(getBaseContext()).defaultDisplayImageOptions(options).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception e) {
		}
	}

	private void initViews() {
		// The handler is created on the UI thread during onCreate, so runnables that
		// GalleryLoaderThread posts to it run on the UI thread.
		handler = new Handler();
		gridView = ((GridView) findViewById(R.id.gridGallery));
		gridView.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		PauseOnScrollListener scrollListener = 

				new PauseOnScrollListener(imageLoader, true, true);

		// With both flags true, the loader pauses image loading while the grid scrolls and while
		// it flings.
		gridView.setOnScrollListener(scrollListener);

		// The action is compared without regard to case. If the action matches neither string, no
		// item click listener is set and the selection mode is left as the adapter's default.
		if (action.equalsIgnoreCase("mirror.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(multiPickListener);
			adapter.setMultiSelect(true);
		} else if (action.equalsIgnoreCase("mirror.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			gridView.setOnItemClickListener(singlePickListener);
			adapter.setMultiSelect(false);
		}
		gridView.setAdapter(adapter);
		noMediaView = ((ImageView) findViewById(R.id.imgNoMedia));
		nextButton = ((ImageView) findViewById(R.id.nextI));
		nextButton.setOnTouchListener(new PickDoneTouchListener(this));
		// The thread starts last because its posted runnable reads adapter and noMediaView, which
		// must already exist.
		new GalleryLoaderThread(this).start();
	}

	final void updateEmptyView() {
		if (adapter.isEmpty()) {
			noMediaView.setVisibility(View.VISIBLE);
		} else {
			noMediaView.setVisibility(View.GONE);
		}
	}

	/**
	 * Queries the MediaStore image paths sorted by _ID ascending and keeps each non-null path
	 * outside a hidden folder. It then appends the bundled paths from the customImages array with
	 * onSdCard false and reverses the whole list. Example: media a, b, c and bundled x, y become
	 * a, b, c, x, y, then y, x, c, b, a. If anything throws, the images gathered so far are still
	 * reversed and returned.
	 */
	final ArrayList<GalleryImage> loadImages() {
		int i = 0;
		ArrayList<GalleryImage> images = new ArrayList<GalleryImage>();
		try {
			String[] arr = new String[2];
			arr[0] = MediaStore.Images.Media.DATA;
			arr[1] = MediaStore.Images.Media._ID;

			Cursor localCursor = managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arr, null,
					null, BaseColumns._ID);
			// A null or empty cursor skips the media rows, but the bundled images are still added.
			if ((localCursor != null) && (localCursor.getCount() > 0))
				while (localCursor.moveToNext()) {
					GalleryImage image = new GalleryImage();
					image.path = (localCursor
							.getString(localCursor
									.getColumnIndex(MediaStore.Images.Media.DATA)));
					// Skip rows with no path and images inside hidden folders
					if (image.path != null && !image.path.contains("/.")) {
						images.add(image);
					}
				}
			String[] bundledPaths = getResources().getStringArray(
					R.array.customImages);
			int j = bundledPaths.length;
			for (i = 0; i < j; ++i) {
				GalleryImage bundledImage = new GalleryImage();
				bundledImage.path = bundledPaths[i];
				bundledImage.onSdCard = false;
				images.add(bundledImage);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		Collections.reverse(images);
		return images;
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_gallery);
		adView = (AdView) findViewById(R.id.adView);
		
		// A result of 0 is ConnectionResult.SUCCESS, so the banner requests an ad only when Play
		// services are usable.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
			adView.loadAd(new AdRequest.Builder().build());
		}
		this.action = getIntent().getAction();
		// Returning here keeps initViews from running, since it calls equalsIgnoreCase on action.
		if (this.action == null) {
			finish();
			return;
		}
		this.initImageLoader();
		this.initViews();
	}

	/**
	 * Both listeners are built during construction, before onCreate, so initViews can assign
	 * either one.
	 */
	AdapterView.OnItemClickListener multiPickListener = new CustomGalleryItemClickListener(
			this);
	AdapterView.OnItemClickListener singlePickListener = new PickSingleItemListener(
			this);

}
