/*
 * Collects the filter for a profit query, one room or all rooms plus a start and end date, and
 * opens MyProfitOfMonthListActivity with it. The room comes back from MyProfitRoomListActivity
 * through onActivityResult on request 1255. The dates come either from a shared date picker or
 * from three preset checkboxes that fill both fields with a range ending today. The two date text
 * views are the only store of the chosen dates, so each writer uses the "yyyy年MM月dd日" pattern that
 * the query step parses back.
 */
package com.talnefen.one.android.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.network.responsebean.SearchMyprofitBaen;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyProfitSearchMoreActivity extends BaseRXAndroidActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_search_fangyuan)
    LinearLayout llSearchfangyuan;
    @BindView(R.id.tv_search_fangyuan)
    TextView tvSearchOnefangyuan;
    @BindView(R.id.ll_search_start)
    LinearLayout llSearchStart;
    @BindView(R.id.tv_search_start)
    TextView tvSearchStart;
    @BindView(R.id.ll_search_end)
    LinearLayout llSearchEnd;
    @BindView(R.id.tv_search_end)
    TextView tvSearchEnd;
    @BindView(R.id.tv_search_more)
    TextView tvSearchMore;
    @BindView(R.id.cb_one)
    public CheckBox cbOne;
    @BindView(R.id.cb_three)
    public CheckBox cbThree;
    @BindView(R.id.cb_six)
    public CheckBox cbSix;
    private TimePickerView timePickerView;
    /**
     * The room picked on the list screen. It stays null until a result arrives, and in that case
     * the query sends no room id.
     */
    private FindAllRoomBbBean findAllRoomBbBean;
     /**
      * The formatter for the preset ranges in setTime. Its pattern has to match the one parsed in
      * onClick.
      */
     SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_search_more);
        ButterKnife.bind(this);
        initTitle();
        initClick();

    }

    private void initTitle() {
        setTitleView();
        setTitle("收益查询");
        initBack();
    }

    private void initClick() {
        llSearchfangyuan.setOnClickListener(this);
        llSearchStart.setOnClickListener(this);
        llSearchEnd.setOnClickListener(this);
        tvSearchMore.setOnClickListener(this);
        cbOne.setOnCheckedChangeListener(this);
        cbThree.setOnCheckedChangeListener(this);
        cbSix.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_fangyuan://房源选择
                Intent intent = new Intent(this, MyProfitRoomListActivity.class);
                // This request code must match the case in onActivityResult.
                startActivityForResult(intent, 1255);
                break;
            case R.id.ll_search_start:
                showPickTimeView(tvSearchStart);
                break;
            case R.id.ll_search_end:
                showPickTimeView(tvSearchEnd);
                break;
            case R.id.tv_search_more://查询
                Intent intent1 = new Intent(this, MyProfitOfMonthListActivity.class);
                SearchMyprofitBaen searchBaen = new SearchMyprofitBaen();
                String startTime = tvSearchStart.getText().toString();
                String EndTime = tvSearchEnd.getText().toString();
                // Both date texts must pass the StringUtils.isNull test. Otherwise a toast asks
                // for the period and nothing opens.
                if (!StringUtils.isNull(startTime) && !StringUtils.isNull(EndTime)) {
                    // Neither the "ALL" row nor an absent selection sets room_id.
                    if (findAllRoomBbBean != null && !"ALL".equals(findAllRoomBbBean.getId())) {
                        searchBaen.setRoom_id(findAllRoomBbBean.getId());
                    }
                    try {
                        // Converts the displayed pattern to "yyyy-MM-dd" for the request model. On
                        // a parse failure a toast is shown, but the search still opens with only
                        // the fields set before the failure.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        Date startDate = dateFormat.parse(startTime);
                        Date endDate = dateFormat.parse(EndTime);
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        searchBaen.setStart_time(dateFormat.format(startDate));
                        searchBaen.setEnd_time(dateFormat.format(endDate));
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("数据解析异常");
                    }
                    intent1.putExtra("INTENT_SEARCH_MODEL", searchBaen);
                    startActivity(intent1);
                } else {
                    showToast("请选查询时间段");
                }
                break;
        }
    }

    /**
     * 弹出时间选择器
     */
    private void showPickTimeView(final TextView tv) {
        // The picker is built once and then reused. The listener below is replaced on each call,
        // so the picked date goes to the text view of the row tapped last.
        if (timePickerView == null) {
            timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        }
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Allows years from 100 before the current year up to the current year, and each opening
        // starts at today.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv.setText(new SimpleDateFormat("yyyy").format(date) + "年"
                        + new SimpleDateFormat("MM").format(date) + "月"
                        + new SimpleDateFormat("dd").format(date) + "日");
                // A hand-picked date no longer matches any preset range, so all presets are
                // unchecked. Those unchecks reach onCheckedChanged with isChecked false and return
                // early.
                cbOne.setChecked(false);
                cbThree.setChecked(false);
                cbSix.setChecked(false);
            }
        });
        timePickerView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1255:
                    // This is reached only for RESULT_OK, which the list screen sets with the
                    // model under "INTENT_MODEL". The "ALL" row gets the fixed label, the same
                    // text it carries as its name.
                    findAllRoomBbBean = (FindAllRoomBbBean) data.getParcelableExtra("INTENT_MODEL");
                    if ("ALL".equals(findAllRoomBbBean.getId())) {
                        tvSearchOnefangyuan.setText("全部");
                    } else {
                        tvSearchOnefangyuan.setText(findAllRoomBbBean.getName());
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        final CheckBox[] boxs = new CheckBox[]{cbOne, cbThree, cbSix};

        // only a newly checked box sets the range; unchecking leaves the dates alone
        if (!isChecked) {
            return;
        }

        // Checking one box unchecks the other two. Each uncheck re-enters this method with
        // isChecked false and returns, so only the newly checked box's range is applied. For
        // example, checking cb_three while cb_one is on clears cb_one and sets a three-month
        // range.
        switch (buttonView.getId()) {
            case R.id.cb_one:
                cbThree.setChecked(false);
                cbSix.setChecked(false);
                setTime(1);
                break;
            case R.id.cb_three:
                cbOne.setChecked(false);
                cbSix.setChecked(false);
                setTime(3);
                break;
            case R.id.cb_six:
                cbOne.setChecked(false);
                cbThree.setChecked(false);
                setTime(6);
                break;
            default:

                break;
        }


    }

    /**
     * Sets the end to today and the start the given number of months back through Calendar.add;
     * for example, 3 gives a start three months before today. When the target month is shorter,
     * Calendar clamps the day to that month's last day. Both dates are written with dateFormat, so
     * onClick can parse them.
     */
    public void setTime(int mounth) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, mounth * (-1));
        tvSearchStart.setText(dateFormat.format(calendar.getTime()));
        tvSearchEnd.setText(dateFormat.format(new Date()));
    }
}
