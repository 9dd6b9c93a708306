/*
 * Builds the editable guest rows of the booking page, one per CardInfo, and writes what the user
 * types straight back into those records. getView inflates a fresh row on each call and fills the
 * name and number fields. It then attaches text watchers that copy every edit into cardInfoList at
 * the row's index and set the activity's isEdit flag. The card type is changed through a popup
 * opened from the row, which updates the record, the label and the number hint. The select button
 * hands the row index to the activity's singleSelectPeople.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.ui.BookDetailActivity;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.common.Utils;

import java.util.List;

/**
 * 预订页面 入住人 Adapter
 * 
 */
public class RoomInPersonsAdapter extends BaseAdapter {

	/**
	 * Public so the activity can read the edited records. It is the same list object the activity
	 * passed in, not a copy.
	 */
	public List<CardInfo> cardInfoList;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it only refers to the most recently built row.
	 */
	private ViewHolder viewHolder;
	private BookDetailActivity mBookDetailActivity;

	public RoomInPersonsAdapter(List<CardInfo> cardInfoList,
			BookDetailActivity activity) {
		this.cardInfoList = cardInfoList;
		this.mBookDetailActivity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return cardInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return cardInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated each time, so each row gets its own
		// fresh set of watchers.
		convertView = inflater.inflate(R.layout.item_roominperson, null);

		viewHolder = new ViewHolder();
		viewHolder.et_name = (EditText) convertView.findViewById(R.id.et_name);
		viewHolder.tv_select = (TextView) convertView
				.findViewById(R.id.tv_select);
		viewHolder.ed_number = (EditText) convertView
				.findViewById(R.id.ed_number);
		viewHolder.ll_select_zjhm = (LinearLayout) convertView
				.findViewById(R.id.ll_select_zjhm);
		viewHolder.tv_zjhm_type = (TextView) convertView
				.findViewById(R.id.tv_zjhm_type);

		final CardInfo cardInfo = cardInfoList.get(position);
		if (cardInfo != null) {
			if (!Utils.isEmpty(cardInfo.card_name)) {
				// The stored name is written before the watcher is attached, so restoring it does
				// not mark the page as edited.
				viewHolder.et_name.setText(cardInfo.card_name);
			}
			// The watcher constructor reads this tag as its row index, so the tag must be set
			// before the watcher is created; for row 3 the tag is "3".
			viewHolder.et_name.setTag(position + "");
			viewHolder.et_name
					.addTextChangedListener(new NameTextWatcher(
							viewHolder.et_name));
			// A record flagged by the activity shows an inline error and takes focus. When both
			// flags are set, the number field requests focus last and ends up focused.
			if (cardInfo.isCardNameError) {
				viewHolder.et_name.setError("请输入正确的姓名");
				viewHolder.et_name.requestFocus();
			}
			if (!Utils.isEmpty(cardInfo.card_id)) {
				viewHolder.ed_number.setText(cardInfo.card_id);
			}
			viewHolder.ed_number.setTag(position + "");
			viewHolder.ed_number
					.addTextChangedListener(new NumberTextWatcher(
							viewHolder.ed_number));
			if (cardInfo.isCardIdError) {
				viewHolder.ed_number.setError("请输入正确的证件号码");
				viewHolder.ed_number.requestFocus();
			}
			// Any other card_type leaves the label as it was inflated from the layout.
			if ("identitycard".equals(cardInfo.card_type)) {
				viewHolder.tv_zjhm_type.setText("身份证");
			} else if ("passport".equals(cardInfo.card_type)) {
				viewHolder.tv_zjhm_type.setText("护照");
			}
			// setFlags replaces all paint flags with underline only, so anti-aliasing is switched
			// back on in the next step.
			viewHolder.tv_zjhm_type.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			viewHolder.tv_zjhm_type.getPaint().setAntiAlias(true);

			viewHolder.tv_select.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mBookDetailActivity.singleSelectPeople(position);
				}
			});

			// Copied to a final local so the click listener can pass this row's number field to
			// the popup.
			final EditText ed_number = viewHolder.ed_number;
			viewHolder.ll_select_zjhm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupWindow(v, cardInfo, ed_number);
				}
			});
		}

		return convertView;
	}

	/**
	 * Plain holder for one row's views; it is rebuilt on every getView call and never stored on
	 * the view as a tag.
	 */
	private class ViewHolder {
		private EditText et_name;
		private TextView tv_select;
		private EditText ed_number;

		private LinearLayout ll_select_zjhm;
		private TextView tv_zjhm_type;

	}

	/**
	 * 显示选择证件类型框
	 */
	protected void showPopupWindow(View view, final CardInfo cardInfo,
			final EditText ed_number) {
		// The clicked view is the row's selection area, so the type label is searched inside it
		// and must be a descendant of that area.
		final TextView tv_zjhm_type = (TextView) view
				.findViewById(R.id.tv_zjhm_type);
		View ppw_roominperson = LayoutInflater.from(mBookDetailActivity)
				.inflate(R.layout.ppw_roominperson, null);
		LinearLayout ll_zjhm1 = (LinearLayout) ppw_roominperson
				.findViewById(R.id.ll_zjhm1);
		LinearLayout ll_zjhm2 = (LinearLayout) ppw_roominperson
				.findViewById(R.id.ll_zjhm2);
		final TextView tv_zjhm1 = (TextView) ppw_roominperson
				.findViewById(R.id.tv_zjhm1);
		final TextView tv_zjhm2 = (TextView) ppw_roominperson
				.findViewById(R.id.tv_zjhm2);
		// Only the first option is underlined, again with anti-aliasing restored after setFlags.
		tv_zjhm1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_zjhm1.getPaint().setAntiAlias(true);

		final PopupWindow popupWindow = new PopupWindow(ppw_roominperson,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		// A background drawable together with outside touch lets a tap outside the popup close it
		// without making a choice.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Any other card_type, including an unset one, is offered passport first, then identity
		// card.
		if ("identitycard".equals(cardInfo.card_type)) {
			tv_zjhm1.setText("身份证");
			tv_zjhm2.setText("护照");
			tv_zjhm1.setTag("identitycard");
			tv_zjhm2.setTag("passport");
		} else {
			tv_zjhm1.setText("护照");
			tv_zjhm2.setText("身份证");
			tv_zjhm1.setTag("passport");
			tv_zjhm2.setTag("identitycard");
		}

		// Choosing an option copies its label to the row and stores its tag as the new card_type.
		// It also swaps the number hint to match and marks the page edited before closing. The
		// second option's listener does the same with its own views.
		ll_zjhm1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tv_zjhm_type.setText(tv_zjhm1.getText().toString());
				cardInfo.card_type = (String) tv_zjhm1.getTag();
				if ("identitycard".equals(cardInfo.card_type)) {
					ed_number.setHint("请输入身份证号");
				} else {
					ed_number.setHint("请输入护照");
				}
				mBookDetailActivity.isEdit = true;
				popupWindow.dismiss();
			}
		});

		ll_zjhm2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				tv_zjhm_type.setText(tv_zjhm2.getText().toString());
				cardInfo.card_type = (String) tv_zjhm2.getTag();
				if ("identitycard".equals(cardInfo.card_type)) {
					ed_number.setHint("请输入身份证号");
				} else {
					ed_number.setHint("请输入护照");
				}
				mBookDetailActivity.isEdit = true;
				popupWindow.dismiss();
			}
		});
		// Opens below the selection area, raised by UIUtil.dip2px(40) pixels.
		popupWindow.showAsDropDown(view, 0, -UIUtil.dip2px(40));
	}

	/**
	 * Replaces the list and redraws. Watchers that already exist then write into the record at
	 * their index in the new list.
	 */
	public void refreshList(List<CardInfo> cardInfoList) {
		this.cardInfoList = cardInfoList;
		notifyDataSetChanged();
	}

	/**
	 * On each change, including deletions, copies the number field into card_id of the record at
	 * the tag's index and marks the page edited.
	 */
	private class NumberTextWatcher implements TextWatcher {
		private View view;
		private int position = 0;

		public NumberTextWatcher(View view) {
			this.view = view;
			// The index comes from the tag set in getView. A tag that is not a decimal integer
			// throws NumberFormatException, and a null tag fails on toString.
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			CardInfo cardInfo = cardInfoList.get(position);
			cardInfo.card_id = s.toString();
			mBookDetailActivity.isEdit = true;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Works like NumberTextWatcher but copies the name field into card_name.
	 */
	private class NameTextWatcher implements TextWatcher {
		private View view;
		private int position = 0;

		public NameTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			CardInfo cardInfo = cardInfoList.get(position);
			cardInfo.card_name = s.toString();
			mBookDetailActivity.isEdit = true;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

}
