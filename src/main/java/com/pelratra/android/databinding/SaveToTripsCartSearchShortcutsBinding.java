/*
 * Binds a SearchShortcutCard to a title and four search shortcut views, showing each shortcut
 * according to one card flag and routing its click to one card method. setModel stores the card
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2; executeBindings attaches the four click
 * listeners only on 0x2 and applies visibility and title on either bit. Clicks go through
 * IndexedClickListener to _internalCallbackOnClick, which reads the current card at click time, so
 * a card set after the listeners were attached still receives the clicks.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import app.ixmetra.card.SearchShortcutCard;

public class SaveToTripsCartSearchShortcutsBinding extends SearchShortcutsBaseBinding implements IndexedClickListener.ClickCallback
{

    /**
     * There are no included layouts; only the flow helper in slot 6 has an id without a binding
     * expression.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.flow, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Field numbers and source ids differ: mCallback4 carries id 3 (car) and mCallback3 carries id
     * 4 (symeTor), while mCallback1 carries 1 (flight) and mCallback2 carries 2 (cyviTix).
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public SaveToTripsCartSearchShortcutsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SaveToTripsCartSearchShortcutsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the card is not observed, so changes inside it show only after
        // setModel is called again; onFieldChange returns false for the same reason.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.carSearchShortcut.setTag(null);
        this.flightSearchShortcut.setTag(null);
        this.symeTorShortcut.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cyviTixShortcut.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // click listeners report their source id to _internalCallbackOnClick
        mCallback4 = new IndexedClickListener(this, 3);
        mCallback3 = new IndexedClickListener(this, 4);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Queues a full pass with bit 0x2, the only bit that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, which loses nothing because 0x2 alone also runs
                // the visibility and title block.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id handled, the same id setModel notifies; other ids return
        // false.
        if (27 == variableId) {
            setModel((SearchShortcutCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SearchShortcutCard Model) {
        // The card gets no registration here; only bit 0x1 is set, so the next pass leaves the
        // click listeners as they are.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field of the same name, so the copy and clear go through
        // this.mDirtyFlags.
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean modelShouldShowFlightShortcut = false;
        boolean modelShouldShowStayShortcut = false;
        SearchShortcutCard model = mModel;
        boolean modelShouldShowSymeTorShortcut = false;
        boolean modelShouldShowCarShortcut = false;
        java.lang.String modelTitleText = null;

        if ((mDirtyFlags & 0x3L) != 0) {
                // With a null card every flag stays false and the title text stays null.
                if (model != null) {
                    modelShouldShowFlightShortcut = model.getShouldShowFlightShortcut();
                    modelShouldShowStayShortcut = model.getShouldShowStayShortcut();
                    modelShouldShowSymeTorShortcut = model.getShouldShowSymeTorShortcut();
                    modelShouldShowCarShortcut = model.getShouldShowCarShortcut();
                    modelTitleText = model.getTitleText();
                }
        }
        // Example: after invalidateAll, flags 0x2 pass both this test and the 0x3 test below;
        // after only setModel, 0x1 & 0x2 = 0, so only the visibility and title block runs.
        if ((mDirtyFlags & 0x2L) != 0) {
            this.carSearchShortcut.setOnClickListener(mCallback4);
            this.flightSearchShortcut.setOnClickListener(mCallback1);
            this.symeTorShortcut.setOnClickListener(mCallback3);
            this.cyviTixShortcut.setOnClickListener(mCallback2);
        }
        if ((mDirtyFlags & 0x3L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.carSearchShortcut, modelShouldShowCarShortcut);
            ViewVisibilityUtils.setViewVisible(this.flightSearchShortcut, modelShouldShowFlightShortcut);
            ViewVisibilityUtils.setViewVisible(this.symeTorShortcut, modelShouldShowSymeTorShortcut);
            // The cyviTix view follows the stay flag, just as its click goes to
            // onStayShortcutClicked.
            ViewVisibilityUtils.setViewVisible(this.cyviTixShortcut, modelShouldShowStayShortcut);
            TextViewBindingAdapter.setText(this.title, modelTitleText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping the car view fires mCallback4, whose source id 3 selects
        // onCarShortcutClicked; each case reads mModel at click time and does nothing if it is
        // null.
        switch(sourceId) {
            case 3: {
                SearchShortcutCard model = mModel;
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onCarShortcutClicked();
                }
                break;
            }
            case 4: {
                boolean modelJavaLangObjectNull = false;
                SearchShortcutCard model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onSymeTorShortcutClicked();
                }
                break;
            }
            case 1: {
                SearchShortcutCard model = mModel;
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onFlightShortcutClicked();
                }
                break;
            }
            case 2: {
                boolean modelJavaLangObjectNull = false;
                SearchShortcutCard model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onStayShortcutClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
