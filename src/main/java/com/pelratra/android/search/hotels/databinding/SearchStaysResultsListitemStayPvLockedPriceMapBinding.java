/*
 * Holds the same seven price text views and PvLockedPriceModel as the list row binding, but for
 * the map variant of the row layout. Inflate overloads end in inflateInternal with the map layout
 * id, and bind overloads attach to a view already inflated from that layout. The default binding
 * component is substituted when none is passed. The view fields are fixed at construction, while
 * the model changes through setModel, which a subclass implements, and is read back by getModel.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.hotels.R.HotelsLayoutIds;
import com.pelratra.android.search.hotels.model.PvLockedPriceModel;

public abstract class SearchStaysResultsListitemStayPvLockedPriceMapBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView pricePV;

  @NonNull
  public final MaterialTextView priceTreatmentPV;

  @NonNull
  public final MaterialTextView priceUnitLabelPV;

  @NonNull
  public final MaterialTextView privateTeaserBadgePV;

  @NonNull
  public final MaterialTextView secondaryPrice;

  @NonNull
  public final MaterialTextView sitesPV;

  @NonNull
  public final MaterialTextView teaserPromptSignin;

  /**
   * Null until setModel is called; an implementation must write it here for getModel to see it.
   */
  @Bindable
  protected PvLockedPriceModel mModel;

  protected SearchStaysResultsListitemStayPvLockedPriceMapBinding(Object _bindingComponent,
      View _root, int _localFieldCount, MaterialTextView pricePV, MaterialTextView priceTreatmentPV,
      MaterialTextView priceUnitLabelPV, MaterialTextView privateTeaserBadgePV,
      MaterialTextView secondaryPrice, MaterialTextView sitesPV,
      MaterialTextView teaserPromptSignin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pricePV = pricePV;
    this.priceTreatmentPV = priceTreatmentPV;
    this.priceUnitLabelPV = priceUnitLabelPV;
    this.privateTeaserBadgePV = privateTeaserBadgePV;
    this.secondaryPrice = secondaryPrice;
    this.sitesPV = sitesPV;
    this.teaserPromptSignin = teaserPromptSignin;
  }

  /**
   * An implementation is expected to store the model and request a rebind so that the seven views
   * refresh.
   */
  public abstract void setModel(@Nullable PvLockedPriceModel model);

  @Nullable
  public PvLockedPriceModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchStaysResultsListitemStayPvLockedPriceMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the inflated root still takes layout
    // params from root when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchStaysResultsListitemStayPvLockedPriceMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, which leaves the caller to add the view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchStaysResultsListitemStayPvLockedPriceMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price_map,
        null, false, component);
  }

  @NonNull
  @Deprecated
  public static SearchStaysResultsListitemStayPvLockedPriceMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchStaysResultsListitemStayPvLockedPriceMapBinding>inflateInternal(inflater, HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price_map,
                 root, attachToRoot, component);
  }

  /**
   * The view must be the root of the map layout, because the layout id passed below decides which
   * binding is built.
   */
  public static SearchStaysResultsListitemStayPvLockedPriceMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchStaysResultsListitemStayPvLockedPriceMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchStaysResultsListitemStayPvLockedPriceMapBinding)bind(component, view, HotelsLayoutIds.search_stays_results_listitem_stay_pv_locked_price_map);
  }
}
