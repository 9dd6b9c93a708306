/*
 * Lets the user pick one or several guest cards from a list fetched through PeopleManageNetHelper,
 * and returns the chosen CardInfo list as the activity result under EXTRA_CARD_LIST. EXTRA_TYPE
 * selects single or multiple mode. Cards the caller already chose, passed in under the same extra,
 * are matched by card_id and marked noSelect so they cannot be picked again. The list is
 * re-fetched on every resume, for example after adding a person through the footer, and bindView
 * then clears the current selection.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.entity.PeopleManageBean;
import com.talnefen.one.android.news.logic.PeopleManageNetHelper;
import com.talnefen.one.android.news.ui.adapter.SelectPeopleAdapter;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectPeopleActivity extends KeyOneBaseActivity implements View.OnClickListener {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CARD_LIST = "card_list";
    public static final String TYPE_SINGLE = "single";
    public static final String TYPE_MULTIPLE = "multiple";

    private TextView ic_left, ic_middle, ic_right;

    private View view;
    private CustomListView manage_list;
    private List<CardInfo> mPeopleList;
    private SelectPeopleAdapter mSelectPeopleAdapter;

    private String mType;

    /**
     * Cards picked during this visit. This is the list returned as the result, and bindView clears
     * it each time data arrives.
     */
    private ArrayList<CardInfo> mSelectPeopleList = new ArrayList<CardInfo>();
    /**
     * Cards the caller had already chosen. Only their card_id values are read.
     */
    private ArrayList<CardInfo> mHasSelectPeopleList;

    @Override
    protected void initPageView() {
        super.initPageView();
        view = LayoutInflater.from(this).inflate(R.layout.activity_people_manage, null);
        initparentView(view);

        initTitle();
        manage_list = (CustomListView) view.findViewById(R.id.manage_list);
        manage_list.setCanRefresh(false);
        manage_list.setCanLoadMore(false);

        manage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPeopleList != null && mPeopleList.size() > 0) {
                    // Click positions run one ahead of mPeopleList indexes, so position 1 maps to
                    // the first person.
                    CardInfo cardInfo = mPeopleList.get(position - 1);
                    if (!cardInfo.noSelect) {
                        TextView cb_select = (TextView) view.findViewById(R.id.cb_select);
                        // In single mode, tapping the row that is already selected does nothing,
                        // so the choice can be changed but not cleared. The adapter draws the mark
                        // from setSelectPostion.
                        if (TYPE_SINGLE.equals(mType)) {
                            if (!cb_select.isSelected()) {
                                mSelectPeopleList.clear();
                                mSelectPeopleList.add(cardInfo);
                                mSelectPeopleAdapter.setSelectPostion(position - 1);
                                mSelectPeopleAdapter.notifyDataSetChanged();
                            }
                        } else if (TYPE_MULTIPLE.equals(mType)) {
                            if (!cb_select.isSelected()) {
                                mSelectPeopleList.add(cardInfo);
                            } else {
                                mSelectPeopleList.remove(cardInfo);
                            }
                            cb_select.setSelected(!cb_select.isSelected());
                        }
                    }
                }
            }
        });

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_people_manage_footer,
                null);
        ((TextView) footerView.findViewById(R.id.title)).setText("新增入住人");
        manage_list.addFooterView(footerView);
        // Opens the editor in type 0. When the user returns, onResume fetches the list again,
        // which also clears any selection made so far.
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectPeopleActivity.this, EditPeopleActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initPageViewListener() {

    }

    private void initTitle() {
        ic_left = (TextView) view.findViewById(R.id.ic_left);
        ic_middle = (TextView) view.findViewById(R.id.ic_middle);
        ic_right = (TextView) view.findViewById(R.id.ic_right);

        ic_left.setBackgroundResource(R.drawable.ic_back);
        ic_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        ic_middle.setText("选择入住人");
        ic_right.setText("确定");
        // Stays disabled until bindView receives at least one person.
        ic_right.setEnabled(false);
        ic_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSelectPeopleList == null || mSelectPeopleList.size() <= 0) {
                    UIUtil.toastShort(SelectPeopleActivity.this, "请选择入住人");
                } else {
                    Intent intent = new Intent();
                    // Sends the picks back in the same form that process reads with
                    // getSerializableExtra.
                    intent.putExtra(EXTRA_CARD_LIST, mSelectPeopleList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra(EXTRA_TYPE);
        mHasSelectPeopleList = (ArrayList<CardInfo>) getIntent().getSerializableExtra(EXTRA_CARD_LIST);

        // Starts with no data. bindView fills the adapter later.
        mSelectPeopleAdapter = new SelectPeopleAdapter(this, null);
        manage_list.setAdapter(mSelectPeopleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume rather than once, so newly added people appear.
        requestNetData(new PeopleManageNetHelper(NetHeaderHelper.getInstance(), this));
    }

    @Override
    public void onClick(View arg0) {
        arg0.getId();
    }

    /**
     * Resets both selection records first, then marks the caller's existing picks as not
     * selectable before handing the list to the adapter.
     */
    public void bindView(PeopleManageBean data) {
        mSelectPeopleList.clear();
        mSelectPeopleAdapter.setSelectPostion(-1);

        if (data != null && data.personList != null && data.personList.length > 0) {
            // Arrays.asList gives a fixed-size list backed by data.personList, so the noSelect
            // flags below are set on those same objects.
            mPeopleList = Arrays.asList(data.personList);
            if (mHasSelectPeopleList != null && mHasSelectPeopleList.size() > 0) {
                for (CardInfo cardInfo : mHasSelectPeopleList) {
                    if (!TextUtils.isEmpty(cardInfo.card_id)) {
                        for (CardInfo card : mPeopleList) {
                            if (cardInfo.card_id.equals(card.card_id)) {
                                card.noSelect = true;
                            }
                        }
                    }
                }
            }
            mSelectPeopleAdapter.refreshList(mPeopleList);
            // The adapter is set again after the refresh.
            manage_list.setAdapter(mSelectPeopleAdapter);

            ic_right.setEnabled(true);
        } else {
            // With no people, the confirm button keeps whatever enabled state it had before.
            mPeopleList = new ArrayList<CardInfo>();
            mSelectPeopleAdapter.refreshList(mPeopleList);
        }
    }

}
