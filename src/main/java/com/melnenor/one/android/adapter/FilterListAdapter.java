/*
 * Shows a list of filter groups, each with a header toggle and a grid of tag cells laid out three
 * per row. Clicks flip "1"/"0" state strings on the FilterItemBean objects and their tags, then
 * call notifyDataSetChanged so getView redraws every row from that bean state. Group and tag
 * states are kept in step: turning a group off clears all its tags, and toggling a tag sets the
 * group to "1" when at least one tag is "1" and to "0" otherwise. Each tag cell stores a
 * "group,index" string as its view tag so one shared listener can find the bean it belongs to.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.FilterItemBean;

import java.util.List;

public class FilterListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Shared by all getView calls; each call sets it, either freshly built or read from the
	 * recycled view's tag, before using it.
	 */
	private ViewHolder viewHolder;
	private KeyOneBaseActivity activity;
	List<FilterItemBean> listData;

	public FilterListAdapter(List<FilterItemBean> listData,
			KeyOneBaseActivity activity) {
		this.listData = listData;
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_filter, null);
			this.viewHolder = new ViewHolder();
			this.viewHolder.filterHintTxt = (TextView) convertView
					.findViewById(R.id.filteritem_name);
			this.viewHolder.noLimitImg = (ImageView) convertView
					.findViewById(R.id.filteritem_img);
			this.viewHolder.filtersLL = (LinearLayout) convertView
					.findViewById(R.id.filteritem_filter_ll);
			this.viewHolder.filterImgLL = (LinearLayout) convertView
					.findViewById(R.id.filteritem_img_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		this.viewHolder.filterHintTxt.setText(listData.get(position)
				.getTagClassifyName());
		// getState is compared with equals, so a group's state must not be null; "1" picks the
		// first drawable.
		if (listData.get(position).getState().equals("1")) {
			this.viewHolder.noLimitImg
					.setImageResource(R.drawable.register_psdshow_normal);
		} else {
			this.viewHolder.noLimitImg
					.setImageResource(R.drawable.register_psdshow_selected);
		}
		this.viewHolder.filterImgLL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is the final parameter captured for this row. Turning a group off also
				// clears every tag in it, while turning it on leaves the tags as they are.
				if (listData.get(position).getState().equals("1")) {
					// 处于选中状态时
					listData.get(position).setState("0");
					for (int i = 0; i < listData.get(position).getTags().length; i++) {
						listData.get(position).getTags()[i].setState("0");
					}
				} else {
					listData.get(position).setState("1");
				}
				FilterListAdapter.this.notifyDataSetChanged();
			}
		});
		// A recycled row may still hold the grid of another group, so the tag rows are cleared and
		// rebuilt on every bind.
		this.viewHolder.filtersLL.removeAllViews();
		// Screen width minus 105 dp, split in three, is used as the height of each tag row. For
		// example, at 1080 px wide and density 3, the result is (1080 - 315) / 3 = 255 px.
		int itemWidth = (int) ((activity.mDisplayMetrics.widthPixels - 105
				* activity.mDisplayMetrics.density) / 3);
		// The row count is the number of tags divided by three, rounded up. Seven tags give three
		// rows, with one cell used in the last row, and zero tags give no rows.
		for (int n = 0; n < (listData.get(position).getTags().length % 3 == 0 ? listData
				.get(position).getTags().length / 3
				: listData.get(position).getTags().length / 3 + 1); n++) {
			View view = inflater.inflate(R.layout.item_filter_selection, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, itemWidth);
			view.setLayoutParams(params);
			TextView txt1 = (TextView) view
					.findViewById(R.id.item_filter_selection_txt1);
			TextView txt2 = (TextView) view
					.findViewById(R.id.item_filter_selection_txt2);
			TextView txt3 = (TextView) view
					.findViewById(R.id.item_filter_selection_txt3);
			// All three cells start INVISIBLE rather than GONE, so a partly filled last row keeps
			// the same cell spacing as a full row.
			txt1.setVisibility(View.INVISIBLE);
			txt2.setVisibility(View.INVISIBLE);
			txt3.setVisibility(View.INVISIBLE);
			for (int i = 0; i < 3; i++) {
				if (n * 3 + i < listData.get(position).getTags().length) {
					switch (i) {
					case 0:
						txt1.setVisibility(View.VISIBLE);
						txt1.setText(listData.get(position).getTags()[n * 3 + i]
								.getName());
						// The tag is "group,index" and is parsed back by myItemClickLisenter. For
						// example, group 2 with tag index 4 gives "2,4".
						txt1.setTag(position + "," + (n * 3 + i));
						txt1.setOnClickListener(myItemClickLisenter);
						if ("1".equals(listData.get(position).getTags()[n * 3
								+ i].getState())) {
							// 选中
							txt1.setTextColor(activity.getResources().getColor(
									R.color.TitleLightBlue));
							txt1.setBackgroundResource(R.anim.btn_blackborder_blue);
						} else {
							// 未选中
							txt1.setTextColor(activity.getResources().getColor(
									R.color.txtGray));
							txt1.setBackgroundResource(R.anim.btn_blackborder_blank);
						}
						break;
					case 1:
						txt2.setVisibility(View.VISIBLE);
						txt2.setText(listData.get(position).getTags()[n * 3 + i]
								.getName());
						txt2.setTag(position + "," + (n * 3 + i));
						txt2.setOnClickListener(myItemClickLisenter);
						if ("1".equals(listData.get(position).getTags()[n * 3
								+ i].getState())) {
							// 选中
							txt2.setTextColor(activity.getResources().getColor(
									R.color.TitleLightBlue));
							txt2.setBackgroundResource(R.anim.btn_blackborder_blue);
						} else {
							// 未选中
							txt2.setTextColor(activity.getResources().getColor(
									R.color.txtGray));
							txt2.setBackgroundResource(R.anim.btn_blackborder_blank);
						}
						break;
					case 2:
						txt3.setVisibility(View.VISIBLE);
						txt3.setText(listData.get(position).getTags()[n * 3 + i]
								.getName());
						txt3.setTag(position + "," + (n * 3 + i));
						txt3.setOnClickListener(myItemClickLisenter);
						if ("1".equals(listData.get(position).getTags()[n * 3
								+ i].getState())) {
							// 选中
							txt3.setTextColor(activity.getResources().getColor(
									R.color.TitleLightBlue));
							txt3.setBackgroundResource(R.anim.btn_blackborder_blue);
						} else {
							// 未选中
							txt3.setTextColor(activity.getResources().getColor(
									R.color.txtGray));
							txt3.setBackgroundResource(R.anim.btn_blackborder_blank);
						}
						break;
					default:
						break;
					}
				}
			}
			viewHolder.filtersLL.addView(view);
		}
		return convertView;
	}

	/**
	 * A single listener serves every tag cell in every row and finds its target only through the
	 * view tag set in getView.
	 */
	private View.OnClickListener myItemClickLisenter = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String[] positions = v.getTag().toString().split(",");
			int group_position = Integer.parseInt(positions[0]);
			int child_position = Integer.parseInt(positions[1]);
			// A tag whose state is "0" becomes "1", and any other value becomes "0".
			if (listData.get(group_position).getTags()[child_position]
					.getState().equals("0")) {
				// 处于取消状态时
				listData.get(group_position).getTags()[child_position]
						.setState("1");
			} else {
				listData.get(group_position).getTags()[child_position]
						.setState("0");
			}
			// Counts the selected tags in the group after the toggle, so the group header follows
			// its tags: one or more gives "1", none gives "0".
			int count = 0;
			for (int i = 0; i < listData.get(group_position).getTags().length; i++) {
				if (listData.get(group_position).getTags()[i].getState()
						.equals("1")) {
					count += 1;
				}
			}
			if (count > 0) {
				listData.get(group_position).setState("1");
			} else {
				listData.get(group_position).setState("0");
			}
			FilterListAdapter.this.notifyDataSetChanged();
		}
	};

	/**
	 * Stored on each row view with setTag so a recycled row reuses its child views without calling
	 * findViewById again.
	 */
	private class ViewHolder {
		private TextView filterHintTxt;
		private ImageView noLimitImg;
		private LinearLayout filtersLL;
		private LinearLayout filterImgLL;
	}

}
