package com.Solrodor.Image.Photo.Editing.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to scan one file, so that a written picture appears in the media store
 * and a deleted one leaves it.
 */
public class MediaScanner {
   public MediaScanner(Context context, File file) {
      MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
   }
}
