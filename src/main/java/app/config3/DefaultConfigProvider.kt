/*
 * Each call builds a new AdminServerFeaturesEvent from fixed values; every set passed in is newly
 * allocated, so callers never share mutable sets.
 */
@file:JvmName("DefaultConfigProvider")

package app.config3

import Ek.f0_2
import coreconfig.AppConfig

fun createDefaultConfig(): AdminServerFeaturesEvent {
    return AdminServerFeaturesEvent(
        1800000L,
        60L,
        30,
        HashSet(),
        HashSet(AppConfig.defaultItems()),
        43200L,
        HashSet(),
        HashSet(),
        true,
        HashSet(),
        43200L,
        1000,
        false,
        3L,
        f0_2.d()
    )
}
