/*
 * Shows one editable name field per check-in guest and writes what the user types back into
 * listData, so the list of strings holds the current names. getView inflates a fresh row on each
 * call rather than reusing convertView. It attaches a MyTextWatcher that knows the row's index
 * through the EditText's tag.
 */
package com.melnenor.one.android.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.common.Utils;

import java.util.List;

/**
 * 入住人列表adapter
 *
 */
public class CheckInPersonsAdapter extends BaseAdapter {
	List<String> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public CheckInPersonsAdapter(List<String> listData, Activity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_checkinperson, null);
		viewHolder = new ViewHolder();
		viewHolder.nameHint = (TextView) view.findViewById(R.id.checkinperson_nameHint);
		viewHolder.name = (EditText) view.findViewById(R.id.checkinperson_name);
		viewHolder.line = (ImageView) view.findViewById(R.id.checkinperson_line);
		if(listData != null){
			if(listData.size() > 1){
				// With more than one guest, each label is numbered from 1, so position 0 reads as
				// guest 1; a single guest gets the plain label.
				viewHolder.nameHint.setText("入住人"+(position+1));
			}else{
				viewHolder.nameHint.setText("入住人");
			}
		}
		if(!Utils.isEmpty(listData.get(position))){
			viewHolder.name.setText(listData.get(position));
		}
		// The divider line is hidden under the last row only.
		if(position == listData.size()-1){
			viewHolder.line.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.line.setVisibility(View.VISIBLE);
		}
		// The tag must be set before the watcher is built, because MyTextWatcher's constructor
		// parses the index from it.
		viewHolder.name.setTag(position+"");
		viewHolder.name.addTextChangedListener(new MyTextWatcher(viewHolder.name));
		return view;
	}
	
	private class ViewHolder {
		private TextView nameHint;
		private EditText name;
		private ImageView line;
	}
	
	private class MyTextWatcher implements TextWatcher{
		
		private View view;
		private int position = 0;
		
		public MyTextWatcher(View view){
			this.view = view;
			this.position = Integer.parseInt(this.view.getTag().toString());
		}
		
		public void afterTextChanged(Editable s) {
			
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each change replaces the string at this row's index, so the list stays in step with
			// the field without waiting for afterTextChanged.
			listData.set(position, s.toString());
		}
		
	}

}
