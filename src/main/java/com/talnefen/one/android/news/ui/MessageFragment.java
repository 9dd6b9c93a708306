/*
 * Fetches one type's messages through the hosting activity, page by page, into a list that it
 * shares with the adapter. initViews builds a footer in code; initData reads the type, attaches
 * footer and adapter, and loads page 1. The footer raises page and requests again. bindView
 * replaces the rows on page 1 and appends them on later pages, then shows the footer only while
 * fewer rows are loaded than the total.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.entity.Message;
import com.talnefen.one.android.news.entity.MessageListBean;
import com.talnefen.one.android.news.logic.MessageNetHelper;
import com.talnefen.one.android.news.ui.adapter.MessageAdapter;
import com.melnenor.one.android.common.NetHeaderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One page of MessageActivity: the messages of the type given as POS_KEY (1 system, 2 order), a page
 * of pageSize at a time; the footer loads the next page while there are more.
 */
public class MessageFragment extends BaseFragment {

	/**
	 * One-based page number; bindView uses page 1 as the signal to clear old rows. The field is
	 * public, and MessageNetHelper is given the whole fragment rather than the page number.
	 */
	public int page = 1;
	public int pageSize = 10;

	private int type;
	private ListView messageList;
	private TextView moreView;
	private TextView emptyView;
	private MessageAdapter adapter;
	/**
	 * The adapter is handed this same list, and bindView mutates it in place and passes it back
	 * through refreshList.
	 */
	private final List<Message> messages = new ArrayList<Message>();

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_news_message, null);
	}

	@Override
	protected void initViews() {
		messageList = (ListView) findViewById(R.id.message_list);
		emptyView = (TextView) findViewById(R.id.message_empty);
		// The footer is made in code, so its text, padding and centring are set here rather than
		// in a layout.
		moreView = new TextView(mBaseActivity);
		moreView.setText("查看更多");
		moreView.setPadding(0, 30, 0, 30);
		moreView.setGravity(android.view.Gravity.CENTER);
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Raised before the request so the reply is treated as a later page and appended;
				// page 1 is never requested again from here.
				page++;
				request();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// With no arguments, or no POS_KEY, the fragment shows type 1, system messages.
		type = getArguments() == null ? 1 : getArguments().getInt("POS_KEY", 1);
		adapter = new MessageAdapter(mBaseActivity, messages);
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		messageList.addFooterView(moreView);
		messageList.setAdapter(adapter);
		// Hidden until the first reply shows that more messages remain.
		moreView.setVisibility(View.GONE);
		request();
	}

	private void request() {
		mBaseActivity.requestNetData(new MessageNetHelper(NetHeaderHelper.getInstance(), type, this));
	}

	public void bindView(MessageListBean model) {
		// Page 1 replaces the rows, while later pages add to what is already loaded.
		if (page == 1) {
			messages.clear();
		}
		Message[] list = model.getMessageList();
		if (list != null) {
			messages.addAll(Arrays.asList(list));
		}
		adapter.refreshList(messages);
		int total = 0;
		try {
			// With a total of "25", pages 1 and 2 give 20 rows, so the footer shows; page 3 adds
			// 5, reaching 25, and the footer hides.
			total = Integer.parseInt(model.getTotalCount());
		} catch (NumberFormatException e) {
			// If the total cannot be parsed, it equals the rows loaded, so the footer hides rather
			// than offering pages that may not exist.
			total = messages.size();
		}
		moreView.setVisibility(messages.size() < total ? View.VISIBLE : View.GONE);
		// The empty text shows only when no rows are loaded, including after a first page that
		// comes back empty.
		emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
