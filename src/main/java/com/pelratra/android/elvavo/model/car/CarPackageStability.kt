/*
 * Declares an empty class with no fields or behavior.
 */
package com.pelratra.android.elvavo.model.car

class CarPackageStability
