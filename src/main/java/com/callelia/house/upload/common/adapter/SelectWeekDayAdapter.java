/*
 * Binds a list of week-day entries to rows. Each row shows the day text and a tick image when the
 * entry is selected. Row clicks go to the listener held by the base adapter, along with the row
 * position.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectWeekDayAdapter extends BaseRecyclerViewAdapter<SelectWeekDayAdapter.SelectWeekDayItem> {

	/**
	 * Row model. The selection flag is read only at bind time, so a change to it shows only after
	 * the row is bound again.
	 */
	public static class SelectWeekDayItem {
		private boolean isSelected;
		private String day;

		public SelectWeekDayItem(boolean isSelected, String day) {
			this.isSelected = isSelected;
			this.day = day;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		public String getDay() {
			return day;
		}

		public void setDay(String day) {
			this.day = day;
		}
	}

	public SelectWeekDayAdapter(Context mContext, List<SelectWeekDayItem> data, int itemId, int itemType) {
		super(mContext, data, itemId, itemType);
		this.data = data;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		SelectWeekDayItem weekDayItem = data.get(position);
		RelativeLayout itemLayout = (RelativeLayout) holder.getViewById(R.id.item_layout);
		TextView text = (TextView) holder.getViewById(R.id.text);
		text.setText(weekDayItem.getDay());
		ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);
		// Rows are recycled, so the unselected branch must clear the image; otherwise a tick from
		// an earlier row would stay visible.
		if (weekDayItem.isSelected()) {
			checkbox.setImageResource(R.drawable.icon_choose);
		} else {
			checkbox.setImageBitmap(null);
		}
		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is the one captured when the row was bound; it is not re-read at
				// click time.
				if (onItemClickListenter != null) {
					onItemClickListenter.OnItemClick(v, position);
				}
			}
		});
	}
}
