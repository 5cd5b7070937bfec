/*
 * Holds the two text views of the add or edit place screen and its view model variable, and a
 * subclass implements setViewModel and the binding. The getter returns whatever a subclass last
 * stored, or null before that. The static inflate builds the layout with DataBindingUtil's default
 * component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the add_edit_place_fragment layout.
 * PlaceAddBinding binds them.
 */
public abstract class AbstractPlaceAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView placeAddressSearchView;

  @NonNull
  public final android.widget.TextView placeTitle;

  @Bindable
  protected com.pelratra.android.profile.places.add.AddEditPlaceViewModel mViewModel;

  protected AbstractPlaceAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView placeAddressSearchView, android.widget.TextView placeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeAddressSearchView = placeAddressSearchView;
    this.placeTitle = placeTitle;
  }

  @Nullable
  public com.pelratra.android.profile.places.add.AddEditPlaceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.places.add.AddEditPlaceViewModel viewModel);

  /**
   * DataBindingUtil picks the concrete binding class registered for add_edit_place_fragment, so
   * the result fits this base type.
   */
  @NonNull
  public static AbstractPlaceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.add_edit_place_fragment, root, attachToRoot);
  }
}
