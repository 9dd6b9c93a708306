/*
 * Home screen: a pull-to-refresh list of thirteen fixed category tiles under a header carousel of
 * activity images fetched from the server. initData relies on the views found in initViews, fills
 * the list and starts an EventListNetHelper request. That request's success path calls
 * bindEventView, which builds one image per activity and links page changes to the dot indicator
 * and to ImageHandler. bindEventView then starts auto-paging. ImageHandler holds the carousel
 * position and advances the pager every 3000 ms. Dragging pauses it, and returning to idle
 * restarts it. Pull-to-refresh repeats the activity request, which rebuilds the carousel.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.entity.EventBean;
import com.talnefen.one.android.news.entity.EventListBean;
import com.talnefen.one.android.news.entity.HomeBean;
import com.talnefen.one.android.news.entity.HomeEvent;
import com.talnefen.one.android.news.logic.EventListNetHelper;
import com.talnefen.one.android.news.ui.adapter.HomeAdapter;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.widget.CustomIndicator;
import com.talnefen.one.android.news.widget.ImageAdapter;
import com.talnefen.one.android.news.widget.pulllistview.CustomPullListView;
import com.talnefen.one.android.news.widget.pulllistview.PullListView;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.hbec.android.tools.GetPhoneState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        PullListView.IPullListViewListener, PullListView.ScorllUpOrDownListener {
    
    /**
     * Default small image, decoded once in initData and passed to the image loader for every
     * carousel view.
     */
    private Bitmap bitmap;
    
    /**
     * Runs carousel auto-paging on the message queue of the thread that created the fragment. It
     * reaches the fragment through a weak reference, so delayed messages still queued do not keep
     * a destroyed fragment alive.
     */
    private static class ImageHandler extends Handler {

        /**
         * 请求更新显示的View。
         */
        protected static final int MSG_UPDATE_IMAGE = 1;
        /**
         * 请求暂停轮播。
         */
        protected static final int MSG_KEEP_SILENT = 2;
        /**
         * 请求恢复轮播。
         */
        protected static final int MSG_BREAK_SILENT = 3;
        /**
         * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。
         * 例如当前如果在第一页，本来准备播放的是第二页，而这时候用户滑动到了末页， 则应该播放的是第一页，如果继续按照原来的第二页播放，则会出现错乱。
         */
        protected static final int MSG_PAGE_CHANGED = 4;
        
        // 轮播间隔时间
        protected static final long MSG_DELAY = 3000;
        
        // 使用弱引用避免Handler泄露
        private WeakReference<HomeFragment> weakReference;
        /**
         * The page index the next tick advances from. It only grows or is overwritten by
         * MSG_PAGE_CHANGED and is never wrapped here; the indicator reduces it with pos % mCount.
         */
        private int currentItem = 0;
        
        protected ImageHandler(WeakReference<HomeFragment> wk) {
            weakReference = wk;
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment fragment = weakReference.get();
            if (fragment == null) {
                // Fragment已经回收，无需再处理UI了
                return;
            }
            // 检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
            if (fragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
                // This removal happens for every message, which is how MSG_KEEP_SILENT pauses: the
                // queued tick is dropped and nothing new is queued. It also collapses repeated
                // MSG_BREAK_SILENT messages into a single pending tick.
                fragment.handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // e.g. after MSG_PAGE_CHANGED set 4, this moves to page 5 and queues the next
                    // tick 3000 ms later, forming the repeating loop.
                    currentItem++;
                    fragment.event_vp.setCurrentItem(currentItem);
                    // 准备下次播放
                    fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
                            MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    // 只要不发送消息就暂停了
                    break;
                case MSG_BREAK_SILENT:
                    // Resumes by queuing a tick one delay later rather than switching page at
                    // once.
                    fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
                            MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // 记录当前的页号，避免播放的时候页面显示不正确。
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Created together with the fragment. Messages can outlive the fragment, so handleMessage
     * checks the weak reference first.
     */
    private ImageHandler handler = new ImageHandler(
            new WeakReference<HomeFragment>(this));
    
    private CustomPullListView home_list;
    
    private HomeAdapter mHomeAdapter;
    
    private ViewPager event_vp;
    
    /**
     * Tiles in list order. A list position p maps to index p - 2 because the first two positions
     * are header rows.
     */
    private List<HomeEvent> homeEvents = new ArrayList<HomeEvent>();
    
    /**
     * Dot indicator under the carousel. It is given the item count only when there are at least
     * two items.
     */
    private CustomIndicator mCustomIndicator;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout parameters from the layout file are not
        // applied.
        return View.inflate(mBaseActivity, R.layout.fragment_home, null);
    }
    
    @Override
    protected void initViews() {
        home_list = (CustomPullListView) findViewById(R.id.home_list);
        View headView = LayoutInflater.from(mBaseActivity).inflate(
                R.layout.layout_home_head, null);
        // Header rows shift item positions; the click handler in initData treats positions 0 and 1
        // as headers.
        home_list.addHeaderView(headView);
        mCustomIndicator = (CustomIndicator) headView
                .findViewById(R.id.customIndicator);
        event_vp = (ViewPager) headView.findViewById(R.id.event_vp);
        // Pager height is the screen width divided by 1.7, truncated; e.g. a screen 1080 px wide
        // gives 635.
        event_vp.getLayoutParams().height = (int) (SystemUtil.getScreenWidth() / 1.7);
        
        // Both pull gestures report to this fragment, and so do scroll-direction changes, which
        // are forwarded to the activity in uPOrDown.
        home_list.setPullRefreshEnable(true);
        home_list.setPullLoadEnable(true);
        home_list.setPullListViewListener(this);
        home_list.setScorllUpOrDownListener(this);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Decoded before any carousel view is built, because bindEventView uses it for every
        // image.
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_default_small);
        // Thirteen fixed tiles, each pairing a drawable with the type id passed on when the tile
        // is tapped.
        HomeEvent event1 = new HomeEvent();
        event1.imgRes = R.drawable.home_event1;
        event1.typeId = "2";
        HomeEvent event2 = new HomeEvent();
        event2.imgRes = R.drawable.home_event2;
        event2.typeId = "3";
        HomeEvent event3 = new HomeEvent();
        event3.imgRes = R.drawable.home_event3;
        event3.typeId = "5";
        HomeEvent event4 = new HomeEvent();
        event4.imgRes = R.drawable.home_event4;
        event4.typeId = "13";
        HomeEvent event5 = new HomeEvent();
        event5.imgRes = R.drawable.home_event5;
        event5.typeId = "12";
        HomeEvent event6 = new HomeEvent();
        event6.imgRes = R.drawable.home_event6;
        event6.typeId = "16";
        HomeEvent event7 = new HomeEvent();
        event7.imgRes = R.drawable.home_event7;
        event7.typeId = "6";
        HomeEvent event8 = new HomeEvent();
        event8.imgRes = R.drawable.home_event8;
        event8.typeId = "18";
        HomeEvent event9 = new HomeEvent();
        event9.imgRes = R.drawable.home_event9;
        event9.typeId = "14";
        HomeEvent event10 = new HomeEvent();
        event10.imgRes = R.drawable.home_event10;
        event10.typeId = "15";
        HomeEvent event11 = new HomeEvent();
        event11.imgRes = R.drawable.home_event11;
        event11.typeId = "19";
        HomeEvent event12 = new HomeEvent();
        event12.imgRes = R.drawable.home_event12;
        event12.typeId = "22";
        HomeEvent event13 = new HomeEvent();
        event13.imgRes = R.drawable.home_event13;
        event13.typeId = "21";
        // Add order sets list order, and therefore which tile each clicked position opens.
        homeEvents.add(event1);
        homeEvents.add(event2);
        homeEvents.add(event3);
        homeEvents.add(event4);
        homeEvents.add(event5);
        homeEvents.add(event6);
        homeEvents.add(event7);
        homeEvents.add(event8);
        homeEvents.add(event9);
        homeEvents.add(event10);
        homeEvents.add(event11);
        homeEvents.add(event12);
        homeEvents.add(event13);
        
        mHomeAdapter = new HomeAdapter(mBaseActivity, homeEvents);
        home_list.setAdapter(mHomeAdapter);
        home_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                
                // Positions 0 and 1 are header rows and are ignored; e.g. position 2 opens the
                // first tile with TYPE_ID "2".
                if (position > 1) {
                    Intent intent = new Intent(mBaseActivity,
                            HouseListActivity.class);
                    intent.putExtra("TYPE_ID",
                            homeEvents.get(position - 2).typeId);
                    // HOTEL_TYPE is always "1" from this screen, whichever tile is tapped.
                    intent.putExtra("HOTEL_TYPE", "1");
                    // Starts a copy of the intent made with the copy constructor; the copy carries
                    // the same extras.
                    startActivity(new Intent(intent));
                }
            }
        });
        
        // Loads the carousel data; the helper's success path calls bindEventView, and other
        // results show a toast.
        mBaseActivity.requestNetData(new EventListNetHelper(
                NetHeaderHelper.getInstance(), this));
        
        // The version check runs only when a network connection is reported available.
        if (GetPhoneState.isNetworkAvailable(mBaseActivity)) {
            mBaseActivity.checkVersion();
        }
    }
    
    @Override
    public void onClick(View v) {
        // The id is read but not used, so clicks reaching this listener have no effect.
        v.getId();
    }
    
    /**
     * The success callback of HomeEventNetHelper; its body is empty, so that response changes
     * nothing on screen.
     */
    public void bindView(HomeBean model) {
    }
    
    /**
     * Builds the carousel from the server list. A null or empty list leaves the pager as it was
     * and auto-paging is not started.
     */
    public void bindEventView(EventListBean model) {
        EventBean[] activitys = model.getActivityList();
        if (activitys != null && activitys.length > 0) {
            List<EventBean> eventList = Arrays.asList(activitys);
            final int mCount = eventList.size();
            // With a single item the indicator's count is not set, so it keeps whatever count it
            // had before.
            if (mCount > 1) {
                mCustomIndicator.setCount(mCount);
            }
            
            ArrayList<ImageView> views = new ArrayList<ImageView>();
            
            // One full-size, centre-cropped image per activity. Each tap opens EventActivity with
            // that activity's id, captured by the final loop variable.
            for (final EventBean event : eventList) {
                ImageView view = new ImageView(mBaseActivity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(params);
                // Loads the item's picture address into the view through the shared loader, with
                // the default bitmap passed in both bitmap slots.
                KeyOneBaseActivity.bitmapUtils.display(view, event.getType_pic(), bitmap, bitmap);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity,
                                EventActivity.class);
                        intent.putExtra(EventActivity.EXTRA_TYPEID, event.getId());
                        startActivity(intent);
                    }
                });
                views.add(view);
            }
            event_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                
                @Override
                public void onPageSelected(int pos) {
                    // pos can exceed the item count, so it is reduced modulo mCount; e.g. page 7
                    // with 3 items marks dot 1.
                    mCustomIndicator.setCurrentPosition(pos % mCount);
                    // Reports the new page so the next tick continues from it instead of from a
                    // stale index.
                    handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED,
                            pos, 0));
                }
                
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    
                }
                
                @Override
                public void onPageScrollStateChanged(int arg0) {
                    switch (arg0) {
                        case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                            // Pauses: the handler drops the queued tick when it handles this
                            // message and queues no new one.
                            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
                            // 开始轮播
                            handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE,
                                    ImageHandler.MSG_DELAY);
                            break;
                    }
                }
            });
            event_vp.setAdapter(new ImageAdapter(views));
            // Auto-paging starts one delay after binding, and the first tick comes one more delay
            // later, so about 6000 ms pass before the first automatic switch. A refresh calls this
            // again, and the handler's removal of pending ticks keeps only one loop running.
            handler.sendEmptyMessageDelayed(ImageHandler.MSG_BREAK_SILENT, ImageHandler.MSG_DELAY);
        }
    }
    
    @Override
    public void onListViewRefresh() {
        // The refresh and load-more states are ended at once, before the new request returns.
        home_list.stopRefresh();
        home_list.stopLoadMore();
        home_list.notifyLoadMore(false);
        // Repeats the activity request; on success bindEventView rebuilds the carousel with new
        // views and a new adapter.
        mBaseActivity.requestNetData(new EventListNetHelper(
                NetHeaderHelper.getInstance(), this));
    }
    
    @Override
    public void onListViewLoadMore(int id) {
        
    }
    
    @Override
    public void uPOrDown(boolean isUp) {
        ((HomeActivity) mBaseActivity).uPOrDown(isUp);
    }
    
}
