/*
 * Provides the typed handle for the bubbles carousel layout, exposing a bubble gallery view, a
 * ViewPager of carousel items, title, label, description and link text views, a header container,
 * a barrier and the root ConstraintLayout, plus a BubblesCarouselUnitViewModel slot. Callers get
 * an instance through inflate, which builds the tree from unit_bubbles_carousel, or through bind,
 * which wraps a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component, so each path ends in a single ViewDataBinding call. The
 * view fields are final and set once in the constructor, while mViewModel is written by the
 * subclass's setViewModel.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.BubblesCarouselUnitViewModel;

public abstract class UnitBubblesCarouselBinding extends androidx.databinding.ViewDataBinding {
  public final com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView bubbles;

  /**
   * Public final, so callers reach the pager directly, for example to give it an adapter.
   */
  public final androidx.viewpager.widget.ViewPager carouselItems;

  public final com.google.android.material.textview.MaterialTextView description;

  public final androidx.constraintlayout.widget.ConstraintLayout dynamicUnit;

  public final androidx.constraintlayout.widget.ConstraintLayout header;

  public final com.google.android.material.textview.MaterialTextView label;

  public final com.google.android.material.textview.MaterialTextView link;

  /**
   * A ConstraintLayout barrier, positioned by the views it references rather than by bound data.
   */
  public final androidx.constraintlayout.widget.Barrier linkBarrier;

  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  protected BubblesCarouselUnitViewModel mViewModel;

  @Deprecated
  public static UnitBubblesCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object bindingComponent) {
    // attachToParent true adds the new tree to parent; false uses parent only for layout
    // parameters.
    return (UnitBubblesCarouselBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.unit_bubbles_carousel, parent, attachToParent, bindingComponent);
  }

  public static UnitBubblesCarouselBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static UnitBubblesCarouselBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitBubblesCarouselBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Created with no parent and not attached, so the caller places the returned root.
    return (UnitBubblesCarouselBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.unit_bubbles_carousel, null, false, bindingComponent);
  }

  public static UnitBubblesCarouselBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitBubblesCarouselBinding bind(View view,
      Object bindingComponent) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (UnitBubblesCarouselBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.Layout2.unit_bubbles_carousel);
  }

  protected UnitBubblesCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView bubbles,
      androidx.viewpager.widget.ViewPager carouselItems,
      com.google.android.material.textview.MaterialTextView description,
      androidx.constraintlayout.widget.ConstraintLayout dynamicUnit,
      androidx.constraintlayout.widget.ConstraintLayout header,
      com.google.android.material.textview.MaterialTextView label,
      com.google.android.material.textview.MaterialTextView link,
      androidx.constraintlayout.widget.Barrier linkBarrier,
      com.google.android.material.textview.MaterialTextView title) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbles = bubbles;
    this.carouselItems = carouselItems;
    this.description = description;
    this.dynamicUnit = dynamicUnit;
    this.header = header;
    this.label = label;
    this.link = link;
    this.linkBarrier = linkBarrier;
    this.title = title;
  }

  public abstract void setViewModel(BubblesCarouselUnitViewModel viewModel);

  public BubblesCarouselUnitViewModel getViewModel() {
    return mViewModel;
  }
}
