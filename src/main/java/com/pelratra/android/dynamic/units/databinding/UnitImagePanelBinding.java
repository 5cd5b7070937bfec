/*
 * Gives typed access to nine views of the unit_image_panel layout and holds the
 * ImagePanelUnitViewModel shown in them. The text views cardTitle, cardDescription, label,
 * sectionTitle and sectionSubtitle, the imageView, the image card, the header and the dynamicUnit
 * container are handed in by the subclass constructor. Instances come from the static inflate
 * methods or from bind on an existing view, all through ViewDataBinding; setViewModel is left to
 * the subclass, which stores into mViewModel and schedules a rebind.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.ImagePanelUnitViewModel;

public abstract class UnitImagePanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cardDescription;

  @NonNull
  public final MaterialTextView cardTitle;

  /**
   * In the subclass this is the view at mapped index 0, the layout's root, and its visibility
   * follows the model's unit visibility.
   */
  @NonNull
  public final ConstraintLayout dynamicUnit;

  @NonNull
  public final LinearLayout header;

  /**
   * Found by resource id rather than by tag, so the subclass clears no tag on it, and it receives
   * no value from the model.
   */
  @NonNull
  public final CardView image;

  /**
   * The ImageView that is loaded from the model's URLs, distinct from the CardView field named
   * image.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialTextView sectionSubtitle;

  @NonNull
  public final MaterialTextView sectionTitle;

  /**
   * Set only by the subclass's setViewModel; null until then.
   */
  protected ImagePanelUnitViewModel mViewModel;

  protected UnitImagePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cardDescription, MaterialTextView cardTitle, ConstraintLayout dynamicUnit,
      LinearLayout header, CardView image, ImageView imageView, MaterialTextView label,
      MaterialTextView sectionSubtitle, MaterialTextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDescription = cardDescription;
    this.cardTitle = cardTitle;
    this.dynamicUnit = dynamicUnit;
    this.header = header;
    this.image = image;
    this.imageView = imageView;
    this.label = label;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  public abstract void setViewModel(@Nullable ImagePanelUnitViewModel viewModel);

  @Nullable
  public ImagePanelUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<UnitImagePanelBinding>inflateInternal(inflater, R.layout.unit_image_panel, root, attachToRoot, component);
  }

  @NonNull
  public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters.
    return ViewDataBinding.<UnitImagePanelBinding>inflateInternal(inflater, R.layout.unit_image_panel, null, false, component);
  }

  public static UnitImagePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitImagePanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout and casts the result to this type.
    return (UnitImagePanelBinding)bind(component, view, R.layout.unit_image_panel);
  }
}
