/*
 * A reusable row with a label, a description and a counter between decrement and increment
 * controls. The row holds no count of its own; clicks only call the actions its owner sets. The
 * owner must then call setCount with the new value to refresh the text and button states against
 * the minimum and maximum.
 */
package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.functions.VoidAction;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.StringUtils;

public class SearchOptionRow extends ConstraintLayout {

    private final TextView labelView;
    private final TextView descriptionView;
    private final View decrementView;
    private final TextView countView;
    private final View incrementView;

    private VoidAction incrementAction;
    private VoidAction decrementAction;
    /**
     * Both bounds are 0 until set, so with the defaults setCount(0) disables both buttons.
     */
    private int minimum;
    private int maximum;

    public SearchOptionRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, AppResources.layout.search_option_row, this);
        labelView = findViewById(AppResources.id.label);
        descriptionView = findViewById(AppResources.id.description);
        decrementView = findViewById(AppResources.id.decrement);
        countView = findViewById(AppResources.id.count);
        incrementView = findViewById(AppResources.id.increment);

        // Clicks call whichever action is set at click time, so actions must be set before the row
        // can be tapped.
        decrementView.setOnClickListener((view) -> decrementAction.call());
        incrementView.setOnClickListener((view) -> incrementAction.call());
    }

    /**
     * With minimum 1, maximum 4 and count 1, decrement is off and increment is on.
     * enabledForContext can only switch decrement off; increment depends on the maximum alone. The
     * count text is disabled at 0.
     */
    public void setCount(int count, boolean enabledForContext) {
        String displayCount = StringUtils.formatIntForDisplay(count);
        countView.setText(displayCount);
        countView.setEnabled(count > 0);
        boolean decrementEnabled = count > minimum && enabledForContext;
        decrementView.setEnabled(decrementEnabled);
        boolean incrementEnabled = count < maximum;
        incrementView.setEnabled(incrementEnabled);
    }

    public void setDecrementAction(VoidAction decrementAction) {
        this.decrementAction = decrementAction;
    }

    public void setIncrementAction(VoidAction incrementAction) {
        this.incrementAction = incrementAction;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setLabelText(CharSequence text) {
        labelView.setText(text);
    }

    public void setDescriptionText(CharSequence text) {
        descriptionView.setText(text);
    }

    /**
     * Resource-id overloads of the two text setters above.
     */
    public void setLabelText(@StringRes int res) {
        labelView.setText(res);
    }

    public void setDescriptionText(@StringRes int res) {
        descriptionView.setText(res);
    }

}
