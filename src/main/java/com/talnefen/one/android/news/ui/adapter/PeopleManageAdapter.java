/*
 * Binds each stored card record to one row of the people-management list and lets the hosting
 * activity delete rows. The constructor keeps the activity so that each row's delete area can call
 * back into it with that row's record, and setEdit decides whether those delete areas are shown.
 * The list, the inflater and getItem come from HolderAdapter.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.ui.PeopleManageActivity;

import java.util.List;

/**
 * 联系人管理页面Adapter
 *
 */
public class PeopleManageAdapter extends
		HolderAdapter<CardInfo, PeopleManageAdapter.HomeHolder> {
	/**
	 * Holds the row's divider, name, card type label, card number and delete area, each looked up
	 * once when the row is inflated.
	 */
	public static class HomeHolder extends ViewHolder {

		private View line;
		private TextView name;
		private TextView zj_type;
		private TextView zjhm;
		private RelativeLayout rl_del;
		public HomeHolder(View v) {
			super(v);
			this.line = v.findViewById(R.id.line);
			this.name = (TextView) v.findViewById(R.id.name);
			this.zj_type = (TextView) v.findViewById(R.id.zj_type);
			this.zjhm = (TextView) v.findViewById(R.id.zjhm);
			this.rl_del = (RelativeLayout) v.findViewById(R.id.rl_del);
		}
	}

	private PeopleManageActivity mPeopleManageActivity;
	/**
	 * Stays false until setEdit is called, so delete areas start hidden.
	 */
	private boolean isCanEdit;

	public PeopleManageAdapter(PeopleManageActivity context, List<CardInfo> list) {
		super(context, list);
		this.mPeopleManageActivity = context;
	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_peoplemanage,
				null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder holder, int position) {
		final CardInfo item = getItem(position);
		if (item != null) {
			// Row 0 hides its divider so no line sits above the first entry. Every other row shows
			// it, and setting both branches means the row never depends on what it showed before.
			if (position == 0){
				holder.line.setVisibility(View.GONE);
			}else {
				holder.line.setVisibility(View.VISIBLE);
			}
			holder.name.setText(item.card_name);
			// Any other card_type clears the label.
			if ("passport".equals(item.card_type)) {
				holder.zj_type.setText("护照");
			} else if ("identitycard".equals(item.card_type)) {
				holder.zj_type.setText("身份证");
			} else {
				holder.zj_type.setText("");
			}
			holder.zjhm.setText(item.card_id);
			holder.rl_del.setVisibility(isCanEdit ?  View.VISIBLE :  View.GONE);
			// The listener captures the record itself, not the position, so delItem receives the
			// object that was bound here.
			holder.rl_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPeopleManageActivity.delItem(item);
				}
			});
		}
	}

	/**
	 * Only stores the flag; rows show or hide their delete area the next time they are bound.
	 */
	public void setEdit(boolean isCanEdit) {
		this.isCanEdit = isCanEdit;
	}
}
