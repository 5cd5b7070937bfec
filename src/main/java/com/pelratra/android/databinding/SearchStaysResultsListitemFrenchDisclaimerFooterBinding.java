/*
 * Abstract data-binding holder for the stays results footer layout; it keeps no child views, only
 * a StaysImpressumModel model, and leaves setModel to a concrete subclass. Every factory resolves
 * the same layout id through ViewDataBinding.bind or inflateInternal, and the overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), which may be null.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumModel;

public abstract class SearchStaysResultsListitemFrenchDisclaimerFooterBinding extends ViewDataBinding {
    /**
     * Null until assigned; getModel returns it unchanged.
     */
    protected StaysImpressumModel mModel;

    @Deprecated
    public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding bind(View view, Object obj) {
        // The cast holds only when the view was inflated from this layout id.
        return (SearchStaysResultsListitemFrenchDisclaimerFooterBinding) ViewDataBinding.bind(obj, view, AppResources.LayoutIds.search_stays_results_listitem_french_disclaimer_footer);
    }

    @Deprecated
    public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToParent, handed to the inflater along with viewGroup.
        return (SearchStaysResultsListitemFrenchDisclaimerFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.search_stays_results_listitem_french_disclaimer_footer, viewGroup, z, obj);
    }

    public abstract void setModel(StaysImpressumModel staysImpressumModel);

    protected SearchStaysResultsListitemFrenchDisclaimerFooterBinding(Object obj, View view, int i) {
        // No child views are stored, so only the root and the local field count i go to
        // ViewDataBinding.
        super(obj, view, i);
    }

    public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding bind(View view) {
        // Delegates to the deprecated bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the no-parent inflate with the default component, so the root ends up
        // unattached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the root is neither attached nor given container
        // layout params.
        return (SearchStaysResultsListitemFrenchDisclaimerFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.search_stays_results_listitem_french_disclaimer_footer, null, false, obj);
    }

    public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Delegates to the four-argument inflate with the default component; z keeps its
        // attachToParent meaning.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public StaysImpressumModel getModel() {
        return this.mModel;
    }
}
