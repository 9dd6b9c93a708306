/*
 * Binds one editable row per room type for room resource settings. Each row can switch between a
 * common setting panel and a per-date list, and can collapse or expand. The user edits breakfast
 * count, check-in and check-out hour and minute, room count and price. getView draws every row
 * from the RoomSetInfoBean list; the click listeners flip string flags on those beans and call
 * notifyDataSetChanged so getView redraws. The text watchers copy each change into the activity's
 * listData at the position stored in the field's tag, without redrawing, and getView must set each
 * position tag before any listener or watcher reads it.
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
import com.melnenor.one.android.activity.RoomResourceManagerActivity;
import com.melnenor.one.android.bean.RoomSetInfoBean;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.MyListView;
import com.hbec.common.bitmap.Arrays;

import java.util.List;

public class RoomResourceSetListAdapter extends BaseAdapter {

	/**
	 * Row beans read by getView and changed by the click listeners; the list order fixes each
	 * row's position, which is also its item id.
	 */
	List<RoomSetInfoBean> listData;
	private LayoutInflater inflater;
	/**
	 * Holds only the holder built by the latest getView call; listeners and watchers find their
	 * row through view tags, not through this field.
	 */
	private ViewHolder viewHolder;
	// 记录当前活动
	private RoomResourceManagerActivity activity;

	public RoomResourceSetListAdapter(List<RoomSetInfoBean> listData,
			RoomResourceManagerActivity activity) {
		// The list is kept by reference, so flag changes made by the listeners land in the
		// caller's list; the activity supplies the inflater, resources and the listData the
		// watchers write to.
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows the list, so a caller that changes the list must call
		// notifyDataSetChanged for the rows to follow.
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

		// A new row is inflated on every call and convertView is not used, so each row's EditTexts
		// carry only the watchers added below and their tags match this position.
		View itemView = inflater.inflate(R.layout.item_roomsetlist, null);

		viewHolder = new ViewHolder();
		viewHolder.breakfastTxt = (EditText) itemView
				.findViewById(R.id.roomsetlist_breakfast);
		viewHolder.checkInHour = (EditText) itemView
				.findViewById(R.id.roomsetlist_checkIn_hour);
		viewHolder.checkInMin = (EditText) itemView
				.findViewById(R.id.roomsetlist_checkIn_min);
		viewHolder.checkOutHour = (EditText) itemView
				.findViewById(R.id.roomsetlist_checkOut_hour);
		viewHolder.checkOutMin = (EditText) itemView
				.findViewById(R.id.roomsetlist_checkOut_min);
		viewHolder.commonSetRoomNumTxt = (EditText) itemView
				.findViewById(R.id.roomsetlist_commonset_roomNum);
		viewHolder.commonSetRoomPriceTxt = (EditText) itemView
				.findViewById(R.id.roomsetlist_commonset_roomPrice);
		viewHolder.everyDayImg = (ImageView) itemView
				.findViewById(R.id.roomsetlist_commonset_roomNum_everyday_img);
		viewHolder.allDayImg = (ImageView) itemView
				.findViewById(R.id.roomsetlist_commonset_roomNum_allday_img);
		viewHolder.roomTypeName = (TextView) itemView
				.findViewById(R.id.roomsetlist_roomTypeName);
		viewHolder.commonSetLL = (LinearLayout) itemView
				.findViewById(R.id.roomsetlist_commonSet_ll);
		viewHolder.contentLL = (LinearLayout) itemView
				.findViewById(R.id.roomsetlist_content_ll);
		viewHolder.upOrDownArrow = (ImageView) itemView
				.findViewById(R.id.roomsetlist_upOrDownArrow);
		viewHolder.setByCommonBtn = (TextView) itemView
				.findViewById(R.id.roomsetlist_setByCommon);
		viewHolder.setByDateBtn = (TextView) itemView
				.findViewById(R.id.roomsetlist_setByDate);
		viewHolder.dateSetList = (MyListView) itemView
				.findViewById(R.id.roomsetlist_dateSetList);
		viewHolder.setByCommonLine = (ImageView) itemView
				.findViewById(R.id.roomsetlist_setByCommon_line);
		viewHolder.setByDateLine = (ImageView) itemView
				.findViewById(R.id.roomsetlist_setByDate_line);

		// The holder is attached as the tag, but this adapter never reads it back because rows are
		// not reused.
		itemView.setTag(viewHolder);

		viewHolder.roomTypeName.setText(listData.get(position)
				.getRoomTypeName());

		// 添加事件监听
		viewHolder.setByDateBtn.setTag(position + "");
		// Tags carry the position as a decimal string; the click listeners parse it back, e.g. tag
		// "3" selects listData.get(3).
		viewHolder.setByCommonBtn.setTag(position + "");
		viewHolder.upOrDownArrow.setTag(position + "");
		viewHolder.setByDateBtn.setOnClickListener(mySingleSetChooseListener);
		viewHolder.setByCommonBtn.setOnClickListener(myCommonSetChooseListener);
		viewHolder.upOrDownArrow.setOnClickListener(myUpAndDownArrowListener);

		/*
		 * 设定模式
		 */
		if (listData.get(position).getRoomTypeSet().equals("1")) {
			// Mode "1" shows the common panel and hides the date list, highlighting the common tab
			// and its underline.
			viewHolder.dateSetList.setVisibility(View.GONE);
			viewHolder.commonSetLL.setVisibility(View.VISIBLE);

			viewHolder.setByCommonBtn.setBackgroundColor(activity
					.getResources().getColor(R.color.TitleLightBlue));
			viewHolder.setByDateBtn.setBackgroundColor(activity.getResources()
					.getColor(R.color.Translate));

			viewHolder.setByDateLine.setBackgroundColor(activity.getResources()
					.getColor(R.color.Translate));
			viewHolder.setByCommonLine.setBackgroundColor(activity
					.getResources().getColor(R.color.txtBlue));
		} else {
			// Any mode other than "1" lands here and shows the date list; "2" is the value the
			// date tab sets.
			viewHolder.dateSetList.setVisibility(View.VISIBLE);
			viewHolder.commonSetLL.setVisibility(View.GONE);

			viewHolder.setByDateBtn.setBackgroundColor(activity.getResources()
					.getColor(R.color.TitleLightBlue));
			viewHolder.setByCommonBtn.setBackgroundColor(activity.getResources()
					.getColor(R.color.Translate));

			viewHolder.setByCommonLine.setBackgroundColor(activity
					.getResources().getColor(R.color.Translate));
			viewHolder.setByDateLine.setBackgroundColor(activity.getResources()
					.getColor(R.color.txtBlue));
		}

		/*
		 * 收展模式
		 */
		if (listData.get(position).getContentShowTag().equals("1")) {
			// contentShowTag "1" collapses the row, hiding the content and showing a down arrow;
			// any other value, such as "0", expands it with an up arrow.
			viewHolder.contentLL.setVisibility(View.GONE);
			viewHolder.upOrDownArrow
					.setImageResource(R.drawable.iwant_arrow_down);
		} else {
			viewHolder.upOrDownArrow
					.setImageResource(R.drawable.iwant_arrow_up);
			viewHolder.contentLL.setVisibility(View.VISIBLE);
		}

		/*
		 * 添加事件监听
		 */
		viewHolder.breakfastTxt.setTag(position + "");
		viewHolder.checkInHour.setTag(position + "");
		viewHolder.checkInMin.setTag(position + "");
		viewHolder.checkOutHour.setTag(position + "");
		viewHolder.checkOutMin.setTag(position + "");
		viewHolder.commonSetRoomNumTxt.setTag(position + "");
		viewHolder.commonSetRoomPriceTxt.setTag(position + "");
		// Each watcher parses its position from the field tag inside its constructor, so the
		// setTag calls above must come first; the tag has to be set or the constructor cannot read
		// it.
		viewHolder.breakfastTxt
				.addTextChangedListener(new MyBreakfastTextWatcher(
						viewHolder.breakfastTxt));
		viewHolder.checkInHour
				.addTextChangedListener(new MyCheckInDateHourTextWatcher(
						viewHolder.checkInHour));
		viewHolder.checkInMin
				.addTextChangedListener(new MyCheckInDateMinTextWatcher(
						viewHolder.checkInMin));
		viewHolder.checkOutHour
				.addTextChangedListener(new MyCheckOutDateHourTextWatcher(
						viewHolder.checkOutHour));
		viewHolder.checkOutMin
				.addTextChangedListener(new MyCheckOutDateMinTextWatcher(
						viewHolder.checkOutMin));
		viewHolder.commonSetRoomNumTxt
				.addTextChangedListener(new MyRoomNumTextWatcher(
						viewHolder.commonSetRoomNumTxt));
		viewHolder.commonSetRoomPriceTxt
				.addTextChangedListener(new MyRoomPriceTextWatcher(
						viewHolder.commonSetRoomPriceTxt));
		// The every-day and all-day choices listen on their enclosing layouts, not on the dot
		// images, and read the position from those layouts' tags.
		itemView.findViewById(R.id.roomsetlist_commonset_roomNum_everyday_img_ll)
				.setTag(position + "");
		itemView.findViewById(R.id.roomsetlist_commonset_roomNum_everyday_img_ll)
				.setOnClickListener(myCommonSetRoomSetEveryDayListener);
		itemView.findViewById(R.id.roomsetlist_commonset_roomNum_allday_img_ll)
				.setTag(position + "");
		itemView.findViewById(R.id.roomsetlist_commonset_roomNum_allday_img_ll)
				.setOnClickListener(myCommonSetRoomSetAllDayListener);

		// roomSet "0" marks the every-day dot as selected; any other value marks all-day.
		if (listData.get(position).getRoomSet().equals("0")) {
			viewHolder.everyDayImg
					.setImageResource(R.drawable.blue_point_selected);
			viewHolder.allDayImg
					.setImageResource(R.drawable.blue_point_normal);
		} else {
			viewHolder.allDayImg
					.setImageResource(R.drawable.blue_point_selected);
			viewHolder.everyDayImg
					.setImageResource(R.drawable.blue_point_normal);
		}

		// The watchers are already attached, so each setText below fires onTextChanged and writes
		// the shown value back into the activity's listData at this position.
		viewHolder.breakfastTxt.setText(listData.get(position)
				.getBreakfastNum());
		// The combined check-in and check-out times are tested separately. When one is empty,
		// only its own hour and minute fields are cleared.
		if (Utils.isEmpty(listData.get(position).getCheckInTime())) {
			viewHolder.checkInHour.setText("");
			viewHolder.checkInMin.setText("");
		} else {
			// The hour is set first, so its watcher joins it with the stored minute; the minute
			// setText then rebuilds the time, e.g. hour "14" and minute "30" leave checkInTime
			// "14:30" in the activity's bean.
			viewHolder.checkInHour.setText(listData.get(position).getCheckInTimeHour());
			viewHolder.checkInMin.setText(listData.get(position).getCheckInTimeMin());
		}
		if (Utils.isEmpty(listData.get(position).getCheckOutTime())) {
			viewHolder.checkOutHour.setText("");
			viewHolder.checkOutMin.setText("");
		} else {
			viewHolder.checkOutHour.setText(listData.get(position).getCheckOutTimeHour());
			viewHolder.checkOutMin.setText(listData.get(position).getCheckOutTimeMin());
		}
		viewHolder.commonSetRoomNumTxt
				.setText(listData.get(position).getRoomNum());
		viewHolder.commonSetRoomPriceTxt.setText(listData.get(position)
				.getRoomPrice());
		// A new nested adapter is built on each call from this row's room dates, converted with
		// Arrays.asList, and receives the row position and the activity.
		viewHolder.adapter = new RoomResourceSetByDateListAdapter(
				Arrays.asList(listData.get(position).getRoomDate()), position,
				activity);
		viewHolder.dateSetList.setAdapter(viewHolder.adapter);

		return itemView;
	}

	/**
	 * Caches the widgets found by id for one row; in this adapter a new holder is built for every
	 * row.
	 */
	private class ViewHolder {
		private TextView roomTypeName;
		private EditText breakfastTxt;
		private EditText checkInHour;
		private EditText checkInMin;
		private EditText checkOutHour;
		private EditText checkOutMin;
		private ImageView upOrDownArrow;
		private TextView setByDateBtn;
		private TextView setByCommonBtn;
		private MyListView dateSetList;
		private LinearLayout commonSetLL;
		private EditText commonSetRoomPriceTxt;
		private EditText commonSetRoomNumTxt;
		private ImageView everyDayImg;
		private ImageView allDayImg;
		private RoomResourceSetByDateListAdapter adapter;
		private ImageView setByCommonLine;
		private ImageView setByDateLine;
		private LinearLayout contentLL;
	}

	/**
	 * 统一设定按钮监听
	 */
	private View.OnClickListener myCommonSetChooseListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String positionStr = arg0.getTag().toString().trim();
			int position = Integer.parseInt(positionStr);

			// Only a row in mode "2" switches to "1" and redraws; clicking the already active
			// common tab, or a row with any other value, changes nothing.
			if (listData.get(position).getRoomTypeSet().equals("2")) {
				listData.get(position).setRoomTypeSet("1");
				notifyDataSetChanged();
			}

		}
	};

	private View.OnClickListener mySingleSetChooseListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String positionStr = arg0.getTag().toString().trim();
			int position = Integer.parseInt(positionStr);
			// Date tab: moves a row from mode "1" to "2" and redraws through getView; any other
			// current value is left as it is.
			if (listData.get(position).getRoomTypeSet().equals("1")) {
				listData.get(position).setRoomTypeSet("2");
				notifyDataSetChanged();
			}

		}
	};

	private View.OnClickListener myCommonSetRoomSetEveryDayListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String positionStr = arg0.getTag().toString().trim();
			int position = Integer.parseInt(positionStr);
			// Every-day dot: changes roomSet from "1" to "0"; the redraw then marks the every-day
			// image as selected.
			if (listData.get(position).getRoomSet().equals("1")) {
				listData.get(position).setRoomSet("0");
				notifyDataSetChanged();
			}

		}
	};

	private View.OnClickListener myCommonSetRoomSetAllDayListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String positionStr = arg0.getTag().toString().trim();
			int position = Integer.parseInt(positionStr);

			// All-day dot: changes roomSet from "0" to "1"; a row holding any other value is left
			// alone, since getView already shows it as all-day.
			if (listData.get(position).getRoomSet().equals("0")) {
				listData.get(position).setRoomSet("1");
				notifyDataSetChanged();
			}

		}
	};

	private View.OnClickListener myUpAndDownArrowListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			String positionStr = arg0.getTag().toString().trim();
			int position = Integer.parseInt(positionStr);

			// Toggles contentShowTag between "1" (collapsed) and "0" (expanded); any value other
			// than "1", e.g. "2", becomes "1".
			if (listData.get(position).getContentShowTag().equals("1")) {
				listData.get(position).setContentShowTag("0");
			} else {
				listData.get(position).setContentShowTag("1");
			}
			notifyDataSetChanged();
		}
	};

	/**
	 * 早餐份数输入监听
	 */
	private class MyBreakfastTextWatcher implements TextWatcher {

		/**
		 * The field this watcher is attached to, kept only to read its tag.
		 */
		private View view;
		/**
		 * Row index parsed once from the field tag in the constructor; it stays fixed for the
		 * watcher's lifetime.
		 */
		private int position = 0;

		public MyBreakfastTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Copies every change, including the one fired by getView's own setText, into the
			// activity's bean; cleared text stores an empty string.
			activity.listData.get(position).setBreakfastNum(arg0.toString());
		}

	}

	/**
	 * 入住时间小时输入监听
	 */
	private class MyCheckInDateHourTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		public MyCheckInDateHourTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Stores the hour, then rebuilds the combined time from it and the bean's current
			// minute, e.g. typing "9" with minute "05" stored gives "9:05"; any text, such as
			// "25", is stored as typed.
			activity.listData.get(position).setCheckInTimeHour(arg0.toString());
			activity.listData.get(position).setCheckInTime(
					arg0.toString()
							+ ":"
							+ activity.listData.get(position)
									.getCheckInTimeMin());
		}

	}

	/**
	 * 入住时间分钟输入监听
	 */
	private class MyCheckInDateMinTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		public MyCheckInDateMinTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Stores the minute and joins it after the bean's current hour, e.g. hour "14" and
			// typed "3" give "14:3" until the next keystroke.
			activity.listData.get(position).setCheckInTimeMin(arg0.toString());
			activity.listData.get(position).setCheckInTime(
					activity.listData.get(position).getCheckInTimeHour() + ":"
							+ arg0.toString());
		}

	}

	/**
	 * 离店时间小时输入监听
	 */
	private class MyCheckOutDateHourTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		public MyCheckOutDateHourTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Check-out counterpart of the check-in hour watcher: stores the hour and rebuilds
			// checkOutTime as hour, ":" and the stored minute.
			activity.listData.get(position).setCheckOutTimeHour(
					arg0.toString());
			activity.listData.get(position).setCheckOutTime(
					arg0.toString()
							+ ":"
							+ activity.listData.get(position)
									.getCheckOutTimeMin());
		}

	}

	/**
	 * 离店时间分钟输入监听
	 */
	private class MyCheckOutDateMinTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		public MyCheckOutDateMinTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Stores the minute and rebuilds checkOutTime as the stored hour, ":" and the minute,
			// e.g. "11" and "00" give "11:00".
			activity.listData.get(position).setCheckOutTimeMin(arg0.toString());
			activity.listData.get(position).setCheckOutTime(
					activity.listData.get(position).getCheckOutTimeHour() + ":"
							+ arg0.toString());
		}

	}

	/**
	 * 总房间数输入监听
	 */
	private class MyRoomNumTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		public MyRoomNumTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// The room count is kept as raw text; nothing is parsed here, so the input is stored
			// exactly as typed.
			activity.listData.get(position).setRoomNum(arg0.toString());
		}

	}

	/**
	 * 设定每日房间价格输入监听
	 */
	private class MyRoomPriceTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		public MyRoomPriceTextWatcher(View view) {
			this.view = view;
			position = Integer.parseInt(this.view.getTag().toString());
		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// The price is stored as raw text in the activity's bean; like the other watchers it
			// does not call notifyDataSetChanged, so typing never rebuilds the row.
			activity.listData.get(position).setRoomPrice(arg0.toString());
		}

	}
}
