/*
 * Pushes a SavedTripItemModel onto the views of a saved-trip item. setModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under
 * the lock, reads each model property once, and writes text, visibility, adapter items,
 * decorations and click listeners. Bit 0x1 marks a new model and 0x2 a full invalidation; both
 * refresh the model-driven views, but only 0x2 attaches the remove-label callback. The menu button
 * and the run-search label use reusable listener objects holding the current model, while
 * removeGroupLabel reaches _internalCallbackOnClick through an IndexedClickListener.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import app.ixmetra.card.SavedTripItemModel;

import com.pelratra.android.R;

public class SavedTripItemBinding extends SavedTripItemBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have IDs but no expressions to slots 12 and 13 of the 14-slot array
     * that mapBindings fills; those slots become the base class's barrier and divider arguments.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerBarrier, 12);
        sViewsWithIds.put(R.id.headerDivider, 13);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Like the other mboundView fields, this view is reached only by its array index. Index 4
     * receives group PTC data, and indexes 7 and 9 are shown only for expired content.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // runtime
    @Nullable
    private MenuButtonClickListener mModelOnMenuButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private RunSearchClickListener mModelOnRunSearchClickedAndroidViewViewOnClickListener;

    // click listener of removeGroupLabel, routed to _internalCallbackOnClick
    private final android.view.View.OnClickListener mCallback54;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SavedTripItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 14-element array, indexed as the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SavedTripItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags left on each view once it has been mapped. setRootTag then stores this
        // binding on the root.
        this.content.setTag(null);
        this.dates.setTag(null);
        this.expiredContainerDivider.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.minPrice.setTag(null);
        this.removeGroupLabel.setTag(null);
        this.runSearchLabel.setTag(null);
        this.savedTripItemLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new IndexedClickListener(this, 1);
        // Ensures the first executeBindings applies every view, including the remove callback
        // guarded by bit 0x2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. The read is locked because setters
            // update the flags under the same monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model's variable ID, the same ID setModel notifies with, is accepted. Any other
        // ID returns false so callers know the variable is not part of this layout.
        if (27 == variableId) {
            setModel((SavedTripItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SavedTripItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings rather than running it immediately, so several setModel calls
        // in a row coalesce into one pass.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, dropping a pending 0x1. Nothing is lost, because 0x2
            // also passes the 0x3 mask that refreshes the model views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, views change only through setModel or invalidateAll, never
        // through property changes inside the model.
        return false;
    }

    public static class RunSearchClickListener implements android.view.View.OnClickListener{
        private SavedTripItemModel value;
        public RunSearchClickListener setValue(SavedTripItemModel value) {
            this.value = value;
            // Returns null for a null model, so the caller sets a null listener instead of one
            // that would dereference a null value on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRunSearchClicked(arg0);
        }
    }
    public static class MenuButtonClickListener implements android.view.View.OnClickListener{
        private SavedTripItemModel value;
        public MenuButtonClickListener setValue(SavedTripItemModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onMenuButtonClicked(arg0);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
                // Model
                SavedTripItemModel Model = mModel;
                // Model != null
        final boolean modelJavaLangObjectNull = Model != null;



        // The model is read at click time. If it has become null, the click is ignored, and
        // sourceId is not inspected.
        if (modelJavaLangObjectNull) {
            Model.onRemoveClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically, so changes arriving during this pass
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: texts become null, the five expiry views
        // and the other flagged views are hidden, and both listeners are removed.
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> modelContent = null;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> modelAndroidXRecyclerViewRecyclerViewItemDecoration = null;
        SavedTripItemModel.GroupPtcData modelGroupPtc = null;
        java.lang.CharSequence modelSearchDates = null;
        boolean modelContentExpired = false;
        java.lang.String modelFindContentLabel = null;
        MenuButtonClickListener modelOnMenuButtonClickedAndroidViewViewOnClickListener = null;
        boolean modelIsMinPriceVisible = false;
        java.lang.CharSequence modelSearchTitle = null;
        int modelGroupIcon = 0;
        boolean modelIsMenuButtonVisible = false;
        RunSearchClickListener modelOnRunSearchClickedAndroidViewViewOnClickListener = null;
        SavedTripItemModel model = mModel;
        java.lang.CharSequence modelSearchMinPrice = null;

        // The 0x3 mask passes for either a new model (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read Model.content
                    modelContent = model.getContent();
                    // read Model.itemDecorations
                    modelAndroidXRecyclerViewRecyclerViewItemDecoration = model.getItemDecorations();
                    // read Model.groupPtc
                    modelGroupPtc = model.getGroupPtc();
                    // read Model.searchDates
                    modelSearchDates = model.getSearchDates();
                    // read Model.contentExpired
                    modelContentExpired = model.isContentExpired();
                    // read Model.findContentLabel
                    modelFindContentLabel = model.getFindContentLabel();
                    // read Model.minPriceVisible
                    modelIsMinPriceVisible = model.isMinPriceVisible();
                    // read Model.searchTitle
                    modelSearchTitle = model.getSearchTitle();
                    // read Model.groupIcon
                    modelGroupIcon = model.getGroupIcon();
                    // read Model.menuButtonVisible
                    modelIsMenuButtonVisible = model.isMenuButtonVisible();
                    // read Model.searchMinPrice
                    modelSearchMinPrice = model.getSearchMinPrice();
                }


                if (model != null) {
                    // read (Model::onMenuButtonClicked).setValue(Model)
                    modelOnMenuButtonClickedAndroidViewViewOnClickListener = (((mModelOnMenuButtonClickedAndroidViewViewOnClickListener == null) ? (mModelOnMenuButtonClickedAndroidViewViewOnClickListener = new MenuButtonClickListener()) : mModelOnMenuButtonClickedAndroidViewViewOnClickListener).setValue(model));
                }
                if (model != null) {
                    // read (Model::onRunSearchClicked).setValue(Model)
                    modelOnRunSearchClickedAndroidViewViewOnClickListener = (((mModelOnRunSearchClickedAndroidViewViewOnClickListener == null) ? (mModelOnRunSearchClickedAndroidViewViewOnClickListener = new RunSearchClickListener()) : mModelOnRunSearchClickedAndroidViewViewOnClickListener).setValue(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.content, modelAndroidXRecyclerViewRecyclerViewItemDecoration);
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.content, modelContent, null, null, null);
            TextViewBindingAdapter.setText(this.dates, modelSearchDates);
            // contentExpired drives five views: this divider, mboundView7, mboundView9,
            // removeGroupLabel and runSearchLabel. For example, with contentExpired true, all five
            // are shown together.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.expiredContainerDivider, modelContentExpired);
            this.mboundView3.setOnClickListener(modelOnMenuButtonClickedAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView3, modelIsMenuButtonVisible);
            SavedTripItemModel.setGroupPtcData(this.mboundView4, modelGroupPtc);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView7, modelContentExpired);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView9, modelContentExpired);
            TextViewBindingAdapter.setText(this.minPrice, modelSearchMinPrice);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.minPrice, modelIsMinPriceVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.removeGroupLabel, modelContentExpired);
            this.runSearchLabel.setOnClickListener(modelOnRunSearchClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.runSearchLabel, modelFindContentLabel);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.runSearchLabel, modelContentExpired);
            TextViewBindingAdapter.setText(this.title, modelSearchTitle);
            // Receives the same title text and the group icon, and runs after the plain setText on
            // the same view, so its writes come last.
            SavedTripItemModel.setGroupTitleWithIcon(this.title, modelSearchTitle, modelGroupIcon);
        }
        // The remove callback does not depend on the model, so it is attached only on a full
        // invalidation, including the one in the constructor, and not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.removeGroupLabel.setOnClickListener(mCallback54);
        }
    }
}
