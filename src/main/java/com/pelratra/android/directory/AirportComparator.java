/*
 * Orders airports by localized city display, then localized airport name, then airport code. It
 * moves to the next key only when the previous one ties under DirectorySortUtils.compare. The
 * collator uses the default locale at construction and SECONDARY strength, so case alone never
 * separates two keys at the collator step.
 */
package com.pelratra.android.directory;

import com.pelratra.android.directory.model.DirectoryAirport;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AirportComparator implements Comparator<DirectoryAirport> {

    private final Collator collator = Collator.getInstance(Locale.getDefault());

    public AirportComparator() {
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(final DirectoryAirport lhs, final DirectoryAirport rhs) {
        int result = DirectorySortUtils.compare(lhs.getLocalizedCityDisplay(), rhs.getLocalizedCityDisplay(), collator);
        if (result != 0) {
            return result;
        }
        result = DirectorySortUtils.compare(lhs.getLocalizedAirportName(), rhs.getLocalizedAirportName(), collator);
        if (result != 0) {
            return result;
        }
        return DirectorySortUtils.compare(lhs.getAirportCode(), rhs.getAirportCode(), collator);
    }

}
