/*
 * Shows one brush-card record per row, with its name, entry time and card number, and hides the
 * divider on the first row. The activity passed in only serves as the context for HolderAdapter;
 * no reference to it is kept.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.RealPeopleManageBean;
import com.talnefen.one.android.news.ui.BrushCardActivity;

import java.util.List;

/**
 * 联系人管理页面Adapter
 *
 */
public class RealPeopleManageAdapter extends
		HolderAdapter<RealPeopleManageBean.BrushCard, RealPeopleManageAdapter.HomeHolder> {
	/**
	 * Views of one row, found once when the row is inflated.
	 */
	public static class HomeHolder extends ViewHolder {

		private View line;
		private TextView name;
		private TextView time;
		private TextView zj_type;
		private TextView zjhm;

		public HomeHolder(View v) {
			super(v);
			this.line = v.findViewById(R.id.line);
			this.name = (TextView) v.findViewById(R.id.name);
			this.time = (TextView) v.findViewById(R.id.time);
			this.zj_type = (TextView) v.findViewById(R.id.zj_type);
			this.zjhm = (TextView) v.findViewById(R.id.zjhm);
		}
	}

	public RealPeopleManageAdapter(BrushCardActivity context, List<RealPeopleManageBean.BrushCard> list) {
		super(context, list);
	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_realpeoplemanage,
				null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder holder, int position) {
		final RealPeopleManageBean.BrushCard item = getItem(position);
		if (item != null) {
			// Row 0 hides its divider and all other rows show it, so the row's state is set on
			// every bind.
			if (position == 0){
				holder.line.setVisibility(View.GONE);
			}else {
				holder.line.setVisibility(View.VISIBLE);
			}
			holder.name.setText(item.card_name);
			// The time text is dateline with a fixed suffix appended. By Java string
			// concatenation, a null dateline prints as the word null.
			holder.time.setText(item.dateline+" 录入");
			holder.zjhm.setText(item.card_id);
		}
	}

}
