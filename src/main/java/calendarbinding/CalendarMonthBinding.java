/*
 * Holds typed references to the month and year text views of calendar_month, a price calendar
 * month header, with a LinearLayout root.
 */
package calendarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

/**
 * View binding for calendar_month, a month header of the price calendar.
 */
public final class CalendarMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView year;

  private CalendarMonthBinding(@NonNull LinearLayout rootView, @NonNull TextView month,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against the parent without attaching, so the root gets the parent's layout params. It
   * adds the root only if attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthBinding bind(@NonNull View rootView) {
    TextView month = ViewBindings.findChildViewById(rootView, R.id.month);
    TextView year = ViewBindings.findChildViewById(rootView, R.id.year);
    // Either view missing makes bind throw instead of yielding a binding with a null field.
    if (month == null || year == null) {
      throw new NullPointerException("Missing required view in calendar_month");
    }
    // The cast requires the root view to be a LinearLayout.
    return new CalendarMonthBinding((LinearLayout) rootView, month, year);
  }
}
