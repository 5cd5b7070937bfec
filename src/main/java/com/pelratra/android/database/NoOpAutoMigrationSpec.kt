/*
 * Auto-migration spec that declares no renames or deletions and overrides no callbacks.
 */
package com.pelratra.android.database

import androidx.room.migration.AutoMigrationSpec

internal class NoOpAutoMigrationSpec : AutoMigrationSpec
