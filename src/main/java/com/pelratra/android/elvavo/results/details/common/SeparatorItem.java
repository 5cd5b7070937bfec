package com.pelratra.android.elvavo.results.details.common;

/**
 * A separator line between the items of a details provider list, drawn by LineWithMarginsDelegate.
 */
public class SeparatorItem {
}
