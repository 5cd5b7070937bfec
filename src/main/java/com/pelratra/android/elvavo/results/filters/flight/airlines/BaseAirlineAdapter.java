/*
 * Drives a RecyclerView of airline filter rows from a flat list of AdapterItem objects that
 * subclasses rebuild in computeItems. Each item supplies its view type, its stable id and its
 * binding. The adapter maps the view type to a ViewType constant that inflates the matching
 * holder, and it passes three view-model callbacks into every bind. The list is rebuilt on
 * construction and whenever notifyDataSetChanged fires, so that call is how the rows are
 * refreshed.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines;

import app.functions.Func1;
import app.functions.VoidAction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.databinding.AllianceItemBinding;
import com.pelratra.android.databinding.AirlinesFilterItemBinding;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.elvavo.model.flight.AirlineOptionFilter;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base-class for adapters that handle airline filters.
 */
public abstract class BaseAirlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final FlightSearchResultsViewModel viewModel;

    /**
     * Each implementation casts the holder to its own holder class in bindTo, so getViewType must
     * return the constant whose createViewHolder builds that class.
     */
    interface AdapterItem {
        void bindTo(RecyclerView.ViewHolder holder, VoidAction onAirlineToggle, Func1<String, String> getAirlineLogoUrl, Func1<Integer, String> formatPrice);
        ViewType getViewType();
        long getStableId();
    }

    /**
     * The ordinal serves as the RecyclerView view-type int and is turned back into a constant by
     * indexing values(), so both directions rely on the same enum order.
     */
    private enum ViewType {
        ALLIANCE_HEADER {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                AllianceItemBinding allianceItemBinding = AllianceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                FilterLayoutUtils.adjustHorizontalPadding(allianceItemBinding.getRoot());
                return new AllianceViewHolder(allianceItemBinding);
            }
        },
        FILTER {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                AirlinesFilterItemBinding airlinesFilterItemBinding = AirlinesFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                FilterLayoutUtils.adjustHorizontalPadding(airlinesFilterItemBinding.getRoot());
                return new AirlineViewHolder(airlinesFilterItemBinding);
            }
        },
        MULTIPLE_AIRLINES {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                AirlinesFilterItemBinding airlinesFilterItemBinding = AirlinesFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                FilterLayoutUtils.adjustHorizontalPadding(airlinesFilterItemBinding.getRoot());
                return new MultipleAirlinesViewHolder(airlinesFilterItemBinding);
            }
        };

        abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
    }

    /**
     * Rebuilt in place by computeItems; positions in this list are the adapter positions.
     */
    protected final List<AdapterItem> items;

    /**
     * Built once from the view model and handed to every bind; the toggle callback calls
     * setUserLastFilterChanges after any row flips a filter.
     */
    private final VoidAction onAirlineToggle;
    private final Func1<String, String> getAirlineLogoUrl;
    private final Func1<Integer, String> formatPrice;

    protected BaseAirlineAdapter(FlightSearchResultsViewModel viewModel) {
        this.viewModel = viewModel;
        items = new ArrayList<>();

        onAirlineToggle = () -> viewModel.setUserLastFilterChanges();
        getAirlineLogoUrl = viewModel::getAirlineLogoUrl;
        formatPrice = viewModel::formatPrice;

        // Stable ids let RecyclerView keep rows matched across a full refresh; getItemId delegates
        // to each item's getStableId.
        setHasStableIds(true);

        // Only full-change notifications rebuild the list; range notifications such as
        // notifyItemChanged leave the items untouched.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                computeItems();
            }
        });
        // computeItems runs inside this superclass constructor, before any subclass field
        // initialisers, so overrides must rely only on viewModel and items.
        computeItems();
    }

    protected abstract void computeItems();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The id comes from the item at this position, so it must stay the same while that item stays
     * in the list.
     */
    @Override
    public final long getItemId(int position) {
        AdapterItem item = items.get(position);
        return item.getStableId();
    }

    @Override
    public final int getItemViewType(int position) {
        AdapterItem item = items.get(position);
        return item.getViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this position's view type, which is what makes the cast
        // inside each item's bindTo hold.
        AdapterItem item = items.get(position);
        item.bindTo(holder, onAirlineToggle, getAirlineLogoUrl, formatPrice);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewType.values()[viewType].createViewHolder(parent);
    }


    /**
     * Header row wrapping one alliance group; equality, hash and stable id all come from that
     * group.
     */
    static class AllianceItem implements AdapterItem {

        private final AllianceFilterGroup airlineAlliance;

        AllianceItem(AllianceFilterGroup airlineAlliance) {
            this.airlineAlliance = airlineAlliance;
        }

        @Override
        public void bindTo(RecyclerView.ViewHolder holder, VoidAction onAirlineToggle, Func1<String, String> getAirlineLogoUrl, Func1<Integer, String> formatPrice) {
            ((AllianceViewHolder) holder).bindTo(airlineAlliance, onAirlineToggle);
        }

        /**
         * Two items are equal when their wrapped groups are equal per ObjectUtils.eq. hashCode
         * uses the same group, which keeps the two consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AllianceItem)) {
                return false;
            }

            AllianceItem that = (AllianceItem) o;

            return ObjectUtils.eq(airlineAlliance, that.airlineAlliance);
        }

        @Override
        public ViewType getViewType() {
            return ViewType.ALLIANCE_HEADER;
        }

        @Override
        public long getStableId() {
            return airlineAlliance.stableId();
        }

        @Override
        public int hashCode() {
            return airlineAlliance.hashCode();
        }
    }

    /**
     * Row for one airline filter; filterIndex is stored only for the holder to read through
     * getFilterIndex.
     */
    static class AirlineItem implements AdapterItem {

        private final AirlineOptionFilter filter;
        private final int filterIndex;

        AirlineItem(AirlineOptionFilter filter, int filterIndex) {
            this.filter = filter;
            this.filterIndex = filterIndex;
        }

        @Override
        public void bindTo(RecyclerView.ViewHolder holder, VoidAction onAirlineToggle, Func1<String, String> getAirlineLogoUrl, Func1<Integer, String> formatPrice) {
            ((AirlineViewHolder) holder).bindTo(this, onAirlineToggle, getAirlineLogoUrl, formatPrice);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AirlineItem)) {
                return false;
            }

            AirlineItem that = (AirlineItem) o;

            // Equality and hashCode use only the filter, so two rows for the same filter with
            // different indices compare equal.
            return ObjectUtils.eq(filter, that.filter);
        }

        @Override
        public ViewType getViewType() {
            return ViewType.FILTER;
        }

        public AirlineOptionFilter getFilter() {
            return filter;
        }

        public int getFilterIndex() {
            return filterIndex;
        }

        @Override
        public long getStableId() {
            return filter.stableId();
        }

        @Override
        public int hashCode() {
            return filter.hashCode();
        }
    }

    /**
     * Row for the multiple-airlines category; its stable id is the filter's hashCode widened to
     * long, so it follows that hash.
     */
    static class MultipleAirlinesItem implements AdapterItem {

        private final CategoryFilter filter;

        MultipleAirlinesItem(CategoryFilter filter) {
            this.filter = filter;
        }

        @Override
        public void bindTo(RecyclerView.ViewHolder holder, VoidAction onAirlineToggle, Func1<String, String> getAirlineLogoUrl, Func1<Integer, String> formatPrice) {
            ((MultipleAirlinesViewHolder) holder).bindTo(this, onAirlineToggle);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MultipleAirlinesItem)) {
                return false;
            }

            MultipleAirlinesItem that = (MultipleAirlinesItem) o;

            return ObjectUtils.eq(filter, that.filter);
        }

        @Override
        public ViewType getViewType() {
            return ViewType.MULTIPLE_AIRLINES;
        }

        public CategoryFilter getFilter() {
            return filter;
        }

        @Override
        public long getStableId() {
            return filter.hashCode();
        }

        @Override
        public int hashCode() {
            return filter.hashCode();
        }
    }

}
