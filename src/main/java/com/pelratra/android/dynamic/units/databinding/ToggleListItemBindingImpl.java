/*
 * Binds a ListUnitItemViewModel into a list row with an image, title, label, booked and saved
 * badges, a fallback action label, and a toggle button with its container and progress indicator.
 * setViewModel sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags, reads each getter it needs once, then writes the
 * views. Four click listeners with source ids 1 to 4 are attached only on a 0x2 pass.
 * _internalCallbackOnClick sends ids 1 to 3 to onClick and id 4 to onClickToggleButton.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.model.ListBadgeItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.ListUnitItemViewModel;

@SuppressWarnings({"unchecked", "RedundantCast"})
public class ToggleListItemBindingImpl extends UnitListItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the card (slot 12) and the barrier (slot 13) are found by id, and slots 0 to 11
        // come from the layout's binding tags. executeBindings writes to neither of these two
        // views.
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.bottomBarrier, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Views kept in this class rather than the parent. Slot 1 loads getImageUrl, and slot 11's
    // visibility follows getToggleButtonProgressVisible. Slots 5 and 6 take the saved badge
    // content colour as icon tint and as text colour.
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.google.android.material.progressindicator.CircularProgressIndicator mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView6;
    // click callbacks, each identified by its source id
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Source ids: mCallback3 is 1 on the root row, mCallback4 is 2 on the booked badge, mCallback5
    // is 3 on the action label, and mCallback6 is 4 on the toggle container.
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // Number of Pending Variables and Invalidated Flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToggleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0, tagged views at 1 to 11, and the two id-mapped views at
        // 12 and 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToggleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 8, 13, 12, 10, 3, 9, 7, 4 and 2 in that order, so the layout's
        // slot numbering and these casts must change together.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.actionLabel.setTag(null);
        this.imageToggleButton.setTag(null);
        this.label.setTag(null);
        this.layoutToggleButton.setTag(null);
        this.listStyleBadgesBooked.setTag(null);
        this.listStyleBadgesSaved.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new IndexedClickListener(this, 4);
        mCallback4 = new IndexedClickListener(this, 2);
        mCallback5 = new IndexedClickListener(this, 3);
        mCallback3 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full refresh and is the only bit that attaches the four click
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false; a value that is not a
        // ListUnitItemViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.ListUnitItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.ListUnitItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model: the next pass rewrites every model-driven view but
            // leaves the listeners in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.pelratra.android.lorrazo.viewmodels.ListUnitItemViewModel viewModel = mViewModel;



        // Ids 1, 2 and 3 (root, booked badge, action label) all call onClick, and id 4 (toggle
        // container) calls onClickToggleButton. With no view model a click does nothing, and an
        // unknown id is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickToggleButton();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setViewModel arriving mid-bind sets a fresh
            // bit and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ListUnitItemViewModel viewModel = mViewModel;
        java.lang.String viewModelGetLabel = null;
        boolean viewModelToggleButtonVisible = false;
        boolean viewModelBookedBadgeVisible = false;
        ListBadgeItem viewModelGetSavedResultsBadge = null;
        java.lang.String viewModelGetImageUrl = null;
        java.lang.String viewModelGetLocalizedDescriptionViewModelSavedResultsBadgeNull = null;
        java.lang.String viewModelGetTitle = null;
        java.lang.String viewModelGetBookedBadgeTitle = null;
        int viewModelGetSavedResultsBadgeContentColor = 0;
        int viewModelGetSavedResultsBadgeBackground = 0;
        java.lang.String viewModelGetNoBadgeFallbackActionTitle = null;
        boolean viewModelNoBadgeFallbackActionVisible = false;
        boolean viewModelToggleButtonSelected = false;
        boolean viewModelSavedBadgeVisible = false;
        boolean viewModelToggleButtonContainerVisible = false;
        boolean viewModelGetLabelVisible = false;
        boolean viewModelGetToggleButtonProgressVisible = false;
        boolean viewModelGetTitleVisible = false;

        // Either bit triggers one read of each getter. With a null view model every local keeps
        // its null, false or 0 default, and those defaults are written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getToggleButtonSelected()
                viewModelToggleButtonSelected = viewModel.getToggleButtonSelected();
                // read viewModel.getTitleVisible()
                viewModelGetTitleVisible = viewModel.getTitleVisible();
                // read viewModel.getToggleButtonVisible()
                viewModelToggleButtonVisible = viewModel.getToggleButtonVisible();
                // read viewModel.getSavedResultsBadgeBackground()
                viewModelGetSavedResultsBadgeBackground = viewModel.getSavedResultsBadgeBackground();
                // read viewModel.isBookedBadgeVisible()
                viewModelBookedBadgeVisible = viewModel.isBookedBadgeVisible();
                // read viewModel.getImageUrl()
                viewModelGetImageUrl = viewModel.getImageUrl();
                // read viewModel.getLabel()
                viewModelGetLabel = viewModel.getLabel();
                // read viewModel.getSavedResultsBadge()
                viewModelGetSavedResultsBadge = viewModel.getSavedResultsBadge();
                // read viewModel.getToggleButtonContainerVisible()
                viewModelToggleButtonContainerVisible = viewModel.getToggleButtonContainerVisible();
                // read viewModel.getLabelVisible()
                viewModelGetLabelVisible = viewModel.getLabelVisible();
                // read viewModel.getTitle()
                viewModelGetTitle = viewModel.getTitle();
                // read viewModel.getBookedBadgeTitle()
                viewModelGetBookedBadgeTitle = viewModel.getBookedBadgeTitle();
                // read viewModel.getNoBadgeFallbackActionTitle()
                viewModelGetNoBadgeFallbackActionTitle = viewModel.getNoBadgeFallbackActionTitle();
                // read viewModel.isNoBadgeFallbackActionVisible()
                viewModelNoBadgeFallbackActionVisible = viewModel.isNoBadgeFallbackActionVisible();
                // read viewModel.isSavedBadgeVisible()
                viewModelSavedBadgeVisible = viewModel.isSavedBadgeVisible();
                // read viewModel.getToggleButtonProgressVisible()
                viewModelGetToggleButtonProgressVisible = viewModel.getToggleButtonProgressVisible();
                // read viewModel.getSavedResultsBadgeContentColor()
                viewModelGetSavedResultsBadgeContentColor = viewModel.getSavedResultsBadgeContentColor();
            }
            // The badge description is read only when getSavedResultsBadge returned a badge. A
            // null badge, or a null view model, leaves the badge text null.
            if (viewModelGetSavedResultsBadge != null) {
                // read viewModel.getSavedResultsBadge().getLocalizedDescription()
                viewModelGetLocalizedDescriptionViewModelSavedResultsBadgeNull = viewModelGetSavedResultsBadge.getLocalizedDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each text view gets its text and its own visibility flag; the text is set whatever
            // the flag says.
            TextViewBindingAdapter.setText(this.actionLabel, viewModelGetNoBadgeFallbackActionTitle);
            ViewVisibilityUtils.setViewVisible(this.actionLabel, viewModelNoBadgeFallbackActionVisible);
            ViewVisibilityUtils.setViewVisible(this.imageToggleButton, viewModelToggleButtonVisible);
            // The selected state comes from getToggleButtonSelected, independent of the visibility
            // flag set just above.
            this.imageToggleButton.setSelected(viewModelToggleButtonSelected);
            TextViewBindingAdapter.setText(this.label, viewModelGetLabel);
            ViewVisibilityUtils.setViewVisible(this.label, viewModelGetLabelVisible);
            ViewVisibilityUtils.setViewVisible(this.layoutToggleButton, viewModelToggleButtonContainerVisible);
            TextViewBindingAdapter.setText(this.listStyleBadgesBooked, viewModelGetBookedBadgeTitle);
            ViewVisibilityUtils.setViewVisible(this.listStyleBadgesBooked, viewModelBookedBadgeVisible);
            // The saved badge takes its background from getSavedResultsBadgeBackground and its
            // visibility from isSavedBadgeVisible. Its icon and text in slots 5 and 6 are coloured
            // further down.
            ViewVisibilityUtils.setBackgroundResource(this.listStyleBadgesSaved, viewModelGetSavedResultsBadgeBackground);
            ViewVisibilityUtils.setViewVisible(this.listStyleBadgesSaved, viewModelSavedBadgeVisible);
            ImageBindings.setImageFromUrl(this.mboundView1, viewModelGetImageUrl);
            ViewVisibilityUtils.setViewVisible(this.mboundView11, viewModelGetToggleButtonProgressVisible);
            // One int from getSavedResultsBadgeContentColor feeds both setImageTint and
            // setTextColorId; with no view model it is 0.
            ImageBindings.setImageTint(this.mboundView5, viewModelGetSavedResultsBadgeContentColor);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelGetLocalizedDescriptionViewModelSavedResultsBadgeNull);
            TextViewStyler.setTextColorId(this.mboundView6, viewModelGetSavedResultsBadgeContentColor);
            TextViewBindingAdapter.setText(this.title, viewModelGetTitle);
            ViewVisibilityUtils.setViewVisible(this.title, viewModelGetTitleVisible);
        }
        // Attached only on a 0x2 pass, which includes the constructor's invalidateAll. Later model
        // swaps keep these same listener objects, which read mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionLabel.setOnClickListener(mCallback5);
            this.layoutToggleButton.setOnClickListener(mCallback6);
            this.listStyleBadgesBooked.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
}
