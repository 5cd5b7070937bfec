/*
 * Pushes a CardSummary into the explanation card views: explanation text, title, icon and the
 * visibility of the horizon layout. Changes are recorded as bits in mDirtyFlags under the object's
 * lock, and requestRebind schedules executeBindings. That method takes and clears the flags and
 * writes the card's values to the views. Bit 0x1 marks a new card and bit 0x2 a full invalidation,
 * and either one triggers the same complete rebind.
 */
package com.pelratra.android.tripsbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.tripsbase.BindingVariables;
import com.pelratra.android.tripsbase.R;
import com.pelratra.android.trips.models.summaries.CardSummary;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripsAdapterExplanationCardBinding extends TripsAdapterExplanationCardBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The guideline gets a binding slot, index 5, though no expression targets it, so it can be
    // handed to the superclass.
    sViewsWithIds.put(R.id.horizonGuideline, 5);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public TripsAdapterExplanationCardBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the number of view slots mapBindings fills, indices 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TripsAdapterExplanationCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (Guideline) bindings[5]
        , (View) bindings[1]
        );
    // The tags mapBindings used to locate these views are cleared once the views are captured.
    this.cardExplanationText.setTag(null);
    this.cardImage.setTag(null);
    this.cardTitle.setTag(null);
    this.horizonLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ensures the first executeBindings writes to the views even if setCard is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any pending bits, but 0x2 still passes the 0x3 mask in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other id returns false so the caller knows this binding has no such variable.
    if (BindingVariables.card == variableId) {
      setCard((com.pelratra.android.trips.models.summaries.CardSummary) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCard(@Nullable CardSummary card) {
    // The field is written outside the lock; only the dirty bit is set under it.
    this.mCard = card;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.card);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every field change is ignored.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing together means a setCard that lands during binding sets a fresh bit
      // for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.CharSequence cardExplanation = null;
    java.lang.String cardTitle = null;
    boolean hideBackground = false;
    int cardIconId = 0;
    // Read once into a local so every view gets values from the same card.
    com.pelratra.android.trips.models.summaries.CardSummary card = mCard;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null card the defaults stay: null texts, icon id 0, and hideBackground false, so
      // the horizon layout is not hidden.
      if(card != null) {
        // read card.cardExplanation
        cardExplanation = card.getCardExplanation();
        // read card.cardTitle
        cardTitle = card.getCardTitle();
        // read card.cardIconId
        cardIconId = card.getCardIconId();
        // read card.shouldHideHorizonBackground()
        hideBackground = card.shouldHideHorizonBackground();
      }
    }
    // Example: setCard sets 0x1, and 0x1 & 0x3 = 1, so all four views update; after invalidateAll,
    // 0x2 & 0x3 = 2 does the same.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.cardExplanationText, cardExplanation);
      ImageBindings.setImageBindingSource(this.cardImage, cardIconId);
      TextViewBindingAdapter.setText(this.cardTitle, cardTitle);
      ViewVisibilityUtils.setViewGone(this.horizonLayout, hideBackground);
    }
  }
}
