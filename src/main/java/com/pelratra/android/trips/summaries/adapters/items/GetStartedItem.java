package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.CardSummary;

import java.util.List;

/**
 * Onboarding cards with the get-started action, for a signed-out user.
 */
public class GetStartedItem extends OnboardingCardsItem {

    public GetStartedItem(List<CardSummary> cards, int height) {
        super(cards, height);
    }
}
