/*
 * Declares the typed holder for the promo card layout. It exposes eight views as final fields:
 * three text views (button, description, label), the title, a divider, the root ConstraintLayout,
 * a CardView and an ImageView. It also keeps the current PromoCardUnitViewModel. Its static
 * factories inflate or bind R.layout.unit_promo_card. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which cast the library's result.
 * PromoCardBindingImpl implements setViewModel and fills mViewModel for getViewModel.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.PromoCardUnitViewModel;

public abstract class PromoCardBinding extends ViewDataBinding {

    /**
     * Although typed as a text view, this view is the card's clickable button.
     */
    @NonNull
    public final MaterialTextView button;

    @NonNull
    public final MaterialTextView description;

    /**
     * No data is bound to this view; it is exposed only so callers can reach it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout dynamicUnit;

    /**
     * This field is the CardView container; the picture itself is drawn in imageView.
     */
    @NonNull
    public final CardView image;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final MaterialTextView title;

    /**
     * Stays null until setViewModel stores a value, so getViewModel can return null.
     */
    protected PromoCardUnitViewModel mViewModel;

    /**
     * Parameters follow alphabetical field order, not the layout's slot order.
     * PromoCardBindingImpl maps the slots onto them.
     */
    protected PromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView button, MaterialTextView description, View divider,
            ConstraintLayout dynamicUnit, CardView image, ImageView imageView,
            MaterialTextView label, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.description = description;
        this.divider = divider;
        this.dynamicUnit = dynamicUnit;
        this.image = image;
        this.imageView = imageView;
        this.label = label;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable PromoCardUnitViewModel viewModel);

    @Nullable
    public PromoCardUnitViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PromoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromoCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the library maps unit_promo_card to a PromoCardBinding
        // subclass; otherwise it throws ClassCastException.
        return (PromoCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_promo_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static PromoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (PromoCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_promo_card, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static PromoCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from unit_promo_card for the cast to hold.
        return (PromoCardBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.unit_promo_card);
    }
}
