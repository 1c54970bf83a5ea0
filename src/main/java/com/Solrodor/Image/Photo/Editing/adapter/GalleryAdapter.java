/*
 * Backs a grid of GalleryImage thumbnails loaded from files or assets through the supplied
 * ImageLoader, with optional multi-selection capped at six. setItems replaces the list, and
 * toggleSelection flips an item's selected flag while keeping selectedCount in step.
 * getSelectedItems collects flagged items in list order, and getView recycles cells through
 * GalleryViewHolder tags. The selected flag lives on each GalleryImage, so it survives scrolling
 * and cell reuse.
 */
package com.Solrodor.Image.Photo.Editing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.Solrodor.Image.Photo.Editing.MainActivity;
import com.Solrodor.Image.Photo.Editing.util.ActivityTracker;
import com.Solrodor.Image.Photo.Editing.model.GalleryImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
   private ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();
   /**
    * Moved up and down only by toggleSelection, where it is checked against the limit of six.
    */
   int selectedCount = 0;
   /**
    * Read when a cell is inflated to show or hide its mark, so changing it after cells exist
    * leaves those cells' mark visibility as it was.
    */
   private boolean multiSelect;
   ImageLoader imageLoader;
   private LayoutInflater inflater;
   private Context context;
   ActivityTracker tracker;

   public GalleryAdapter(Context c, ImageLoader imageLoader) {
      inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      context = c;
      tracker = new ActivityTracker(context);
      this.imageLoader = imageLoader;
   }
	
   public int getSelectedCount() {
      return selectedCount;
   }
	
   public GalleryImage getEntry(int position) {
      return items.get(position);
   }
	
   /**
    * Unselecting always succeeds, while selecting works only while fewer than six are chosen: with
    * six selected, a seventh tap just shows max_photo_alert. v must be a cell built by getView,
    * because its tag is cast to GalleryViewHolder to update the mark.
    */
   public void toggleSelection(View v, int position) {
      tracker.track(MainActivity.incrementClickCount());
      if (items.get(position).selected) {
         items.get(position).selected = false;
         selectedCount--;
      } else if (selectedCount < 6) {
         items.get(position).selected = true;
         selectedCount++;
      } else {
         Toast.makeText(context, context.getString(R.string.max_photo_alert), Toast.LENGTH_SHORT).show();
      }
      ((GalleryViewHolder)v.getTag()).selectedMark.setSelected(items.get(position).selected);
   }
  
   /**
    * Copies entries into the adapter's own list instead of keeping the caller's. A null list makes
    * addAll throw after clear(), which is printed and leaves the list empty; the grid is notified
    * either way.
    */
   public void setItems(ArrayList<GalleryImage> list) {
      try {
         items.clear();
         items.addAll(list);
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      notifyDataSetChanged();
   }
	
   public void setMultiSelect(boolean multiSelect) {
      this.multiSelect = multiSelect;
   }
	
   /**
    * Builds a new list each call in display order, e.g. selecting items 4 then 1 yields them as 1,
    * 4.
    */
   public ArrayList<GalleryImage> getSelectedItems() {
      ArrayList<GalleryImage> arrayList = new ArrayList<GalleryImage>();
      for(int i = 0;i < items.size(); i++) {
         if (items.get(i).selected) {
            arrayList.add(items.get(i));
         }
      }
      return arrayList;
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return getEntry(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      GalleryViewHolder holder;
      // Holder creation and mark visibility happen only for new cells; reused cells keep what they
      // were given then.
      if (convertView == null) {  
         convertView = inflater.inflate(R.layout.custom_gallery_item, null);
         holder = new GalleryViewHolder(this);
         holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgQueue);
         holder.selectedMark = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
         if (multiSelect) {
            holder.selectedMark.setVisibility(View.VISIBLE);
         } else {
            holder.selectedMark.setVisibility(View.GONE);
         }
         convertView.setTag(holder);
      } else {
         holder = (GalleryViewHolder) convertView.getTag();
      }
      // Tags the thumbnail with the position this cell was last bound to.
      holder.thumbnail.setTag(position);
      try {
         if (items.get(position).onSdCard) {
            imageLoader.displayImage("file://" + items.get(position).path, holder.thumbnail, new NoMediaFileListener(this, holder));
         } else {
            imageLoader.displayImage("assets://" + items.get(position).path, holder.thumbnail, new NoMediaAssetListener(this, holder));
         }
         if (multiSelect) {
            holder.selectedMark.setSelected(items.get(position).selected);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return convertView;
   }
}
