package com.Solrodor.Image.Photo.Editing.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Keeps its files in the folder named after the package on external storage, the folder that
 * EditorActivity.getBackgroundFile uses too. The folder is created when missing.
 */
public class ExternalFileStore implements FileStore {
   private final File dir;

   public ExternalFileStore(Context context) {
      dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
   }

   @Override
   public OutputStream openOutputStream(String name) throws FileNotFoundException {
      dir.mkdirs();
      return new FileOutputStream(getFile(name));
   }

   @Override
   public File getFile(String name) {
      return new File(dir, name);
   }
}
