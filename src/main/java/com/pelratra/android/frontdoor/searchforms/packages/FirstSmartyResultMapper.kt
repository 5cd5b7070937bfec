/*
 * An RxJava Function that maps an airport list to a nullable airport through the imported v0
 * extension.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.smarty.model.Airport
import Ek.v0

private val FirstSmartyResultMapper = Function<List<Airport>, Airport?> { it.v0() }
