/*
 * Holds one tops-and-flops subcategory entry: an int score, a nullable text and a sentiment code,
 * filled by Gson or from a Parcel. A sentiment object and three text pieces are transient caches
 * computed on first use. getSentiment converts the code once, and the three text getters split
 * text around a percentage through extractTextPieces. Writing to a parcel stores only the three
 * source fields.
 */
package com.pelratra.android.elvavo.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopsFlopsSubCategory implements Parcelable {

    public static final Parcelable.Creator<TopsFlopsSubCategory> CREATOR = new Parcelable.Creator<TopsFlopsSubCategory>() {

        @Override
        public TopsFlopsSubCategory createFromParcel(Parcel in) {
            return new TopsFlopsSubCategory(in);
        }

        @Override
        public TopsFlopsSubCategory[] newArray(int size) {
            return new TopsFlopsSubCategory[size];
        }

    };

    /**
     * Matches the whole text as an optional prefix ending in whitespace, digits followed by a
     * percent sign, and the rest. The prefix is greedy, so with two percentages the later one
     * wins: "A 10% B 20% C" splits into "A 10% B ", "20%" and " C". Because the dot does not match
     * line breaks, text containing a newline falls through to the no-match case.
     */
    private static final Pattern TEXT_WITH_PERCENT_PATTERN = Pattern.compile("(.+\\s)?([0-9]+\\x25)(.*)");

    @SerializedName("score")
    private final int score;

    @Nullable
    @SerializedName("text")
    private final String text;

    @Nullable
    @SerializedName("sentiment")
    private final String sentimentCode;

    /**
     * Transient, so Gson skips these caches; they are rebuilt from sentimentCode and text when a
     * getter needs them.
     */
    private transient TopsFlopsSentiment sentiment;
    private transient String textStart;
    private transient String textPercent;
    private transient String textEnd;

    private TopsFlopsSubCategory() {
        score = 0;
        text = null;
        sentimentCode = null;
    }

    private TopsFlopsSubCategory(Parcel p) {
        score = p.readInt();
        text = p.readString();
        sentimentCode = p.readString();
        textStart = null;
        textPercent = null;
        textEnd = null;
    }

    /**
     * A non-null textStart marks the split as done, so the regex runs at most once per cache fill.
     * A null text leaves three empty strings; a text without a match becomes textStart with the
     * other two empty. Example: "Clean 85% of guests" gives "Clean ", "85%" and " of guests".
     */
    private void extractTextPieces() {
        if (textStart != null) {
            // already done
            return;
        }

        textStart = "";
        textEnd = "";
        textPercent = "";

        if (text != null) {
            Matcher m = TEXT_WITH_PERCENT_PATTERN.matcher(text);
            if (m.matches()) {
                textPercent = m.group(2);
                // Group 1 is null when the percentage opens the text, e.g. "90% liked it" gives
                // "", "90%" and " liked it".
                textStart = m.group(1) == null ? "" : m.group(1);
                textEnd = m.group(3) == null ? "" : m.group(3);
            }
            else {
                textStart = text;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getScore() {
        return score;
    }

    @Nullable
    public String getText() {
        return text;
    }

    /** Read from the sentiment code on first use; an unknown or missing code counts as neutral. */
    public TopsFlopsSentiment getSentiment() {
        if (sentiment == null) {
            sentiment = TopsFlopsSentiment.fromCode(sentimentCode);
        }
        return sentiment;
    }

    @Nullable
    public String getTextEnd() {
        extractTextPieces();
        return textEnd;
    }

    @Nullable
    public String getTextPercent() {
        extractTextPieces();
        return textPercent;
    }

    @Nullable
    public String getTextStart() {
        extractTextPieces();
        return textStart;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(score);
        out.writeString(text);
        out.writeString(sentimentCode);
        // Clearing the caches here makes the next text getter split text again.
        textStart = null;
        textPercent = null;
        textEnd = null;
    }

}
