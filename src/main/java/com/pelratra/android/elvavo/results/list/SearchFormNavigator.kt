/*
 * Lets a screen open the search form, optionally finishing itself.
 */
package com.pelratra.android.elvavo.results.list

interface SearchFormNavigator {

    fun goToSearchForm(finishCurrent: Boolean)
}
