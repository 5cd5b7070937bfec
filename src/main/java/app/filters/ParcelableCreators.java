package app.filters;

import android.os.Parcelable;

import com.pelratra.android.common.car.search.model.business.CarAgencyOverallScore;

/**
 * The creators that the car agency models read their nested scores with.
 */
public class ParcelableCreators {

    private ParcelableCreators() {
    }

    public static Parcelable.Creator<CarAgencyOverallScore> getCarAgencyOverallScoreCreator() {
        return CarAgencyOverallScore.CREATOR;
    }
}
