/*
 * Holds the views of a top destination card in the stays results list (a click area, an image, a
 * name, a most-popular tag and a selection mask), plus a TopDestinationViewModel kept in mModel. A
 * subclass implements setModel, and no getter is declared.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_stays_results_listitem_top_destination layout.
 * DestinationCardBinding binds them.
 */
public abstract class DestinationCardBase extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout clickArea;

  @NonNull
  public final android.widget.ImageView destinationImage;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView destinationName;

  @NonNull
  public final android.widget.TextView mostPopularTag;

  @NonNull
  public final android.widget.ImageView selectedMask;

  /**
   * Named mModel, not mViewModel, and null until a model is set.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationViewModel mModel;

  /**
   * destinationImage and selectedMask are both ImageViews, so a swapped argument order compiles
   * and silently exchanges them.
   */
  protected DestinationCardBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout clickArea, android.widget.ImageView destinationImage, com.pelratra.android.core.uicomponents.FitTextView destinationName, android.widget.TextView mostPopularTag, android.widget.ImageView selectedMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.destinationImage = destinationImage;
    this.destinationName = destinationName;
    this.mostPopularTag = mostPopularTag;
    this.selectedMask = selectedMask;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationViewModel model);
}
