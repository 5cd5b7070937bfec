/*
 * Lets the user choose the driver age for a car search: either the configured age range, or a
 * specific age typed into a text field. The launching intent may carry an age, and
 * Integer.MIN_VALUE is used as the marker for no specific age. Two rows act as a pair of radio
 * options that the row click handlers keep mutually exclusive. Apply returns RESULT_OK and adds
 * the age extra only when the specific-age option is chosen and its text parses.
 */
package com.pelratra.android.elvavo.params;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.serverproperties.ServerProperties;
import com.pelratra.android.serverproperties.ServerStaticProperties;
import com.pelratra.android.elvavo.TransitionsDelegate;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Provides user access to a set of options for car search.
 */
public class CarSearchOptionsActivity extends BaseActivity {

    public static final String EXTRA_DRIVER_AGE = "CarSearchOptionsActivity.EXTRA_DRIVER_AGE";
    public static final String EXTRA_USE_SCENE_TRANSITION = "CarSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION";
    public static final String SCENE_TRANSITION_NAME = "CarSearchOptionsActivity.SCENE_TRANSITION";

    private TransitionsDelegate transitionsDelegate;

    private RadioButton betweenRadio;
    private RadioButton otherRadio;
    private EditText ageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.car_search_params_search_options_activity);

        Intent intent = getIntent();
        // Transitions are on unless the caller passes false. The finishing path later relies on
        // transitionsDelegate being non-null only in that case.
        boolean useTransition = intent.getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, true);
        if (useTransition) {
            this.transitionsDelegate = new TransitionsDelegate(this);
            this.transitionsDelegate.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME);
        }

        int minDriverAge;
        int maxDriverAge;

        ServerStaticProperties staticProps = ServerProperties.loadStaticProperties(this);
        // With no static config, or no car search section in it, the bounds fall back to 26 and
        // 70.
        if (staticProps != null && staticProps.getCarSearchConfig() != null) {
            minDriverAge = staticProps.getCarSearchConfig().getMaxYoungDriverAge();
            maxDriverAge = staticProps.getCarSearchConfig().getMinOldDriverAge();
        } else {
            minDriverAge = 26;
            maxDriverAge = 70;
        }

        TextView betweenLabel = findViewById(R.id.labelBetween);
        // The two bounds fill the range label's format arguments, for example 26 and 70 with the
        // fallback values.
        betweenLabel.setText(getString(R.string.CAR_DRIVER_AGE_BETWEEN, minDriverAge, maxDriverAge));

        betweenRadio = findViewById(R.id.radioBetween);
        // The radios ignore direct taps, so every change goes through the row listeners, which set
        // both radios together.
        betweenRadio.setClickable(false);
        findViewById(R.id.betweenRow).setOnClickListener(v -> onBetweenRowClicked(v));

        otherRadio = findViewById(R.id.radioOther);
        otherRadio.setClickable(false);
        findViewById(R.id.otherRow).setOnClickListener(v -> onOtherRowClicked(v));
        ageTextView = findViewById(R.id.driverAge);

        findViewById(R.id.applyButton).setOnClickListener(v -> setResultAndFinish());

        // Initial selection is applied only on first creation; after recreation,
        // onRestoreInstanceState re-derives the field's visibility from the restored radio state.
        if (savedInstanceState == null) {
            int driverAge = getIntent().getIntExtra(EXTRA_DRIVER_AGE, Integer.MIN_VALUE);
            // A missing extra yields the MIN_VALUE default, which selects the range option and
            // hides the age field.
            if (driverAge == Integer.MIN_VALUE) {
                betweenRadio.setChecked(true);
                ageTextView.setVisibility(View.GONE);
            } else {
                otherRadio.setChecked(true);
                ageTextView.setText(StringUtils.formatIntForDisplay(driverAge));
                ageTextView.setVisibility(View.VISIBLE);
                setAgeTextViewCursorPosition();
            }
        }
    }

    /**
     * Choosing a specific age reveals the field, focuses it, moves the cursor after any existing
     * digits and opens the soft keyboard.
     */
    private void onOtherRowClicked(View v) {
        betweenRadio.setChecked(false);
        otherRadio.setChecked(true);
        ageTextView.setVisibility(View.VISIBLE);
        ageTextView.requestFocus();
        setAgeTextViewCursorPosition();
        ViewUtils.showSoftKeyboard(ageTextView);
    }

    private void onBetweenRowClicked(View v) {
        betweenRadio.setChecked(true);
        otherRadio.setChecked(false);
        ageTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        updateUi();
    }

    private void updateUi() {
        // Visibility is recomputed from the radio because it is not carried across recreation by
        // the restore step.
        ageTextView.setVisibility(otherRadio.isChecked() ? View.VISIBLE : View.GONE);
        setAgeTextViewCursorPosition();
    }

    private void setResultAndFinish() {
        Intent data = new Intent();
        if (otherRadio.isChecked()) {
            try {
                String ageString = ageTextView.getText().toString();
                // The integer parser reads a leading number in the default locale and drops any
                // fraction, so "30" gives 30 and "30.9" gives 30. Empty text throws
                // ParseException, which is only logged, so no age extra is sent.
                int age = NumberFormat.getIntegerInstance().parse(ageString).intValue();
                data.putExtra(EXTRA_DRIVER_AGE, age);
            } catch (ParseException e) {
                Logger.crashlytics(e);
            }
        }
        // The result is OK even without an age extra; a caller reading EXTRA_DRIVER_AGE with a
        // default sees that default when the range option was chosen.
        setResult(RESULT_OK, data);
        if (transitionsDelegate != null) {
            transitionsDelegate.finishActivity();
        } else {
            finish();
        }
    }

    /**
     * Places the cursor of the age textview at the end of its text.
     */
    private void setAgeTextViewCursorPosition() {
        // The selection is set only while the specific-age option is active, and never on a null
        // text.
        if (otherRadio.isChecked() && ageTextView.getText() != null) {
            ageTextView.setSelection(ageTextView.getText().length());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bundle getSceneTransitionBundle(Activity activity, View transitionView) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, transitionView, SCENE_TRANSITION_NAME);
        return options.toBundle();
    }
}
