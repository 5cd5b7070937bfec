/*
 * Holds the four views of the stay_deals_room_group layout and the RoomGroup model bound to them,
 * and offers the static ways to get a binding for that layout. The inflate overloads inflate the
 * layout, and the bind overloads attach to a view that is already inflated. Each short overload
 * supplies DataBindingUtil's default component and forwards to its deprecated counterpart, which
 * hands the layout id to ViewDataBinding. getModel returns mModel, which
 * DealsGroupBindingImpl.setModel writes.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.search.hotels.R;
import com.pelratra.android.search.hotels.model.deals.models.RoomGroup;

public abstract class DealsGroupBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final RecyclerView dealsProviderRecyclerView;

  @NonNull
  public final MaterialTextView groupTitle;

  @NonNull
  public final MaterialTextView showActionLabel;

  /**
   * Protected so the subclass's setModel can store the bound group; null until a model is set.
   */
  protected RoomGroup mModel;

  protected DealsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contentCard, RecyclerView dealsProviderRecyclerView, MaterialTextView groupTitle,
      MaterialTextView showActionLabel) {
    // The local field count tells the base class how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCard = contentCard;
    this.dealsProviderRecyclerView = dealsProviderRecyclerView;
    this.groupTitle = groupTitle;
    this.showActionLabel = showActionLabel;
  }

  public abstract void setModel(@Nullable RoomGroup model);

  @Nullable
  public RoomGroup getModel() {
    return mModel;
  }

  public static DealsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealsGroupBinding>inflateInternal(inflater, R.layout.stay_deals_room_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  public static DealsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealsGroupBinding>inflateInternal(inflater, R.layout.stay_deals_room_group, null, false, component);
  }

  public static DealsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealsGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealsGroupBinding)ViewDataBinding.bind(component, view, R.layout.stay_deals_room_group);
  }
}
