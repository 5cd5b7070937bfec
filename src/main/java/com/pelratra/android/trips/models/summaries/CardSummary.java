/*
 * Builds fixed onboarding cards through CardSummaryBuilder. Callers set only the parts they need,
 * build() copies them into a new CardSummary, and the adapter layer takes the layout and binding
 * variable from getBindingGenerator. After that, only the getters expose the values; there are no
 * setters.
 */
package com.pelratra.android.trips.models.summaries;

import androidx.annotation.NonNull;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.tripsbase.BindingVariables;

/**
 * One onboarding card of the trips list's card pagers: a title, an explanation, an icon and the
 * label it is tracked under. Shown with the explanation card layout, bound as its "card" variable.
 */
public class CardSummary implements AdapterItem {

    private final String cardTitle;
    private final CharSequence cardExplanation;
    private final String cardTrackLabel;
    private final int cardIconId;
    private final boolean hideHorizonBackground;

    /**
     * Private, so cards come only from build(). The values are copied, so changing the builder
     * afterwards leaves a card that is already built unchanged.
     */
    private CardSummary(CardSummaryBuilder builder) {
        this.cardTitle = builder.cardTitle;
        this.cardExplanation = builder.cardExplanation;
        this.cardTrackLabel = builder.cardTrackLabel;
        this.cardIconId = builder.cardIconId;
        this.hideHorizonBackground = builder.hideHorizonBackground;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public CharSequence getCardExplanation() {
        return cardExplanation;
    }

    public String getCardTrackLabel() {
        return cardTrackLabel;
    }

    public int getCardIconId() {
        return cardIconId;
    }

    public boolean shouldHideHorizonBackground() {
        return hideHorizonBackground;
    }

    @NonNull
    @Override
    public BindingGenerator getBindingGenerator() {
        // Pairs the explanation card layout with the binding variable card, so that this object is
        // what the layout's card variable is set to.
        return new BindingGenerator(R.layout.trips_adapter_explanation_card_layout, BindingVariables.card);
    }

    public static class CardSummaryBuilder {
        private String cardTitle;
        private CharSequence cardExplanation;
        private String cardTrackLabel;
        /**
         * Stays 0 when cardIconId is never called.
         */
        private int cardIconId;
        private boolean hideHorizonBackground;

        public CardSummaryBuilder cardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
            return this;
        }

        public CardSummaryBuilder cardExplanation(CharSequence cardExplanation) {
            this.cardExplanation = cardExplanation;
            return this;
        }

        public CardSummaryBuilder cardTrackLabel(String cardTrackLabel) {
            this.cardTrackLabel = cardTrackLabel;
            return this;
        }

        public CardSummaryBuilder cardIconId(int cardIconId) {
            this.cardIconId = cardIconId;
            return this;
        }

        /**
         * Hides the horizon drawn behind the card's icon.
         */
        public CardSummaryBuilder shouldHideHorizonBackground() {
            // There is no way to set this back to false: once a builder has called this, it keeps
            // the horizon hidden for every card it builds afterwards.
            this.hideHorizonBackground = true;
            return this;
        }

        /**
         * No value is checked; anything not set stays null, or 0 and false for the icon and the
         * flag.
         */
        public CardSummary build() {
            return new CardSummary(this);
        }
    }
}
