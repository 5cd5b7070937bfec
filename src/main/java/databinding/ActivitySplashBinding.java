/*
 * Binds the views of the splash consent layout to typed fields: inflate builds the view tree and
 * hands it to bind, which finds each required child by id and fails if any is absent. A binding
 * holds its root plus seven child views, and none of them is null once the constructor has run.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;

/**
 * View binding for activity_splash, the splash screen's consent layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so any other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consentAgreement;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView privacyDisclaimer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView qaBuildLabel;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView consentAgreement,
      @NonNull TextView explanation, @NonNull ImageView logo, @NonNull Button okButton,
      @NonNull TextView privacyDisclaimer, @NonNull ProgressBar progressBar,
      @NonNull TextView qaBuildLabel) {
    this.rootView = rootView;
    this.consentAgreement = consentAgreement;
    this.explanation = explanation;
    this.logo = logo;
    this.okButton = okButton;
    this.privacyDisclaimer = privacyDisclaimer;
    this.progressBar = progressBar;
    this.qaBuildLabel = qaBuildLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // the addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so a failed lookup leaves that view's id in place;
    // e.g. if ok_button is absent the checks stop there and the message ends with its resource
    // name.
    int id = R.id.consent_agreement;
    TextView consentAgreement = rootView.findViewById(id);
    if (consentAgreement != null) {
      id = R.id.explanation;
      TextView explanation = rootView.findViewById(id);
      if (explanation != null) {
        id = R.id.logo;
        ImageView logo = rootView.findViewById(id);
        if (logo != null) {
          id = R.id.ok_button;
          Button okButton = rootView.findViewById(id);
          if (okButton != null) {
            id = R.id.privacy_disclaimer;
            TextView privacyDisclaimer = rootView.findViewById(id);
            if (privacyDisclaimer != null) {
              id = R.id.progress_bar;
              ProgressBar progressBar = rootView.findViewById(id);
              if (progressBar != null) {
                id = R.id.qa_build_label;
                TextView qaBuildLabel = rootView.findViewById(id);
                if (qaBuildLabel != null) {
                  return new ActivitySplashBinding((ConstraintLayout) rootView, consentAgreement,
                      explanation, logo, okButton, privacyDisclaimer, progressBar, qaBuildLabel);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName gives the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
