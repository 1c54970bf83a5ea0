package com.Solrodor.Image.Photo.Editing.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Named files that the editor writes: the saved, shared and camera pictures.
 */
public interface FileStore {
   OutputStream openOutputStream(String name) throws FileNotFoundException;

   File getFile(String name);
}
