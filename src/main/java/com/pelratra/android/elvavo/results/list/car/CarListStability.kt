/*
 * Declares an empty public class with no members, constructor parameters or behaviour.
 */
package com.pelratra.android.elvavo.results.list.car

class CarListStability
