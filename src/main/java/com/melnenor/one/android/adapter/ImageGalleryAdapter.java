/*
 * Shows room-type images as a list. Each row's ImageView is sized to the full screen width, with
 * its height scaled by the image's aspect ratio. The image is then loaded from the bean's URL
 * through the activity's bitmapUtils. Rows are reused through the holder kept in the view's tag.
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
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.common.Utils;

import java.util.ArrayList;

/**
 *  房型图片适配器
 */
public class ImageGalleryAdapter extends BaseAdapter {

	private ViewHolder viewHolder;
	ArrayList<HotelDetailBean> listData;
	private LayoutInflater inflater;
	private KeyOneBaseActivity activity;
	
	public ImageGalleryAdapter(ArrayList<HotelDetailBean> list,KeyOneBaseActivity activity){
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
			convertView = inflater.inflate(R.layout.item_roomtypeimg, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.roomtypeimg_img);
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
	private void initImageGalleryHeigth(View view,HotelDetailBean item) {
		if(item != null){
			// If either dimension is not numeric, the layout params are left as they are, so a
			// reused row keeps its previous size.
			if(Utils.isNum(item.getImgWidth()) && Utils.isNum(item.getImgHeight())){
				double width = Double.parseDouble(item.getImgWidth());
				double height = Double.parseDouble(item.getImgHeight());
				
				// The cast requires the ImageView in item_roomtypeimg to sit inside a
				// LinearLayout.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
				// Height is scaled by screen width over image width. For example, a 400x300 image
				// on a 720-pixel screen gives 300*1.8 = 540 pixels.
				height *= (activity.mDisplayMetrics.widthPixels/width) ;
				lp.width = activity.mDisplayMetrics.widthPixels;
				lp.height = (int)height;
				view.setLayoutParams(lp);
			}
		}
		
		// A null item skips loading, so no image request is made for that row.
		if(item != null){
			activity.bitmapUtils.display(view, item.getImgUrl());
		}
	}

	private class ViewHolder{
		private ImageView img;
	}
}
