package com.talnefen.base.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A BaseFragment that loads its data (requestData) the first time it is both created and visible
 * to the user, as pages of a ViewPager are. As a touch listener of its root view it keeps touches
 * from reaching the views under the page.
 */
public abstract class LazyLoadFragment extends BaseFragment implements View.OnTouchListener {
    private boolean isViewCreated;
    private boolean isDataLoaded;

    public abstract void requestData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    private void lazyLoad() {
        if (isViewCreated && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            requestData();
        }
    }
}
