/*
 * Binds a LegacyCarouselUnitViewModel to the carousel unit layout: the header texts, the badge,
 * the floating number, the footnote and the link, plus the RecyclerView's layout manager,
 * decorations, scroll listener, snap helper and items. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * pushes only the affected values to the views. Bit 0x1 covers the observed floating-number
 * LiveData, 0x2 the view model, and 0x4 a full bind that also attaches the link's click listener,
 * which forwards taps to whatever view model is current.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.IndexedClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.LegacyCarouselUnitViewModel;

public class CarouselUnitBindingImpl extends CarouselUnitBinding implements IndexedClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression; their slots 10 and 11 in the bindings array
     * become the header row and the guideline handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.guideline, 11);
    }

    /**
     * Bit set of pending updates, guarded by synchronizing on this. Starting at -1 marks every bit
     * dirty until the constructor's invalidateAll sets it to 0x4, so hasPendingBindings is true
     * from the start.
     */
    private long mDirtyFlags = -1L;
    /**
     * Footnote view, kept only here because the superclass has no field for it; only its
     * visibility is bound.
     */
    private final MaterialTextView mboundView6;

    /**
     * One listener shared for the link, created once in the constructor and attached only on a
     * full bind.
     */
    private final android.view.View.OnClickListener mCallback14;

    public CarouselUnitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 12-slot array indexed by the layout's binding
        // positions, with slot 0 the root and slots 10 and 11 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CarouselUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the floating-number LiveData, watched
        // as local field 0.
        super(bindingComponent, root, 1
                , (MaterialTextView) bindings[7]
                , (RecyclerView) bindings[5]
                , (MaterialTextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (MaterialTextView) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (LinearLayout) bindings[10]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[2]
        );
        // Each bound view's tag is reset to null now that its array slot has been read.
        this.badgeTopStart.setTag(null);
        this.carouselItems.setTag(null);
        this.description.setTag(null);
        this.dynamicUnit.setTag(null);
        this.floatingNumber.setTag(null);
        this.floatingNumberText.setTag(null);
        this.label.setTag(null);
        this.link.setTag(null);
        this.mboundView6 = (MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new IndexedClickListener(this, 1);
        // Schedules the first bind with the full-bind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing it in drops any narrower bits, which is harmless
            // because executeBindings treats 0x4 as covering every group: 0x4 & 0x6 and 0x4 & 0x7
            // are both non-zero.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has views to
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves the binding unchanged and
        // returns false, so the caller can tell that it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((LegacyCarouselUnitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LegacyCarouselUnitViewModel ViewModel) {
        // Bit 0x2 makes the next executeBindings re-read every view-model property and look up and
        // register its floating-number LiveData again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the floating-number LiveData registered in executeBindings; any other
        // id is not observed and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFloatingNumberText((LiveData<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFloatingNumberText(LiveData<CharSequence> ViewModelFloatingNumberText, int fieldId) {
        // Only BR._all marks bit 0x1; returning true asks the base class to rebind, while false
        // leaves the change unapplied.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so changes arriving while views are
            // updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegacyCarouselUnitViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        boolean viewModelUnitVisible = false;
        java.lang.CharSequence viewModelFloatingNumberTextGetValue = null;
        boolean viewModelBadgeVisible = false;
        com.pelratra.android.lorrazo.components.CarouselUnitLinearLayoutManager viewModelLayoutManager = null;
        java.util.List<com.pelratra.android.lorrazo.viewmodels.CarouselItemData> viewModelItems = null;
        java.lang.String viewModelLabel = null;
        boolean viewModelDescriptionVisible = false;
        boolean viewModelLabelVisible = false;
        java.lang.Integer viewModelBadgeTextColorId = null;
        int safeUnboxViewModelBadgeTextColorId = 0;
        java.lang.String viewModelBadgeText = null;
        boolean viewModelFloatingNumberVisible = false;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener viewModelOnScrollListener = null;
        java.lang.Integer viewModelBadgeBgResId = null;
        int safeUnboxViewModelBadgeBgResId = 0;
        java.util.List<app.lorrazo.content.ItemGapDecoration> viewModelDecorations = null;
        androidx.recyclerview.widget.SnapHelper viewModelSnapHelper = null;
        java.lang.String viewModelDescription = null;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder viewModelDiffBuilder = null;
        java.lang.String viewModelLinkText = null;
        boolean viewModelLinkVisible = false;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelFloatingNumberText = null;
        boolean viewModelShouldPresentFootnoteMessage = false;
        boolean viewModelTitleVisible = false;

        // Any of the three bits needs the floating-number value. For example, a LiveData update
        // alone gives dirtyFlags 0x1: this block runs, the 0x6 block is skipped, and only
        // floatingNumberText gets new text.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // With no view model every value keeps its default: null texts, false
                // visibilities, null RecyclerView parts, and 0 for both resource ids after
                // safeUnbox turns the null Integers into 0.
                if (viewModel != null) {
                    // read viewModel.getTitleVisible()
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getUnitVisible()
                    viewModelUnitVisible = viewModel.getUnitVisible();
                    // read viewModel.getLabelVisible()
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.getBadgeTextColorId()
                    viewModelBadgeTextColorId = viewModel.getBadgeTextColorId();
                    // read viewModel.getBadgeText()
                    viewModelBadgeText = viewModel.getBadgeText();
                    // read viewModel.getFloatingNumberVisible()
                    viewModelFloatingNumberVisible = viewModel.getFloatingNumberVisible();
                    // read viewModel.getBadgeBgResId()
                    viewModelBadgeBgResId = viewModel.getBadgeBgResId();
                    // read viewModel.isBadgeVisible()
                    viewModelBadgeVisible = viewModel.isBadgeVisible();
                    // read viewModel.getDiffBuilder()
                    viewModelDiffBuilder = viewModel.getDiffBuilder();
                    // read viewModel.getLinkVisible()
                    viewModelLinkVisible = viewModel.getLinkVisible();
                    // read viewModel.decorations()
                    viewModelDecorations = viewModel.decorations();
                    // read viewModel.snapHelper()
                    viewModelSnapHelper = viewModel.snapHelper();
                    // read viewModel.getDescriptionVisible()
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                    // read viewModel.getLinkText()
                    viewModelLinkText = viewModel.getLinkText();
                    // read viewModel.getShouldPresentFootnoteMessage()
                    viewModelShouldPresentFootnoteMessage = viewModel.getShouldPresentFootnoteMessage();
                    // read viewModel.layoutManager()
                    viewModelLayoutManager = viewModel.layoutManager();
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                    // read viewModel.getOnScrollListener()
                    viewModelOnScrollListener = viewModel.getOnScrollListener();
                    // read viewModel.getLabel()
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.getDescription()
                    viewModelDescription = viewModel.getDescription();
                }


                // read safeUnbox(viewModel.getBadgeTextColorId())
                safeUnboxViewModelBadgeTextColorId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeTextColorId);
                // read safeUnbox(viewModel.getBadgeBgResId())
                safeUnboxViewModelBadgeBgResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeBgResId);
            }
            // The LiveData is looked up again on every pass, even for bit 0x1 alone, so a view
            // model that now returns a different LiveData is picked up.
            if (viewModel != null) {
                // read viewModel.getFloatingNumberText()
                viewModelFloatingNumberText = viewModel.getFloatingNumberText();
            }

            // Points local field 0 at the current LiveData so its later changes come back through
            // onFieldChange; the value is read only after this.
            updateLiveDataRegistration(0, viewModelFloatingNumberText);


            // A null view model or a null LiveData leaves the text null.
            if (viewModelFloatingNumberText != null) {
                // read viewModel.getFloatingNumberText().getValue()
                viewModelFloatingNumberTextGetValue = viewModelFloatingNumberText.getValue();
            }
        }
        // Bit 0x2 (new view model) or 0x4 (full bind) refreshes every other bound view from the
        // values read above.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeTopStart, viewModelBadgeText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.badgeTopStart, viewModelBadgeVisible);
            // The colour id and background id passed here went through safeUnbox, so a null
            // Integer from the view model arrives as 0.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.badgeTopStart, safeUnboxViewModelBadgeTextColorId);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setBackgroundResource(this.badgeTopStart, safeUnboxViewModelBadgeBgResId);
            this.carouselItems.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.carouselItems, viewModelDecorations);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setOnScrollListener(this.carouselItems, viewModelOnScrollListener);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewSnapHelper(this.carouselItems, viewModelSnapHelper);
            // The items are bound after the layout manager, decorations, scroll listener and snap
            // helper, all taken from the same view-model read, together with that view model's
            // diff builder.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.carouselItems, viewModelItems, viewModelDiffBuilder, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.description, viewModelDescriptionVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dynamicUnit, viewModelUnitVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.floatingNumber, viewModelFloatingNumberVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.label, viewModelLabelVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, viewModelLinkText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.link, viewModelLinkVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView6, viewModelShouldPresentFootnoteMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.title, viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for any bit, so the floating-number text is set both on full binds and on
            // updates caused only by the LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floatingNumberText, viewModelFloatingNumberTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A later setViewModel (0x2) needs no reattach, because the click reads mViewModel
            // when the tap happens.
            this.link.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __internalSetIndex, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at tap time, not when the listener was attached; if none is set,
        // the tap does nothing.
        com.pelratra.android.lorrazo.viewmodels.LegacyCarouselUnitViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onLinkClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.floatingNumberText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
