/*
 * Orders airlines by localized name and breaks ties by airline code. Each key goes through
 * DirectorySortUtils.compare with a collator for the default locale at construction.
 */
package com.pelratra.android.directory;

import com.pelratra.android.directory.model.DirectoryAirline;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AirlineNameComparator implements Comparator<DirectoryAirline> {

    private final Collator collator = Collator.getInstance(Locale.getDefault());

    public AirlineNameComparator() {
        // At SECONDARY strength the collator ignores case but not accents: "ber" and "Ber" compare
        // equal, while "ber" and "bér" do not.
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(final DirectoryAirline lhs, final DirectoryAirline rhs) {
        int result = DirectorySortUtils.compare(lhs.getLocalizedName(), rhs.getLocalizedName(), collator);
        if (result != 0) {
            return result;
        }
        return DirectorySortUtils.compare(lhs.getAirlineCode(), rhs.getAirlineCode(), collator);
    }

}
