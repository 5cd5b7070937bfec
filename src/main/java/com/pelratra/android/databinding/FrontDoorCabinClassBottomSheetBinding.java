/*
 * Holds the views of the cabin-class bottom sheet (four RadioButtons in a RadioGroup, a title, and
 * cancel and done controls) plus a CabinClassViewModel slot whose setter a subclass implements.
 * The bind and inflate factories build an instance for the front_door_cabin_class_bottom_sheet
 * layout, either from a view that already exists or by inflating one. The overloads that omit a
 * component use DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel;

public abstract class FrontDoorCabinClassBottomSheetBinding
  extends ViewDataBinding
{
  /**
   * Each view field is final and set once in the constructor, so callers can read it directly
   * without lookups.
   */
  @NonNull
  public final RadioButton business;
  @NonNull
  public final ConstraintLayout cabinClassOptionsContainer;
  @NonNull
  public final RadioGroup cabinClasses;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final MaterialTextView done;
  @NonNull
  public final RadioButton economy;
  @NonNull
  public final RadioButton first;
  @NonNull
  public final RadioButton premiumEconomy;
  @NonNull
  public final TextView title;
  /**
   * Stays null until a subclass's setViewModel stores a model, and getViewModel hands it back
   * unchanged.
   */
  @Nullable
  protected CabinClassViewModel mViewModel;
  
  protected FrontDoorCabinClassBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, RadioButton business, ConstraintLayout cabinClassOptionsContainer, RadioGroup cabinClasses, TextView cancelButton, MaterialTextView done, RadioButton economy, RadioButton first, RadioButton premiumEconomy, TextView title)
  {
    super(bindingComponent, root, localFieldCount);
    this.business = business;
    this.cabinClassOptionsContainer = cabinClassOptionsContainer;
    this.cabinClasses = cabinClasses;
    this.cancelButton = cancelButton;
    this.done = done;
    this.economy = economy;
    this.first = first;
    this.premiumEconomy = premiumEconomy;
    this.title = title;
  }
  
  public static FrontDoorCabinClassBottomSheetBinding bind(@NonNull View view)
  {
    // Delegates to the deprecated two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FrontDoorCabinClassBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    // The result of the base bind is cast to this type, which only holds when the view belongs to
    // this layout's binding.
    return (FrontDoorCabinClassBottomSheetBinding)bind(bindingComponent, view, AppResources.LayoutIds.front_door_cabin_class_bottom_sheet);
  }
  
  public static FrontDoorCabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FrontDoorCabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Keeps root and attachToRoot and adds the default component before reaching inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FrontDoorCabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
  {
    // A non-null root supplies layout parameters to the inflated sheet, and attachToRoot controls
    // whether it is added to root.
    return (FrontDoorCabinClassBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_cabin_class_bottom_sheet, root, attachToRoot, bindingComponent);
  }
  
  @Deprecated
  public static FrontDoorCabinClassBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
  {
    // Inflates with no parent and no attachment, leaving it to the caller to place the root view.
    return (FrontDoorCabinClassBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_cabin_class_bottom_sheet, null, false, bindingComponent);
  }
  
  @Nullable
  public CabinClassViewModel getViewModel()
  {
    return this.mViewModel;
  }
  
  public abstract void setViewModel(@Nullable CabinClassViewModel viewModel);
}
