package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.CardSummary;

import java.util.List;

/**
 * An onboarding row of the trips list: a pager of cards, shown at the given height (-1 keeps the
 * layout's own height). A row of one kind stands at most once in the list, so its kind is its id.
 */
public abstract class OnboardingCardsItem extends TripSummaryBaseItem {

    private final List<CardSummary> cards;
    private final int height;

    protected OnboardingCardsItem(List<CardSummary> cards, int height) {
        this.cards = cards;
        this.height = height;
    }

    public List<CardSummary> getCards() {
        return cards;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getItemId() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object) && height == ((OnboardingCardsItem) object).height
                && cards.equals(((OnboardingCardsItem) object).cards);
    }

    @Override
    public int hashCode() {
        return getItemId().hashCode();
    }
}
