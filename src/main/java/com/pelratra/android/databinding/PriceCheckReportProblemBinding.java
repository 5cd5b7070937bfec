/*
 * Wraps the report-a-problem row of the price check results, a LinearLayout with a description and
 * a button. A caller inflates the layout and passes its root to bind, which finds both children by
 * ID in order and builds the binding only if both are found. Otherwise it throws with the resource
 * name of the first absent view.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for elvavo_results_listitem_pricecheck_report_problem: a description and the
 * report-a-problem button.
 */
public final class PriceCheckReportProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button reportProblemCta;

  /**
   * Private, so the only way to get an instance is bind, which finds the views first.
   */
  private PriceCheckReportProblemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull Button reportProblemCta) {
    this.rootView = rootView;
    this.description = description;
    this.reportProblemCta = reportProblemCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The description is looked up first. If both views are absent, only the description's ID
   * appears in the error.
   */
  @NonNull
  public static PriceCheckReportProblemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reportProblemCta;
      Button reportProblemCta = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemCta == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new PriceCheckReportProblemBinding((LinearLayout) rootView, description,
          reportProblemCta);
    }
    // id still holds the failed lookup's ID, so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
