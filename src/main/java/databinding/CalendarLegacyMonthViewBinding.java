/*
 * Binds the legacy calendar's month header, holding its month and year text views; inflate builds
 * the layout and bind looks up both views.
 */
package databinding;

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
 * View binding for layout_calendar_legacy_month_view, the month header of the legacy calendar.
 */
public final class CalendarLegacyMonthViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView year;

  private CalendarLegacyMonthViewBinding(@NonNull LinearLayout rootView, @NonNull TextView month,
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

  @NonNull
  public static CalendarLegacyMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // before the optional addView.
    View root = inflater.inflate(R.layout.layout_calendar_legacy_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLegacyMonthViewBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath the root, not the root itself; both lookups run before
    // the check, so a failure does not say which of the two is absent.
    TextView month = ViewBindings.findChildViewById(rootView, R.id.month);
    TextView year = ViewBindings.findChildViewById(rootView, R.id.year);
    if (month == null || year == null) {
      throw new NullPointerException("Missing required view in layout_calendar_legacy_month_view");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new CalendarLegacyMonthViewBinding((LinearLayout) rootView, month, year);
  }
}
