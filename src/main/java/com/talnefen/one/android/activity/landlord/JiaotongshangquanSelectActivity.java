/*
 * An Android screen for editing the transport entries (a line plus a station) and the commercial
 * areas of a TrafficAreaModel handed in by the caller. initData copies the incoming lists into
 * working lists. initJiaoTong loads the city's line and station data on a new thread and builds a
 * two-level picker from it; each picked pair is added unless that pair is already listed.
 * Commercial areas are edited in SelectCommercialActivity under request code 1235, and the list it
 * returns replaces the working list. Tapping save writes both working lists back into the model
 * and returns it with RESULT_OK.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiaotongshangquanSelectActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * The model read from the "trafficAreaModel" extra, or a new empty one when that extra is
     * missing; on save its lists are replaced and it is returned as the result.
     */
    private TrafficAreaModel trafficAreaModel;
    private String cityId;

    private SwipeMenuRecyclerView smvJiaotong;
    private LinearLayout llAddJiaotong;
    private RecyclerView rvShangquan;
    private LinearLayout llAddShangquan;

    private TrafficAdapter trafficAdapter;
    private ShangquanAdapter shangquanAdapter;

    /**
     * Working lists that the screen edits. TrafficAdapter holds this same transports instance, so
     * changing the list and then calling a notify method is what updates the rows.
     */
    private ArrayList<TrafficModel> transports;
    private ArrayList<CodeNameModel> commercials;

    /**
     * Stays null until the background load reaches onNext and builds the picker.
     */
    private OptionsPickerView traffic1Options;
    private ArrayList<CodeNameModel> traffic1 = new ArrayList<>();
    /**
     * Station lists kept parallel to traffic1: traffic2.get(i) holds the stations of line
     * traffic1.get(i).
     */
    private ArrayList<ArrayList<CodeNameModel>> traffic2 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaotongshangquan_select_layout);
        setTitleView();
        setTitle("交通信息");
        initBack();
        setRightText("保存").setOnClickListener(this);

        smvJiaotong = (SwipeMenuRecyclerView) findViewById(R.id.smv_jiaotong);
        llAddJiaotong = (LinearLayout) findViewById(R.id.ll_add_jiaotong);
        llAddJiaotong.setOnClickListener(this);

        rvShangquan = (RecyclerView) findViewById(R.id.rv_shangquan);
        rvShangquan.setHasFixedSize(true);
        rvShangquan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        llAddShangquan = (LinearLayout) findViewById(R.id.ll_add_shangquan);
        llAddShangquan.setOnClickListener(this);

        // initData must run first, because the two init methods read transports, commercials and
        // cityId.
        initData();
        initJiaoTong();
        initCommerical();
    }

    public void initData() {
        // cityId picks which city's traffic data initJiaoTong loads and is also passed on to the
        // commercial-area screen.
        trafficAreaModel = getIntent().getParcelableExtra("trafficAreaModel");
        cityId = getIntent().getStringExtra("cityId");

        if (trafficAreaModel==null){
            trafficAreaModel = new TrafficAreaModel();
        }

        transports = new ArrayList<>();
        // The working lists are copies, so additions and deletions do not reach the model until
        // save calls its setters.
        if (trafficAreaModel!=null&&trafficAreaModel.getTrafficModels()!=null){
            transports.addAll(trafficAreaModel.getTrafficModels());
        }
        commercials = new ArrayList<>();
        if (trafficAreaModel!=null&&trafficAreaModel.getAreaModels()!=null) {
            commercials.addAll(trafficAreaModel.getAreaModels());
        }
    }

    public void initJiaoTong(){
        // The progress dialog is dismissed in onNext or in onError. onCompleted is empty, and this
        // source never signals completion.
        showProcess("加载中");
        Observable.create(new Observable.OnSubscribe<HashMap<String,Object>>() {
            @Override
            public void call(Subscriber<? super HashMap<String,Object>> subscriber) {
                // Runs on the new thread. The map is expected to hold the line list under "lines"
                // and the per-line station lists under "stations".
                HashMap<String,Object> maps = TrafficAreaDataConstants.initTraffic(JiaotongshangquanSelectActivity.this, cityId);
                subscriber.onNext(maps);
            }
        }).subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<HashMap<String,Object>>() {
                  @Override
                  public void onCompleted() {
                  }

                  @Override
                  public void onError(Throwable e) {
                      dismissProcess();
                  }

                  @Override
                  public void onNext(HashMap<String,Object> maps) {
                      // If either key is missing, traffic1 or traffic2 becomes null, and the add
                      // button then shows the no-data dialog instead of the picker.
                      try {
                          dismissProcess();
                          traffic1 = (ArrayList<CodeNameModel>) maps.get("lines");
                          traffic2 = (ArrayList<ArrayList<CodeNameModel>>) maps.get("stations");
                          traffic1Options = new OptionsPickerView<>(JiaotongshangquanSelectActivity.this);
                          traffic1Options.setPicker(traffic1, traffic2, true);
                          traffic1Options.setTitle("选择交通");
                          traffic1Options.setCyclic(false, false, false);
                          traffic1Options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                              @Override
                              public void onOptionsSelect(int options1, int option2, int options3) {
                                  //返回的分别是三个级别的选中位置
                                  TrafficModel trafficModel = new TrafficModel();
                                  // options1 selects the line and option2 selects a station within
                                  // that line. For example, options1=2 and option2=0 picks the
                                  // first station of the third line.
                                  trafficModel.setFirst(traffic1.get(options1));
                                  trafficModel.setSecond(traffic2.get(options1).get(option2));
                                  // An entry counts as a duplicate only when both the line code
                                  // and the station code match. The same station reached through a
                                  // different line is still accepted.
                                  for (int i = 0; i <transports.size() ; i++) {
                                      if (transports.get(i).getFirst().getCode().equals(trafficModel.getFirst().getCode())
                                              &&transports.get(i).getSecond().getCode().equals(trafficModel.getSecond().getCode())){
                                          showErrorDialog("不能重复选择");
                                          return;
                                      }
                                  }
                                  transports.add(trafficModel);
                                  trafficAdapter.notifyDataSetChanged();
                              }
                          });
                      } catch (Exception e) {
                      }
                  }
              });

        // The adapter is attached right away, before the background data arrives, so any entries
        // passed in by the caller show at once.
        trafficAdapter = new TrafficAdapter(transports);
        smvJiaotong.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        smvJiaotong.addItemDecoration(new DividerItemDecoration(this, 1)); // 添加分割线。
        smvJiaotong.setSwipeMenuCreator(swipeMenuCreator);// 添加菜单到RecyclerView。
        smvJiaotong.setAdapter(trafficAdapter);
        smvJiaotong.setSwipeMenuItemClickListener(menuItemClickListener); // RecyclerView的Item的Menu点击。
    }

    public void initCommerical(){
        if (commercials == null){
            commercials = new ArrayList<>();
        }
        if (shangquanAdapter==null){
            shangquanAdapter = new ShangquanAdapter(this,commercials);
            rvShangquan.setAdapter(shangquanAdapter);
        }else {
            shangquanAdapter.setMDatas(commercials);
        }
        shangquanAdapter.notifyDataSetChanged();

    }

    /**
     * 监听侧滑删除。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // The creator adds just one right-side item, so menu position 0 is the delete button.
            // adapterPosition indexes transports directly, which keeps the list and the rows in
            // step.
            if (menuPosition==0){
                transports.remove(adapterPosition);
                trafficAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The button width comes from a dimension resource. The MATCH_PARENT height makes it
            // fill the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(JiaotongshangquanSelectActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)// 文字颜色。
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    @Override
    public void onClick(View v) {
        // isClick works as a lock that ignores repeated taps. Each branch that keeps the screen
        // open releases it by sending UNLOCK_CLICK; the save branch finishes the activity instead.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    Intent intent=new Intent();
                    // The working lists replace the model's lists. The model then goes into the
                    // result bundle as a Parcelable.
                    trafficAreaModel.setTrafficModels(transports);
                    trafficAreaModel.setAreaModels(commercials);
                    Bundle bundleSave=new Bundle();
                    bundleSave.putParcelable("trafficAreaModel",trafficAreaModel);
                    intent.putExtras(bundleSave);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
                case R.id.ll_add_jiaotong:

                    // This catches both a failed load and a city with no data. The lock is
                    // released before returning so the buttons keep working.
                    if (traffic1 == null || traffic1.isEmpty() || traffic2 == null || traffic2.isEmpty()) {
                        showMsgDialog("暂时没有该城市的交通信息");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    traffic1Options.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                    break;
                case R.id.ll_add_shangquan:
                    Intent  commercialIntent=new Intent(this,SelectCommercialActivity.class);
                    Bundle bundle=new Bundle();
                    // The current selection is sent under "areas" together with cityId. The reply
                    // comes back in onActivityResult under request code 1235.
                    bundle.putParcelableArrayList("areas",commercials);
                    commercialIntent.putExtras(bundle);
                    commercialIntent.putExtra("cityId",cityId);
                    startActivityForResult(commercialIntent,1235);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    // Any other view id ends up here: if the input method reports itself active,
                    // the keyboard is hidden.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isOpen=imm.isActive();//isOpen若返回true，则表示输入法打开
                    if(isOpen)
                    {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);//强制隐藏键盘
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }


    /**
     * SwipeMenuAdapter builds each row in two steps: onCreateContentView inflates the content, and
     * onCompatCreateViewHolder wraps the view it is given. A click listener is handed to every
     * holder on bind; while it is null, row taps do nothing.
     */
    private class TrafficAdapter extends SwipeMenuAdapter<TrafficAdapter.DefaultViewHolder>{
        private List<TrafficModel> datas;
        private com.talnefen.one.android.listener.OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(com.talnefen.one.android.listener.OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }


        public TrafficAdapter(List<TrafficModel> datas) {
            this.datas = datas;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows are drawn.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trafficarea_traffic_list_item, parent, false);
            return  view;
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            com.talnefen.one.android.listener.OnItemClickListener mOnItemClickListener;

            TextView tvTrafficFirstName;
            TextView tvTrafficSecondName;
            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvTrafficFirstName = (TextView) itemView.findViewById(R.id.tv_traffic_first_name);
                tvTrafficSecondName = (TextView) itemView.findViewById(R.id.tv_traffic_second_name);

            }

            public void setOnItemClickListener(com.talnefen.one.android.listener.OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * Shows the line name and the station name of the entry, in that order.
             */
            public void setData(TrafficModel  model) {
                tvTrafficFirstName.setText(model.getFirst().getName());
                tvTrafficSecondName.setText(model.getSecond().getName());
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition returns the row's current position, which remains correct
                    // after swipe deletions shift the rows.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Shows one row per commercial area with its name, using the base CommonAdapter for holder
     * handling.
     */
    private class ShangquanAdapter extends CommonAdapter<CodeNameModel> {
        public ShangquanAdapter(Context context,List<CodeNameModel> datas) {
            super(context, R.layout.adapter_jiaotongshangquan_select_shangquan_list_item, datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, CodeNameModel vo, int position) {
            holder.setText(R.id.tv_shangquan_name,vo.getName());
        }

        /**
         * Replaces the list the base adapter reads. The caller still has to trigger a refresh,
         * which initCommerical does.
         */
        public void setMDatas(List<CodeNameModel> datas) {
            mDatas = datas;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 1235:
                    // On RESULT_OK the reply is expected to carry the "areas" list. It is cleared
                    // and refilled in place, so the commercials instance that is shown and later
                    // saved stays the same.
                    ArrayList<CodeNameModel> shangquans = data.getParcelableArrayListExtra("areas");
                    commercials.clear();
                    commercials.addAll(shangquans);
                    // shangquanAdapter already exists at this point, so initCommerical takes the
                    // setMDatas branch and then calls notifyDataSetChanged.
                    initCommerical();
                    break;
            }
        }
    }

    /**
     * These lifecycle overrides only call the superclass; the screen keeps no extra state across
     * destroy, pause or save.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
