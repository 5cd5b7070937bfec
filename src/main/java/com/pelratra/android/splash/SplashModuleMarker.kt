/*
 * An empty marker class for the splash package.
 */
package com.pelratra.android.splash

internal class SplashModuleMarker
