package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.CardSummary;

import java.util.List;

/**
 * Onboarding cards with the connect-inbox and forward-email actions, for a signed-in user with no trips.
 */
public class ConnectYourInboxNoTripsItem extends OnboardingCardsItem {

    public ConnectYourInboxNoTripsItem(List<CardSummary> cards, int height) {
        super(cards, height);
    }
}
