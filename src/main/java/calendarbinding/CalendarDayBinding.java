/*
 * Holds typed references to the views of the calendar_day layout, a price calendar day cell.
 * inflate creates the layout and passes it to bind. bind finds the five views by id and throws a
 * NullPointerException naming the layout if any is absent. The root must be a FrameLayout, since
 * bind casts it, and getRoot returns it.
 */
package calendarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

/**
 * View binding for calendar_day, a day cell of the price calendar.
 */
public final class CalendarDayBinding implements ViewBinding {
  /**
   * The layout's own root view, kept private and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout calendarDayContainer;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceShimmer;

  @NonNull
  public final FrameLayout priceShimmerContainer;

  private CalendarDayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout calendarDayContainer,
      @NonNull TextView calendarDate, @NonNull TextView price, @NonNull TextView priceShimmer,
      @NonNull FrameLayout priceShimmerContainer) {
    this.rootView = rootView;
    this.calendarDayContainer = calendarDayContainer;
    this.calendarDate = calendarDate;
    this.price = price;
    this.priceShimmer = priceShimmer;
    this.priceShimmerContainer = priceShimmerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but without attaching lets the root take the parent's layout params.
   * It is added by hand only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    LinearLayout calendarDayContainer = ViewBindings.findChildViewById(rootView, R.id.calendarDayContainer);
    TextView calendarDate = ViewBindings.findChildViewById(rootView, R.id.calendarDate);
    TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
    TextView priceShimmer = ViewBindings.findChildViewById(rootView, R.id.priceShimmer);
    FrameLayout priceShimmerContainer = ViewBindings.findChildViewById(rootView, R.id.priceShimmerContainer);
    // All five views are required: one missing id fails the whole bind rather than leaving a null
    // field.
    if (calendarDayContainer == null || calendarDate == null || price == null || priceShimmer == null
        || priceShimmerContainer == null) {
      throw new NullPointerException("Missing required view in calendar_day");
    }
    // The cast throws a ClassCastException when rootView is not a FrameLayout.
    return new CalendarDayBinding((FrameLayout) rootView, calendarDayContainer, calendarDate, price,
        priceShimmer, priceShimmerContainer);
  }
}
