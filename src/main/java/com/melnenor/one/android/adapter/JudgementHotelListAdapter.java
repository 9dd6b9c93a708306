/*
 * Shows reviews as rows with a date, a user name, the review text and a five-heart score. getView
 * first sets all five hearts to filled, then switches on the score string to empty the hearts
 * above the score. Resetting every heart first keeps a reused row from showing the hearts of the
 * review it showed before. Rows are reused through the holder stored in the view's tag.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.JudgementItemBean;

import java.util.ArrayList;

public class JudgementHotelListAdapter extends BaseAdapter {

	/**
	 * Holds the holder of the row being bound; getView reassigns it on every call.
	 */
	private ViewHolder viewHolder;
	ArrayList<JudgementItemBean> listData;
	private LayoutInflater inflater;
	
	/**
	 * The activity is used only to get the inflater and is not kept.
	 */
	public JudgementHotelListAdapter(ArrayList<JudgementItemBean> list,KeyOneBaseActivity activity){
		this.listData = list;
		this.inflater = activity.getLayoutInflater();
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
			convertView = inflater.inflate(R.layout.item_judgement, null);
			viewHolder = new ViewHolder();
			
			viewHolder.dateTxt = (TextView) convertView.findViewById(R.id.judgement_date);
			viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.judgement_userName);
			viewHolder.content = (TextView) convertView.findViewById(R.id.judgement_content);
			
			viewHolder.heart1 = (ImageView) convertView.findViewById(R.id.judgement_heart_img1);
			viewHolder.heart2 = (ImageView) convertView.findViewById(R.id.judgement_heart_img2);
			viewHolder.heart3 = (ImageView) convertView.findViewById(R.id.judgement_heart_img3);
			viewHolder.heart4 = (ImageView) convertView.findViewById(R.id.judgement_heart_img4);
			viewHolder.heart5 = (ImageView) convertView.findViewById(R.id.judgement_heart_img5);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.dateTxt.setText(listData.get(position).getDateline());
		viewHolder.nameTxt.setText(listData.get(position).getName());
		viewHolder.content.setText(listData.get(position).getContent());
		// Every heart is reset to filled before the switch, because a reused row may still hold
		// empty hearts from an earlier review.
		viewHolder.heart1.setImageResource(R.drawable.icon_heart_fill);
		viewHolder.heart2.setImageResource(R.drawable.icon_heart_fill);
		viewHolder.heart3.setImageResource(R.drawable.icon_heart_fill);
		viewHolder.heart4.setImageResource(R.drawable.icon_heart_fill);
		viewHolder.heart5.setImageResource(R.drawable.icon_heart_fill);
		// A switch on a String throws NullPointerException when the score is null. For example,
		// "3" empties hearts 4 and 5 and leaves three filled.
		switch (listData.get(position).getScore()) {
		case "1":
			viewHolder.heart2.setImageResource(R.drawable.icon_heart_empty);
			viewHolder.heart3.setImageResource(R.drawable.icon_heart_empty);
			viewHolder.heart4.setImageResource(R.drawable.icon_heart_empty);
			viewHolder.heart5.setImageResource(R.drawable.icon_heart_empty);
			break;
		case "2":
			viewHolder.heart3.setImageResource(R.drawable.icon_heart_empty);
			viewHolder.heart4.setImageResource(R.drawable.icon_heart_empty);
			viewHolder.heart5.setImageResource(R.drawable.icon_heart_empty);
			break;
		case "3":
			viewHolder.heart4.setImageResource(R.drawable.icon_heart_empty);
			viewHolder.heart5.setImageResource(R.drawable.icon_heart_empty);
			break;
		case "4":
			viewHolder.heart5.setImageResource(R.drawable.icon_heart_empty);
			break;

		// Any value other than "1" through "4", such as "5" or "0", leaves all five hearts filled.
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Stored as the row view's tag so that a reused row skips the findViewById lookups.
	 */
	private class ViewHolder{
		
		private ImageView heart1;
		private ImageView heart2;
		private ImageView heart3;
		private ImageView heart4;
		private ImageView heart5;
		
		private TextView dateTxt;
		private TextView nameTxt;
		private TextView content;
	}
}
