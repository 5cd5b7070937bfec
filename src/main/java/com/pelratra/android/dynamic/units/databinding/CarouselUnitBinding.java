/*
 * Declares the binding type for the unit_carousel layout: it exposes that layout's eleven views
 * and uses the legacy carousel view model as its bindable variable. A concrete subclass receives
 * the resolved views through the constructor, stores the model through setViewModel and writes
 * model values into the views. The static inflate and bind methods supply the default binding
 * component and forward to overloads that pass the layout resource to ViewDataBinding.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.LegacyCarouselUnitViewModel;

public abstract class CarouselUnitBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView badgeTopStart;
    @NonNull
    public final RecyclerView carouselItems;
    @NonNull
    public final MaterialTextView description;
    @NonNull
    public final ConstraintLayout dynamicUnit;
    @NonNull
    public final CardView floatingNumber;
    @NonNull
    public final MaterialTextView floatingNumberText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final MaterialTextView link;
    @NonNull
    public final MaterialTextView title;
    @Bindable
    protected LegacyCarouselUnitViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the field names. A subclass must pass views in
     * exactly this order, because five of them share the MaterialTextView type and a swap among
     * them would still compile.
     */
    protected CarouselUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialTextView badgeTopStart, RecyclerView carouselItems, MaterialTextView description,
                                  ConstraintLayout dynamicUnit, CardView floatingNumber,
                                  MaterialTextView floatingNumberText, Guideline guideline, LinearLayout header,
                                  MaterialTextView label, MaterialTextView link, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeTopStart = badgeTopStart;
        this.carouselItems = carouselItems;
        this.description = description;
        this.dynamicUnit = dynamicUnit;
        this.floatingNumber = floatingNumber;
        this.floatingNumberText = floatingNumberText;
        this.guideline = guideline;
        this.header = header;
        this.label = label;
        this.link = link;
        this.title = title;
    }

    /**
     * Left to subclasses, which decide how the model is stored and when the views are rebound.
     */
    public abstract void setViewModel(@Nullable LegacyCarouselUnitViewModel viewModel);

    @Nullable
    public LegacyCarouselUnitViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CarouselUnitBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need none of their own; attachToRoot decides
        // whether the inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarouselUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container and returns a root that is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarouselUnitBinding bind(@NonNull View view) {
        // Intended for a view already inflated from unit_carousel, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarouselUnitBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.unit_carousel and returns its binding typed as
        // CarouselUnitBinding.
        return ViewDataBinding.<CarouselUnitBinding>inflateInternal(inflater, R.layout.unit_carousel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CarouselUnitBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached, for the caller
        // to add later.
        return ViewDataBinding.<CarouselUnitBinding>inflateInternal(inflater, R.layout.unit_carousel, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CarouselUnitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from unit_carousel.
        return (CarouselUnitBinding) bind(bindingComponent, view, R.layout.unit_carousel);
    }
}
