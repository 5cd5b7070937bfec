package app.resources;

import android.os.Parcelable;

import com.pelratra.android.trips.model.SavedResult;

/**
 * The creators that the Java trips responses read their Kotlin parcelable items with.
 */
public class FilterSelectionParcelCreator {

    private FilterSelectionParcelCreator() {
    }

    public static Parcelable.Creator<SavedResult> getSavedResultCreator() {
        return SavedResult.CREATOR;
    }
}
