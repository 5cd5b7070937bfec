/*
 * Copies each debounced theme set emitted by the flow into the model's themesFilterUpdated event.
 */
package com.pelratra.android.explore.filters.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import app.model.stay.PropertyTheme

internal class ThemesFilterCollector(private val model: ThemesFilterModel) : FlowCollector<Set<PropertyTheme>> {
    override suspend fun emit(value: Set<PropertyTheme>) {
        model.themesFilterUpdated.value = value
    }
}
