/*
 * An RxJava Predicate that lets through only airport lists with at least one element.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import io.reactivex.rxjava3.functions.Predicate
import com.pelratra.android.smarty.model.Airport

private val NonEmptyListFilter = Predicate<List<Airport>> { it.isNotEmpty() }
