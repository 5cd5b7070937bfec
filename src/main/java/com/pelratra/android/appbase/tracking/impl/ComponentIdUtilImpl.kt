package com.pelratra.android.appbase.tracking.impl

import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import java.util.UUID

/**
 * Keeps one random id per search form (type, inline or not) for the life of the process, until
 * the form's type is invalidated.
 */
class ComponentIdUtilImpl : ComponentIdUtil {
    private val ids = mutableMapOf<Pair<ComponentType, Boolean>, String>()

    @Synchronized
    override fun getComponentId(type: ComponentType, isInline: Boolean): String =
        ids.getOrPut(type to isInline) { UUID.randomUUID().toString() }

    @Synchronized
    override fun invalidateComponentId(type: ComponentType) {
        ids.keys.removeAll { it.first == type }
    }
}
