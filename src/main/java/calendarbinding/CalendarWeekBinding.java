/*
 * Binds the calendar_week layout, whose root LinearLayout is itself the weekday container; inflate
 * builds the view and passes it to bind, which casts the root and wraps it.
 */
package calendarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;

/**
 * View binding for calendar_week, the weekday names row of the price calendar.
 */
public final class CalendarWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weekDaysContainer;

  private CalendarWeekBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout weekDaysContainer) {
    this.rootView = rootView;
    this.weekDaysContainer = weekDaysContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, so bind always
    // receives the row; attaching happens separately below.
    View root = inflater.inflate(R.layout.calendar_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekBinding bind(@NonNull View rootView) {
    // The view must be a LinearLayout, or this cast throws ClassCastException.
    LinearLayout weekDaysContainer = (LinearLayout) rootView;
    // The root is passed twice because it is both the root and the container.
    return new CalendarWeekBinding(weekDaysContainer, weekDaysContainer);
  }
}
