package com.Solrodor.Image.Photo.Editing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dddddddfhchm.ogzbelizmjnodvdpl.R;

public class EffectListAdapter extends BaseAdapter {
   ImageLoaderConfiguration loaderConfig;
   ImageLoader imageLoader;
   DisplayImageOptions displayOptions;

   Context context;

   /**
    * Mode code fixed at construction; any value other than 0 to 3 yields an empty list.
    */
   int mode = 0;

   public EffectListAdapter(Context context, int imageMode) {
      this.context = context;
      mode = imageMode;
      loaderConfig = new ImageLoaderConfiguration.Builder(this.context).build();
      displayOptions = new DisplayImageOptions.Builder()
         .resetViewBeforeLoading(false)
         .cacheInMemory(false)
         .cacheOnDisk(true)
         .build();
      // Every construction passes this adapter's configuration to getInstance() before keeping
      // getInstance() as imageLoader.
      ImageLoader.getInstance().init(loaderConfig);
      imageLoader = ImageLoader.getInstance();
   }

   /**
    * With number_of_pins 30, mode 2 gives 30 cells; with 10 filters and 5 textures, mode 3 gives
    * 16, the extra slot being position 0 for no texture. A non-numeric resource string makes
    * Integer.valueOf throw NumberFormatException.
    */
   @Override
   public int getCount() {
      // 2: stickers, 0: modes, 1: resolutions, 3: effects (no texture + filters + textures)
      return (mode == 2)?Integer.valueOf(context.getString(R.string.number_of_pins)):(mode == 0)?18:(mode == 1)?9:(mode == 3)?Integer.valueOf(context.getString(R.string.number_of_filter))+Integer.valueOf(context.getString(R.string.number_of_texture))+1:0;
   }

   /**
    * Items carry no model objects; the shown click handling works from positions alone, so getItem
    * returns null and every id is 0.
    */
   @Override
   public Object getItem(int i) {
      return null;
   }

   @Override
   public long getItemId(int i) {
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A fresh cell is inflated on every call and convertView is not reused.
      final View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_listview_item, null);
      final ImageView iconView = (ImageView) listItem.findViewById(R.id.imageI);
      int resId = 0;
      if (mode == 2) {
         // position+1 gives 1-based names: position 0 loads pin1, mode1 or reso1 in the first
         // three branches.
         resId = context.getResources().getIdentifier("pin"+String.valueOf(position+1), "drawable", context.getPackageName());
         if (resId > 0) {
            imageLoader.displayImage("drawable://" + resId, iconView, displayOptions);
         }
      } else if (mode == 0) {
         resId = context.getResources().getIdentifier("mode"+String.valueOf(position+1), "drawable", context.getPackageName());
         if (resId > 0) {
            imageLoader.displayImage("drawable://" + resId, iconView, displayOptions);
         }
      } else if (mode == 1) {
         resId = context.getResources().getIdentifier("reso"+String.valueOf(position+1), "drawable", context.getPackageName());
         if (resId > 0) {
            imageLoader.displayImage("drawable://" + resId, iconView, displayOptions);
         }
      } else if (mode == 3) {
         // Effect positions: 0 is no_texture, 1 to number_of_filter are filterN, and higher ones
         // are textures counted from 1, e.g. with 10 filters position 12 shows texture2.
         if (position > 0) {
            if (position <= Integer.valueOf(context.getString(R.string.number_of_filter))) {
               resId = context.getResources().getIdentifier("filter"+String.valueOf(position), "drawable", context.getPackageName());
            } else {
               resId = context.getResources().getIdentifier("texture"+String.valueOf((position) - Integer.valueOf(context.getString(R.string.number_of_filter))), "drawable", context.getPackageName());
            }
         } else {
            resId = context.getResources().getIdentifier("no_texture", "drawable", context.getPackageName());
         }
         // A resId of 0 means getIdentifier found no drawable, so the loader is skipped and the
         // inflated cell stays as laid out.
         if (resId > 0) {
            imageLoader.displayImage("drawable://" + resId, iconView, displayOptions);
         }	
      }
      return listItem;
   }
}
