/*
 * Runs the photo editing screen. On creation it builds a set of grid layouts of cells sized from
 * the screen width, then launches either the camera or an image picker; once a bitmap is decoded
 * it is copied into a working bitmap and a compose task is started. The layout at currentIndex in
 * rows is turned into CellView children of mainLayout, and their view ids let drag and release
 * callbacks be relayed from one cell to all the others. Saving and sharing capture saveLayout from
 * its drawing cache, write it as JPEG through ExternalFileStore, and pass the file on to a media
 * scanner, a share chooser or the wallpaper. onActivityResult dispatches on four request codes,
 * and any other result, including a cancelled pick or capture, closes the editor; sourceBitmap and
 * workingBitmap are recycled only in onDestroy.
 */
package com.Solrodor.Image.Photo.Editing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Solrodor.Image.Photo.Editing.adapter.EffectListAdapter;
import com.Solrodor.Image.Photo.Editing.customComponents.CellView;
import com.Solrodor.Image.Photo.Editing.customComponents.DragListener;
import com.Solrodor.Image.Photo.Editing.customComponents.HorizontalListView;
import com.Solrodor.Image.Photo.Editing.customComponents.ItemListener;
import com.Solrodor.Image.Photo.Editing.customComponents.PhotoSortrView;
import com.Solrodor.Image.Photo.Editing.model.CellRow;
import com.Solrodor.Image.Photo.Editing.model.CellSpec;
import com.Solrodor.Image.Photo.Editing.util.ActivityTracker;
import com.Solrodor.Image.Photo.Editing.util.BitmapDecoder;
import com.Solrodor.Image.Photo.Editing.util.BitmapRotator;
import com.Solrodor.Image.Photo.Editing.util.ExternalFileStore;
import com.Solrodor.Image.Photo.Editing.util.FileStore;
import com.Solrodor.Image.Photo.Editing.util.MediaScanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the listener given to every CellView and to photoSorter, so all drag,
 * release and icon callbacks from cells arrive in the methods below.
 */
public class EditorActivity extends Activity implements ItemListener,
		DragListener {

	/**
	 * Request code for the picker started in onCreate; onActivityResult also compares against the
	 * literal codes 100 and 555.
	 */
	private static int PICK_REQUEST = 1;
	/**
	 * Request code for the camera capture; its result is handled only with RESULT_OK, and
	 * otherwise the editor finishes.
	 */
	private static int CAMERA_REQUEST = 0;
	ProgressBar progressBar;
	RelativeLayout mainLayout;
	RelativeLayout containerLayout;
	RelativeLayout saveLayout;
	/**
	 * Decoded picked or captured image; composeBackground copies it and finishes the activity when
	 * it is null.
	 */
	Bitmap sourceBitmap;
	/**
	 * Copy of sourceBitmap made in composeBackground and drawn into the CellViews by addCellViews
	 * and showCellViews.
	 */
	Bitmap workingBitmap;
	/**
	 * Capture of saveLayout made by saveComposedImage; it is recycled and nulled after a
	 * successful write, and onDestroy recycles it if a save left it behind.
	 */
	Bitmap composedBitmap;
	PhotoSortrView photoSorter;
	/**
	 * Working cursors for buildLayoutRows; after it returns they point at the last row and cell it
	 * built.
	 */
	CellRow currentRow;
	CellSpec currentCell;
	int frameCount = 0;
	/**
	 * Id counters that keep growing across calls, because buildLayoutRows clears rows but never
	 * resets them; cell ids are also used as the view ids of the CellView children.
	 */
	int nextRowId = 0;
	int nextCellId = 100001;
	float density;
	String imagePath;
	FileStore fileStore;
	WallpaperManager wallpaperManager;
	BaseAdapter stickerAdapter, modeAdapter;
	BaseAdapter resoAdapter, effectAdapter;
	/**
	 * Latest compose task; composeBackground cancels it before replacing it.
	 */
	ImageFilterTask composeTask;
	ActivityTracker imageTracker;
	DisplayMetrics displayMetrics;
	ImageView saveButton, shareButton, closeButton;
	ImageView removeButton, pinsButton, modeButton, resoButton, effectButton;
	HorizontalListView bgListView;
	RelativeLayout bgContainer;
	HorizontalScrollView bgScrollView;

	AdView adView;

	/**
	 * Filled by buildLayoutRows with 18 layouts; currentIndex selects the one that addCellViews,
	 * showCellViews and the drag callbacks work on.
	 */
	ArrayList<CellRow> rows = new ArrayList<CellRow>();
	/**
	 * Must stay between 0 and rows.size() - 1, since every per-layout method calls
	 * rows.get(currentIndex) directly.
	 */
	int currentIndex = 0;
	int currentMode = 1;
	int savedScrollX = 0;
	/**
	 * True while the save and share controls are shown; onBackPressed uses it to choose between
	 * leaving the editor and returning to those controls.
	 */
	boolean editing = true;
	/**
	 * Both are set to the screen width in onCreate, so the whole grid is a square; buildLayoutRows
	 * divides them by 2, 3 or 4.
	 */
	int cellWidth = 0;
	int cellHeight = 0;
	int defaultSize = 20;
	/**
	 * When true, back pressed while editing finishes at once instead of asking for confirmation.
	 */
	boolean finishOnBack = false;
	/**
	 * Name inside ExternalFileStore that the camera writes to and that onActivityResult rescans
	 * afterwards.
	 */
	String cameraFileName = ".savecamera.jpg";
	/**
	 * Last coordinates reported by onItemMoved or onItemReleased.
	 */
	public float touchX, touchY;
	/**
	 * File deleted and rescanned when the share chooser started with request code 100 returns.
	 */
	File shareFile;

	// Copies the view's drawing cache into a new bitmap
	Bitmap captureView(View view) {
		// Focus and pressed state are cleared first so that neither highlight is drawn into the
		// capture.
		view.clearFocus();
		view.setPressed(false);
		// The caching flag is remembered so it can be put back once the bitmap is taken.
		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);
		// The cache background colour is forced to 0 for the capture and restored at the end.
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		// A cache built under a non-zero background colour is dropped, so buildDrawingCache makes
		// a fresh one with colour 0.
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = view.getDrawingCache();
		// getDrawingCache gives null when no cache could be built, and the caller then gets null
		// too.
		if (cacheBitmap == null) {
			return null;
		}
		// A bitmap is taken from the cache before the cache is destroyed below; the view's own
		// caching settings are then restored.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
		view.destroyDrawingCache();
		view.setWillNotCacheDrawing(willNotCache);
		view.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * Wraps the result of getBackgroundFile, which is null when external storage is not mounted.
	 */
	final Uri getBackgroundUri() {
		return Uri.fromFile(getBackgroundFile());
	}

	private File getBackgroundFile() {
		File backgroundImage = null;
		if (isStorageMounted()) {
			// Builds <external storage>/<package name>/, the same directory that onActivityResult
			// rebuilds for request code 555.
			String dirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + getPackageName()
					+ File.separator;
			File dir = new File(dirPath);
			// mkdirs also creates any missing parent directories.
			if (!dir.exists())
				dir.mkdirs();
			backgroundImage = new File(dirPath, "Background.jpg");
			try {
				// createNewFile leaves an existing file alone, and an IOException is ignored, so
				// the File is returned whether or not it exists on disk.
				backgroundImage.createNewFile();
			} catch (IOException e) {
			}
		}
		return backgroundImage;
	}

	private boolean isStorageMounted() {
		// Only the writable MEDIA_MOUNTED state counts; a read-only mount makes getBackgroundFile
		// return null.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Captures saveLayout and writes it as JPEG through a new ExternalFileStore, then hands the
	 * file to MediaScanner. With _shareFlag true the name is always .share.jpg, so each share
	 * overwrites the previous one; otherwise it is the current time in milliseconds followed by
	 * .jpg. The File for that name is returned even when writing failed, so the return value alone
	 * does not tell success.
	 */
	public File saveComposedImage(boolean _shareFlag) {
		File result = null;
		// Asks for a collection before the capture allocates a full-size bitmap.
		System.gc();
		composedBitmap = captureView(saveLayout);
		FileStore store = new ExternalFileStore(this);
		String fileName = "";
		OutputStream out = null;
		try {
			if (_shareFlag) {
				fileName = ".share.jpg";
			} else {
				fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
			}

			out = store.openOutputStream(fileName);
			// Quality 100 is the highest JPEG setting; the bytes go into the stream opened by the
			// store.
			composedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			new MediaScanner(this, store.getFile(fileName));
			// The capture is recycled only after the file is written and scanned; after an
			// exception it stays in composedBitmap.
			composedBitmap.recycle();
			composedBitmap = null;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// flush or close threw, so the stream may still be open.
			try {
				if (out != null)
					out.close();
			} catch (IOException closeError) {
				closeError.printStackTrace();
			}
		}

		// The same fileName is looked up again whatever happened in the try block.
		result = store.getFile(fileName);

		return result;
	}

	/**
	 * Adds one CellView per cell of the current layout to mainLayout, in the order buildLayoutRows
	 * added the cells. Each view takes its cell's id, so that sibling RIGHT_OF and BELOW rules can
	 * find it and so that findViewById in the drag callbacks and in showCellViews can look it up
	 * later.
	 */
	public void addCellViews() {
		for (int i = 0; i < rows.get(currentIndex).getCells().size(); i++) {
			// The activity is passed twice, with the cell's type as the third argument.
			CellView cellV = new CellView(this, this, rows.get(currentIndex).getCells().get(i).getType());
			cellV.setId(rows.get(currentIndex).getCells().get(i).getId());
			// Every cell from buildLayoutRows has params, and setImage below reads their width and
			// height as well.
			if (rows.get(currentIndex).getCells().get(i)
					.getLayoutParams() != null) {
				cellV.setLayoutParams(rows.get(currentIndex).getCells().get(i).getLayoutParams());
			}
			// The true flag is the only difference from showCellViews, which calls setImage with
			// false on views already present.
			cellV.setImage(workingBitmap, rows.get(currentIndex).getCells().get(i).getLayoutParams().width,
					rows.get(currentIndex).getCells().get(i).getLayoutParams().height, true);
			mainLayout.addView(cellV);
		}
	}

	/**
	 * A selection callback from a cell; nothing in the activity changes.
	 */
	@Override
	public void onItemSelected(int _cellId) {

	}

	/**
	 * Relays a drag from the cell with id _cellId to every other cell of the current layout by
	 * calling handleMove with the same coordinates. Cells whose view is not found, for example
	 * before addCellViews has run, are skipped. Example: in a 2x2 layout, a move reported by one
	 * cell calls handleMove on the other three.
	 */
	@Override
	public void onItemMoved(int _cellId, float _x, float _y) {
		touchX = _x;
		touchY = _y;
		for (int i = 0; i < rows.get(currentIndex).getCells().size(); i++) {
			if (_cellId != rows.get(currentIndex).getCells().get(i).getId()) {
				CellView tempV = (CellView) findViewById(rows.get(currentIndex).getCells().get(i).getId());
				if (tempV != null)
					tempV.handleMove(_x, _y);
			}
		}
	}

	/**
	 * Offers the image only to ACTION_SEND image/jpeg handlers whose package or activity name
	 * contains name. Only the candidate names are lowercased, so name must already be lower case
	 * to match. The first match becomes the chooser target and the rest go into
	 * EXTRA_INITIAL_INTENTS. Request code 100 makes onActivityResult delete shareFile when the
	 * chooser returns. Nothing is started when no app handles image/jpeg or none matches name.
	 */
	public void shareToApps(String name, File _file, String _title) {
		List<Intent> shareIntentList = new ArrayList<Intent>();

		// This query only lists candidate activities; a new intent is built for each match so that
		// each one can carry its own package.
		Intent queryIntent = new Intent(android.content.Intent.ACTION_SEND);
		queryIntent.setType("image/jpeg");
		List<ResolveInfo> resInfo;
		resInfo = getPackageManager().queryIntentActivities(
				queryIntent, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				// Either the package name or the activity class name may contain name; each
				// matching intent gets both the title text and the file stream.
				if (info.activityInfo.packageName.toLowerCase().contains(name)
						|| info.activityInfo.name.toLowerCase().contains(name)) {
					intent.putExtra(android.content.Intent.EXTRA_TEXT, _title);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(_file));
					// setPackage ties each intent to one app, so the chooser entries are only the
					// matching apps.
					intent.setPackage(info.activityInfo.packageName);
					shareIntentList.add(intent);
				}
			}
			if (shareIntentList.isEmpty())
				return;

			// remove(0) takes the first match out of the list so it is not offered twice; with a
			// single match the initial intents array is empty.
			Intent chooserIntent = Intent.createChooser(
					shareIntentList.remove(0), "Select app to share");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					shareIntentList.toArray(new Parcelable[] {}));
			startActivityForResult(chooserIntent, 100);
		}
	}

	/**
	 * Looks up one fixed package name; getApplicationInfo throws NameNotFoundException when it is
	 * not installed, which gives false.
	 */
	boolean isFacebookInstalled(Context ctx) {
		boolean app_installed = false;
		try {
			ctx.getPackageManager().getApplicationInfo(
					"com.facebook.katana", 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Draws workingBitmap again into the CellViews already added for the current layout, passing
	 * false; views that are not found are skipped and no new views are created.
	 */
	public void showCellViews() {
		for (int i = 0; i < rows.get(currentIndex).getCells().size(); i++) {
			CellView tempV = (CellView) findViewById(rows.get(currentIndex).getCells().get(i).getId());
			if (tempV != null)
				tempV.setImage(workingBitmap,
						rows.get(currentIndex).getCells().get(i).getLayoutParams().width,
						rows.get(currentIndex).getCells().get(i).getLayoutParams().height, false);
		}
	}

	/**
	 * The value -1 selects the highlighted remove icon; any other value, including a real cell id,
	 * restores the normal one.
	 */
	@Override
	public void updateRemoveIcon(int _cellId) {
		if (_cellId == -1) {
			// assign selected icon for remove
			removeButton.setImageResource(R.drawable.remove_btnsel);
		} else {
			// assign normal icon for remove
			removeButton.setImageResource(R.drawable.remove_btn);
		}
	}

	/**
	 * Same relay as onItemMoved but with handleRelease: the releasing cell is skipped, and the
	 * coordinates are kept in touchX and touchY.
	 */
	@Override
	public void onItemReleased(int _cellId, float _x, float _y) {
		touchX = _x;
		touchY = _y;
		for (int i = 0; i < rows.get(currentIndex).getCells().size(); i++) {
			if (_cellId != rows.get(currentIndex).getCells().get(i).getId()) {
				CellView tempV = (CellView) findViewById(rows.get(currentIndex).getCells().get(i).getId());
				if (tempV != null)
					tempV.handleRelease(_x, _y);
			}
		}
	}

	/**
	 * Returns true when at least one ACTION_SEND image/jpeg handler has the fixed substring in its
	 * lowercased package or activity name; with no handlers the loop does not run and the result
	 * is false.
	 */
	boolean isTwitterInstalled(Context ctx) {
		boolean twitter_installed = false;
		List<Intent> shareIntentList = new ArrayList<Intent>();

		Intent queryIntent = new Intent(android.content.Intent.ACTION_SEND);
		queryIntent.setType("image/jpeg");
		List<ResolveInfo> resInfo;
		resInfo = ctx.getPackageManager().queryIntentActivities(
				queryIntent, 0);
		for (ResolveInfo info : resInfo) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			if (info.activityInfo.packageName.toLowerCase().contains("twi")
					|| info.activityInfo.name.toLowerCase().contains("twi")) {
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Checkout my new photo! :) ");
				intent.setPackage(info.activityInfo.packageName);
				shareIntentList.add(intent);
				twitter_installed = true;
			}
		}
		return twitter_installed;
	}

	// Builds every grid layout; cells get consecutive ids that the
	// relative layout rules refer to
	public void buildLayoutRows() {
		// Only rows is cleared; nextRowId and nextCellId keep counting, so a second call hands out
		// new ids.
		rows.clear();
		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;
		// First layout: one cell covering the whole cellWidth by cellHeight square.
		RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(
				cellWidth, cellHeight);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentRow.addCell(currentCell);
		currentCell.setLayoutParams(cellParams);
		rows.add(currentRow);

		// Layouts two to five put two half-width, full-height cells side by side, the second
		// RIGHT_OF the first; they differ only in the types given to the two cells.
		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		// The rule must be added while currentCell is still the left cell; once the new CellSpec
		// replaces it, currentCell.getId() would point the cell at itself.
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		// The first cell of a layout takes nextCellId with no increment before it, and each later
		// cell is preceded by one increment here. Example: starting this layout at 100002, the
		// cells get 100002 and 100003, and 100004 is left for the next layout.
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(4);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		// Layouts six to nine stack two full-width, half-height cells, the second BELOW the first,
		// again differing only in cell types.
		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		// Example: on a 1080-pixel-wide screen each cell here is 1080 by 540.
		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(4);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		// Layouts ten to thirteen are 2x2 grids: top-left cell, one BELOW it, one RIGHT_OF it, and
		// one BELOW the third and RIGHT_OF the first.
		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		// cellId1 keeps the top-left id because currentCell moves on, and both right-hand cells
		// still need it for RIGHT_OF.
		int cellId1 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, cellId1);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId1);
		// This increment comes after the one that followed the previous setId, so one id is
		// skipped. With the top-left at N, the four cells get N, N+1, N+3 and N+5; rules use only
		// real cell ids, so the gaps do not affect layout.
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId1);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId2 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, cellId2);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId2);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId2);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId3 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, cellId3);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId3);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId3);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId4 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, cellId4);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId4);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId4);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		// Layout fourteen has six cells, each half the width and a third of the height, in three
		// rows of two; a 1080-pixel width gives 540 by 360 cells.
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 3);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId5 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId5);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 3);
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId5);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		cellParams.addRule(RelativeLayout.RIGHT_OF, cellId5);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		// cellId6 is read before the increment, so it equals the id just set on the fourth cell,
		// the lower right one of the first two rows.
		int cellId6 = nextCellId;
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, currentCell.getId());
		// ALIGN_PARENT_LEFT puts the fifth cell back in the left column, since its only other rule
		// is vertical.
		cellParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight / 3);
		// The sixth cell takes its row from cellId6 and its column from the fifth cell, finishing
		// the bottom row.
		cellParams.addRule(RelativeLayout.BELOW, cellId6);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		// Layout fifteen has two rows of three cells, each a third of the width and half the
		// height; the top row chains RIGHT_OF, and the bottom row sits BELOW cellId7 and chains
		// again.
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 2);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId7 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 2);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 2);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 2);
		// With only a BELOW rule this cell keeps the left edge, the RelativeLayout default when no
		// horizontal rule is given.
		cellParams.addRule(RelativeLayout.BELOW, cellId7);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, cellId7);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 2);
		cellParams.addRule(RelativeLayout.BELOW, cellId7);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		// Layout sixteen is a 3x3 grid of third-size cells: cellId9 anchors the second row, and
		// cellId11, the last cell of the second row, anchors the third.
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId9 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId9);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId9);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId9);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		int cellId11 = currentCell.getId();
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId11);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId11);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 3, cellHeight / 3);
		cellParams.addRule(RelativeLayout.BELOW, cellId11);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		// Layout seventeen is a 4x4 grid of quarter-size cells, all type 0. cellId14 is the first
		// cell, and cellId15 and cellId16 are the last cells of rows two and three, each anchoring
		// the row below. Example: a 1080 width gives 270-pixel cells, while 1081 / 4 is also 270,
		// leaving one pixel column uncovered.
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId14 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId14);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId14);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId14);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId14);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		// The last cell of the second row gives its id to every cell of the third row as their
		// BELOW anchor.
		int cellId15 = currentCell.getId();
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId15);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId15);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId15);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId15);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		int cellId16 = currentCell.getId();
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId16);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId16);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId16);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId16);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		rows.add(currentRow);

		currentRow = new CellRow();
		currentRow.setId(nextRowId);
		nextRowId++;

		// Layout eighteen, the last, repeats the 4x4 arrangement anchored by cellId18, cellId19
		// and cellId20, with cell types that vary across the grid.
		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);
		int cellId18 = currentCell.getId();

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId18);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId18);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId18);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId18);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		int cellId19 = currentCell.getId();
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId19);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId19);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId19);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(0);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId19);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		int cellId20 = currentCell.getId();
		nextCellId++;
		currentCell.setType(1);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId20);
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId20);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId20);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(2);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		cellParams = new RelativeLayout.LayoutParams(cellWidth / 4, cellHeight / 4);
		cellParams.addRule(RelativeLayout.BELOW, cellId20);
		cellParams.addRule(RelativeLayout.RIGHT_OF, currentCell.getId());
		nextCellId++;

		currentCell = new CellSpec();
		currentCell.setId(nextCellId);
		nextCellId++;
		currentCell.setType(3);
		currentCell.setLayoutParams(cellParams);
		currentRow.addCell(currentCell);

		// After this rows holds 18 layouts, which currentIndex addresses as 0 to 17.
		rows.add(currentRow);

	}

	/**
	 * Checks a second fixed package name the same way; a NameNotFoundException gives false.
	 */
	boolean isInstagramInstalled(Context ctx) {
		boolean instagram_installed = false;
		try {
			ctx.getPackageManager().getApplicationInfo(
					"com.instagram.android", 0);
			instagram_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			instagram_installed = false;
		}
		return instagram_installed;
	}

	/**
	 * Returns the screen to its save and share state. Both buttons are shown, and the background
	 * strip is removed from layout with GONE, not just hidden. EditorDelayedUpdateRunnable is
	 * posted to bgListView, so it runs later on the UI thread rather than inside this call.
	 */
	public void showMainControls() {

		saveButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		bgContainer.setVisibility(View.GONE);
		bgListView.post(new EditorDelayedUpdateRunnable(this));
	}

	public void composeBackground() {
		// Without a source there is nothing to edit, so the activity closes; a failed camera
		// decode ends up here.
		if (sourceBitmap == null) {
			finish();
			return;
		}
		// workingBitmap is rebuilt from sourceBitmap on every call, so each compose starts from
		// the decoded image.
		workingBitmap = Bitmap.createBitmap(sourceBitmap);
		// INVISIBLE hides the strip but keeps its space, unlike the GONE used in showMainControls.
		bgContainer.setVisibility(View.INVISIBLE);
		// Any earlier task is cancelled before a new one starts with arguments 0 and 0, so
		// composeTask always refers to the newest task.
		if (composeTask != null) {
			composeTask.cancel(true);
		}
		composeTask = new ImageFilterTask(this);
		composeTask.execute(0, 0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 is tested before any result code, so this branch runs whatever the chooser
		// returned. Codes 1, 0 and 555 act only on RESULT_OK, and every other combination, a
		// cancelled pick or capture included, finishes the activity.
		if (requestCode == 100) {

			if (shareFile != null) {
				// Deletes the temporary share file, rescans its path and hides the progress bar;
				// when shareFile is null only the click is tracked.
				shareFile.delete();
				new MediaScanner(this, shareFile);
				progressBar.setVisibility(View.GONE);
			}
			imageTracker.track(MainActivity.incrementClickCount());
		} else if (requestCode == PICK_REQUEST && resultCode == RESULT_OK
				&& null != data) {

			// The picker returns the path in single_path, and single_isOnSdCard chooses between
			// decoding it as a file and decodeContent.
			imagePath = data.getStringExtra("single_path");
			if (data.getBooleanExtra("single_isOnSdCard", false) == true) {

				// The screen width is passed for both size arguments, matching the square grid
				// built from cellWidth and cellHeight.
				sourceBitmap = BitmapDecoder.decodeFile(imagePath,
						displayMetrics.widthPixels, displayMetrics.widthPixels);
				// The orientation fix is applied only to file paths and only after a successful
				// decode.
				if (sourceBitmap != null) {
					sourceBitmap = BitmapRotator.fixOrientation(imagePath, sourceBitmap);
				}
			} else {

				sourceBitmap = BitmapDecoder.decodeContent(this, imagePath,
						displayMetrics.widthPixels, displayMetrics.widthPixels);
			}
			if (sourceBitmap != null) {
				composeBackground();
			} else {
				// A pick that cannot be decoded closes the editor.
				Toast.makeText(this, getString(R.string.loadImageError), Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		} else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

			// imagePath was pointed at the camera file in onCreate, so this decodes what the
			// camera wrote; fileStore is assigned only in that camera branch.
			new MediaScanner(this, fileStore.getFile(cameraFileName));
			sourceBitmap = BitmapDecoder.decodeFile(imagePath,
					displayMetrics.widthPixels, displayMetrics.widthPixels);
			sourceBitmap = BitmapRotator.fixOrientation(imagePath, sourceBitmap);
			composeBackground();
		} else if (requestCode == 555 && resultCode == RESULT_OK) {

			// Rebuilds the same path as getBackgroundFile, without the storage check and without
			// creating the file.
			String backgroundPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ getPackageName()
					+ File.separator;

			backgroundPath += "Background.jpg";

			// The wallpaper is set only when the result carries extras; this decode uses full
			// screen width and height, not the square bounds used for picks.
			if (data.getExtras() != null) {
				Bitmap bitmap = BitmapDecoder.decodeFile(backgroundPath,
						displayMetrics.widthPixels, displayMetrics.heightPixels);
				try {
					wallpaperManager.setBitmap(bitmap);
					Toast.makeText(
							this,
							getString(R.string.wallpaperSuccessfullySet),
							Toast.LENGTH_SHORT).show();
					// The bitmap is recycled right after setBitmap returns; when setBitmap throws,
					// control skips this step.
					if (bitmap != null) {
						bitmap.recycle();
						bitmap = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else {

			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// While editing, back leaves the editor: at once when finishOnBack is set, otherwise after
		// a dialog that cannot be cancelled, so only its yes and no buttons close it. Outside
		// editing it switches back to editing, restores the main controls and posts
		// ScrollRestoreRunnable to bgScrollView so it runs after those changes, then counts the
		// click.
		if (editing) {
			if (finishOnBack) {
				finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.exitDialog))
						.setCancelable(false)
						.setPositiveButton(R.string.yes,
								new ExitEditorDialogListener(this))
						.setNegativeButton(R.string.no,
								new DialogDismissListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}

		} else {
			editing = true;
			showMainControls();
			bgScrollView.post(new ScrollRestoreRunnable(this));
			imageTracker.track(MainActivity.incrementClickCount());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below can find any view.
		setContentView(R.layout.activity_editor);

		imageTracker = new ActivityTracker(this);

		progressBar = (ProgressBar) findViewById(R.id.progress);
		wallpaperManager = WallpaperManager.getInstance(this);

		saveLayout = (RelativeLayout) findViewById(R.id.imageForSaveR);

		mainLayout = (RelativeLayout) findViewById(R.id.mainR);
		containerLayout = (RelativeLayout) findViewById(R.id.mainContainerR);
		adView = (AdView) this.findViewById(R.id.adView);
		// 0 means Google Play services are available
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext()) == 0) {
			adView.loadAd(new AdRequest.Builder().build());
		}

		displayMetrics = getResources().getDisplayMetrics();

		// Diagonal in pixels divided by densityDpi gives inches. Example: 1080 by 1920 at 480 dpi
		// gives sqrt(1080*1080 + 1920*1920), about 2203 pixels or 4.6 inches, so density is not
		// scaled; 1600 by 2560 at 320 dpi gives about 3019 / 320, or 9.4 inches, so density is
		// doubled.
		double screenInches = Math.sqrt(displayMetrics.widthPixels
				* displayMetrics.widthPixels + displayMetrics.heightPixels
				* displayMetrics.heightPixels) / displayMetrics.densityDpi;
		density = displayMetrics.density;

		// Above 9 inches density doubles, above 6 and up to 9 it is multiplied by 1.5, and smaller
		// screens keep the system value.
		if (screenInches > 9)
			density *= 2;
		else if (screenInches > 6)
			density *= 1.5;

		// Both sides come from the width, so the grid is a square as wide as the screen; this must
		// run before buildLayoutRows, which sizes every cell from these two fields.
		cellWidth = displayMetrics.widthPixels;
		cellHeight = displayMetrics.widthPixels;

		shareButton = (ImageView) findViewById(R.id.shareI);
		shareButton.setOnClickListener(new ShareClickListener(this));

		saveButton = (ImageView) findViewById(R.id.saveI);
		saveButton.setOnClickListener(new SaveOptionsClickListener(this));
		shareButton = (ImageView) findViewById(R.id.shareI);

		bgScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		bgContainer = (RelativeLayout) findViewById(R.id.bgsContainerR);
		bgContainer.setVisibility(View.VISIBLE);

		// bgListView starts on stickerAdapter. The other three adapters are only kept in fields
		// here.
		stickerAdapter = new EffectListAdapter(this, 2);
		resoAdapter = new EffectListAdapter(this, 1);
		modeAdapter = new EffectListAdapter(this, 0);
		effectAdapter = new EffectListAdapter(this, 3);

		bgListView = (HorizontalListView) findViewById(R.id.bgListViewH);
		removeButton = (ImageView) findViewById(R.id.removeI);
		removeButton.setOnClickListener(new ApplyClickListener(this));
		effectButton = (ImageView) findViewById(R.id.effectI);
		effectButton.setOnClickListener(new EffectTabClickListener(this));
		pinsButton = (ImageView) findViewById(R.id.pinsI);
		pinsButton.setOnClickListener(new StickerTabClickListener(this));
		modeButton = (ImageView) findViewById(R.id.modeI);
		modeButton.setOnClickListener(new ModeTabClickListener(this));
		resoButton = (ImageView) findViewById(R.id.resoI);
		resoButton.setOnClickListener(new ResoTabClickListener(this));
		closeButton = (ImageView) findViewById(R.id.closeI);
		closeButton.setOnClickListener(new ShowToolsClickListener(this));

		// The strip starts on stickerAdapter, and item clicks go to ItemClickListener, which holds
		// the activity.
		bgListView.setAdapter(stickerAdapter);
		bgListView.setOnItemClickListener(new ItemClickListener(this));

		ArrayList stickers = new ArrayList();

		photoSorter = (PhotoSortrView) findViewById(R.id.imageI);
		// The listener is set and an empty raw list is given to photoSorter before prepare is
		// called.
		photoSorter.setListener(this);
		photoSorter.setItems(stickers);
		photoSorter.prepare();
		// Layouts are built after cellWidth and cellHeight are set and before any image arrives,
		// so rows is ready when a result comes back.
		buildLayoutRows();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A true camera extra starts a capture into the camera file; a missing extras bundle
			// or a false camera extra both start the picker.
			if (extras.getBoolean("camera", false)) {
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				fileStore = new ExternalFileStore(this);
				// imagePath is set before launching, because the camera branch of onActivityResult
				// decodes from it rather than from the result intent.
				imagePath = fileStore.getFile(cameraFileName).getAbsolutePath();
				cameraIntent
						.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileStore
								.getFile(cameraFileName)));
				startActivityForResult(cameraIntent, CAMERA_REQUEST);
			} else {
				// The picker is started with a custom action string, and its result arrives under
				// PICK_REQUEST.
				Intent homeIntent = new Intent("mirror.ACTION_PICK");
				startActivityForResult(homeIntent, PICK_REQUEST);
			}
		} else {
			Intent homeIntent = new Intent("mirror.ACTION_PICK");
			startActivityForResult(homeIntent, PICK_REQUEST);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases photoSorter, then recycles each bitmap still held and sets the field to null,
		// so no later code can use a recycled bitmap; after a successful save composedBitmap is
		// already null and is skipped.
		super.onDestroy();
		if (photoSorter != null) {
			photoSorter.release();
		}
		if (composedBitmap != null) {
			composedBitmap.recycle();
			composedBitmap = null;
		}
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		if (workingBitmap != null) {
			workingBitmap.recycle();
			workingBitmap = null;
		}

	}

}
