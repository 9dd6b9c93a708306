/*
 * Binds each expense category to a row that shows its name and its cost items, two items per line,
 * each with a value field. Text typed into a field is written straight back into the matching
 * ManagerCostItem in listData. The field finds its item through a "category|item" tag. The show
 * type switches between an editable mode and mode "2", where the add button bar is hidden and the
 * fields cannot take focus. Tapping the add button passes the row position to the activity's
 * showAddItemsDialog.
 */
package com.melnenor.one.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetCostInfoActivity;
import com.melnenor.one.android.bean.ManagerCostItem;
import com.melnenor.one.android.bean.ManagerExpenseItem;

import java.util.ArrayList;

public class ManagerSetCostListAdapter extends BaseAdapter {

	ArrayList<ManagerExpenseItem> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private ManagerSetCostInfoActivity activity;

	/**
	 * Display mode: "2" makes rows read-only, and any other value, including the default "1",
	 * keeps them editable.
	 */
	private String showType = "1";
	
	/**
	 * Only stores the mode, so rows already on screen keep their old look until they are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setShowType(String showType) {
		this.showType = showType;
	}

	public ManagerSetCostListAdapter(ArrayList<ManagerExpenseItem> listData,
			ManagerSetCostInfoActivity activity) {
		inflater = activity.getLayoutInflater();
		this.listData = listData;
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
			convertView = inflater.inflate(R.layout.item_setcostlist, null);
			viewHolder = new ViewHolder();
			viewHolder.addSubBtn = (TextView) convertView
					.findViewById(R.id.setcostlist_add_sub);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.setcostlist_title);
			viewHolder.items = (LinearLayout) convertView
					.findViewById(R.id.setcostlist_items_ll);
			viewHolder.line = (ImageView) convertView
					.findViewById(R.id.setcostlist_line);
			viewHolder.addSubLL = (LinearLayout) convertView
					.findViewById(R.id.setcostlist_addsub_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(listData.get(position).getName());
		// Clears the item lines left over from whatever row this recycled view showed before.
		viewHolder.items.removeAllViews();
		if (listData.get(position).getItems().size() > 0) {
			viewHolder.line.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line.setVisibility(View.GONE);
		}
		
		// Read-only mode hides the divider even when items exist, overriding the check just above.
		if("2".equals(showType)){
			viewHolder.addSubLL.setVisibility(View.GONE);
			viewHolder.line.setVisibility(View.GONE);
			viewHolder.items.setBackgroundResource(R.anim.list_bottom_bg);
		}else{
			viewHolder.addSubLL.setVisibility(View.VISIBLE);
			viewHolder.items.setBackgroundResource(R.anim.list_center_bg);
		}
		
		
		
		// 计算添加子类目的行数
		int rowCount = listData.get(position).getItems().size() % 2 > 0 ? 
				listData.get(position).getItems().size() / 2 + 1 : listData.get(position).getItems().size() / 2;
		// With 5 items, 5 % 2 is 1, so 5 / 2 + 1 = 3 rows, which hold items (0,1), (2,3) and (4).
		for (int k = 0; k < rowCount; k++) {
			View itemView = inflater.inflate(R.layout.item_setcostitem, null);
			TextView title1 = (TextView) itemView
					.findViewById(R.id.setcostitem_title1);
			TextView title2 = (TextView) itemView
					.findViewById(R.id.setcostitem_title2);
			LinearLayout ll2 = (LinearLayout) itemView
					.findViewById(R.id.setcostitem_value_ll2);
			final EditText value1 = (EditText) itemView
					.findViewById(R.id.setcostitem_value1);
			final EditText value2 = (EditText) itemView
					.findViewById(R.id.setcostitem_value2);
			// Visits the two slots of row k, indexes k*2 and k*2+1, and the second of these may
			// lie past the end of the item list.
			for (int j = k * 2; j < (k * 2) + 2; j++) {
				if (j == (k * 2)) {
					title1.setText(((ManagerCostItem) listData.get(position).getItems().get(j))
							.getName());
					value1.setText(((ManagerCostItem) listData.get(position).getItems().get(j))
							.getValue());
					// The tag records category position and item index, for example "3|4". The
					// watcher reads the tag each time the text changes instead of capturing the
					// loop variables.
					value1.setTag(position + "|" + j);
					if("2".equals(showType)){
						value1.setFocusable(false);
					}else{
						value1.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start,
									int before, int count) {
								// Splits the tag at "|", so "3|4" gives p = "3" and t = "4", the
								// category and item indexes into listData.
								String indexStr = value1.getTag().toString();
								String p = indexStr.substring(0,
										indexStr.indexOf("|"));
								String t = indexStr.substring(
										indexStr.indexOf("|") + 1,
										indexStr.length());
								((ManagerCostItem) listData.get(Integer.parseInt(p)).getItems()
										.get(Integer.parseInt(t)))
										.setValue(s.toString());
	
							}
	
							@Override
							public void beforeTextChanged(CharSequence s, int start,
									int count, int after) {
							}
	
							@Override
							public void afterTextChanged(Editable s) {
							}
						});
					}
					
				}
				// The right-hand slot is filled only when item j exists, so with an odd count the
				// last row's second field gets no tag and no watcher.
				if (j == (k * 2) + 1 && j < listData.get(position).getItems().size()) {
					value2.setTag(position + "|" + j);
					if("2".equals(showType)){
						value2.setFocusable(false);
					}else{
						value2.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s, int start,
									int before, int count) {
								String indexStr = value2.getTag().toString();
								String p = indexStr.substring(0,
										indexStr.indexOf("|"));
								String t = indexStr.substring(
										indexStr.indexOf("|") + 1,
										indexStr.length());
								((ManagerCostItem) listData.get(Integer.parseInt(p)).getItems()
										.get(Integer.parseInt(t)))
										.setValue(s.toString());
	
							}
	
							@Override
							public void beforeTextChanged(CharSequence s, int start,
									int count, int after) {
							}
	
							@Override
							public void afterTextChanged(Editable s) {
							}
						});
					}
					
					
					ll2.setVisibility(View.VISIBLE);

					title2.setText(((ManagerCostItem) listData.get(position).getItems().get(j))
							.getName());
					value2.setText(((ManagerCostItem) listData.get(position).getItems().get(j))
							.getValue());
				} else {
					// This also runs on the first pass of the inner loop, so ll2 starts INVISIBLE
					// on every row and becomes visible only on the second pass if item j exists.
					// INVISIBLE keeps the slot's space in the layout, unlike GONE.
					ll2.setVisibility(View.INVISIBLE);
				}
			}
			viewHolder.items.addView(itemView);
		}

		// The position travels in the button's tag and is read back on click, so the activity gets
		// the row the button currently belongs to.
		viewHolder.addSubBtn.setTag(position);
		viewHolder.addSubBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showAddItemsDialog((Integer) v.getTag());
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's views on the inflated view's tag so that recycled rows skip the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		private TextView addSubBtn;
		private TextView title;
		private LinearLayout items;
		private ImageView line;
		private LinearLayout addSubLL;
	}

}
