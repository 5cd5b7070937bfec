/*
 * Binds the layout_calendar_weekdays layout to a CalendarViewModel and exposes its weekDaysLayout
 * row, leaving setViewModel for a subclass to implement. Every static inflate and bind method ends
 * in inflateInternal or the ViewDataBinding bind call with that one layout id. Callers therefore
 * get a typed binding whether they inflate new views or wrap views already inflated. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.dateselector.calendar.CalendarViewModel;

public abstract class CalendarWeekdaysBinding extends ViewDataBinding {

    public final LinearLayout weekDaysLayout;

    /**
     * Returned by getViewModel and null until something assigns it, so callers must allow for a
     * missing model.
     */
    protected CalendarViewModel mViewModel;

    protected CalendarWeekdaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout weekDaysLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weekDaysLayout = weekDaysLayout;
    }

    public abstract void setViewModel(CalendarViewModel ViewModel);

    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    public static CalendarWeekdaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
     * parent.
     */
    public static CalendarWeekdaysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarWeekdaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (CalendarWeekdaysBinding) inflateInternal(inflater, R.layout.layout_calendar_weekdays, root, attachToRoot, component);
    }

    @Deprecated
    public static CalendarWeekdaysBinding inflate(LayoutInflater inflater, Object component) {
        return (CalendarWeekdaysBinding) inflateInternal(inflater, R.layout.layout_calendar_weekdays, null, false, component);
    }

    public static CalendarWeekdaysBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarWeekdaysBinding bind(View view, Object component) {
        return (CalendarWeekdaysBinding) bind(component, view, R.layout.layout_calendar_weekdays);
    }
}
