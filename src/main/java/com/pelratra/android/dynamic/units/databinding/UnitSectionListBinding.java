/*
 * Declares the base binding for the section list layout. It keeps a final reference to each of the
 * fourteen views the layout exposes, together with the current SectionListUnitViewModel. It also
 * offers static factories that either inflate R.layout.unit_section_list or attach to a view that
 * already holds it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. As a result,
 * inflation always goes through ViewDataBinding.inflateInternal and attaching through
 * ViewDataBinding.bind. Subclasses supply setViewModel, and getViewModel returns whatever that
 * setter last stored.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.SectionListUnitViewModel;

public abstract class UnitSectionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dynamicUnit;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialTextView link;

  @NonNull
  public final ConstraintLayout list;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final MaterialTextView listDescription;

  @NonNull
  public final ConstraintLayout listHeader;

  @NonNull
  public final CardView listImage;

  @NonNull
  public final MaterialTextView listSubtitle;

  @NonNull
  public final MaterialTextView listTitle;

  @NonNull
  public final MaterialTextView sectionSubtitle;

  @NonNull
  public final MaterialTextView sectionTitle;

  /**
   * Null until a subclass assigns it in setViewModel; getViewModel returns it exactly as stored,
   * with no copy or check.
   */
  @Bindable
  protected SectionListUnitViewModel mViewModel;

  /**
   * Only stores the views the subclass has already looked up, and passes _localFieldCount straight
   * to ViewDataBinding; UnitSectionListBindingImpl passes 0 because it observes nothing.
   */
  protected UnitSectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dynamicUnit, LinearLayout header, View headerDivider,
      MaterialTextView label, MaterialTextView link, ConstraintLayout list,
      RecyclerView listContent, MaterialTextView listDescription, ConstraintLayout listHeader,
      CardView listImage, MaterialTextView listSubtitle, MaterialTextView listTitle,
      MaterialTextView sectionSubtitle, MaterialTextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicUnit = dynamicUnit;
    this.header = header;
    this.headerDivider = headerDivider;
    this.label = label;
    this.link = link;
    this.list = list;
    this.listContent = listContent;
    this.listDescription = listDescription;
    this.listHeader = listHeader;
    this.listImage = listImage;
    this.listSubtitle = listSubtitle;
    this.listTitle = listTitle;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  /**
   * UnitSectionListBindingImpl stores the model, marks it dirty and requests a rebind; null is
   * accepted and binds default values.
   */
  public abstract void setViewModel(@Nullable SectionListUnitViewModel viewModel);

  @Nullable
  public SectionListUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitSectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root serves as the layout parent here, and attachToRoot decides whether the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached to
    // any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.unit_section_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UnitSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnitSectionListBinding>inflateInternal(inflater, R.layout.unit_section_list, root, attachToRoot, component);
  }

  public static UnitSectionListBinding bind(@NonNull View view) {
    // Wraps a view that already holds the unit_section_list layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitSectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (UnitSectionListBinding)bind(component, view, R.layout.unit_section_list);
  }
}
