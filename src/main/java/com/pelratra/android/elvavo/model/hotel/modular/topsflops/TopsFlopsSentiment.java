package com.pelratra.android.elvavo.model.hotel.modular.topsflops;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;

/**
 * How guests feel about a reviewed category or line, from the review summary's sentiment code; it
 * gives the colour of the category's score ring and of a line's highlighted percentage.
 */
public enum TopsFlopsSentiment {
    POSITIVE("positive", AppResources.ColorResources.positive_400, AppResources.ColorResources.foreground_positive_default),
    NEUTRAL("neutral", AppResources.ColorResources.foreground_neutral_default, AppResources.ColorResources.foreground_neutral_default),
    NEGATIVE("negative", AppResources.ColorResources.negative_450, AppResources.ColorResources.foreground_negative_default);

    private final String code;
    @ColorRes
    private final int colorResourceId;
    @ColorRes
    private final int subcategoryColorResourceId;

    TopsFlopsSentiment(String code, @ColorRes int colorResourceId, @ColorRes int subcategoryColorResourceId) {
        this.code = code;
        this.colorResourceId = colorResourceId;
        this.subcategoryColorResourceId = subcategoryColorResourceId;
    }

    /** An unknown or missing code counts as neutral. */
    public static TopsFlopsSentiment fromCode(@Nullable String code) {
        for (TopsFlopsSentiment sentiment : values()) {
            if (sentiment.code.equalsIgnoreCase(code)) {
                return sentiment;
            }
        }
        return NEUTRAL;
    }

    @ColorRes
    public int getColorResourceId() {
        return colorResourceId;
    }

    @ColorRes
    public int getSubcategoryColorResourceId() {
        return subcategoryColorResourceId;
    }
}
