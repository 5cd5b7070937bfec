/*
 * Declares the binding for R.layout.unit_clicks_carousel, which exposes a single
 * CarouselComposeView and no variables. The static bind and inflate overloads mirror each other:
 * those without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. The deprecated overloads call ViewDataBinding.bind or inflateInternal and cast the
 * result to this type.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.compose.CarouselComposeView;

public abstract class UnitClicksCarouselBinding extends ViewDataBinding {
    @NonNull
    public final CarouselComposeView unitClicksCarousel;

    protected UnitClicksCarouselBinding(Object obj, View view, int i, CarouselComposeView carouselComposeView) {
        super(obj, view, i);
        this.unitClicksCarousel = carouselComposeView;
    }

    @NonNull
    public static UnitClicksCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnitClicksCarouselBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnitClicksCarouselBinding bind(@NonNull View view, @Nullable Object obj) {
        return (UnitClicksCarouselBinding) ViewDataBinding.bind(obj, view, R.layout.unit_clicks_carousel);
    }

    @NonNull
    @Deprecated
    public static UnitClicksCarouselBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given and the inflated view is not attached.
        return (UnitClicksCarouselBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unit_clicks_carousel, null, false, obj);
    }

    @NonNull
    public static UnitClicksCarouselBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UnitClicksCarouselBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The boolean z decides whether the inflated root is added to viewGroup.
        return (UnitClicksCarouselBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unit_clicks_carousel, viewGroup, z, obj);
    }
}
