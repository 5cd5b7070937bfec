/*
 * Binds the multiple-airlines row, reusing the airline filter layout with the price hidden and a
 * fixed icon loaded through Picasso. The label and checkbox mirror the category filter. When the
 * filter is enabled, a click flips both the checkbox and the filter and then fires the toggle
 * callback. When it is disabled, the name uses the dark gray colour and the row takes no clicks.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.functions.VoidAction;

import com.pelratra.android.AppResources;
import com.pelratra.android.databinding.AirlinesFilterItemBinding;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.squareup.picasso.Picasso;

public class MultipleAirlinesViewHolder extends RecyclerView.ViewHolder {

    private final AirlinesFilterItemBinding binding;

    public MultipleAirlinesViewHolder(AirlinesFilterItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Hidden once here since no bind shows it again; holders of this type never display a
        // price.
        binding.price.setVisibility(View.GONE);
    }

    public void bindTo(BaseAirlineAdapter.MultipleAirlinesItem item, VoidAction onAirlineToggle) {
        CategoryFilter multipleAirlinesFilter = item.getFilter();

        Picasso.get()
                .load(AppResources.DrawableResources.flight_filters_multiple_airlines)
                .into(binding.icon);

        binding.name.setText(multipleAirlinesFilter.getLabel());
        binding.checkbox.setChecked(multipleAirlinesFilter.isSelected());

        boolean isEnabled = multipleAirlinesFilter.isEnabled();
        binding.checkbox.setEnabled(isEnabled);

        if (isEnabled) {
            binding.name.setTextColor(ContextCompat.d(itemView.getContext(), AppResources.ColorResources.text_black));
            binding.getRoot().setOnClickListener(v -> {
                binding.checkbox.toggle();
                multipleAirlinesFilter.toggle();
                onAirlineToggle.call();
            });
        } else {
            binding.name.setTextColor(ContextCompat.d(itemView.getContext(), AppResources.ColorResources.text_darkgray));
            // A recycled holder would otherwise keep the listener set while the filter was
            // enabled.
            binding.getRoot().setOnClickListener(null);
            binding.getRoot().setClickable(false);
        }
    }

}
