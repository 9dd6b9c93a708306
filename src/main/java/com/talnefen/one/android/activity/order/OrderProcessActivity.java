/*
 * Shows an order's process steps as a vertical timeline, reading the list from the intent's
 * parcelable extra. The list is reversed so the last entry appears first. The adapter draws that
 * first row as the current step, with a colored dot and colored text, and hides the connecting
 * line above the first row and below the last. Text colors are restored from a per-view tag cache,
 * so reused rows do not keep the highlight.
 */
package com.talnefen.one.android.activity.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.model.OrderProcessVO;
import com.talnefen.one.android.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderProcessActivity extends BaseRXAndroidActivity {

    @BindView(R.id.rv_process)
    RecyclerView rvProcess;

    private OrderProcessAdapter orderProcessAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_process);
        ButterKnife.bind(this);
        ArrayList<OrderProcessVO> datas = getIntent().getParcelableArrayListExtra("orderProcesses");
        // Reverses the list in place, so the last entry becomes position 0, the row convert styles
        // as current. For example, entries A, B, C show as C, B, A, with C highlighted.
        Collections.reverse(datas);
        initTitle();
        orderProcessAdapter = new OrderProcessAdapter(this,datas);
        rvProcess.setAdapter(orderProcessAdapter);
        rvProcess.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initTitle() {
        setTitleView();
        setTitle("订单进程");
        initBack();
    }

    private class OrderProcessAdapter extends CommonAdapter<OrderProcessVO> {

        public OrderProcessAdapter(Context context, List<OrderProcessVO> datas) {
            super(context, R.layout.list_order_process, datas);
        }

        @Override
        protected void convert(ViewHolder holder, OrderProcessVO vo, int position) {
            RoundedImageView dot = holder.getView(R.id.riv_dot);
            View line_up = holder.getView(R.id.v_line_up);
            View line_down = holder.getView(R.id.v_line_down);
            // An empty title or desc hides its view instead of leaving a blank line. Visibility is
            // set in both branches because row views are reused.
            if (StringUtils.isNotNull(vo.getTitle())) {
                holder.setText(R.id.tv_process_content,vo.getTitle());
                holder.getView(R.id.tv_process_content).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_process_content).setVisibility(View.GONE);
            }
            if (StringUtils.isNotNull(vo.getDesc())) {
                holder.setText(R.id.tv_process_desc,vo.getDesc());
                holder.getView(R.id.tv_process_desc).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_process_desc).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_process_date,vo.getDate());
            //根据position来处理第一个和最后一个的样式
            if (position == 0) {
                dot.setImageResource(R.color.order_color);
                line_up.setVisibility(View.INVISIBLE);
                setRowColor((TextView)holder.getView(R.id.tv_process_content), true);
                setRowColor((TextView)holder.getView(R.id.tv_process_desc), true);
                setRowColor((TextView)holder.getView(R.id.tv_process_date), true);
            } else {
                dot.setImageResource(R.color.grey_cdcdcd);
                line_up.setVisibility(View.VISIBLE);
                setRowColor((TextView)holder.getView(R.id.tv_process_content), false);
                setRowColor((TextView)holder.getView(R.id.tv_process_desc), false);
                setRowColor((TextView)holder.getView(R.id.tv_process_date), false);
            }
            // The last row has no line below it, so the timeline ends at its dot. With a single
            // item, both lines are hidden.
            if (position == (mDatas.size()-1)) {
                line_down.setVisibility(View.INVISIBLE);
            } else {
                line_down.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Caches the view's original colors in a tag on its first bind, before any override. A
         * reused row later bound off position 0 therefore gets its layout colors back instead of
         * keeping order_color. One tag key serves all three text views because each view holds its
         * own tags.
         */
        private void setRowColor(TextView tv, boolean current) {
            if (tv.getTag(R.id.tv_process_date) == null) {
                tv.setTag(R.id.tv_process_date, tv.getTextColors());
            }
            tv.setTextColor(current ? ColorStateList.valueOf(getResources().getColor(R.color.order_color))
                    : (ColorStateList) tv.getTag(R.id.tv_process_date));
        }
    }
}
