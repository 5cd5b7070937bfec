/*
 * Declares the abstract binding for the content inside a car result card, split into a top and a
 * bottom included binding. The CarSearchResultModel they share is kept in mModel for a subclass to
 * set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel;

/**
 * The views and variables of the elvavo_cars_results_listitem_searchresult_content layout,
 * included in the car result card. ElvavoCarsResultsListitemSearchresultContentBinding binds them.
 */
public abstract class IxmeTraSearchResultContentBinding extends ViewDataBinding {
    @NonNull
    public final IxmeTraItemBinding bottom;

    @NonNull
    public final BaseCarListItemBinding top;

    @Bindable
    protected CarSearchResultModel mModel;

    protected IxmeTraSearchResultContentBinding(Object _bindingComponent, View _root, int _localFieldCount, IxmeTraItemBinding bottom, BaseCarListItemBinding top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.top = top;
    }

    public abstract void setModel(@Nullable CarSearchResultModel model);

    /**
     * Returns whatever the subclass setModel last stored, or null before any model is set.
     */
    @Nullable
    public CarSearchResultModel getModel() {
        return mModel;
    }
}
