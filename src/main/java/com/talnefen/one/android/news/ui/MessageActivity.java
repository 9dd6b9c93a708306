/*
 * Sets up two tabs over a ViewPager of two MessagePageAdapter pages and keeps the tab selection in
 * step with the page, whether the user taps or swipes. process attaches the adapter, selects the
 * first tab and requests the unread count of each type separately. bindView then relabels one tab
 * per count, using its type argument to choose which. initPageView must run before the other two
 * steps, because both use the views it looks up.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.MessageNumBean;
import com.talnefen.one.android.news.logic.GetMessageNumberNetHelper;
import com.talnefen.one.android.news.ui.adapter.MessagePageAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;

/**
 * The user's messages in two pages, system messages (type 1) and order messages (type 2); each tab
 * shows how many of its messages are unread.
 */
public class MessageActivity extends KeyOneBaseActivity {

	private View view;
	private TextView tab1;
	private TextView tab2;
	private ViewPager messagePager;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_news_message, null);
		initparentView(view);
		TextView backBtn = (TextView) view.findViewById(R.id.ic_left);
		TextView title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("消息");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// These fields are set here and used by initPageViewListener, process and bindView, so
		// those calls need this method to have run first.
		tab1 = (TextView) view.findViewById(R.id.message_tab1);
		tab2 = (TextView) view.findViewById(R.id.message_tab2);
		messagePager = (ViewPager) view.findViewById(R.id.message_vp);
	}

	@Override
	protected void initPageViewListener() {
		tab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messagePager.setCurrentItem(0);
			}
		});
		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messagePager.setCurrentItem(1);
			}
		});
		// Tab clicks only move the pager; this listener then updates both tabs' selected state, so
		// tapping and swiping take the same path.
		messagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tab1.setSelected(position == 0);
				tab2.setSelected(position == 1);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Two pages match the two tabs: position 0 is system messages and position 1 is order
		// messages.
		messagePager.setAdapter(new MessagePageAdapter(getSupportFragmentManager(), 2, this));
		// Set by hand because setting the adapter does not call onPageSelected for the first page.
		tab1.setSelected(true);
		// One request per type; each count arrives on its own, and bindView's type argument picks
		// the tab it belongs to.
		requestNetData(new GetMessageNumberNetHelper(NetHeaderHelper.getInstance(), 1, this, false));
		requestNetData(new GetMessageNumberNetHelper(NetHeaderHelper.getInstance(), 2, this, false));
	}

	/** Shows the unread count of the type's tab ("系统消息(3)"); none when there are none. */
	public void bindView(MessageNumBean model, int type) {
		String count = model.getMessageNum();
		// For example, "3" with type 1 gives "系统消息(3)", while "0" or null gives the plain label
		// "系统消息".
		boolean unread = count != null && !"0".equals(count);
		if (type == 1) {
			tab1.setText(unread ? "系统消息(" + count + ")" : "系统消息");
		} else if (type == 2) {
			tab2.setText(unread ? "订单消息(" + count + ")" : "订单消息");
		}
	}
}
