/*
 * A fixed activity class name that DataTrackingConfig adds to every instance's opted-out names.
 */
package app.config

val excludedActivityNames: Set<String> = setOf("com.moengage.pushbase.internal.activity.PermissionActivity")
