/*
 * Binds the hotel_details_underpriced_teaser layout, whose LinearLayout root also serves as the
 * underpricedTeaser field. The inflate overloads inflate the layout unattached, optionally add it
 * to the parent and then call bind. bind requires an icon ImageView and a FitTextView child. If
 * either is missing, it throws a NullPointerException naming the first missing ID.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HotelDetailsUnderpricedTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout underpricedTeaser;

  @NonNull
  public final ImageView underpricedTeaserIcon;

  @NonNull
  public final FitTextView underpricedTeaserText;

  private HotelDetailsUnderpricedTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout underpricedTeaser, @NonNull ImageView underpricedTeaserIcon,
      @NonNull FitTextView underpricedTeaserText) {
    this.rootView = rootView;
    this.underpricedTeaser = underpricedTeaser;
    this.underpricedTeaserIcon = underpricedTeaserIcon;
    this.underpricedTeaserText = underpricedTeaserText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelDetailsUnderpricedTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelDetailsUnderpricedTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root itself is returned. The root is added to
    // the parent manually, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hotel_details_underpriced_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelDetailsUnderpricedTeaserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done here: the root is the teaser itself, so it can never be reported
      // missing. A root that is not a LinearLayout fails with ClassCastException before any child
      // is checked.
      LinearLayout underpricedTeaser = (LinearLayout) rootView;

      id = R.id.underpricedTeaserIcon;
      ImageView underpricedTeaserIcon = ViewBindings.findChildViewById(rootView, id);
      if (underpricedTeaserIcon == null) {
        break missingId;
      }

      id = R.id.underpricedTeaserText;
      FitTextView underpricedTeaserText = ViewBindings.findChildViewById(rootView, id);
      if (underpricedTeaserText == null) {
        break missingId;
      }

      return new HotelDetailsUnderpricedTeaserBinding((LinearLayout) rootView, underpricedTeaser,
          underpricedTeaserIcon, underpricedTeaserText);
    }
    // Reached only through a break. id then holds the icon's or the text's ID, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
