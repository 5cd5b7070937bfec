/*
 * Binds a banner item to its HiddenResultsBanner model, which supplies a hint text and handles
 * clicks on the reset view. setModel stores the model and sets bit 0x1, and invalidateAll sets bit
 * 0x2. Both request a rebind that ends in executeBindings, which reads and clears the flags under
 * the lock, then writes the hint and the click listener. The views reach the superclass from the
 * array that mapBindings fills.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HiddenResultsBanner;

public class HotelStaysItemBinding extends SearchStaysCheaperOptionsFilteredBannerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, into slot 3 of the bindings array. The other slots are
        // filled from the layout's binding tags.
        sViewsWithIds.put(AppResources.ViewIds.icon, 3);
    }

    private final LinearLayout boundRoot;
    private HotelStaysItemBinding.ItemClickHandler itemClickHandler;
    /**
     * Starts with every bit set, so bindings count as pending from construction. The constructor's
     * invalidateAll then replaces this with 0x2, since it assigns rather than ORs.
     */
    private long mDirtyFlags = -1L;

    public HotelStaysItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, and 1 to 3 are the views passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private HotelStaysItemBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the binding tags that mapBindings read. setRootTag then links the root back to
        // this binding.
        this.hint.setTag(null);
        this.boundRoot = (LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.reset.setTag(null);
        setRootTag(root);

        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under the lock means a setModel that runs during this pass sets a
        // fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1: model changed; bit 0x2: full rebind requested.
        HiddenResultsBanner model = mModel;
        CharSequence modelHintText = null;
        HotelStaysItemBinding.ItemClickHandler javaLangObjectNullModel = null;


        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model, hint text and listener stay null, so the write step clears both
            // views.
            if (model != null) {


                modelHintText = model.getHintText();
                {

                    // One handler is created lazily and reused across passes. setValue points it
                    // at the current model and returns it, or returns null for a null value.
                    if (itemClickHandler == null) {
                        itemClickHandler = new HotelStaysItemBinding.ItemClickHandler();
                    }
                    javaLangObjectNullModel = itemClickHandler.setValue(model);
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {


            TextViewBindingAdapter.setText(this.hint, modelHintText);
            // Passing null removes any earlier click listener from the reset view.
            this.reset.setOnClickListener(javaLangObjectNullModel);
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the same variable id that setModel announces through notifyPropertyChanged. Any
        // other id returns false, so the caller knows it was not handled.
        if (27 == variableId) {
            setModel((HiddenResultsBanner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(HiddenResultsBanner Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies after the dirty bit is set, then requestRebind schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    public static class ItemClickHandler implements android.view.View.OnClickListener {
        private HiddenResultsBanner value;

        public HotelStaysItemBinding.ItemClickHandler setValue(HiddenResultsBanner value) {
            this.value = value;
            // For a null value the reset view gets no listener at all, rather than one holding
            // null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {

            // Forwards the clicked view to the model stored by the last setValue.
            this.value.onItemClicked(arg0);
        }
    }
}
