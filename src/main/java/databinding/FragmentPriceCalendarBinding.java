/*
 * Binds the price calendar screen: a FrameLayout root holding one DragSelectRecyclerView that
 * inflate and bind find by id and expose as calendarRecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView;

/**
 * View binding for fragment_price_calendar, the price calendar's screen.
 */
public final class FragmentPriceCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragSelectRecyclerView calendarRecyclerView;

  private FragmentPriceCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull DragSelectRecyclerView calendarRecyclerView) {
    this.rootView = rootView;
    this.calendarRecyclerView = calendarRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_price_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceCalendarBinding bind(@NonNull View rootView) {
    // findChildViewById looks beneath the root, so the recycler view must be a descendant; if the
    // view with this id is not a DragSelectRecyclerView, the assignment throws ClassCastException.
    DragSelectRecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, R.id.calendarRecyclerView);
    if (calendarRecyclerView == null) {
      throw new NullPointerException("Missing required view in fragment_price_calendar");
    }
    // The root must be a FrameLayout or this cast throws.
    return new FragmentPriceCalendarBinding((FrameLayout) rootView, calendarRecyclerView);
  }
}
