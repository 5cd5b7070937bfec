/*
 * An empty type with no fields or methods, used only as a marker.
 */
package com.pelratra.android.smarty.model;

public class SmartyPlaceholderModel {
}
