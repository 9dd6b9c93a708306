/*
 * Connects each of the eighteen view fields of a SetWeekdayPriceActivity to the view in the source
 * that has the matching resource id. It returns an unbinder that later sets those same fields to
 * null. bind looks up every view through the Finder, casts it to the field's declared type and
 * assigns it. The unbinder keeps the target until unbind is first called, then drops it so that a
 * second call fails. createUnbinder is the only place the unbinder is built, so a subclass can
 * supply its own.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * The bound on T lets bind write the package-private fields of SetWeekdayPriceActivity directly,
 * which works only because this class sits in the same package.
 */
public class SetWeekdayPriceActivity$$ViewBinder<T extends SetWeekdayPriceActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Built first because it only stores the target and does not depend on any of the lookups
        // below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when source has no view with this id, and the quoted text names
        // the field in that message. castView likewise names the field when the view is not of the
        // cast type. Every pair below follows the same pattern.
        View cbMondayView = finder.findRequiredView(source, R.id.cb_monday, "field 'cbMonday'");
        target.cbMonday = (CheckBox) finder.castView(cbMondayView, R.id.cb_monday, "field 'cbMonday'");
        View llMondayView = finder.findRequiredView(source, R.id.ll_monday, "field 'llMonday'");
        target.llMonday = (LinearLayout) finder.castView(llMondayView, R.id.ll_monday, "field 'llMonday'");
        View cbTuesdayView = finder.findRequiredView(source, R.id.cb_tuesday, "field 'cbTuesday'");
        target.cbTuesday = (CheckBox) finder.castView(cbTuesdayView, R.id.cb_tuesday, "field 'cbTuesday'");
        View llTuesdayView = finder.findRequiredView(source, R.id.ll_tuesday, "field 'llTuesday'");
        target.llTuesday = (LinearLayout) finder.castView(llTuesdayView, R.id.ll_tuesday, "field 'llTuesday'");
        View cbWednesdayView = finder.findRequiredView(source, R.id.cb_wednesday, "field 'cbWednesday'");
        target.cbWednesday = (CheckBox) finder.castView(cbWednesdayView, R.id.cb_wednesday, "field 'cbWednesday'");
        View llWednesdayView = finder.findRequiredView(source, R.id.ll_wednesday, "field 'llWednesday'");
        target.llWednesday = (LinearLayout) finder.castView(llWednesdayView, R.id.ll_wednesday, "field 'llWednesday'");
        View cbThursdayView = finder.findRequiredView(source, R.id.cb_thursday, "field 'cbThursday'");
        target.cbThursday = (CheckBox) finder.castView(cbThursdayView, R.id.cb_thursday, "field 'cbThursday'");
        View llThursdayView = finder.findRequiredView(source, R.id.ll_thursday, "field 'llThursday'");
        target.llThursday = (LinearLayout) finder.castView(llThursdayView, R.id.ll_thursday, "field 'llThursday'");
        View cbFridayView = finder.findRequiredView(source, R.id.cb_friday, "field 'cbFriday'");
        target.cbFriday = (CheckBox) finder.castView(cbFridayView, R.id.cb_friday, "field 'cbFriday'");
        View llFridayView = finder.findRequiredView(source, R.id.ll_friday, "field 'llFriday'");
        target.llFriday = (LinearLayout) finder.castView(llFridayView, R.id.ll_friday, "field 'llFriday'");
        View cbSaturdayView = finder.findRequiredView(source, R.id.cb_saturday, "field 'cbSaturday'");
        target.cbSaturday = (CheckBox) finder.castView(cbSaturdayView, R.id.cb_saturday, "field 'cbSaturday'");
        View llSaturdayView = finder.findRequiredView(source, R.id.ll_saturday, "field 'llSaturday'");
        target.llSaturday = (LinearLayout) finder.castView(llSaturdayView, R.id.ll_saturday, "field 'llSaturday'");
        View cbSundayView = finder.findRequiredView(source, R.id.cb_sunday, "field 'cbSunday'");
        target.cbSunday = (CheckBox) finder.castView(cbSundayView, R.id.cb_sunday, "field 'cbSunday'");
        View llSundayView = finder.findRequiredView(source, R.id.ll_sunday, "field 'llSunday'");
        target.llSunday = (LinearLayout) finder.castView(llSundayView, R.id.ll_sunday, "field 'llSunday'");
        View tvWeekdayView = finder.findRequiredView(source, R.id.tv_weekday, "field 'tvWeekday'");
        target.tvWeekday = (TextView) finder.castView(tvWeekdayView, R.id.tv_weekday, "field 'tvWeekday'");
        View etWeekdayPriceView = finder.findRequiredView(source, R.id.et_weekday_price, "field 'etWeekdayPrice'");
        target.etWeekdayPrice = (EditText) finder.castView(etWeekdayPriceView, R.id.et_weekday_price, "field 'etWeekdayPrice'");
        // The id is tv_weekend while the field and the message use tvWeekeed, and the message is a
        // plain string, so renaming the field means changing it here as well.
        View tvWeekeedView = finder.findRequiredView(source, R.id.tv_weekend, "field 'tvWeekeed'");
        target.tvWeekeed = (TextView) finder.castView(tvWeekeedView, R.id.tv_weekend, "field 'tvWeekeed'");
        View etWeekendPriceView = finder.findRequiredView(source, R.id.et_weekend_price, "field 'etWeekendPrice'");
        target.etWeekendPrice = (EditText) finder.castView(etWeekendPriceView, R.id.et_weekend_price, "field 'etWeekendPrice'");
        // The caller keeps this to clear the bindings later; this class holds no reference to it.
        return unbinder;
    }

    /**
     * A subclass that overrides this can return an InnerUnbinder subclass that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SetWeekdayPriceActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference after clearing marks the bindings as cleared and stops this
            // object from keeping the activity reachable.
            target = null;
        }

        /**
         * Sets to null each of the eighteen fields that bind assigns; any field added to bind
         * needs a matching line here.
         */
        protected void unbind(T target) {
            target.cbMonday = null;
            target.llMonday = null;
            target.cbTuesday = null;
            target.llTuesday = null;
            target.cbWednesday = null;
            target.llWednesday = null;
            target.cbThursday = null;
            target.llThursday = null;
            target.cbFriday = null;
            target.llFriday = null;
            target.cbSaturday = null;
            target.llSaturday = null;
            target.cbSunday = null;
            target.llSunday = null;
            target.tvWeekday = null;
            target.etWeekdayPrice = null;
            target.tvWeekeed = null;
            target.etWeekendPrice = null;
        }
    }
}
