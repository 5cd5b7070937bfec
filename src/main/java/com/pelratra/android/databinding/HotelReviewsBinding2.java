/*
 * Copies seven values read from a StayResultDetailsReviewsScoreChartViewModel into a review-score
 * card: rating, maximum, evaluation and description texts, the score bars list and its visibility,
 * and the container's content description. No observables are registered, so values are read only
 * when setModel sets bit 0x1 or invalidateAll sets bit 0x2. A property that changes on the same
 * model object is not shown until one of those is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel;

import java.util.List;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelReviewsBinding2 extends HotelReviewsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HotelReviewsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: root 0, scoreContainer 1, avgScore 2, scoreMax 3, evaluation 4, description
        // 5, reviewsScoreBars 6, matching the casts below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private HotelReviewsBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Zero local observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, view, 0
                , (TextView) objects[2]
                , (TextView) objects[5]
                , (TextView) objects[4]
                , (RecyclerView) objects[6]
                , (ConstraintLayout) objects[1]
                , (TextView) objects[3]
        );

        this.avgScore.setTag(null);
        this.description.setTag(null);
        this.evaluation.setTag(null);
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.reviewsScoreBars.setTag(null);
        this.scoreContainer.setTag(null);
        this.scoreMax.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        StayResultDetailsReviewsScoreChartViewModel model = this.mModel;

        @Nullable
        java.lang.String modelEvaluation = null;
        @Nullable
        java.lang.String modelDescription = null;
        // Stays 0, which is View.VISIBLE, when the model is null, so the chart is shown but empty.
        int modelReviewChartVisibility = 0;
        @Nullable
        List<AdapterItem> modelScores = null;
        @Nullable
        java.lang.String modelRating = null;
        @Nullable
        java.lang.String modelScoreMax = null;
        @Nullable
        java.lang.String modelScoreContentDescription = null;

        // Both bits lead to the same full read: every value is read again whether the model was
        // replaced or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every text is set to null, which clears it, and the scores list
            // passed on is null.
            if (model != null) {
                // read model.evaluation
                modelEvaluation = model.getEvaluation();
                // read model.description
                modelDescription = model.getDescription();
                // read model.scoreContentDescription
                modelScoreContentDescription = model.getScoreContentDescription();
                // read model.scores
                modelScores = model.getScores();
                // read model.rating
                modelRating = model.getRating();
                // read model.scoreMax
                modelScoreMax = model.getScoreMax();
                // read model.reviewChartVisibility
                modelReviewChartVisibility = model.getReviewChartVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.avgScore, modelRating);
            TextViewBindingAdapter.setText(this.description, modelDescription);
            TextViewBindingAdapter.setText(this.evaluation, modelEvaluation);
            this.reviewsScoreBars.setVisibility(modelReviewChartVisibility);
            // The three trailing nulls leave the extra arguments of bindAdapterItems unset for
            // this list.
            RecyclerViewBindings.bindAdapterItems(this.reviewsScoreBars, modelScores, null, null, null);
            TextViewBindingAdapter.setText(this.scoreMax, modelScoreMax);
            // Content description is set only when the build SDK level is at least 4. Below that
            // it is skipped and the other views are still updated.
            if (getBuildSdkInt() >= 4) {
                this.scoreContainer.setContentDescription(modelScoreContentDescription);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((StayResultDetailsReviewsScoreChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setModel(@Nullable StayResultDetailsReviewsScoreChartViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered through updateLiveDataRegistration, so no field change can arrive
        // here. Returning false means no rebind.
        return false;
    }
}
