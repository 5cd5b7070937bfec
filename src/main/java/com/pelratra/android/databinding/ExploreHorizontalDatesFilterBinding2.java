/*
 * Binds the horizontal dates filter layout to the dates filter sub-model of an
 * ExploreFiltersViewModel. setViewModel and the LiveData observers each set one bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, reads
 * only the values whose bits are set, moves its LiveData subscriptions to the current objects and
 * writes the values to the views. Four IndexedClickListener instances send clicks back through
 * _internalCallbackOnClick, which passes each source id on to a dates filter model method. Bit
 * 0x100, set by invalidateAll, forces every view update, and it is the only bit that attaches the
 * click listeners.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.explore.filters.viewmodels.DatesFilterViewModel;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;
import callbacks.IndexedClickListener;

/**
 * Implements ClickCallback so that one method receives clicks from all four listeners, which it
 * tells apart by the index each listener was built with.
 */
public class ExploreHorizontalDatesFilterBinding2 extends ExploreHorizontalDatesFilterBinding implements IndexedClickListener.ClickCallback {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expression; the values 12 to 15 are their slots in the
     * 16-entry array that mapBindings fills and the constructor casts into the base fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.useExactDates, 12);
        sViewsWithIds.put(AppResources.ViewIds.tvChooseMonths, 13);
        sViewsWithIds.put(AppResources.ViewIds.optionsBarrier, 14);
        sViewsWithIds.put(AppResources.ViewIds.datesLayoutDivider, 15);
    }

    /**
     * Bits 0x1 to 0x80 stand for the eight observed slots, each bit being 1 shifted left by its
     * local field id 0 to 7, and 0x100 stands for a full rebind. It starts at -1 with every bit
     * set, but invalidateAll in the constructor replaces that with 0x100.
     */
    private long mDirtyFlags = -1;

    /**
     * Root layout from slot 0, kept so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    /**
     * Text view from slot 8, whose visibility follows anytimeTextVisibility.
     */
    private final TextView mboundView8;

    /**
     * Index 3; executeBindings attaches it to useExactDatesLayout.
     */
    private final View.OnClickListener mCallback249;

    /**
     * Index 1; attached to exactDatesLayout.
     */
    private final View.OnClickListener mCallback247;

    /**
     * Index 2; attached to close.
     */
    private final View.OnClickListener mCallback248;

    /**
     * Index 4; attached to doneButton.
     */
    private final View.OnClickListener mCallback250;

    public ExploreHorizontalDatesFilterBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array: indices 0 to 11 hold tagged views and 12 to 15 the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ExploreHorizontalDatesFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching local field ids 0 to 7 in
        // onFieldChange. Slots 15, 14, 13 and 12 carry the divider, barrier, choose-months text
        // and use-exact-dates view found by id.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[4]
                , (View) bindings[15]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (HorizontalSlider) bindings[10]
                , (Barrier) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[6]
        );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.anyTimeOrMonthsView.setTag(null);
        this.close.setTag(null);
        this.doneButton.setTag(null);
        this.exactDatesChoice.setTag(null);
        this.exactDatesLayout.setTag(null);
        this.exactDatesView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.monthsFilterSlider.setTag(null);
        this.tvEndMonth.setTag(null);
        this.tvStartMonth.setTag(null);
        this.useExactDatesLayout.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback249 = new IndexedClickListener(this, 3);
        mCallback247 = new IndexedClickListener(this, 1);
        mCallback248 = new IndexedClickListener(this, 2);
        mCallback250 = new IndexedClickListener(this, 4);
        // Sets the full-rebind bit and requests the first bind, so every view is filled and the
        // click listeners attached even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping other bits loses nothing, because every update
            // mask in executeBindings includes 0x100.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x100 alone, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the id this binding accepts for its view model, the same id setViewModel reports
        // through notifyPropertyChanged; any other id returns false so the caller knows the
        // variable was not taken.
        if (56 == variableId) {
            setViewModel((ExploreFiltersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreFiltersViewModel ViewModel) {
        // Observes the view model in slot 5 so its own change notifications reach
        // onChangeViewModel; with a null argument that slot ends up with no observer.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every update mask, so a new view model refreshes all texts,
            // visibilities and the slider; it does not reattach click listeners, which need 0x100.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration, and
        // each case sets bit 1 shifted left by that slot. Returning true tells the base class a
        // rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDatesFilterModelSelectedEndMonthText((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelDatesFilterModelUseExactDatesTextViewText((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelDatesFilterModelAnytimeTextVisibility((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelDatesFilterModelExactDates((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelDatesFilterModelSelectedEndMonth((LiveData) object, fieldId);
            case 5:
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
            case 6:
                return onChangeViewModelDatesFilterModelSelectedStartMonth((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelDatesFilterModelSelectedStartMonthText((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ExploreFiltersViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the model dirty; notifications about
        // single properties are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelAnytimeTextVisibility(LiveData<Integer> ViewModelDatesFilterModelAnytimeTextVisibility, int fieldId) {
        // A LiveData change arrives as fieldId 0; bit 0x4 is read only by the step that sets the
        // slot-8 view's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelExactDates(LiveData<Boolean> ViewModelDatesFilterModelExactDates, int fieldId) {
        // Bit 0x8 drives both visibility toggles through mask 0x128.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelSelectedEndMonth(LiveData<Integer> ViewModelDatesFilterModelSelectedEndMonth, int fieldId) {
        // Bit 0x10 is part of slider mask 0x170, so a new end month resends all four slider
        // values.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelSelectedEndMonthText(LiveData<String> ViewModelDatesFilterModelSelectedEndMonthText, int fieldId) {
        // Bit 0x1 affects only the tvEndMonth text, through mask 0x121.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelSelectedStartMonth(LiveData<Integer> ViewModelDatesFilterModelSelectedStartMonth, int fieldId) {
        // Bit 0x40 is also in slider mask 0x170.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelSelectedStartMonthText(LiveData<String> ViewModelDatesFilterModelSelectedStartMonthText, int fieldId) {
        // Bit 0x80 affects only the tvStartMonth text, through mask 0x1a0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesFilterModelUseExactDatesTextViewText(LiveData<String> ViewModelDatesFilterModelUseExactDatesTextViewText, int fieldId) {
        // Bit 0x2 affects only the exactDatesChoice text, through mask 0x122.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getDatesFilterModel()
        DatesFilterViewModel viewModelDatesFilterModel = null;
        // viewModel
        ExploreFiltersViewModel viewModel = mViewModel;

        // mViewModel is read once at the start, and each case checks it and its dates filter model
        // for null, so a click before a view model is set does nothing. Source ids 1
        // (exactDatesLayout) and 3 (useExactDatesLayout) both call onExactDatesLayoutClicked, 2
        // (close) calls onUnSelectExactDatesViewClicked and 4 (doneButton) calls
        // onDoneButtonClicked.
        switch (sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getDatesFilterModel()
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();

                    if (viewModelDatesFilterModel != null) {
                        viewModelDatesFilterModel.onExactDatesLayoutClicked();
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getDatesFilterModel()
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();

                    if (viewModelDatesFilterModel != null) {
                        viewModelDatesFilterModel.onExactDatesLayoutClicked();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getDatesFilterModel()
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();

                    if (viewModelDatesFilterModel != null) {
                        viewModelDatesFilterModel.onUnSelectExactDatesViewClicked();
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getDatesFilterModel()
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();

                    if (viewModelDatesFilterModel != null) {
                        viewModelDatesFilterModel.onDoneButtonClicked();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while
            // binding sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model, its dates filter model or a LiveData
        // is null: 0 for ints, null for texts, the Boolean and the listener.
        int viewModelDatesFilterModelDatesSliderMaxValueInt = 0;
        int viewModelDatesFilterModelDatesSliderMinValueInt = 0;
        int viewModelDatesFilterModelSelectedEndMonthInt = 0;
        int viewModelDatesFilterModelSelectedStartMonthInt = 0;
        HorizontalSlider.OnProgressChangeListener viewModelDatesFilterModelOnMonthsFilterChangeListener = null;
        String viewModelDatesFilterModelUseExactDatesTextViewTextGetValue = null;
        Boolean viewModelDatesFilterModelExactDatesGetValue = null;
        String viewModelDatesFilterModelSelectedEndMonthTextGetValue = null;
        String viewModelDatesFilterModelSelectedStartMonthTextGetValue = null;
        int viewModelDatesFilterModelAnytimeTextVisibilityInt = 0;
        // !viewModel.getDatesFilterModel().exactDates.getValue()
        boolean viewModelDatesFilterModelExactDatesNot = false;
        // viewModel
        ExploreFiltersViewModel viewModel = mViewModel;

        // 0x1ff covers all nine bits; the dates filter model is read once here and shared by every
        // step below.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // viewModel.getDatesFilterModel()
            DatesFilterViewModel viewModelDatesFilterModel = null;
            if (viewModel != null) {
                viewModelDatesFilterModel = viewModel.getDatesFilterModel();
            }

            // 0x121 joins the end-month-text bit, the view-model bit and the full-rebind bit. For
            // example, a new end month text sets only 0x1; 0x1 & 0x121 is nonzero, so this read
            // and the tvEndMonth update run, while masks without 0x1 skip theirs.
            if ((dirtyFlags & 0x121L) != 0) {
                // viewModel.getDatesFilterModel().selectedEndMonthText
                LiveData<String> viewModelDatesFilterModelSelectedEndMonthText = null;
                if (viewModelDatesFilterModel != null) {
                    viewModelDatesFilterModelSelectedEndMonthText = viewModelDatesFilterModel.getSelectedEndMonthText();
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when null, so an old model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelDatesFilterModelSelectedEndMonthText);

                if (viewModelDatesFilterModelSelectedEndMonthText != null) {
                    viewModelDatesFilterModelSelectedEndMonthTextGetValue = viewModelDatesFilterModelSelectedEndMonthText.getValue();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                // viewModel.getDatesFilterModel().useExactDatesTextViewText
                LiveData<String> viewModelDatesFilterModelUseExactDatesTextViewText = null;
                if (viewModelDatesFilterModel != null) {
                    viewModelDatesFilterModelUseExactDatesTextViewText = viewModelDatesFilterModel.getUseExactDatesTextViewText();
                }
                updateLiveDataRegistration(1, viewModelDatesFilterModelUseExactDatesTextViewText);

                if (viewModelDatesFilterModelUseExactDatesTextViewText != null) {
                    viewModelDatesFilterModelUseExactDatesTextViewTextGetValue = viewModelDatesFilterModelUseExactDatesTextViewText.getValue();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                // viewModel.getDatesFilterModel().anytimeTextVisibility
                LiveData<Integer> viewModelDatesFilterModelAnytimeTextVisibility = null;
                if (viewModelDatesFilterModel != null) {
                    viewModelDatesFilterModelAnytimeTextVisibility = viewModelDatesFilterModel.getAnytimeTextVisibility();
                }
                updateLiveDataRegistration(2, viewModelDatesFilterModelAnytimeTextVisibility);

                Integer viewModelDatesFilterModelAnytimeTextVisibilityGetValue = null;
                if (viewModelDatesFilterModelAnytimeTextVisibility != null) {
                    viewModelDatesFilterModelAnytimeTextVisibilityGetValue = viewModelDatesFilterModelAnytimeTextVisibility.getValue();
                }
                // safeUnbox turns a null value into 0, which equals View.VISIBLE, so the slot-8
                // view is shown until the LiveData holds a value.
                viewModelDatesFilterModelAnytimeTextVisibilityInt = ViewDataBinding.safeUnbox(viewModelDatesFilterModelAnytimeTextVisibilityGetValue);
            }
            // 0x170 joins the start month (0x40), end month (0x10), view model and full-rebind
            // bits. Min and max come from plain getters, not LiveData, so they are read again only
            // when one of these bits is set.
            if ((dirtyFlags & 0x170L) != 0) {
                int viewModelDatesFilterModelDatesSliderMaxValue = 0;
                int viewModelDatesFilterModelDatesSliderMinValue = 0;
                LiveData<Integer> viewModelDatesFilterModelSelectedEndMonth = null;
                LiveData<Integer> viewModelDatesFilterModelSelectedStartMonth = null;
                if (viewModelDatesFilterModel != null) {
                    // read viewModel.getDatesFilterModel().datesSliderMaxValue
                    viewModelDatesFilterModelDatesSliderMaxValue = viewModelDatesFilterModel.getDatesSliderMaxValue();
                    // read viewModel.getDatesFilterModel().datesSliderMinValue
                    viewModelDatesFilterModelDatesSliderMinValue = viewModelDatesFilterModel.getDatesSliderMinValue();
                    // read viewModel.getDatesFilterModel().selectedEndMonth
                    viewModelDatesFilterModelSelectedEndMonth = viewModelDatesFilterModel.getSelectedEndMonth();
                    // read viewModel.getDatesFilterModel().selectedStartMonth
                    viewModelDatesFilterModelSelectedStartMonth = viewModelDatesFilterModel.getSelectedStartMonth();
                }
                // Both month slots are registered together because a change to either reruns this
                // whole block.
                updateLiveDataRegistration(4, viewModelDatesFilterModelSelectedEndMonth);
                updateLiveDataRegistration(6, viewModelDatesFilterModelSelectedStartMonth);

                viewModelDatesFilterModelDatesSliderMaxValueInt = ViewDataBinding.safeUnbox(Integer.valueOf(viewModelDatesFilterModelDatesSliderMaxValue));
                viewModelDatesFilterModelDatesSliderMinValueInt = ViewDataBinding.safeUnbox(Integer.valueOf(viewModelDatesFilterModelDatesSliderMinValue));
                Integer viewModelDatesFilterModelSelectedEndMonthGetValue = null;
                if (viewModelDatesFilterModelSelectedEndMonth != null) {
                    viewModelDatesFilterModelSelectedEndMonthGetValue = viewModelDatesFilterModelSelectedEndMonth.getValue();
                }
                Integer viewModelDatesFilterModelSelectedStartMonthGetValue = null;
                if (viewModelDatesFilterModelSelectedStartMonth != null) {
                    viewModelDatesFilterModelSelectedStartMonthGetValue = viewModelDatesFilterModelSelectedStartMonth.getValue();
                }
                // Null month values become 0 before they reach the slider.
                viewModelDatesFilterModelSelectedEndMonthInt = ViewDataBinding.safeUnbox(viewModelDatesFilterModelSelectedEndMonthGetValue);
                viewModelDatesFilterModelSelectedStartMonthInt = ViewDataBinding.safeUnbox(viewModelDatesFilterModelSelectedStartMonthGetValue);
            }
            if ((dirtyFlags & 0x128L) != 0) {
                // viewModel.getDatesFilterModel().exactDates
                LiveData<Boolean> viewModelDatesFilterModelExactDates = null;
                if (viewModelDatesFilterModel != null) {
                    viewModelDatesFilterModelExactDates = viewModelDatesFilterModel.getExactDates();
                }
                updateLiveDataRegistration(3, viewModelDatesFilterModelExactDates);

                if (viewModelDatesFilterModelExactDates != null) {
                    viewModelDatesFilterModelExactDatesGetValue = viewModelDatesFilterModelExactDates.getValue();
                }
                // A null exactDates value unboxes to false, so the negated flag is true.
                viewModelDatesFilterModelExactDatesNot = !ViewDataBinding.safeUnbox(viewModelDatesFilterModelExactDatesGetValue);
            }
            // The listener has no observed slot; it is read again only for a new view model or a
            // full rebind, and stays null when the dates filter model is null.
            if ((dirtyFlags & 0x120L) != 0 && viewModelDatesFilterModel != null) {
                // read viewModel.getDatesFilterModel().onMonthsFilterChangeListener
                viewModelDatesFilterModelOnMonthsFilterChangeListener = viewModelDatesFilterModel.getOnMonthsFilterChangeListener();
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // viewModel.getDatesFilterModel().selectedStartMonthText
                LiveData<String> viewModelDatesFilterModelSelectedStartMonthText = null;
                if (viewModelDatesFilterModel != null) {
                    viewModelDatesFilterModelSelectedStartMonthText = viewModelDatesFilterModel.getSelectedStartMonthText();
                }
                updateLiveDataRegistration(7, viewModelDatesFilterModelSelectedStartMonthText);

                if (viewModelDatesFilterModelSelectedStartMonthText != null) {
                    viewModelDatesFilterModelSelectedStartMonthTextGetValue = viewModelDatesFilterModelSelectedStartMonthText.getValue();
                }
            }
        }
        // The months view gets the negated flag and the exact-dates view the Boolean itself, so
        // for a non-null value the two views are given opposite states.
        if ((dirtyFlags & 0x128L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.anyTimeOrMonthsView, viewModelDatesFilterModelExactDatesNot);
            ViewVisibilityUtils.setViewVisible(this.exactDatesView, viewModelDatesFilterModelExactDatesGetValue);
        }
        // Only the full-rebind bit reaches this step, so listeners are attached on the first bind
        // and after each invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.close.setOnClickListener(mCallback248);
            this.doneButton.setOnClickListener(mCallback250);
            this.exactDatesLayout.setOnClickListener(mCallback247);
            this.useExactDatesLayout.setOnClickListener(mCallback249);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.exactDatesChoice, viewModelDatesFilterModelUseExactDatesTextViewTextGetValue);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // The int goes straight to setVisibility, so the LiveData must hold one of the View
            // visibility constants.
            this.mboundView8.setVisibility(viewModelDatesFilterModelAnytimeTextVisibilityInt);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // With a null dates filter model this sets a null listener.
            this.monthsFilterSlider.setListener(viewModelDatesFilterModelOnMonthsFilterChangeListener);
        }
        if ((dirtyFlags & 0x170L) != 0) {
            // Arguments go as min, max, start, end; for example a model giving min 1, max 12,
            // start 3 and end 7 passes 1, 12, 3, 7, and a null model passes four zeros.
            HorizontalSlider.setSliderValues(this.monthsFilterSlider, viewModelDatesFilterModelDatesSliderMinValueInt, viewModelDatesFilterModelDatesSliderMaxValueInt, viewModelDatesFilterModelSelectedStartMonthInt, viewModelDatesFilterModelSelectedEndMonthInt);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.tvEndMonth, viewModelDatesFilterModelSelectedEndMonthTextGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Runs when the start month text bit 0x80, the view-model bit or the full-rebind bit
            // is set.
            TextViewBindingAdapter.setText(this.tvStartMonth, viewModelDatesFilterModelSelectedStartMonthTextGetValue);
        }
    }
}
