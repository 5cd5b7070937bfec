/*
 * Decides how a list of ads is walked: once, endlessly, or a given number of extra passes. Each
 * constant's createIterator copies the list up front and then hands out entries in list order. All
 * three iterators keep one rule: the inner iterator field is null exactly when no element remains.
 * So hasNext only tests that field, and an empty list gives an iterator that is finished from the
 * start.
 */
package com.pelratra.android.search.common.ad.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public enum RepetitionMode {
    NO_REPETITION {
        @Override
        @NonNull
        public <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(@NonNull final List<AD_ENTRY_CLASS> adList, final int repeatCount) {
            return new Iterator<AD_ENTRY_CLASS>() {

                // The ArrayList copy constructor makes a snapshot, so adding or removing entries
                // in adList afterwards does not change what this iterator returns.
                private final List<AD_ENTRY_CLASS> draleVikList = new ArrayList<>(adList);
                // Null for an empty list, so hasNext is false at once and next throws
                // NoSuchElementException.
                private Iterator<AD_ENTRY_CLASS> draleVikIterator = draleVikList.isEmpty() ?
                        null : draleVikList.iterator();

                @Override
                public boolean hasNext() {
                    return draleVikIterator != null;
                }

                @Override
                @NonNull
                public AD_ENTRY_CLASS next() {
                    if (draleVikIterator == null) {
                        throw new NoSuchElementException();
                    }
                    AD_ENTRY_CLASS nextAd = draleVikIterator.next();
                    // Clearing the field right after handing out the last entry lets hasNext
                    // answer without peeking. For [a, b], next yields a, then yields b and sets
                    // the field to null.
                    if (!draleVikIterator.hasNext()) {
                        draleVikIterator = null;
                    }
                    return nextAd;
                }
            };
        }
    },
    REPEAT_FOREVER {
        @Override
        @NonNull
        public <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(@NonNull final List<AD_ENTRY_CLASS> adList, final int repeatCount) {
            return new Iterator<AD_ENTRY_CLASS>() {
                private final List<AD_ENTRY_CLASS> draleVikList = new ArrayList<>(adList);
                // An empty list also leaves this null, so even the endless mode ends at once with
                // no ads.
                private Iterator<AD_ENTRY_CLASS> draleVikIterator = draleVikList.isEmpty() ?
                        null : draleVikList.iterator();

                @Override
                public boolean hasNext() {
                    return draleVikIterator != null;
                }

                @Override
                @NonNull
                public AD_ENTRY_CLASS next() {
                    if (draleVikIterator == null) {
                        throw new NoSuchElementException();
                    }
                    AD_ENTRY_CLASS nextAd = draleVikIterator.next();
                    // Restarting with a fresh iterator over the snapshot instead of ending keeps
                    // hasNext true for a non-empty list: [a, b] yields a, b, a, b and so on
                    // without end.
                    if (!draleVikIterator.hasNext()) {
                        draleVikIterator = draleVikList.iterator();
                    }
                    return nextAd;
                }
            };
        }
    },
    REPEAT_N_TIMES {
        @Override
        @NonNull
        public <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(@NonNull final List<AD_ENTRY_CLASS> adList, final int repeatCount) {
            return new Iterator<AD_ENTRY_CLASS>() {
                private final List<AD_ENTRY_CLASS> draleVikList = new ArrayList<>(adList);
                private Iterator<AD_ENTRY_CLASS> draleVikIterator = draleVikList.isEmpty() ?
                        null : draleVikList.iterator();
                // Number of extra passes still allowed after the current one. A repeatCount of 0
                // gives a single pass, the same as NO_REPETITION.
                private int count = repeatCount;

                @Override
                public boolean hasNext() {
                    return draleVikIterator != null;
                }

                @Override
                @NonNull
                public AD_ENTRY_CLASS next() {
                    if (draleVikIterator == null) {
                        throw new NoSuchElementException();
                    }
                    AD_ENTRY_CLASS nextAd = draleVikIterator.next();
                    if (!draleVikIterator.hasNext()) {
                        // With repeatCount 2 and list [a, b], count drops from 2 to 1 and then to
                        // 0 at the ends of the first two passes, and the third pass ends the
                        // iterator: six entries a, b, a, b, a, b. A negative repeatCount also
                        // takes the else branch, giving one pass.
                        if (count > 0) {
                            count--;
                            draleVikIterator = draleVikList.iterator();
                        } else {
                            draleVikIterator = null;
                        }
                    }
                    return nextAd;
                }
            };
        }
    };

    /**
     * Each constant supplies its own iterator; only REPEAT_N_TIMES reads repeatCount.
     */
    @NonNull
    public abstract <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(
            @NonNull List<AD_ENTRY_CLASS> adList, final int repeatCount);
}
