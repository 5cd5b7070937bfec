/*
 * Wraps the airlines filter row layout, a LinearLayout root holding a check box, an icon, a
 * FitTextView name and a price text, in one object with a typed field per child. Both inflate
 * overloads build the view tree detached, add it to the parent only on request, and hand the root
 * to bind. bind looks up every child by id and returns the wrapper only when all four exist.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class AirlinesFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FitTextView name;

  @NonNull
  public final TextView price;

  private AirlinesFilterItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull FitTextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlinesFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirlinesFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the row root rather than the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.elvavo_flights_filters_airlinesitem, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirlinesFilterItemBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the id of the latest lookup, so breaking out of this block at a failed
      // check leaves the id of the first missing child; for example, if icon is absent, id is
      // R.id.icon and the exception names that resource.
      missingId: {
          id = R.id.checkbox;
          CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
          if (checkbox != null) {
              id = R.id.icon;
              ImageView icon = ViewBindings.findChildViewById(rootView, id);
              if (icon != null) {
                  id = R.id.name;
                  FitTextView name = ViewBindings.findChildViewById(rootView, id);
                  if (name != null) {
                      id = R.id.price;
                      TextView price = ViewBindings.findChildViewById(rootView, id);
                      if (price != null) {
                          // The root is cast to LinearLayout, so binding a view whose root has
                          // another type throws a ClassCastException.
                          return new AirlinesFilterItemBinding((LinearLayout) rootView, checkbox, icon, name,
                              price);
                      }
                      break missingId;
                  }
                  break missingId;
              }
              break missingId;
          }
          break missingId;
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
