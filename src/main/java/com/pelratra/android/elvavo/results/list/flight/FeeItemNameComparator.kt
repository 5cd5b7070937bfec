/*
 * Orders items by name; both compared values must be FaresAndFeesListItem instances.
 */
package com.pelratra.android.elvavo.results.list.flight

class FeeItemNameComparator<T> : Comparator<T> {

    override fun compare(fee: T, otherFee: T): Int {
        return compareValues((fee as FaresAndFeesListItem).name, (otherFee as FaresAndFeesListItem).name)
    }
}
