/*
 * Binds a TormeDexViewModel to a screen with a title, a subtitle and two buttons. The title and
 * subtitle text are read from the model's MutableLiveData values. The buttons send taps, with the
 * root view's Context, to onAllowButtonPressed and onSkipButtonPressed. Three objects are
 * observed: the model and its two LiveData, each of which sets its own dirty bit through
 * onFieldChange. executeBindings re-reads only the LiveData affected by the set bits, and
 * re-registers each observer so it follows the LiveData instance the model currently returns.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.preferences.tormedex.TormeDexViewModel;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a TormeDexViewModel whose title and subTitle are LiveData. Bits: 0 model, 1
 * title, 2 subTitle, 3 full invalidation.
 */
public class TormeDexBinding extends BaseTormeDexBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.image, 5);
    }

    /**
     * Ids 1 and 2 pick the allow and skip branches in _internalCallbackOnClick; allow is attached
     * to button and skip to skip.
     */
    private final android.view.View.OnClickListener allowCallback;
    private final android.view.View.OnClickListener skipCallback;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TormeDexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 to 4 for bound views, plus 5 for the image, which is mapped by id only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TormeDexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: 0 for the model, 1 for its title LiveData and 2 for its subTitle
        // LiveData, matching the registration calls below.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skip.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.allowCallback = new IndexedClickListener(this, 1);
        this.skipCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

  @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // model
                TormeDexViewModel model = mModel;

                if (model != null) {
                    // The Context is taken from the root view at click time, not stored on the
                    // model.
                    model.onAllowButtonPressed(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // model
                TormeDexViewModel model = mModel;

                if (model != null) {
                    model.onSkipButtonPressed(getRoot().getContext());
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1000L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (27  == variableId) {
            setModel((TormeDexViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(TormeDexViewModel model) {
        // Registering before assigning moves the observer from the old model to the new one; a
        // null model just removes it.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        TormeDexViewModel model = mModel;
        java.lang.String modelSubTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSubTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        java.lang.String modelTitleGetValue = null;

        // Example: a subtitle update sets only 0b0100. The title branch is skipped because 0b0100
        // & 0b1011 is 0, the subtitle branch runs because 0b0100 & 0b1101 is 0b0100, and only the
        // subtitle view is rewritten.
        if ((dirtyFlags & 0b1111L) != 0) {


            if ((dirtyFlags & 0b1011L) != 0) {
                if (model != null) {
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                }
                // Runs even when modelTitle is null, which drops the observer on a LiveData the
                // model no longer returns. LiveData is only observed once a lifecycle owner has
                // been set on this binding.
                updateLiveDataRegistration(1, modelTitle);


                // A null LiveData, or one with no value yet, leaves the title text null.
                if (modelTitle != null) {
                    // read model.getTitle().getValue()
                    modelTitleGetValue = modelTitle.getValue();
                }
            }

            if ((dirtyFlags & 0b1101L) != 0) {
                if (model != null) {
                    // read model.getSubTitle()
                    modelSubTitle = model.getSubTitle();
                }
                updateLiveDataRegistration(2, modelSubTitle);


                if (modelSubTitle != null) {
                    // read model.getSubTitle().getValue()
                    modelSubTitleGetValue = modelSubTitle.getValue();
                }
            }
        }
        // Set only on full invalidation; the listeners read mModel when clicked, so a new model
        // needs no new listeners.
        if ((dirtyFlags & 0b1000L) != 0) {

            this.button.setOnClickListener(allowCallback);
            this.skip.setOnClickListener(skipCallback);
        }
        if ((dirtyFlags & 0b1101L) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, modelSubTitleGetValue);
        }
        if ((dirtyFlags & 0b1011L) != 0) {

            TextViewBindingAdapter.setText(this.title, modelTitleGetValue);
        }
    }

    /**
     * Only fieldId 0 marks bit 0, which passes both LiveData masks, so title and subtitle are both
     * re-read. Other field ids return false and trigger no rebind.
     */
    private boolean onChangeModel(TormeDexViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 1, which passes only the title mask, so the subtitle stays
     * untouched.
     */
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 2, which passes only the subtitle mask.
     */
    private boolean onChangeModelSubTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateRegistration and
        // updateLiveDataRegistration; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TormeDexViewModel) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.subTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
