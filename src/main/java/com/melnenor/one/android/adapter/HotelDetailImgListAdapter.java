/*
 * Shows hotel photos as a list of images, each sized to the full screen width with its height
 * scaled to keep the photo's aspect ratio. getView reuses rows through the ViewHolder stored in
 * the row's tag. initImageGalleryHeigth then sets the ImageView's layout size and passes the photo
 * URL to the activity's bitmapUtils to load. The activity supplies the inflater, the display
 * metrics and the bitmap loader.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailPhotoBean;
import com.melnenor.one.android.common.Utils;

import java.util.ArrayList;

/**
 *   图片距型adapter
 */
public class HotelDetailImgListAdapter extends BaseAdapter {

	/**
	 * Holds the holder of the row currently being bound; getView reassigns it on every call.
	 */
	private ViewHolder viewHolder;
	ArrayList<HotelDetailPhotoBean> listData;
	private LayoutInflater inflater;
	private KeyOneBaseActivity activity;
	
	public HotelDetailImgListAdapter(ArrayList<HotelDetailPhotoBean> list,KeyOneBaseActivity activity){
		this.listData = list;
		this.inflater = activity.getLayoutInflater();
		this.activity = activity ;
	}
	
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_imggallery, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.imggallery_img);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		initImageGalleryHeigth(viewHolder.img,listData.get(position));
		return convertView;
	}

	/**
	 * 按照宽度比例设置图片
	 * @param view
	 */
	private void initImageGalleryHeigth(View view,HotelDetailPhotoBean item) {
		if(item != null){
			// If either dimension is not numeric, the layout params are not touched, so a reused
			// row keeps the size set for the photo it showed before.
			if(Utils.isNum(item.getImgWidth()) && Utils.isNum(item.getImgHeight())){
				double width = Double.parseDouble(item.getImgWidth());
				double height = Double.parseDouble(item.getImgHeight());
				
				// The cast requires the ImageView in item_imggallery to sit inside a LinearLayout;
				// any other parent makes this throw ClassCastException.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
				// Height is screen width times photo height over photo width. For example, an
				// 800x600 photo on a 1080-pixel-wide screen gets 1080*600/800 = 810 pixels.
				height = activity.mDisplayMetrics.widthPixels * height / width ;
				lp.width = activity.mDisplayMetrics.widthPixels;
				lp.height = (int)height;
				view.setLayoutParams(lp);
			}
		}
		
		activity.bitmapUtils.display(view, item.getImgUrl());
	}

	private class ViewHolder{
		private ImageView img;
	}
}
