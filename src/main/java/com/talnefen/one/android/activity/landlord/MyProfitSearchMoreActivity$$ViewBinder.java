/*
 * Connects the ten views of MyProfitSearchMoreActivity to the activity's fields after its layout
 * is set: three row containers, their three text views, the query button and three preset
 * checkboxes. bind resolves each id through the Finder and casts the view to the field's declared
 * type. It returns an InnerUnbinder that keeps the target until its single unbind call, which
 * nulls every assigned field.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class MyProfitSearchMoreActivity$$ViewBinder<T extends MyProfitSearchMoreActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups so that it holds the target whose fields the lookups fill.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // If an id is missing from the layout, findRequiredView fails with the quoted text naming
        // the field. castView likewise fails on a type mismatch, for example if cb_one were not a
        // CheckBox.
        view = (View) finder.findRequiredView(source, R.id.ll_search_fangyuan, "field 'llSearchfangyuan'");
        target.llSearchfangyuan = (LinearLayout) finder.castView(view, R.id.ll_search_fangyuan, "field 'llSearchfangyuan'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_fangyuan, "field 'tvSearchOnefangyuan'");
        target.tvSearchOnefangyuan = (TextView) finder.castView(view, R.id.tv_search_fangyuan, "field 'tvSearchOnefangyuan'");
        view = (View) finder.findRequiredView(source, R.id.ll_search_start, "field 'llSearchStart'");
        target.llSearchStart = (LinearLayout) finder.castView(view, R.id.ll_search_start, "field 'llSearchStart'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_start, "field 'tvSearchStart'");
        target.tvSearchStart = (TextView) finder.castView(view, R.id.tv_search_start, "field 'tvSearchStart'");
        view = (View) finder.findRequiredView(source, R.id.ll_search_end, "field 'llSearchEnd'");
        target.llSearchEnd = (LinearLayout) finder.castView(view, R.id.ll_search_end, "field 'llSearchEnd'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_end, "field 'tvSearchEnd'");
        target.tvSearchEnd = (TextView) finder.castView(view, R.id.tv_search_end, "field 'tvSearchEnd'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_more, "field 'tvSearchMore'");
        target.tvSearchMore = (TextView) finder.castView(view, R.id.tv_search_more, "field 'tvSearchMore'");
        // The three checkboxes are public fields on the activity and are assigned here like the
        // rest.
        view = (View) finder.findRequiredView(source, R.id.cb_one, "field 'cbOne'");
        target.cbOne = (CheckBox) finder.castView(view, R.id.cb_one, "field 'cbOne'");
        view = (View) finder.findRequiredView(source, R.id.cb_three, "field 'cbThree'");
        target.cbThree = (CheckBox) finder.castView(view, R.id.cb_three, "field 'cbThree'");
        view = (View) finder.findRequiredView(source, R.id.cb_six, "field 'cbSix'");
        target.cbSix = (CheckBox) finder.castView(view, R.id.cb_six, "field 'cbSix'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyProfitSearchMoreActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target doubles as the already-unbound flag. It is nulled after clearing, so a
            // second call throws IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must cover every field that bind sets. It nulls all ten, so the activity holds no view
         * references after unbinding.
         */
        protected void unbind(T target) {
            target.llSearchfangyuan = null;
            target.tvSearchOnefangyuan = null;
            target.llSearchStart = null;
            target.tvSearchStart = null;
            target.llSearchEnd = null;
            target.tvSearchEnd = null;
            target.tvSearchMore = null;
            target.cbOne = null;
            target.cbThree = null;
            target.cbSix = null;
        }
    }
}
