/*
 * Shows the hotel name and chain filter: a list of chosen names, each with a remove button, plus
 * an add control that opens the Smarty search screen. A picked result comes back through
 * onActivityResult and goes to NamesFilterViewModel.addName. The view model's names LiveData then
 * refreshes the adapter, and each row's remove button runs the action carried by its
 * NameFilterItem. The same request-code integer resource both starts the search and recognises its
 * result.
 */
package com.pelratra.android.elvavo.results.filters.hotel.names;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.elvavo.results.filters.TrackableFilter;
import com.pelratra.android.elvavo.results.filters.hotel.AbsFilterFragment;

import java.util.ArrayList;
import java.util.List;

import app.smarty.lannenex.LannenexSmartyBundle;
import locator.ServiceLocator;

public class NamesFilterFragment extends AbsFilterFragment<NamesFilterViewModel> implements TrackableFilter {

    private NamesAdapter adapter;
    private ViewGroup filtersLayout;

    @Override
    public String getTrackingLabel() {
        return "Hotel Name";
    }

    @Override
    public int getTitleResId() {
        return AppResources.StringResources.FILTERS_PROPERTY_NAME_AND_CHAIN_TITLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the Smarty request code and RESULT_OK are handled, so a cancelled
        // search leaves the filter unchanged.
        if (requestCode == getResources().getInteger(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE)
                && resultCode == Activity.RESULT_OK) {
            SmartyResultBase smartyResultBase = SmartyResultIntents.getSmartyItem(data);
            model.addName(smartyResultBase);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutIds.hotel_search_filters_namesfragment, container, false);

        filtersLayout = view.findViewById(AppResources.ViewIds.filtersLayout);
        View addLayout = view.findViewById(AppResources.ViewIds.add);

        // The adapter must exist before setupObservers builds adapter::onNamesUpdated. A method
        // reference on a null adapter throws NullPointerException.
        adapter = new NamesAdapter();
        RecyclerView recyclerView = view.findViewById(AppResources.ViewIds.names);
        recyclerView.setAdapter(adapter);

        // One hint resource feeds both the search screen and the on-screen hint text.
        int smartyHint = AppResources.StringResources.SMARTY_PROPERTY_NAMES_BRANDS_HINT;
        addLayout.setOnClickListener((v) -> {
            Intent smartyIntent = new SmartyIntentBuilder(getActivity())
                    .setSmartyKind(SmartyKind.HOTEL_NAMES_AND_BRANDS)
                    .setSmartyHint(smartyHint)
                    .setCityIds(model.getCtids())
                    .setLannenexDataBundle(ServiceLocator.get(LannenexSmartyBundle.class).fromFilterHotelNameBrands())
                    .build();
            startActivityForResult(smartyIntent, getResources().getInteger(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE));
        });
        TextView stayNamesHint = view.findViewById(AppResources.ViewIds.smartyStayNamesHint);
        // The hint view is optional in the layout; when it is missing, the text is skipped.
        if (stayNamesHint != null) {
            stayNamesHint.setText(smartyHint);
        }

        return view;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        addVisibilityObserver(filtersLayout);
        model.getNamesLiveData().observe(getViewLifecycleOwner(), adapter::onNamesUpdated);
    }

    @Override
    protected Class<NamesFilterViewModel> getModelClass() {
        return NamesFilterViewModel.class;
    }

    /**
     * Keeps its own copy of the items. onNamesUpdated replaces the whole list, treats null as
     * empty and redraws every row with notifyDataSetChanged. For example, going from [A, B] to [B]
     * clears the list, adds B and gives a count of 1.
     */
    private static class NamesAdapter extends RecyclerView.Adapter<NameViewHolder> {

        private final List<NameFilterItem> dataObjects = new ArrayList<>();

        private void onNamesUpdated(List<NameFilterItem> items) {
            dataObjects.clear();
            if (items != null) {
                dataObjects.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataObjects.size();
        }

        @Override
        public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            View view = layoutInflater.inflate(AppResources.LayoutIds.hotel_search_filters_namesfragment_option, parent, false);
            return new NameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NameViewHolder holder, int position) {
            holder.bindTo(dataObjects.get(position));
        }
    }

    /**
     * bindTo sets the click listener again on every bind, so a recycled row removes the item it
     * now shows, not an earlier one.
     */
    private static class NameViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final View remove;

        private NameViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(AppResources.ViewIds.label);
            remove = itemView.findViewById(AppResources.ViewIds.remove);
        }

        private void bindTo(NameFilterItem item) {
            label.setText(item.getLabel());
            remove.setOnClickListener((v) -> item.getRemoveAction().call());
        }
    }

}
