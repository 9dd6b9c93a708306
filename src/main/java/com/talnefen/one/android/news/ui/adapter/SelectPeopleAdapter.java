/*
 * Lists stored card records so the user can pick one, marking the picked row and greying out
 * records flagged noSelect. The activity sets the picked index through setSelectPostion, and each
 * bind compares the row's position with it. The list, the inflater and the context come from
 * HolderAdapter.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.ui.SelectPeopleActivity;

import java.util.List;

/**
 * 联系人选择页面 Adapter
 * 
 */
public class SelectPeopleAdapter extends
		HolderAdapter<CardInfo, SelectPeopleAdapter.HomeHolder> {
	public static class HomeHolder extends ViewHolder {

		private View line;
		private TextView name;
		private TextView zj_type;
		private TextView zjhm;
		private TextView cb_select;

		public HomeHolder(View v) {
			super(v);
			this.line = v.findViewById(R.id.line);
			this.name = (TextView) v.findViewById(R.id.name);
			this.zj_type = (TextView) v.findViewById(R.id.zj_type);
			this.zjhm = (TextView) v.findViewById(R.id.zjhm);
			this.cb_select = (TextView) v.findViewById(R.id.cb_select);
		}
	}

	/**
	 * -1 means no row is selected; any other value is a row position.
	 */
	private int mSelectPosition = -1;
	private SelectPeopleActivity mSelectPeopleActivity;

	public SelectPeopleAdapter(SelectPeopleActivity context, List<CardInfo> list) {
		super(context, list);
		this.mSelectPeopleActivity = context;
	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_selectpeople,
				null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder holder, int position) {
		final CardInfo item = getItem(position);
		if (item != null) {
			// The mark is cleared first so that only the row whose position equals mSelectPosition
			// ends up selected. With mSelectPosition 2, rows 0, 1 and 3 are cleared and row 2 is
			// set.
			holder.cb_select.setSelected(false);
			if (mSelectPosition != -1 && mSelectPosition == position) {
				holder.cb_select.setSelected(true);
			}
			if (position == 0){
				holder.line.setVisibility(View.GONE);
			}else {
				holder.line.setVisibility(View.VISIBLE);
			}
			holder.name.setText(item.card_name);
			if ("passport".equals(item.card_type)) {
				holder.zj_type.setText("护照");
			} else if ("identitycard".equals(item.card_type)) {
				holder.zj_type.setText("身份证");
			} else {
				holder.zj_type.setText("");
			}
			holder.zjhm.setText(item.card_id);
			// Records flagged noSelect get the tc5 colour on all three texts and a disabled mark.
			// The other branch restores the normal colours and re-enables the mark, so every bind
			// sets every colour.
			if(item.noSelect){
				holder.name.setTextColor(mContext.getResources().getColor(R.color.tc5));
				holder.zj_type.setTextColor(mContext.getResources().getColor(R.color.tc5));
				holder.zjhm.setTextColor(mContext.getResources().getColor(R.color.tc5));
				holder.cb_select.setEnabled(false);
			}else {
				holder.name.setTextColor(mContext.getResources().getColor(R.color.txtColor));
				holder.zj_type.setTextColor(mContext.getResources().getColor(R.color.txtHintColor));
				holder.zjhm.setTextColor(mContext.getResources().getColor(R.color.txtColor));
				holder.cb_select.setEnabled(true);
			}
		}
	}

	/**
	 * Only stores the index; the marks change when rows are next bound. Passing -1 clears the
	 * selection.
	 */
	public void setSelectPostion(int postion) {
		this.mSelectPosition = postion;
	}
}
