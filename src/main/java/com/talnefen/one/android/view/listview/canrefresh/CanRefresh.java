package com.talnefen.one.android.view.listview.canrefresh;

/**
 * help us to finish the custom headerView or footerView
 *
 */
public interface CanRefresh
{

    /**
     * restore some infomation if you need
     */
    void onReset();

    void onPrepare();

    /**
     *
     * @param scale the scale is the percent drop down the head view ,
     * for example scale = 0.5f ,the half of the head view exposed
     */
    void onPositionChange(float scale);

    void onRelease();

    void onComplete();

    /**
     * true marks this view as the header, false as the footer.
     */
    void setIsHeaderOrFooter(boolean isHeader);
}
