/*
 * Optional frequent-flyer section made of a spinner of loyalty programs, headed by a placeholder
 * entry, and a number field. It stays hidden until setLoyaltyPrograms receives both required
 * programs and available programs. The spinner selection drives the preloading of a saved number.
 * getLoyaltyNumbers and getSelectedProgramId read the current choice back, giving an empty map or
 * null before any adapter is set.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LoyaltyProgramSubForm extends LinearLayout {

    private Spinner programSelector;
    private CheckedEditText programNumber;

    private String loyaltyProgramHint;
    private String loyaltyProgramNumberHint;

    public LoyaltyProgramSubForm(Context context) {
        super(context);

        init();
    }

    public LoyaltyProgramSubForm(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LoyaltyProgramSubForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoyaltyProgramSubForm(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.loyalty_programs_subform, this, true);

        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);

        programSelector = (Spinner) findViewById(R.id.loyaltyProgramSelector);
        programNumber = (CheckedEditText) findViewById(R.id.loyaltyProgramNumber);

        // Starts hidden; only setLoyaltyPrograms makes the form visible.
        setVisibility(View.GONE);

        loyaltyProgramHint = getContext().getString(R.string.WHISKY_FREQUENT_FLYER_PROGRAM_HEADER);
        loyaltyProgramNumberHint = getContext().getString(R.string.WHISKY_FREQUENT_FLYER_NUMBER_HINT);
    }

    public void setLoyaltyPrograms(String ffCarrier, List<String> ffNumbersRequired, List<LoyaltyProgramName> loyaltyPrograms,
                                   Map<String, String> loyaltyPreloads) {
        // Clears the number first, so a form that is hidden or reconfigured here doesn't keep an
        // earlier value.
        programNumber.setText("");

        if (CollectionUtils.isEmpty(ffNumbersRequired) || CollectionUtils.isEmpty(loyaltyPrograms)) {
            setVisibility(View.GONE);
            return;
        }

        // The placeholder uses the header text as its label and a null provider code. It sits at
        // position 0 and is ignored by the selection listener and by both getters.
        final List<LoyaltyProgramName> simpleLoyaltySpinnerEntries = new ArrayList<>();
        simpleLoyaltySpinnerEntries.add(new LoyaltyProgramName(null, loyaltyProgramHint));
        simpleLoyaltySpinnerEntries.addAll(loyaltyPrograms);

        final ArrayAdapter<LoyaltyProgramName> adapter = SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), simpleLoyaltySpinnerEntries);

        // A program is preselected only when exactly one is required, and a non-null ffCarrier
        // takes precedence over it. For example, ffNumbersRequired ["XX"] with ffCarrier null
        // selects the entry whose code is "XX" and fills in its preloaded number if one exists.
        // With two required programs and no ffCarrier, nothing matches and position stays -1.
        String selectedProgram = ffNumbersRequired.size() > 1 ? null : ffNumbersRequired.get(0);
        ffCarrier = ffCarrier == null ? selectedProgram : ffCarrier;
        int position = -1;
        if (ffCarrier != null) {
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                LoyaltyProgramName entry = adapter.getItem(i);
                if (ffCarrier.equals(entry.getProviderCode())) {
                    if ((loyaltyPreloads != null) && (loyaltyPreloads.containsKey(ffCarrier))) {
                        programNumber.setText(loyaltyPreloads.get(ffCarrier));
                    }
                    position = i;
                    break;
                }
            }
        }

        programSelector.setAdapter(adapter);
        programSelector.setSelection(position);
        // Choosing a program fills in the number only when a preload exists for it; otherwise the
        // number field keeps whatever it held.
        programSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoyaltyProgramName entry = adapter.getItem(position);
                String programId = entry.getProviderCode();
                if (programId != null) {
                    if ((loyaltyPreloads != null) && (loyaltyPreloads.containsKey(programId))) {
                        programNumber.setText(loyaltyPreloads.get(programId));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        programNumber.setHint(loyaltyProgramNumberHint);

        setVisibility(View.VISIBLE);
    }

    /**
     * Returns at most one entry, keyed by the selected provider code. The map is empty when the
     * placeholder is selected, when nothing is selected, or when the number is empty.
     */
    public Map<String, String> getLoyaltyNumbers() {
        final Map<String, String> loyaltyNumbers = new TreeMap<>();

        LoyaltyProgramName selectedProgram = (LoyaltyProgramName) programSelector.getSelectedItem();
        String programId = selectedProgram == null ? null : selectedProgram.getProviderCode();
        final String programNumberText = programNumber.getText();
        if (!StringUtils.isEmpty(programId) && !StringUtils.isEmpty(programNumberText)) {
            loyaltyNumbers.put(programId, programNumberText);
        }

        return loyaltyNumbers;
    }

    /**
     * Returns null before an adapter is set, and when the placeholder, with its null code, is
     * selected.
     */
    public String getSelectedProgramId() {
        LoyaltyProgramName selectedProgram = (LoyaltyProgramName) programSelector.getSelectedItem();
        return selectedProgram == null ? null : selectedProgram.getProviderCode();
    }
}
