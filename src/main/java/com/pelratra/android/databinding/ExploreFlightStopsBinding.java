/*
 * Binds a FlightStopsViewModel to three selectable stop options: any stops, one stop and non-stop.
 * Each option is a layout with an icon and a text. Setting the model registers it in observer slot
 * 0. Each property change it then reports sets one bit in mDirtyFlags. executeBindings takes and
 * clears those bits and refreshes only the views whose masks they hit. Bit 0x800 is set only by
 * invalidateAll and forces every view, plus the click listeners, to be bound. Taps on the three
 * layouts come back through _internalCallbackOnClick, which passes them to the current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Holds the layout's views, except the three option layouts, which the base class holds. The class
 * is itself the click callback for those layouts.
 */
public class ExploreFlightStopsBinding extends FlightsFiltersStopsBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views are found by their position in the bindings array, and each is written only in
     * executeBindings.
     */
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    private final FitTextView mboundView3;
    private final ImageView mboundView5;
    private final FitTextView mboundView6;
    private final ImageView mboundView8;
    private final FitTextView mboundView9;
    /**
     * Three listeners are made once in the constructor and attached on the first full bind. Their
     * ids pick the branch taken in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback68;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x800
     * before any bind runs. The bit meanings are listed in the flag mapping at the end of the
     * class, and every access goes through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ExploreFlightStopsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's ten tagged views into an array indexed 0 to 9. No
        // included layouts or id-only views are looked up, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ExploreFlightStopsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved, and it is used for the view model. Array entries 1, 7 and
        // 4 go to the base class's layout fields, and the rest are kept here.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            );
        // Each tag is cleared once its view has been found. setRootTag then stores this binding on
        // the root so later lookups on that view find it.
        this.anyStopsLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FitTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FitTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FitTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nonStopStopLayout.setTag(null);
        this.oneStopLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new IndexedClickListener(this, 3);
        // Ids 1, 2 and 3 match the cases of _internalCallbackOnClick: 1 for any stops, 2 for one
        // stop, 3 for non-stop.
        mCallback67 = new IndexedClickListener(this, 1);
        mCallback68 = new IndexedClickListener(this, 2);
        // Marks everything dirty so the first executeBindings fills all views and sets the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x800 alone already passes every mask in
            // executeBindings, since each mask includes it.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, from a model swap, a property change or a full invalidate, means
            // executeBindings has not run since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object v) {
        boolean variableSet = true;
        // Id 56 is the only variable this layout takes. Any other id returns false, so callers can
        // tell it was not applied.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel) v);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExploreHorizontalFlightStopsView.FlightStopsViewModel ViewModel) {
        // Moves observation of slot 0 to the new model, so the old model's changes no longer reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views. The listeners are not
            // set again, because that needs 0x800.
            mDirtyFlags |= 0x1L;
        }
        // Notifies 56 so anything watching this binding's variable sees the swap, then schedules
        // the rebind.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so a change from any other slot is reported as
        // unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ExploreHorizontalFlightStopsView.FlightStopsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the model to one dirty bit and returns true when the id is known.
     * Unknown ids return false and change nothing.
     */
    private boolean onChangeViewModel(ExploreHorizontalFlightStopsView.FlightStopsViewModel ViewModel, int fieldId) {
        // Field id 0 stands for the whole model changing, so it sets the same bit as setViewModel
        // and refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    // Example: field id 20 sets 0x8, which only the 0x809 mask checks, so just the
                    // three icon tints are read again and reapplied.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock. A change that arrives while views are
        // being set therefore marks new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The model is read once into a local, so every value in this pass comes from the same
        // object even if setViewModel runs meanwhile.
        ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel = mViewModel;
        // These defaults are what the views get when the model is null: 0 for colors and icons,
        // null for texts and backgrounds.
        int viewModelAnyStopsTextColor = 0;
        int viewModelIconTint = 0;
        int viewModelOneStopTextColor = 0;
        int viewModelNonStopTextColor = 0;
        int viewModelAnyStopsIcon = 0;
        int viewModelOneStopIcon = 0;
        int viewModelNonStopIcon = 0;
        java.lang.String viewModelAnyStopsFlightOptionText = null;
        android.graphics.drawable.Drawable viewModelAnyStopsLayoutBackground = null;
        java.lang.String viewModelOneStopFlightOptionText = null;
        android.graphics.drawable.Drawable viewModelOneStopLayoutBackground = null;
        java.lang.String viewModelNonStopFlightOptionText = null;
        android.graphics.drawable.Drawable viewModelNonStopLayoutBackground = null;

        // 0xfff covers all twelve flag bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is 0x800 (full invalidate) plus 0x1 (new model) plus the property's own
            // bit. Here 0x10 is anyStopsTextColor, so the mask is 0x800 | 0x10 | 0x1 = 0x811.
            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.anyStopsTextColor
                        viewModelAnyStopsTextColor = viewModel.getAnyStopsTextColor();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconTint
                        viewModelIconTint = viewModel.getIconTint();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oneStopTextColor
                        viewModelOneStopTextColor = viewModel.getOneStopTextColor();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nonStopTextColor
                        viewModelNonStopTextColor = viewModel.getNonStopTextColor();
                    }
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.anyStopsIcon
                        viewModelAnyStopsIcon = viewModel.getAnyStopsIcon();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oneStopIcon
                        viewModelOneStopIcon = viewModel.getOneStopIcon();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nonStopIcon
                        viewModelNonStopIcon = viewModel.getNonStopIcon();
                    }
            }
            // The three option texts have no bits of their own. They are read again only on a new
            // model or a full invalidate, never on a single property change.
            if ((dirtyFlags & 0x801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.anyStopsFlightOptionText
                        viewModelAnyStopsFlightOptionText = viewModel.getAnyStopsFlightOptionText();
                        // read viewModel.oneStopFlightOptionText
                        viewModelOneStopFlightOptionText = viewModel.getOneStopFlightOptionText();
                        // read viewModel.nonStopFlightOptionText
                        viewModelNonStopFlightOptionText = viewModel.getNonStopFlightOptionText();
                    }
            }
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.anyStopsLayoutBackground
                        viewModelAnyStopsLayoutBackground = viewModel.getAnyStopsLayoutBackground();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oneStopLayoutBackground
                        viewModelOneStopLayoutBackground = viewModel.getOneStopLayoutBackground();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nonStopLayoutBackground
                        viewModelNonStopLayoutBackground = viewModel.getNonStopLayoutBackground();
                    }
            }
        }
        // The apply phase reuses the read phase's masks, so a view is written only when its value
        // was just read.
        if ((dirtyFlags & 0x803L) != 0) {

            ViewBindingAdapter.setBackground(this.anyStopsLayout, viewModelAnyStopsLayoutBackground);
        }
        // Only a full invalidate attaches the listeners. The same objects stay in place across
        // model swaps and call whatever model is current when the tap happens.
        if ((dirtyFlags & 0x800L) != 0) {

            this.anyStopsLayout.setOnClickListener(mCallback67);
            this.nonStopStopLayout.setOnClickListener(mCallback69);
            this.oneStopLayout.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.mboundView2, viewModelAnyStopsIcon);
        }
        // One iconTint value colors all three icons. On SDK levels below 21 the tint is skipped
        // entirely.
        if ((dirtyFlags & 0x809L) != 0) {
            // image tint lists need API 21

            if (getBuildSdkInt() >= 21) {

                // The color int is wrapped in a single-color ColorStateList because
                // setImageTintList takes a state list.
                this.mboundView2.setImageTintList(Converters.convertColorToColorStateList(viewModelIconTint));
                this.mboundView5.setImageTintList(Converters.convertColorToColorStateList(viewModelIconTint));
                this.mboundView8.setImageTintList(Converters.convertColorToColorStateList(viewModelIconTint));
            }
        }
        if ((dirtyFlags & 0x801L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelAnyStopsFlightOptionText);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelOneStopFlightOptionText);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelNonStopFlightOptionText);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.mboundView3.setTextColor(viewModelAnyStopsTextColor);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.mboundView5, viewModelOneStopIcon);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.mboundView6.setTextColor(viewModelOneStopTextColor);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.mboundView8, viewModelNonStopIcon);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.mboundView9.setTextColor(viewModelNonStopTextColor);
        }
        // A null model leaves a null Drawable here, and it is passed on to the layout as its
        // background.
        if ((dirtyFlags & 0x901L) != 0) {

            ViewBindingAdapter.setBackground(this.nonStopStopLayout, viewModelNonStopLayoutBackground);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            ViewBindingAdapter.setBackground(this.oneStopLayout, viewModelOneStopLayoutBackground);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 2: {
                // The field is read once so the null check and the call use the same model. A tap
                // with no model set does nothing.
                ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onOneStopViewClicked();
                }
                break;
            }
            // Case 3 comes from the non-stop layout's listener.
            case 3: {
                ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNonStopViewClicked();
                }
                break;
            }
            // Case 1 comes from the any-stops layout's listener. Ids outside 1 to 3 match no case
            // and are ignored.
            case 1: {
                ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAnyStopsViewClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.anyStopsLayoutBackground
        flag 2 (0x4L): viewModel.anyStopsIcon
        flag 3 (0x8L): viewModel.iconTint
        flag 4 (0x10L): viewModel.anyStopsTextColor
        flag 5 (0x20L): viewModel.oneStopLayoutBackground
        flag 6 (0x40L): viewModel.oneStopIcon
        flag 7 (0x80L): viewModel.oneStopTextColor
        flag 8 (0x100L): viewModel.nonStopLayoutBackground
        flag 9 (0x200L): viewModel.nonStopIcon
        flag 10 (0x400L): viewModel.nonStopTextColor
        flag 11 (0x800L): null
    flag mapping end*/
}
