/*
 * Wires the five views that MyProfitRoomListActivity uses from its inflated layout into the
 * activity's fields, and returns an Unbinder that clears them again. bind looks up each id through
 * the Finder, casts the view to the field's type and assigns it. InnerUnbinder holds the target
 * until its single unbind call.
 */
package com.talnefen.one.android.activity.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

public class MyProfitRoomListActivity$$ViewBinder<T extends MyProfitRoomListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and keeps the target, so it can later null the
        // same fields that are assigned below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, citing the quoted field text, if the id is absent from the
        // layout, and castView fails if the view is not the field's type. A layout change
        // therefore surfaces here rather than as a null field later on.
        view = (View) finder.findRequiredView(source, R.id.can_refresh_header, "field 'canRefreshHeader'");
        target.canRefreshHeader = (ClassicRefreshView) finder.castView(view, R.id.can_refresh_header, "field 'canRefreshHeader'");
        view = (View) finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
        target.canRefreshFooter = (ClassicRefreshView) finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
        view = (View) finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
        target.canContentView = (RecyclerView) finder.castView(view, R.id.can_content_view, "field 'canContentView'");
        view = (View) finder.findRequiredView(source, R.id.crl_main, "field 'crlMain'");
        target.crlMain = (CanRefreshLayout) finder.castView(view, R.id.crl_main, "field 'crlMain'");
        view = (View) finder.findRequiredView(source, R.id.tv_batch_update, "field 'tvBatchUpdate'");
        target.tvBatchUpdate = (TextView) finder.castView(view, R.id.tv_batch_update, "field 'tvBatchUpdate'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyProfitRoomListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target doubles as the unbound flag, so a second call throws and each binding can
            // be cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same five fields that bind assigned. A field added to bind must also be added
         * here, or the activity keeps a reference to that view.
         */
        protected void unbind(T target) {
            target.canRefreshHeader = null;
            target.canRefreshFooter = null;
            target.canContentView = null;
            target.crlMain = null;
            target.tvBatchUpdate = null;
        }
    }
}
