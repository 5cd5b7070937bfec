/*
 * An abstract binding for the bottom sheet layout. It holds final references to the sheet's
 * constraint layout, its title and subtitle, the height, length and width values with their
 * labels, and the info and rescan buttons. It also holds a bindable view model. A subclass passes
 * the inflated views into the constructor in its parameter order and implements setViewModel. The
 * views are fixed for the life of the binding, and only the view model can change.
 */
package com.pelratra.android.talralio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the talralio_bottomsheet layout.
 * TalralioBottomsheetBinding binds them.
 */
public abstract class TalralioBottomsheetBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout talralioBottomsheet;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetHeight;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetHeightLabel;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetLength;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetLengthLabel;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetSubtitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetTitle;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetWidth;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView talralioBottomsheetWidthLabel;

  @NonNull
  public final android.widget.Button talralioInfoButton;

  @NonNull
  public final android.widget.Button talralioRescanButton;

  @Bindable
  protected app.talralio.ui.TalraLioViewModel mViewModel;

  /**
   * The views arrive as parameters rather than being looked up, so the caller must pass them in
   * this order. Several parameters share the MaterialTextView type, so passing height and length
   * swapped would still compile and would put each value in the other's field.
   */
  protected TalralioBottomsheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout talralioBottomsheet, com.google.android.material.textview.MaterialTextView talralioBottomsheetHeight, com.google.android.material.textview.MaterialTextView talralioBottomsheetHeightLabel, com.google.android.material.textview.MaterialTextView talralioBottomsheetLength, com.google.android.material.textview.MaterialTextView talralioBottomsheetLengthLabel, com.google.android.material.textview.MaterialTextView talralioBottomsheetSubtitle, com.google.android.material.textview.MaterialTextView talralioBottomsheetTitle, com.google.android.material.textview.MaterialTextView talralioBottomsheetWidth, com.google.android.material.textview.MaterialTextView talralioBottomsheetWidthLabel, android.widget.Button talralioInfoButton, android.widget.Button talralioRescanButton) {
    // _localFieldCount is the number of observables the subclass watches. The base class sizes its
    // listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is stored once here. The fields are final, so a binding never points at a
    // different view later.
    this.talralioBottomsheet = talralioBottomsheet;
    this.talralioBottomsheetHeight = talralioBottomsheetHeight;
    this.talralioBottomsheetHeightLabel = talralioBottomsheetHeightLabel;
    this.talralioBottomsheetLength = talralioBottomsheetLength;
    this.talralioBottomsheetLengthLabel = talralioBottomsheetLengthLabel;
    this.talralioBottomsheetSubtitle = talralioBottomsheetSubtitle;
    this.talralioBottomsheetTitle = talralioBottomsheetTitle;
    this.talralioBottomsheetWidth = talralioBottomsheetWidth;
    this.talralioBottomsheetWidthLabel = talralioBottomsheetWidthLabel;
    this.talralioInfoButton = talralioInfoButton;
    this.talralioRescanButton = talralioRescanButton;
  }

  /**
   * Abstract, so the subclass decides what a new model changes on screen. The parameter is
   * nullable, so the model can be cleared.
   */
  public abstract void setViewModel(@Nullable app.talralio.ui.TalraLioViewModel ViewModel);
}
