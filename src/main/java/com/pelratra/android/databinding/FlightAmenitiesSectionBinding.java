/*
 * Gives typed access to the views of the flight_amenities_section layout, a LinearLayout root
 * holding one RecyclerView. inflate builds the view tree, optionally adds it to parent, and passes
 * its root to bind. bind looks the RecyclerView up by id and throws a NullPointerException naming
 * the id when it is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

/**
 * Typed references to the views of flight_amenities_section: the fare family's feature list.
 */
public final class FlightAmenitiesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fareFamilyFeaturesRecyclerview;

  private FlightAmenitiesSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fareFamilyFeaturesRecyclerview) {
    this.rootView = rootView;
    this.fareFamilyFeaturesRecyclerview = fareFamilyFeaturesRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightAmenitiesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout's own root, which bind needs.
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.flight_amenities_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightAmenitiesSectionBinding bind(@NonNull View rootView) {
    int id = R.id.fareFamilyFeaturesRecyclerview;
    RecyclerView fareFamilyFeaturesRecyclerview = ViewBindings.findChildViewById(rootView, id);
    if (fareFamilyFeaturesRecyclerview == null) {
      // The resource name is looked up only on failure, to put the missing id into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FlightAmenitiesSectionBinding((LinearLayout) rootView, fareFamilyFeaturesRecyclerview);
  }
}
