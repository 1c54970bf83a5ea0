package com.Solrodor.Image.Photo.Editing.model;

import java.util.ArrayList;

/**
 * One mirror layout: its cells in the order they were added.
 */
public class CellRow {
   private int id;
   private final ArrayList<CellSpec> cells = new ArrayList<CellSpec>();

   public void setId(int id) {
      this.id = id;
   }

   public void addCell(CellSpec cell) {
      cells.add(cell);
   }

   public ArrayList<CellSpec> getCells() {
      return cells;
   }
}
