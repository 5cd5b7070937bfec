/*
 * Holds the content and title FitTextView handles of the profile_split_item layout together with a
 * ProfileMenuItem3 model slot, and leaves setModel to a subclass. The bind and inflate factories
 * create an instance for that layout id, either from an existing view or from a fresh inflation,
 * and fill in DataBindingUtil's default component when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileMenuItem3;

public abstract class ProfileSplitItemBinding
  extends ViewDataBinding
{
  @NonNull
  public final FitTextView content;
  @NonNull
  public final FitTextView title;
  /**
   * Null until a model is stored, and getModel returns it unchanged.
   */
  @Nullable
  protected ProfileMenuItem3 mModel;
  
  protected ProfileSplitItemBinding(Object bindingComponent, View root, int localFieldCount, FitTextView content, FitTextView title)
  {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.title = title;
  }
  
  public static ProfileSplitItemBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ProfileSplitItemBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    // The cast holds only when the view's binding is of this type, that is, when it comes from the
    // profile_split_item layout.
    return (ProfileSplitItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.profile_split_item);
  }
  
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
  {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the item is
    // added to it.
    return (ProfileSplitItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.profile_split_item, root, attachToRoot, bindingComponent);
  }
  
  @Deprecated
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
  {
    // Inflates without a parent, so the caller must attach the returned root view.
    return (ProfileSplitItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.profile_split_item, null, false, bindingComponent);
  }
  
  @Nullable
  public ProfileMenuItem3 getModel()
  {
    return this.mModel;
  }
  
  public abstract void setModel(@Nullable ProfileMenuItem3 model);
}
