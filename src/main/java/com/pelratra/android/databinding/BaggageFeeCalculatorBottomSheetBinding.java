/*
 * Exposes the views of a baggage fee bottom sheet layout as final public fields and declares the
 * FeeOptionsViewModel variable the layout binds. The fields form a carry-on bag counter, a checked
 * bag counter, a seat selection row, a payment fees list, and the title, close and apply controls.
 * The constructor only stores the views it receives. Finding them and applying the view model are
 * left to the subclass through the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter layout.
 * BaggageFeesSheetBindingImpl binds them.
 */
public abstract class BaggageFeeCalculatorBottomSheetBinding extends ViewDataBinding {
  /**
   * Although named as a button, this field is typed as a MaterialTextView, and nothing here
   * attaches behaviour to it.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView applyButton;

  @NonNull
  public final android.widget.LinearLayout talraLioContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout baggageFeesContainer;

  /**
   * Held as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final android.view.View bottomSheetExpandIcon;

  @NonNull
  public final android.widget.FrameLayout buttonsContainer;

  /**
   * The carry-on bag counter is made of carryOnBagsCount, its decrement and increment buttons, an
   * icon and a label, all inside carryOnBagsLayout.
   */
  @NonNull
  public final android.widget.TextView carryOnBagsCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton carryOnBagsDecrement;

  @NonNull
  public final android.widget.ImageView carryOnBagsIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton carryOnBagsIncrement;

  @NonNull
  public final android.widget.TextView carryOnBagsLabel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout carryOnBagsLayout;

  /**
   * The checked bag counter has the same count, buttons, icon and layout as the carry-on one, but
   * no label field.
   */
  @NonNull
  public final android.widget.TextView checkedBagsCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton checkedBagsDecrement;

  @NonNull
  public final android.widget.ImageView checkedBagsIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton checkedBagsIncrement;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout checkedBagsLayout;

  @NonNull
  public final android.widget.TextView close;

  @NonNull
  public final android.widget.TextView feeAssistantTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout paymentFeesContainer;

  @NonNull
  public final android.widget.TextView paymentFeesDescription;

  /**
   * Payment fee rows are shown in this RecyclerView; the binding holds the list but sets no
   * adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView paymentFeesList;

  @NonNull
  public final android.widget.TextView paymentFeesTitle;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  /**
   * The seat selection row is a CheckBox with an icon and a label inside seatSelectionLayout.
   */
  @NonNull
  public final android.widget.CheckBox seatSelectionCheckBox;

  @NonNull
  public final android.widget.ImageView seatSelectionIcon;

  @NonNull
  public final android.widget.TextView seatSelectionLabel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout seatSelectionLayout;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.flight.FeeOptionsViewModel mViewModel;

  protected BaggageFeeCalculatorBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView applyButton, android.widget.LinearLayout talraLioContainer, androidx.constraintlayout.widget.ConstraintLayout baggageFeesContainer, android.view.View bottomSheetExpandIcon, android.widget.FrameLayout buttonsContainer, android.widget.TextView carryOnBagsCount, androidx.appcompat.widget.AppCompatButton carryOnBagsDecrement, android.widget.ImageView carryOnBagsIcon, androidx.appcompat.widget.AppCompatButton carryOnBagsIncrement, android.widget.TextView carryOnBagsLabel, androidx.constraintlayout.widget.ConstraintLayout carryOnBagsLayout, android.widget.TextView checkedBagsCount, androidx.appcompat.widget.AppCompatButton checkedBagsDecrement, android.widget.ImageView checkedBagsIcon, androidx.appcompat.widget.AppCompatButton checkedBagsIncrement, androidx.constraintlayout.widget.ConstraintLayout checkedBagsLayout, android.widget.TextView close, android.widget.TextView feeAssistantTitle, androidx.constraintlayout.widget.ConstraintLayout paymentFeesContainer, android.widget.TextView paymentFeesDescription, androidx.recyclerview.widget.RecyclerView paymentFeesList, android.widget.TextView paymentFeesTitle, androidx.core.widget.NestedScrollView scrollView, android.widget.CheckBox seatSelectionCheckBox, android.widget.ImageView seatSelectionIcon, android.widget.TextView seatSelectionLabel, androidx.constraintlayout.widget.ConstraintLayout seatSelectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.talraLioContainer = talraLioContainer;
    this.baggageFeesContainer = baggageFeesContainer;
    this.bottomSheetExpandIcon = bottomSheetExpandIcon;
    this.buttonsContainer = buttonsContainer;
    this.carryOnBagsCount = carryOnBagsCount;
    this.carryOnBagsDecrement = carryOnBagsDecrement;
    this.carryOnBagsIcon = carryOnBagsIcon;
    this.carryOnBagsIncrement = carryOnBagsIncrement;
    this.carryOnBagsLabel = carryOnBagsLabel;
    this.carryOnBagsLayout = carryOnBagsLayout;
    this.checkedBagsCount = checkedBagsCount;
    this.checkedBagsDecrement = checkedBagsDecrement;
    this.checkedBagsIcon = checkedBagsIcon;
    this.checkedBagsIncrement = checkedBagsIncrement;
    this.checkedBagsLayout = checkedBagsLayout;
    this.close = close;
    this.feeAssistantTitle = feeAssistantTitle;
    this.paymentFeesContainer = paymentFeesContainer;
    this.paymentFeesDescription = paymentFeesDescription;
    this.paymentFeesList = paymentFeesList;
    this.paymentFeesTitle = paymentFeesTitle;
    this.scrollView = scrollView;
    this.seatSelectionCheckBox = seatSelectionCheckBox;
    this.seatSelectionIcon = seatSelectionIcon;
    this.seatSelectionLabel = seatSelectionLabel;
    this.seatSelectionLayout = seatSelectionLayout;
  }

  /**
   * The setter is abstract, so storing the model and scheduling the rebind are up to the subclass.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.flight.FeeOptionsViewModel ViewModel);
}
