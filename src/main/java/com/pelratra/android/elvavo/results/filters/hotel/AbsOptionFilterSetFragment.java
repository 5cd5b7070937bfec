/*
 * Base for filter screens that show a checklist of options. onCreateView inflates the layout and
 * sets up the list with its adapter and dividers. The base class later calls setupObservers, which
 * ties the container's visibility to the model and pushes every new options list into the adapter.
 * The adapter keeps one flat list of mixed objects, rendered by two delegates: a buttons row from
 * the model's FilterButtonsViewModel, then one row per FilterOptionItem. Row clicks and the all
 * and none buttons only run actions carried by the items. The adapter never changes a selection
 * itself.
 */
package com.pelratra.android.elvavo.results.filters.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ApplicationSettings;

import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.AppResources.colorResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelOptionFilterViewModel;
import com.pelratra.android.search.hotels.viewmodel.FilterButtonsViewModel;
import com.pelratra.android.search.hotels.viewmodel.FilterOptionItem;
import com.pelratra.android.elvavo.results.filters.TrackableFilter;
import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsOptionFilterSetFragment<MODEL extends BaseHotelOptionFilterViewModel>
        extends AbsFilterFragment<MODEL> implements TrackableFilter {

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onActivityCreated, so it is
     * ready when setupObservers uses it.
     */
    private ViewGroup filtersLayout;
    private OptionsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutIds.hotel_search_filters_optionsfragment, container, false);
        filtersLayout = rootView.findViewById(ViewIds.filtersLayout);
        // Both this hook and the app's debug setting must be true for option ids to show.
        adapter = new OptionsAdapter(isIdVisibleInDebugMode());
        final RecyclerView filtersList = rootView.findViewById(ViewIds.options);
        filtersList.setAdapter(adapter);
        filtersList.addItemDecoration(new DividerItemDecoration2(getContext(), DrawableResources.divider_1dp, true, true));
        return rootView;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        addVisibilityObserver(filtersLayout);
        // The buttons view model is read again on every list update. Observing with the view
        // lifecycle owner stops updates once the view is destroyed.
        model.getOptionsLiveData().observe(getViewLifecycleOwner(), list -> OptionsAdapter.submitOptions(adapter, model.getButtonsViewModel(), list));
    }

    /**
     * Default hook value, so ids stay hidden for every subclass that does not override it.
     */
    protected boolean isIdVisibleInDebugMode() {
        return false;
    }

    @Override
    public abstract String getTrackingLabel();

    private static class OptionViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final TextView itemId;
        private final TextView price;
        private final CompoundButton checkbox;

        public OptionViewHolder(View view) {
            super(view);
            label = view.findViewById(ViewIds.label);
            itemId = view.findViewById(ViewIds.itemId);
            price = view.findViewById(ViewIds.price);
            checkbox = view.findViewById(ViewIds.checkbox);
        }

        /**
         * Holders are recycled, so every field, the text color and the click listener are set on
         * each bind; nothing is left over from the previous item.
         */
        void bindItem(FilterOptionItem item, boolean isItemIdVisible) {
            label.setText(item.getLabel());

            // hidden unless debug setting enabled
            itemId.setText(item.getId());
            itemId.setContentDescription(item.getId());
            h0_2.c(itemId, isItemIdVisible && !StringUtils.isEmpty(item.getId()));

            price.setText(item.getPrice());
            checkbox.setChecked(item.isSelected());
            checkbox.setEnabled(item.isEnabled());

            // Disabled rows get grey text and no click listener, so tapping them does nothing.
            if (!item.isEnabled()) {
                label.setTextColor(ContextCompat.d(itemView.getContext(), colorResources.text_darkgray));
                itemView.setOnClickListener(null);
            }

            // The click runs the item's select action and does not toggle the checkbox here. The
            // checkbox only shows item.isSelected() as it was at bind time.
            if (item.isEnabled()) {
                label.setTextColor(ContextCompat.d(itemView.getContext(), colorResources.text_black));
                itemView.setOnClickListener(v -> item.getSelectAction().call());
            }
        }
    }

    private static class OptionDelegate extends BaseAdapterDelegate<FilterOptionItem, OptionViewHolder> {

        /**
         * Fixed when the adapter is built, so changing the debug setting later does not affect an
         * existing list.
         */
        private final boolean idVisible;

        private OptionDelegate(boolean isTestVisible) {
            super(LayoutIds.hotel_search_filters_optionsfragment_option, FilterOptionItem.class);
            this.idVisible = isTestVisible;
        }

        @Override
        public OptionViewHolder createViewHolder(View view) {
            return new OptionViewHolder(view);
        }

        @Override
        protected final void onBindViewHolder(OptionViewHolder holder, FilterOptionItem item) {
            holder.bindItem(item, idVisible);
        }
    }

    /**
     * One holder for the whole all/none row. Its labels and actions come from a
     * FilterButtonsViewModel.
     */
    private static class ButtonsViewHolder extends RecyclerView.ViewHolder implements Bindable<FilterButtonsViewModel> {

        private final TextView all;
        private final TextView none;

        public ButtonsViewHolder(View view) {
            super(view);
            all = view.findViewById(ViewIds.all);
            none = view.findViewById(ViewIds.none);
        }

        @Override
        public void bindTo(FilterButtonsViewModel filterButtonsViewModel) {
            all.setText(filterButtonsViewModel.getAllLabel());
            none.setText(filterButtonsViewModel.getNoneLabel());
            all.setOnClickListener(v -> filterButtonsViewModel.getSelectAllAction().call());
            none.setOnClickListener(v -> filterButtonsViewModel.getSelectNoneAction().call());
        }
    }

    private static class ButtonsDelegate extends ViewHolderCreatorDelegate<FilterButtonsViewModel, ButtonsViewHolder> {

        private ButtonsDelegate() {
            super(LayoutIds.hotel_search_filters_optionsfragment_buttons,
                    FilterButtonsViewModel.class,
                    ButtonsViewHolder::new);
        }
    }

    /**
     * Elements are Object because the list mixes the buttons model with option items. The delegate
     * manager picks a row type for each element.
     */
    private static final class OptionsAdapter extends DataObjectAdapter<Object> {

        private OptionsAdapter(boolean isIdVisibleForDebugMode) {
            // Both flags are needed: opt-in true with debug mode false gives false, so ids stay
            // hidden.
            final boolean shouldShowItemId =
                    isIdVisibleForDebugMode && ServiceLocator.get(ApplicationSettings.class).isDebugMode();

            manager = new DelegateManager<>();
            manager.addDelegate(new ButtonsDelegate());
            manager.addDelegate(new OptionDelegate(shouldShowItemId));
            dataObjects = new ArrayList<>();
        }

        static void submitOptions(@NonNull OptionsAdapter adapter, @Nullable FilterButtonsViewModel buttonsViewModel,
                                  @Nullable List<FilterOptionItem> filterOptionItems) {
            adapter.onOptionsUpdate(buttonsViewModel, filterOptionItems);
        }

        private void onOptionsUpdate(@Nullable FilterButtonsViewModel buttonsViewModel, @Nullable List<FilterOptionItem> filterOptionItems) {
            // Cleared first, so a null or empty list gives zero rows, and the buttons row
            // disappears as well.
            dataObjects.clear();
            if (filterOptionItems != null && !filterOptionItems.isEmpty()) {
                // A list of n options becomes n + 1 rows, with the buttons model at position 0.
                dataObjects.add(buttonsViewModel);
                dataObjects.addAll(filterOptionItems);
            }
            // A full refresh with no diffing, so every visible row is bound again.
            notifyDataSetChanged();
        }
    }
}
