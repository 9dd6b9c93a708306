/*
 * Hosts a landlord's room lists: a title bar with two action texts above a tab strip and a
 * ViewPager with two child fragments, labelled online (已上线) and not online (未上线). The view is
 * inflated once and kept in contentView. Later onCreateView calls detach it from its old parent
 * and return it, so the pager and adapter are reused. Taps use the same isClick lock as the rest
 * of the app: the flag is set, then UNLOCK_CLICK is posted to unlockHandler. HomeHandler holds a
 * weak reference to the fragment and posts the same unlock message.
 */
package com.talnefen.one.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.ReleaseHouseActivity;
import com.talnefen.one.android.activity.landlord.SeleUpdateRoomActivity;
import com.talnefen.one.android.fragment.landlord.MyOfflineRoomListFragment;
import com.talnefen.one.android.fragment.landlord.MyOnlineRoomListFragment;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItems;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.lang.ref.WeakReference;

public class MyRoomListFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * Is kept across onCreateView calls; only the first call builds it.
     */
    private View contentView;
    private FragmentPagerItemAdapter adapter;
    private ViewPager viewPager;
    private SmartTabLayout stlTitle;

    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent. The cached view is removed from the old container
        // before the new one adds it; otherwise adding it would throw IllegalStateException.
        if (contentView != null) {
            ViewGroup vg = (ViewGroup) contentView.getParent();
            if (vg != null) {
                vg.removeView(contentView);
            }
        } else {
            mHandler = new HomeHandler(this);
            contentView = inflater.inflate(R.layout.fragment_my_room_list_layout, container, false);
            setTitleView(contentView);
            // The back text becomes batch edit (批量修改) and the right text becomes add new listing
            // (增加新房源). Both send clicks to onClick, which tells them apart by id.
            setBackText(contentView, "批量修改").setOnClickListener(this);
            setRightText(contentView, "增加新房源").setOnClickListener(this);

            stlTitle = (SmartTabLayout) contentView.findViewById(R.id.stl_room_content);

            viewPager = (ViewPager) contentView.findViewById(R.id.vp_room_content);

            FragmentPagerItems pages = new FragmentPagerItems(getActivity());
            pages.add(FragmentPagerItem.of("已上线", MyOnlineRoomListFragment.class));
            pages.add(FragmentPagerItem.of("未上线", MyOfflineRoomListFragment.class));
            // The child fragment manager makes the two pages children of this fragment.
            adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
            viewPager.setAdapter(adapter);
            // With two pages, a limit of 1 keeps both page fragments created while either one is
            // shown.
            viewPager.setOffscreenPageLimit(1);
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

    /**
     * Returns null until the first onCreateView has built the pager.
     */
    public FragmentPagerItemAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View view) {
        // A second tap is ignored until UNLOCK_CLICK, posted by each branch below, is handled.
        if(isClick){
            return;
        }else{
            isClick = true;
        }
        switch (view.getId()) {
            case R.id.back_text:
                startActivity(new Intent(getActivity(), SeleUpdateRoomActivity.class));
               unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_right:
                startActivity(new Intent(getActivity(), ReleaseHouseActivity.class));
               unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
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
    /**
     * Is static and holds only a weak reference, so a pending message does not keep the fragment
     * alive. Any message, whatever its what value, posts UNLOCK_CLICK to the fragment's
     * unlockHandler if the fragment has not been collected.
     */
    static class HomeHandler extends Handler {
        private WeakReference<MyRoomListFragment> wrf;

        public HomeHandler(MyRoomListFragment hf) {
            if (wrf == null) {
                wrf = new WeakReference<>(hf);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            MyRoomListFragment hf = wrf.get();
            if (hf != null) {
                int what = msg.what;
                hf.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
