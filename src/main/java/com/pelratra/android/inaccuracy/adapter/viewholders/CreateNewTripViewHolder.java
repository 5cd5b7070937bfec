/*
 * Binds the create-new-trip row of the inaccuracy list, which has a radio button and a name field.
 * The checked state comes from the hosting activity's selection, and the field is enabled and
 * focused only when this row is selected. Edits are copied into the bound item through a
 * TextWatcher, so the item keeps the typed name after the view is recycled.
 */
package com.pelratra.android.inaccuracy.adapter.viewholders;

import triplistitems.CreateNewTripItem;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.inaccuracy.ReportInaccuracyActivity;

public class CreateNewTripViewHolder extends RecyclerView.ViewHolder implements Bindable<CreateNewTripItem> {

    private final RadioButton rbCreateNewTrip;
    private final EditText etNewTripName;
    private TextWatcher nameWatcher;

    @Override
    public void bindTo(final CreateNewTripItem createNewTripItem) {
        // Holders are reused, so the watcher from the previous bind is removed first. Otherwise
        // typing would also overwrite the name of the item bound earlier, and watchers would
        // accumulate on the field.
        if (nameWatcher != null) {
            etNewTripName.removeTextChangedListener(nameWatcher);
        }
        // The hosting context must be ReportInaccuracyActivity, or this cast throws
        // ClassCastException.
        ReportInaccuracyActivity tripInaccuracyActivity = (ReportInaccuracyActivity) itemView.getContext();
        // The activity owns the selection and is queried by the item's adapter position, so a
        // rebind restores the correct checked state.
        boolean isSelected = tripInaccuracyActivity.isAdapterItemSelected(createNewTripItem.getAdapterPosition());
        rbCreateNewTrip.setChecked(isSelected);
        etNewTripName.setEnabled(isSelected);
        if (isSelected) {
            // This setText runs after the old watcher is removed and before the new one is added,
            // so restoring the text does not write back into any item.
            etNewTripName.setText(createNewTripItem.getName());
            etNewTripName.requestFocus();
        }
        rbCreateNewTrip.setOnClickListener(v -> {
            // Enables the field at once on click without waiting for a rebind, then lets the
            // activity record the new selection.
            etNewTripName.setEnabled(true);
            tripInaccuracyActivity.onAdapterItemSelected(createNewTripItem.getAdapterPosition());
            etNewTripName.requestFocus();
        });
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                //still empty
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit replaces the item's name with the full current text.
                createNewTripItem.setName(s.toString());
            }
        };
        etNewTripName.addTextChangedListener(nameWatcher);
    }

    /**
     * Looks up both views once so that every later bindTo reuses them.
     */
    public CreateNewTripViewHolder(final View itemView) {
        super(itemView);
        rbCreateNewTrip = itemView.findViewById(AppResources.ViewIds.createNewTrip);
        etNewTripName = itemView.findViewById(AppResources.ViewIds.newTripName);
    }
}
