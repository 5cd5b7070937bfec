/*
 * Declares the typed view handles and the view-model slot for the currency list layout, along with
 * static methods that inflate or bind that layout and cast the result to this type. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads,
 * which do the actual inflating or binding. A concrete subclass supplies setModel, and getModel
 * returns the protected mModel that the subclass stores.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.preferences.currency.viewmodel.CurrencyListViewModel;

public abstract class CurrencyListFragmentBinding extends ViewDataBinding {

    /**
     * Read by getModel, and assigned only by a subclass through its setModel.
     */
    protected CurrencyListViewModel mModel;

    @NonNull
    public final RecyclerView currencyList;

    @NonNull
    public final EmptyExplanationLayout error;

    @NonNull
    public final LoadingLayout loadingView;

    @NonNull
    public final FrameLayout transitionContents;

    public static CurrencyListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CurrencyListFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        return inflate(inflater, container, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrencyListFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view against the currency list layout id, and the cast succeeds only
        // if the view was inflated from that layout.
        return (CurrencyListFragmentBinding) bind(bindingComponent, view, AppResources.LayoutIds.currencies_fragment);
    }

    @Deprecated
    public static CurrencyListFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach, @Nullable Object bindingComponent) {
        // Inflates the layout into container, attaching it when attach is true, and returns the
        // binding that matches it.
        return (CurrencyListFragmentBinding) inflateInternal(inflater, AppResources.LayoutIds.currencies_fragment, container, attach, bindingComponent);
    }

    public static CurrencyListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrencyListFragmentBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the root is created detached and gets no layout params
        // from a parent.
        return (CurrencyListFragmentBinding) inflateInternal(inflater, AppResources.LayoutIds.currencies_fragment, null, false, bindingComponent);
    }

    /**
     * Subclasses pass in the views found in the layout, and because the four public fields are
     * final these handles never change after construction.
     */
    protected CurrencyListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView currencyList, EmptyExplanationLayout error, LoadingLayout loadingView, FrameLayout transitionContents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyList = currencyList;
        this.error = error;
        this.loadingView = loadingView;
        this.transitionContents = transitionContents;
    }

    public abstract void setModel(@Nullable CurrencyListViewModel model);

    @Nullable
    public CurrencyListViewModel getModel() {
        return mModel;
    }
}
