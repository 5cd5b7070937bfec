/*
 * Declares a lookup from a string id to a nullable Integer index.
 */
package com.pelratra.android.elvavo.model.common;

public interface TabIndexLookup {

    Integer getIndexForId(String id);

}
