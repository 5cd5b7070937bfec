/*
 * Holds the views of a fare family page and its BrandedFaresRevampViewModel for a concrete binding
 * to fill in. inflate goes through DataBindingUtil, which inflates the layout and returns the
 * binding class registered for it, typed as this base. The subclass passes every view through the
 * protected constructor and implements setModel; getModel returns whatever mModel holds.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the branded_fares_page_revamp layout.
 * FareFamilyItemBinding binds them.
 */
public abstract class FareFamilyItemBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fareFamilyFeaturesRecyclerview;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView fareFamilyName;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView fareFamilyPrice;

  @NonNull
  public final android.widget.Button fareSelectButton;

  /**
   * Guidelines are invisible ConstraintLayout anchors; these fields let code read or move their
   * positions.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBegin;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBottom;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineTop;

  @NonNull
  public final android.view.View headerBackground;

  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampViewModel mModel;

  protected FareFamilyItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, android.view.View divider, androidx.recyclerview.widget.RecyclerView fareFamilyFeaturesRecyclerview, com.pelratra.android.core.uicomponents.FitTextView fareFamilyName, com.pelratra.android.core.uicomponents.FitTextView fareFamilyPrice, android.widget.Button fareSelectButton, androidx.constraintlayout.widget.Guideline guidelineBegin, androidx.constraintlayout.widget.Guideline guidelineBottom, androidx.constraintlayout.widget.Guideline guidelineEnd, androidx.constraintlayout.widget.Guideline guidelineTop, android.view.View headerBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.fareFamilyFeaturesRecyclerview = fareFamilyFeaturesRecyclerview;
    this.fareFamilyName = fareFamilyName;
    this.fareFamilyPrice = fareFamilyPrice;
    this.fareSelectButton = fareSelectButton;
    this.guidelineBegin = guidelineBegin;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.headerBackground = headerBackground;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampViewModel Model);

  @Nullable
  public com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FareFamilyItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once; with false and a
    // non-null root, root still supplies layout params. The layout decides the returned binding's
    // type, so assigning it to this base needs no cast.
    return DataBindingUtil.inflate(inflater, R.layout.branded_fares_page_revamp, root, attachToRoot);
  }
}
