/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.pelratra.android.elvavo.service.car

class CarSearchStability
