/*
 * Implements AutoMigrationSpec without overriding anything, so its onPostMigrate hook does
 * nothing.
 */
package com.pelratra.android.preferences.database

import androidx.room.migration.AutoMigrationSpec

class EmptyAutoMigrationSpec : AutoMigrationSpec
