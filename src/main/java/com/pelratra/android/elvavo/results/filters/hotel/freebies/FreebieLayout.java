/*
 * Draws one freebie filter row: a label, a price and a checkbox, inflated into a horizontal,
 * vertically centred LinearLayout. The label comes from the freebieTitle XML attribute or from
 * setTitle. configure binds a FreebieViewModel: it sets the price, the enabled state and the
 * checked state, and wires clicks to the model's click action.
 */
package com.pelratra.android.elvavo.results.filters.hotel.freebies;

import app.functions.VoidAction;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;

public class FreebieLayout extends LinearLayout {

    private final TextView labelView;
    private final TextView price;
    private final CheckBox checkBox;

    public FreebieLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        inflate(context, AppResources.LayoutIds.elvavo_filters_freebie_layout, this);

        labelView = (TextView) this.findViewById(AppResources.ViewIds.label);
        price = (TextView) this.findViewById(AppResources.ViewIds.price);
        checkBox = (CheckBox) this.findViewById(AppResources.ViewIds.checkbox);

        // A missing freebieTitle attribute yields 0, and the label then keeps whatever text the
        // inflated layout gives it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.R_styleable.FreebieLayout);
        int titleResId = typedArray.getResourceId(AppResources.R_styleable.FreebieLayout_freebieTitle, 0);
        typedArray.recycle();

        if (titleResId != 0) {
            labelView.setText(titleResId);
        }
    }

    /**
     * Detaching the listener first stops setChecked from firing the previous click action; without
     * this step, each rebind would call the old action as if the user had toggled the box. The new
     * listener calls clickAction on any change to the checkbox itself.
     */
    private void setCheckedNoSideEffects(final VoidAction clickAction, boolean checked) {
        // quell the checkbox listener, just sync the check without operations.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> clickAction.call());
    }

    public void configure(final FreebieViewModel freebie) {
        if (freebie.isEnabled()) {
            price.setText(freebie.getFormattedPrice());

            // A tap on the row first silently resets the checkbox to the model's current selection
            // and then calls the action. The row tap therefore does not flip the checkbox by
            // itself; the shown check follows the bound model.
            setOnClickListener(view -> {
                if (freebie.getClickAction() != null) {
                    setCheckedNoSideEffects(freebie.getClickAction(), freebie.isSelected());
                    freebie.getClickAction().call();
                }
            });

            setCheckedNoSideEffects(freebie.getClickAction(), freebie.isSelected());

            setEnabled(true);
        } else {
            // Disabled rows show no price but still mirror the selection, so a selected freebie
            // that is not available stays checked.
            price.setText(null);
            setEnabled(false);
            setCheckedNoSideEffects(freebie.getClickAction(), freebie.isSelected());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        labelView.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    public void setTitle(int textId) {
        labelView.setText(textId);
    }

    /**
     * Flips the view's selected state, not the checkbox's checked state.
     */
    public void toggle() {
        setSelected(!isSelected());
    }
}
