/*
 * Exposes a data-bound row layout with two icons, a background image and a barrier, plus a slot
 * for a fare-row model. Every static bind and inflate factory ends in the library's binding lookup
 * for this one layout id. The shorter overloads fill in the default binding component, then
 * delegate to the deprecated overloads that take it explicitly. A concrete subclass supplies
 * setViewModel and the rebinding work.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.flight.FareRowUiModel;

/**
 * Abstract so that the layout-specific subclass supplied by the data binding library implements
 * setViewModel; callers only see these fields and the factories.
 */
public abstract class BaggageInfoSectionFeatureRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView currencyBackground;

    @NonNull
    public final Barrier iconsBarrier;

    @NonNull
    public final ImageView largeIcon;

    @NonNull
    public final ImageView smallIcon;

    /**
     * Holds the model last passed to setViewModel; getViewModel returns it, and it is null until
     * one is set.
     */
    protected FareRowUiModel mViewModel;

    public abstract void setViewModel(@Nullable FareRowUiModel viewModel);

    @NonNull
    public static BaggageInfoSectionFeatureRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaggageInfoSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaggageInfoSectionFeatureRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this row layout, since the lookup is
        // keyed by that layout id.
        return (BaggageInfoSectionFeatureRowBinding) bind(component, view, AppResources.LayoutIds.baggage_info_section_feature_row);
    }

    @Deprecated
    @NonNull
    public static BaggageInfoSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (BaggageInfoSectionFeatureRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.baggage_info_section_feature_row, parent, attachToParent, component);
    }

    @NonNull
    public static BaggageInfoSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaggageInfoSectionFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view to a hierarchy itself.
        return (BaggageInfoSectionFeatureRowBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.baggage_info_section_feature_row, null, false, component);
    }

    protected BaggageInfoSectionFeatureRowBinding(@NonNull Object dataBindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView currencyBackground, @NonNull Barrier iconsBarrier, @NonNull ImageView largeIcon, @NonNull ImageView smallIcon) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register change listeners on.
        super(dataBindingComponent, root, localFieldCount);
        this.currencyBackground = currencyBackground;
        this.iconsBarrier = iconsBarrier;
        this.largeIcon = largeIcon;
        this.smallIcon = smallIcon;
    }

    @Nullable
    public FareRowUiModel getViewModel() {
        return this.mViewModel;
    }
}
