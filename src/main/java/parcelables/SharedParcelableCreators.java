package parcelables;

import android.os.Parcelable;

import com.pelratra.android.core.iris.IrisUrl;
import com.pelratra.android.search.common.model.SearchDisplayMessage;

/**
 * The Parcelable.Creator of the shared models that Java parcels read, for the Kotlin types whose
 * creator Java cannot name directly.
 */
public class SharedParcelableCreators {

    public static Parcelable.Creator<IrisUrl> getIrisUrlCreator() {
        return IrisUrl.CREATOR;
    }

    public static Parcelable.Creator<SearchDisplayMessage> getSearchDisplayMessageCreator() {
        return SearchDisplayMessage.CREATOR;
    }
}
