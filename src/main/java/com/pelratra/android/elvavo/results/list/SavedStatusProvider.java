package com.pelratra.android.elvavo.results.list;

/**
 * Lets result lists ask whether a result, looked up by its id, is marked as saved.
 */
public interface SavedStatusProvider {

    /**
     * @return true if the result with the given id is marked as saved
     */
    boolean hasSaved(String resultId);

}
