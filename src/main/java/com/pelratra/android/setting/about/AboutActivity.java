package com.pelratra.android.setting.about;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.settings.ApplicationSettings;

import com.pelratra.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.OrientationUtils;

import java.time.LocalDate;

import locator.ServiceLocator;

public class AboutActivity extends BaseActivity {

    private static final String TAG = "About";

    private void populateCopyright() {
        final TextView copyrightTextView = (TextView) findViewById(R.id.copyright);
        // The year is read from the device clock when the screen is created. The format string
        // receives the year first and the brand name second.
        copyrightTextView.setText(getString(
                R.string.ABOUT_SCREEN_COPYRIGHT,
                LocalDate.now().getYear(),
                getString(R.string.BRAND_NAME)));
    }

    private void populateLogoContentDescription() {
        findViewById(R.id.logo).setContentDescription(getString(R.string.BRAND_NAME));
    }

    private void populateVersionNumber() {
        final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        final TextView versionTextView = (TextView) findViewById(R.id.version);
        // The version name is read from ApplicationSettings through the service locator each time
        // the screen is created.
        versionTextView.setText(getString(R.string.ABOUT_SCREEN_VERSION, applicationSettings.getVersionName()));
    }

    private void setInsets() {
        // Only the bottom margin follows the system-bar inset, so content stays above the bottom
        // bars while the other edges are unchanged. Returning CONSUMED stops the insets from being
        // passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.containerLayout), (view, insets) -> {
            final androidx.core.graphics.Insets insetsTypeValues = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            layoutParams.bottomMargin = insetsTypeValues.bottom;

            view.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If locking the orientation fails, the error is logged and the screen still opens.
        try {
            OrientationUtils.forcePortraitIfSmallScreen(this);

        } catch (IllegalStateException e) {
            Logger.error(TAG, "Could not force portrait mode", e);
        }

        setContentView(R.layout.about_activity);

        // Must come after setContentView, because the listener is attached to containerLayout from
        // the inflated layout.
        setInsets();
        populateVersionNumber();
        populateCopyright();
        populateLogoContentDescription();
    }

}
