package com.pelratra.android.trips.summaries.adapters.items;

import com.pelratra.android.trips.models.summaries.CardSummary;

import java.util.List;

/**
 * Cards with the start-planning and explore actions (inbox connected, or no trip yet).
 */
public class CreateYourFirstTripItem extends OnboardingCardsItem {

    public CreateYourFirstTripItem(List<CardSummary> cards, int height) {
        super(cards, height);
    }
}
