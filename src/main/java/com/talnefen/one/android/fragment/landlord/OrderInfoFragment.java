/*
 * Hosts two tabs, ongoing orders and completed orders, in a ViewPager titled by a SmartTabLayout.
 * The inflated view is cached in contentView and reused when onCreateView runs again, after being
 * detached from its old parent. Clicks and HomeHandler messages both post UNLOCK_CLICK to
 * unlockHandler. That handler, the isClick flag and the constant are declared outside this class.
 */
package com.talnefen.one.android.fragment.landlord;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItems;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.lang.ref.WeakReference;

public class OrderInfoFragment extends BaseRXAndroidFragment implements View.OnClickListener{
    private SmartTabLayout stlTitle;
    private ViewPager viewPager;
    private FragmentPagerItemAdapter adapter;
    private View contentView;

    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view must be removed from its previous parent before it is returned, because
        // the fragment manager attaches it again.
        if(contentView!=null){
            ViewGroup vg = (ViewGroup) contentView.getParent();
            if(vg!=null){
                vg.removeView( contentView );
            }
        }else{
            // The first call builds the handler, the view and the tabs. Later calls skip this
            // block.
            mHandler=new HomeHandler(this);
            contentView = inflater.inflate(R.layout.fragment_my_order_list_layout, container, false);

            setTitleView(contentView);

            stlTitle=(SmartTabLayout)contentView.findViewById(R.id.stl_room_content);
            viewPager = (ViewPager) contentView.findViewById(R.id.vp_room_content);

            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
            pages.add(FragmentPagerItem.of("进行中的订单", OrderInfoActiveFragment.class));
            pages.add(FragmentPagerItem.of("已完成的订单", OrderInfoInActiveFragment.class));

            // Child pages are managed by the child fragment manager, so they belong to this
            // fragment and not to the activity.
            adapter=new FragmentPagerItemAdapter(getChildFragmentManager(),pages);

            viewPager.setAdapter(adapter);
            // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
            viewPager.setOffscreenPageLimit(0);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            stlTitle.setViewPager(viewPager);
        }
        return contentView;
    }


    /** 获取FragementList*/
    public FragmentPagerItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep a discarded fragment in
     * memory.
     */
    static class HomeHandler extends Handler {
        private WeakReference<OrderInfoFragment> wrf;
        public HomeHandler(OrderInfoFragment hf) {
            // wrf is always null at this point in a new instance, so the reference is always set.
            if(wrf==null){
                wrf=new WeakReference<OrderInfoFragment>(hf);
            }
        }

        @Override
        public void handleMessage(Message msg) {

            // If the fragment has already been collected, the message is dropped.
            OrderInfoFragment hf = wrf.get();
            if (hf != null) {
                int what = msg.what;
                hf.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }


        }
    }

    @Override
    public void onClick(View view) {
        // While isClick is set, further clicks are ignored. It is set here and the UNLOCK_CLICK
        // message is posted to release it.
        if (isClick)
            return;
        isClick = true;
        view.getId();
        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
