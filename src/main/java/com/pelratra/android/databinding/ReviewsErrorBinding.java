/*
 * Binds a review error item into a CardView holding an error message text, an action text and an
 * exclamation image. setModel marks the model bit and requests a rebind. executeBindings then
 * reads the item's message, action label, action visibility and retry listener, and pushes them
 * onto the two text views. The item's getters are read only during a rebind, never at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel;

public class ReviewsErrorBinding extends ReviewsErrorBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;
    // Bit 0: model changed; bit 1: full rebind requested.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The exclamation image has an id but no binding expression, so it only gets slot 3.
        // errorText and errorAction get slots 1 and 2 from their binding tags, which accounts for
        // the four slots requested from mapBindings.
        sparseIntArray.put(R.id.exclamation, 3);
    }

    public ReviewsErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ReviewsErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slot order differs from the base constructor's argument order. Slot 2 is the action
        // view, slot 1 the error text and slot 3 the image.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.errorAction.setTag(null);
        this.errorText.setTag(null);
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int actionVisibility;
        View.OnClickListener retryAction;
        int actionText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StayResultDetailsReviewsViewModel.ReviewErrorItem reviewErrorItem = this.mModel;
        long modelDirtyFlags = dirtyFlags & 3;
        // Starts at 0 outside the branch because only the else branch assigns it. The other three
        // values are set on both paths.
        int errorMessage = 0;
        // When a rebind is due but the model is null, every value falls back to 0 or null. The
        // action view gets visibility 0, which is View.VISIBLE, and a null click listener, and
        // both text views get resource id 0.
        if (modelDirtyFlags == 0 || reviewErrorItem == null) {
            actionVisibility = 0;
            retryAction = null;
            actionText = 0;
        } else {
            actionVisibility = reviewErrorItem.getActionVisibility();
            retryAction = reviewErrorItem.getRetryAction();
            actionText = reviewErrorItem.getActionText();
            errorMessage = reviewErrorItem.getErrorMessage();
        }
        // Views are touched only when bit 0 or bit 1 is set. A pass with flags 0 leaves them as
        // they are.
        if (modelDirtyFlags != 0) {
            this.errorAction.setOnClickListener(retryAction);
            this.errorAction.setVisibility(actionVisibility);
            TextViewStyler.setTextResId(this.errorAction, actionText);
            TextViewStyler.setTextResId(this.errorText, errorMessage);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding here, so this binding's own flags are the whole answer.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.pelratra.android.databinding.ReviewsErrorBindingBase
    public void setModel(@Nullable StayResultDetailsReviewsViewModel.ReviewErrorItem reviewErrorItem) {
        this.mModel = reviewErrorItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces id 27, the same id setVariable accepts, so observers of this binding hear
        // about the model change.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 == variableId) {
            setModel((StayResultDetailsReviewsViewModel.ReviewErrorItem) variable);
            return true;
        }
        return false;
    }
}
