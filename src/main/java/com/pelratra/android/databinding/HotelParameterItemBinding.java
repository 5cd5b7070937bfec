/*
 * Keeps one selectable option row in step with its SelectableOptionItem. A check box shows the
 * selection and a label shows the title. The check box gets a margin taken from the item's
 * padding, and a row click calls back into the item. setModel and invalidateAll set a bit in
 * mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits and pushes
 * the model's current values into the three views. Nothing inside the model is observed, so
 * changes to it reach the views only after another setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.SelectableOptionItem;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelParameterItemBinding extends BaseHotelParameterItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Cached listener reused across rebinds; only the item it points at changes.
     */
    private com.pelratra.android.databinding.HotelParameterItemBinding.ItemClickListener mModelOnItemClickedAndroidViewViewOnClickListener;

    private final LinearLayout itemLayout;

    private final CheckBox checkBox;

    private final FitTextView labelText;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; -1 sets every bit until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public HotelParameterItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's three bound views into an array: row at 0, check box
        // at 1, label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelParameterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields means nothing is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
        );
        this.itemLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.itemLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.labelText = (FitTextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id this layout uses for its model variable; any other id is refused by
        // returning false.
        if (27 == variableId) {
            setModel((SelectableOptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SelectableOptionItem Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 27 that setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelTitle = null;
        int modelPadding = 0;
        com.pelratra.android.databinding.HotelParameterItemBinding.ItemClickListener modelOnItemClickListenerAndroidViewViewOnClickListenerNull = null;
        boolean modelSelectedRead = false;
        SelectableOptionItem model = mModel;
        com.pelratra.android.databinding.HotelParameterItemBinding.ItemClickListener modelOnItemClickListener = null;

        // 0x3 covers both a new model and a full invalidation, and either one rereads every value.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the defaults stay: no click listener, an unchecked box, margin 0
            // and a null title, which blanks the row.
            if (model != null) {
                // read model.padding
                modelPadding = model.getPadding();
                // read model.selected
                modelSelectedRead = model.isSelected();
                // read model.title
                modelTitle = model.getTitle();
                // reuse the click listener, creating it on first use
                modelOnItemClickListener = this.mModelOnItemClickedAndroidViewViewOnClickListener;
                if (modelOnItemClickListener == null) {
                    modelOnItemClickListener = new ItemClickListener();
                    this.mModelOnItemClickedAndroidViewViewOnClickListener = modelOnItemClickListener;
                }

                // setValue returns the listener itself for a non-null item, so the row's click
                // listener always targets the current model.
                modelOnItemClickListenerAndroidViewViewOnClickListenerNull = modelOnItemClickListener.setValue(model);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemLayout.setOnClickListener(modelOnItemClickListenerAndroidViewViewOnClickListenerNull);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelSelectedRead);
            // The item's padding goes in as the first margin argument of the check box; the
            // remaining arguments are passed as null.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setMargins(this.checkBox, modelPadding, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.labelText, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener {
        private SelectableOptionItem value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is the item last passed to setValue; the listener is attached only when
            // setValue returned it, which happens only for a non-null item.
            this.value.onItemClicked(arg0); 
        }
        public ItemClickListener setValue(SelectableOptionItem value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the row's click listener with
            // the same call.
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
}
