/*
 * Runs editor work off the UI thread in one of two modes, chosen by the first argument. Mode 1
 * sizes the editor's cells for the layout index given as the second argument and builds their
 * rows. Mode 2 sets workingBitmap from sourceBitmap through the filter with that index. Results go
 * into EditorActivity fields, and the return value carries only the mode. onPostExecute passes
 * that mode to applyResult, which shows the views and hides the progress bar on the UI thread.
 */
package com.Solrodor.Image.Photo.Editing;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import cn.Ragnarok.BitmapFilter;

import com.Solrodor.Image.Photo.Editing.utils.ImageFilters;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

class ImageFilterTask extends AsyncTask<Integer, Void, Integer>
{

	/**
	 * Callers must pass at least one value, because the first value is always read for the return.
	 * With any count other than two, nothing is computed and the first value is returned as is.
	 */
	protected Integer applyFilter(Integer... paramVarArgs) {
		// i starts at 1 and k at 3, so a case that sets only one of them keeps the other's start
		// value. For example, index 2 gives 2/3 and index 4 gives 1/2.
		int i = 1;
		int k = 3;


		if (paramVarArgs.length == 2) {

			if (paramVarArgs[0] == 1) {

				// A cancelled task never reaches applyResult, because AsyncTask calls onCancelled
				// instead of onPostExecute, so the 0 returned here is not used.
				if (isCancelled())
					return 0;

				// i and k give the cell's height to width ratio (i / k)
				switch (paramVarArgs[1])
				{
				default:
					i = 0;
					k = 0;
					break;
				// Indices 0 to 4 give heights of 1, 3/4, 2/3, 3/5 and 1/2 of the width and use no
				// margin. Indices 5 to 8 give 4/3, 3/2, 5/3 and 2 times the width and reserve
				// defaultSize of 20 dp.
				case 0:
					editorActivity.defaultSize = 0;
					k = 1;
					break;
				case 1:
					editorActivity.defaultSize=0;
					k = 4;
					i = 3;
					break;
				case 7:
					editorActivity.defaultSize = 20;
					i = 5;
					break;
				case 6:
					editorActivity.defaultSize = 20;
					i = 3;
					k = 2;
					break;
				case 5:
					editorActivity.defaultSize = 20;
					i = 4;
					break;
				case 2:
					editorActivity.defaultSize = 0;
					i = 2;
					break;
				case 3:
					editorActivity.defaultSize = 0;
					k = 5;
					i = 3;
					break;
				case 4:
					editorActivity.defaultSize = 0;
					k = 2;
					break;
				case 8:
					editorActivity.defaultSize = 20;
					k = 1;
					i = 2;
					break;

				}

				// defaultSize dp is converted to pixels by density and rounded by adding 0.5
				// before the int cast. cellWidth is the screen width less that margin.
				editorActivity.cellWidth = (this.editorActivity.displayMetrics.widthPixels - (int)(this.editorActivity.defaultSize * this.editorActivity.density + 0.5F));
				// Multiplying before dividing keeps integer precision. For example, width 1020 at
				// index 7 gives 1020*5/3 = 1700.
				editorActivity.cellHeight = (editorActivity.cellWidth*i/k);

				// When the cell would be taller than the container less the same margin, the
				// height is clamped and the width shrunk to keep the ratio. Example: a 1080 px
				// screen at density 3, index 7 and a 1500 px container give a 60 px margin and
				// width 1020. Height 1700 exceeds 1440, so height becomes 1440 and width 1440*3/5
				// = 864.
				if (editorActivity.cellHeight > this.editorActivity.containerLayout.getHeight() - (int)(this.editorActivity.defaultSize * this.editorActivity.density + 0.5F))
				{
					editorActivity.cellHeight = (editorActivity.containerLayout.getHeight() - (int)(this.editorActivity.defaultSize * this.editorActivity.density + 0.5F));
					editorActivity.cellWidth = (editorActivity.cellHeight*k/i);
				}

				if (isCancelled())
					return 0;

				// Runs on this worker thread, after cellWidth and cellHeight hold their final
				// values.
				editorActivity.buildLayoutRows();

				if (isCancelled()) {
					return 0;

				}

			}
			else {
                if (paramVarArgs[0] == 2) {
                	// The filter count is parsed from a string resource on every run. An index
                	// above that count skips the switch and takes the unfiltered source.
                	if (paramVarArgs[1] <= Integer.valueOf(this.editorActivity.getString(R.string.number_of_filter)).intValue()) {
                         switch (paramVarArgs[1])
                         {
                         default:
                        	 // Negative indices land here, as do indices above 20 that still pass
                        	 // the count check. Like index 0, they set workingBitmap from
                        	 // Bitmap.createBitmap of the unfiltered source.
                        	 editorActivity.workingBitmap = Bitmap.createBitmap(editorActivity.sourceBitmap);
                        	 break;
                         case 0:
                        	 this.editorActivity.workingBitmap = Bitmap.createBitmap(editorActivity.sourceBitmap);
                        	 break;
                       case 1:
                        	 editorActivity.workingBitmap = ImageFilters.applyClassic(editorActivity.sourceBitmap);
                        	 break;
                        case 2:
                        	 editorActivity.workingBitmap = ImageFilters.applyIntensity(editorActivity.sourceBitmap, 80.0);
                        	 break;
                        case 8:
                        	editorActivity.workingBitmap = ImageFilters.applyLevels(editorActivity.sourceBitmap, 5);
                        	break;
                          case 3:
                        	editorActivity.workingBitmap = BitmapFilter.changeStyle(editorActivity.sourceBitmap, 17);
                        	break;
                          case 18:
                        	editorActivity.workingBitmap = ImageFilters.applyRetro(editorActivity.sourceBitmap);
                        	break;
                          case 19:
                        	  editorActivity.workingBitmap = ImageFilters.applyMatte(editorActivity.sourceBitmap);
                        	  break;
                          case 14:
                        	  editorActivity.workingBitmap = ImageFilters.applyModeEffect(editorActivity.sourceBitmap, 2, 0.5f);
                        	  break;
                         case 17:
                        	  editorActivity.workingBitmap = ImageFilters.applyToning(this.editorActivity.sourceBitmap, 1, 100.0, 80.0, 200.0);
                        	  break;
                         case 5:
                              this.editorActivity.workingBitmap = ImageFilters.applyFaded(this.editorActivity.sourceBitmap);
                              break;
                          case 4:
                         this.editorActivity.workingBitmap = ImageFilters.applyVintage(this.editorActivity.sourceBitmap);
                         break;
                        case 6:
                          this.editorActivity.workingBitmap = ImageFilters.applyChannelFilter(this.editorActivity.sourceBitmap, 0.5D, 0.5D, 0.5D);
                          break;
                        case 7:
                          this.editorActivity.workingBitmap = ImageFilters.applyChannelCurve(this.editorActivity.sourceBitmap, 0.6D, 0.6D, 0.6D);
                          break;
                     case 9:
                    	    // Indices 9 to 13 differ only in the color resource passed to
                    	    // applyTint.
                    	    this.editorActivity.workingBitmap = ImageFilters.applyTint(this.editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.Beige));
                    	    break;
                     case 10:
                    	    this.editorActivity.workingBitmap = ImageFilters.applyTint(this.editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.Bisque));
                    	    break;
                     case 11:
                    	    this.editorActivity.workingBitmap = ImageFilters.applyTint(this.editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.DarkSeaGreen));
                    	    break;
                     case 12:
                    	    this.editorActivity.workingBitmap = ImageFilters.applyTint(this.editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.BurlyWood));
                    	    break;
                     case 13:
                    	    this.editorActivity.workingBitmap = ImageFilters.applyTint(this.editorActivity.sourceBitmap, editorActivity.getResources().getColor(R.color.DarkKhaki));
                    	    break;
                     case 15:
                    	    this.editorActivity.workingBitmap = ImageFilters.applyAmount(this.editorActivity.sourceBitmap, 50);
                    	    break;
                     case 16:
                    	    this.editorActivity.workingBitmap = ImageFilters.applyModeEffect(this.editorActivity.sourceBitmap, 3, 6.7f);
                    	    break;
                     case 20:
                    	    this.editorActivity.workingBitmap = BitmapFilter.changeStyle(this.editorActivity.sourceBitmap, 7);
                    	    break;
                    

                         }
                	 } else {
                	    	this.editorActivity.workingBitmap = Bitmap.createBitmap(this.editorActivity.sourceBitmap);
                	    }
                }
        }
	}
		// A finished mode 1 or mode 2 run returns its mode. Any other first value comes back
		// untouched and is treated by applyResult as a layout result.
		return paramVarArgs[0];
	}

	/**
	 * Runs on the UI thread. Only mode 2 calls showCellViews, and mode 1 or any other value calls
	 * addCellViews.
	 */
	protected void applyResult(Integer paramInteger)
	{
		if (paramInteger == 2)
			this.editorActivity.showCellViews();
		else {
			this.editorActivity.addCellViews();
		}
		// These visibility changes happen in both cases after the cell views are handled, so the
		// progress bar disappears only once the content is ready.
		this.editorActivity.mainLayout.setVisibility(View.VISIBLE);
		this.editorActivity.photoSorter.setVisibility(View.VISIBLE);
		this.editorActivity.progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * doInBackground runs on AsyncTask's worker thread and onPostExecute on the UI thread, and
	 * each simply delegates.
	 */
	@Override
	protected Integer doInBackground(Integer... paramVarArgs) {
		return applyFilter(paramVarArgs);
	}

	@Override
	protected void onPostExecute(Integer paramInteger) {
		applyResult(paramInteger);
	}

	ImageFilterTask(EditorActivity paramEditorActivity) {
		this.editorActivity = paramEditorActivity;
	}

	final EditorActivity editorActivity;
}
