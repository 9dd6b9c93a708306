package com.talnefen.view.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a WheelView: the data items, with wheelSize / 2 blank rows before and after them so
 * that the first and the last item can reach the middle row.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    protected int wheelSize = IWheelView.WHEEL_SIZE;
    protected int itemHeight;

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    void setWheel(int wheelSize, int itemHeight) {
        this.wheelSize = wheelSize;
        this.itemHeight = itemHeight;
    }

    int blankRows() {
        return wheelSize / 2;
    }

    public int getDataCount() {
        return mList.size();
    }

    @Override
    public int getCount() {
        return mList.size() + 2 * blankRows();
    }

    @Override
    public T getItem(int position) {
        int index = position - blankRows();
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = position - blankRows();
        View view = bindView(index >= 0 && index < mList.size() ? index : -1, convertView, parent);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        } else {
            lp.height = itemHeight;
        }
        return view;
    }

    /** The row for data item position, or a blank row when position is -1. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
