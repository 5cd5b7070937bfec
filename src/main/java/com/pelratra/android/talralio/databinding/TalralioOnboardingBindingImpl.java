/*
 * The concrete data binding for the onboarding layout. A static table maps each named view id to a
 * slot in the bindings array. mapBindings fills 16 slots from the inflated tree, and the
 * constructor passes slots 1 to 15 to the parent in order. A dirty mask tracks the work left: 0x1
 * for the view model and 0x2 for everything. setViewModel and invalidateAll set bits and request a
 * rebind, and executeBindings only clears them.
 */
package com.pelratra.android.talralio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.talralio.ui.TalraLioViewModel;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.talralio.BR;
import com.pelratra.android.talralio.R;

public class TalralioOnboardingBindingImpl extends TalralioOnboardingBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root is index 0; the views the binding names follow in its constructor's order.
        sViewsWithIds = new android.util.SparseIntArray();
        // The array's order decides the slot numbers: arOnboarding goes to slot 1 and close to
        // slot 15. The constructor's casts read the slots by those numbers, so reordering this
        // array means reordering the casts.
        int[] ids = {R.id.arOnboarding, R.id.arOnboardingImage, R.id.arOnboardingOne, R.id.arOnboardingOneTask,
            R.id.arOnboardingOneTitle, R.id.arOnboardingScrollview, R.id.arOnboardingStartButton, R.id.arOnboardingThree,
            R.id.arOnboardingThreeTask, R.id.arOnboardingThreeTitle, R.id.arOnboardingTwo, R.id.arOnboardingTwoTask,
            R.id.arOnboardingTwoTitle, R.id.arUi, R.id.close};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public TalralioOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 16 covers slot 0 for the root plus the 15 named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TalralioOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows its slot, so slot 14 (arUi) must be a ConstraintLayout and slot 15
        // (close) an ImageView in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (MaterialTextView) bindings[3],
            (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (ScrollView) bindings[6], (Button) bindings[7],
            (MaterialTextView) bindings[8], (MaterialTextView) bindings[9], (MaterialTextView) bindings[10],
            (MaterialTextView) bindings[11], (MaterialTextView) bindings[12], (MaterialTextView) bindings[13],
            (ConstraintLayout) bindings[14], (ImageView) bindings[15]);
        ((View) bindings[0]).setTag(null);
        // Ties the root view to this binding, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because the all bit covers the view model bit it
            // replaces.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set. The field starts as all ones, so a new binding is
            // pending until its first pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. False for any other id tells the caller this layout
        // lacks that variable.
        if (BR.viewModel == variableId) {
            setViewModel((TalraLioViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TalraLioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed, so an all flag that is still waiting is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched (the local field count is 0), so no field change calls for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expression; the view model is only kept for the screen to read.
            mDirtyFlags = 0;
        }
    }

    // dirty flag: view model 0x1 | all 0x2.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
