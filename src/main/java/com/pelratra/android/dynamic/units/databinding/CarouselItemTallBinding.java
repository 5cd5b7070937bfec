/*
 * Declares the carousel item binding type: public final references to five views, a protected view
 * model, and static factories that bind an existing view or inflate
 * R.layout.unit_carousel_item_tall through ViewDataBinding. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and delegate to the ones that take it.
 * Subclasses store the view model in mViewModel through setViewModel, and getViewModel returns it.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitItemViewModel;

public abstract class CarouselItemTallBinding extends ViewDataBinding {

    @NonNull
    public final CardView image;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialTextView label;
    /**
     * Null until setViewModel runs; subclasses read it when binding and when handling clicks.
     */
    protected CarouselUnitItemViewModel mViewModel;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final ImageView wishlistIcon;

    /**
     * The two MaterialTextView parameters land in label and then title, so callers must pass them
     * in that order.
     */
    protected CarouselItemTallBinding(Object obj, View view, int i, CardView cardView, ImageView imageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, ImageView imageView2) {
        super(obj, view, i);
        this.image = cardView;
        this.imageView = imageView;
        this.label = materialTextView;
        this.title = materialTextView2;
        this.wishlistIcon = imageView2;
    }

    @NonNull
    public static CarouselItemTallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarouselItemTallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarouselItemTallBinding bind(@NonNull View view, @Nullable Object obj) {
        // Casts whatever binding ViewDataBinding returns for this layout to this type.
        return (CarouselItemTallBinding) ViewDataBinding.bind(obj, view, R.layout.unit_carousel_item_tall);
    }

    @NonNull
    @Deprecated
    public static CarouselItemTallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching the result.
        return (CarouselItemTallBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unit_carousel_item_tall, null, false, obj);
    }

    @NonNull
    public static CarouselItemTallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarouselItemTallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CarouselItemTallBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unit_carousel_item_tall, viewGroup, z, obj);
    }

    @Nullable
    public CarouselUnitItemViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable CarouselUnitItemViewModel carouselUnitItemViewModel);
}
