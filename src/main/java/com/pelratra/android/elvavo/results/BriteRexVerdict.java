/*
 * Maps a price-prediction verdict to the title strings and background color shown for it on
 * results and details pages. NEUTRAL is the fallback for anything that is not recognized. NEUTRAL
 * carries no resources, so its title getters return null and its background falls back to the
 * default color.
 */
package com.pelratra.android.elvavo.results;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.hotels.model.PredictionData;
import com.pelratra.android.search.hotels.model.BriteRexVerdictCode;

public enum BriteRexVerdict {

    BUY(AppResources.StringResources.HOTEL_PRICE_PREDICTION_VERDICT_BOOK_NOW_HRP,
            AppResources.StringResources.HOTEL_PRICE_PREDICTION_VERDICT_BOOK_NOW_HDP,
            AppResources.ColorResources.brand_green),
    /**
     * Null resource ids mark the verdict that shows no title.
     */
    NEUTRAL(null,
            null,
            null),
    WAIT(AppResources.StringResources.HOTEL_PRICE_PREDICTION_VERDICT_WAIT_HRP,
            AppResources.StringResources.HOTEL_PRICE_PREDICTION_VERDICT_WAIT_HDP,
            AppResources.ColorResources.brand_yellow);

    private static final int DEFAULT_BACKGROUND_COLOR_RES_ID = AppResources.ColorResources.brand_black;

    private final Integer resultsPageTitleResId;
    private final Integer detailsPageTitleResId;
    private final Integer backgroundColorResId;

    private BriteRexVerdict(Integer resultsPageTitleResId, Integer detailsPageTitleResId, Integer backgroundColorResId) {
        this.resultsPageTitleResId = resultsPageTitleResId;
        this.detailsPageTitleResId = detailsPageTitleResId;
        this.backgroundColorResId = backgroundColorResId;
    }

    public Integer getResultsPageTitleResId() {
        return resultsPageTitleResId;
    }

    public Integer getDetailsPageTitleResId() {
        return detailsPageTitleResId;
    }

    public Integer getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public static BriteRexVerdict fromPrediction(PredictionData predictionData) {
        BriteRexVerdict briteRexVerdict = NEUTRAL;
        if (predictionData != null) {
            for (BriteRexVerdict mappedObj : BriteRexVerdict.values()) {
                // Matching ignores case, so "buy" or "Buy" gives BUY. A null predictionData, a
                // null verdict or unknown text gives NEUTRAL.
                if (mappedObj.name().equalsIgnoreCase(predictionData.getVerdict())) {
                    briteRexVerdict = mappedObj;
                    break;
                }
            }
        }
        return briteRexVerdict;
    }

    public static BriteRexVerdict fromPredictionVerdictText(String text) {
        BriteRexVerdict briteRexVerdict = NEUTRAL;
        try {
            // valueOf is case sensitive and throws on unknown or null text; the exception is
            // swallowed, leaving NEUTRAL. Example: "WAIT" gives WAIT, but "wait" gives NEUTRAL.
            briteRexVerdict = valueOf(text);
        } catch (Exception e) {
        }
        return briteRexVerdict;
    }

    public static BriteRexVerdict fromBriteRexVerdict(BriteRexVerdictCode briteRexVerdictCode) {
        BriteRexVerdict briteRexVerdict = NEUTRAL;
        if (briteRexVerdictCode != null) {
            try {
                // Maps by constant name. A code constant with no verdict of the same name makes
                // valueOf throw, which yields NEUTRAL.
                briteRexVerdict = valueOf(briteRexVerdictCode.name());
            } catch (Exception e) {
            }
        }
        return briteRexVerdict;
    }

    public CharSequence getResultsPageTitle(Context context, PredictionData predictionData) {
        // For NEUTRAL, predictionData is never read. For other verdicts it must be non-null, and
        // its score fills the string's format argument.
        return (resultsPageTitleResId == null) ? null : context.getString(resultsPageTitleResId, predictionData.getScore());
    }

    public CharSequence getDetailsPageTitle(Context context, int contRetentionScore) {
        return (detailsPageTitleResId == null) ? null : context.getString(detailsPageTitleResId, contRetentionScore);
    }

    public int getBackgroundColor(Context context) {
        // Only NEUTRAL has a null color id, so only it gets the default color.
        return (backgroundColorResId == null) ? ContextCompat.getColor(context, DEFAULT_BACKGROUND_COLOR_RES_ID) : ContextCompat.getColor(context, backgroundColorResId);
    }
}
