/*
 * Binds an alliance header row: its name, its checkbox state, and a click handler that toggles the
 * alliance and copies its new selection onto every airline in the group before notifying the
 * caller. Alliances with one airline or fewer show no checkbox and ignore clicks. The listener is
 * cleared explicitly because a recycled holder keeps the previous row's listener.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.functions.VoidAction;
import com.pelratra.android.databinding.AllianceItemBinding;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.model.flight.AllianceSetting;

public class AllianceViewHolder extends RecyclerView.ViewHolder {

    private final AllianceItemBinding binding;

    public AllianceViewHolder(AllianceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindTo(AllianceFilterGroup airline, VoidAction onAirlineToggle) {
        binding.name.setText(airline.getAlliance().getName());

        AllianceSetting alliance = airline.getAlliance();
        binding.checkbox.setChecked(alliance.isSelected());

        if (alliance.getAirlines().size() > 1) {
            binding.checkbox.setVisibility(View.VISIBLE);

            binding.getRoot().setOnClickListener(v -> {
                binding.checkbox.toggle();
                alliance.toggle();

                // Each airline follows the alliance's new state instead of flipping on its own, so
                // a mixed selection becomes uniform after one click.
                for (OptionFilter optionFilter : airline.getAirlines()) {
                    optionFilter.setSelected(alliance.isSelected());
                }

                onAirlineToggle.call();
            });

        } else {
            binding.checkbox.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
        }
    }

}
