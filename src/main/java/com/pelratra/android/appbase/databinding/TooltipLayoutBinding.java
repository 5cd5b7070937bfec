/*
 * Holds the eight views of tooltip_layout as final fields and a bindable TooltipViewModel whose
 * setter a subclass supplies. inflate inflates the layout into the given parent with the given
 * attach flag. It then builds a TooltipViewBinding on the returned view with the data binding
 * default component, so callers get this abstract type while the subclass applies the model to the
 * views. getViewModel only reads back what that setter stored.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.appbase.R;
import com.pelratra.android.appbase.ui.tooltip.TooltipViewModel;

/**
 * The views and variable of the tooltip_layout layout (a tooltip's box, arrow, texts and close
 * button). TooltipViewBinding binds them.
 */
public abstract class TooltipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView resetFilters;

  @NonNull
  public final ImageView tooltipArrow;

  @NonNull
  public final ConstraintLayout tooltipBox;

  @NonNull
  public final FrameLayout tooltipCloseButton;

  @NonNull
  public final ConstraintLayout tooltipContainer;

  @NonNull
  public final MaterialTextView tooltipMessage;

  @NonNull
  public final TextView tooltipTitle;

  @NonNull
  public final TextView tooltipUrl;

  /**
   * Null until setViewModel in the subclass stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected TooltipViewModel mViewModel;

  /**
   * Stores each view in the field of the same name; _localFieldCount goes to ViewDataBinding,
   * which sizes its table of observed fields with it.
   */
  protected TooltipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView resetFilters, ImageView tooltipArrow, ConstraintLayout tooltipBox, FrameLayout tooltipCloseButton, ConstraintLayout tooltipContainer, MaterialTextView tooltipMessage, TextView tooltipTitle, TextView tooltipUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetFilters = resetFilters;
    this.tooltipArrow = tooltipArrow;
    this.tooltipBox = tooltipBox;
    this.tooltipCloseButton = tooltipCloseButton;
    this.tooltipContainer = tooltipContainer;
    this.tooltipMessage = tooltipMessage;
    this.tooltipTitle = tooltipTitle;
    this.tooltipUrl = tooltipUrl;
  }

  public abstract void setViewModel(@Nullable TooltipViewModel viewModel);

  @Nullable
  public TooltipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new TooltipViewBinding(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.tooltip_layout, root, attachToRoot));
  }
}
