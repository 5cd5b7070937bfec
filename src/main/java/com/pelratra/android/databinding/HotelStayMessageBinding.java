/*
 * Binds a hotel stay message card to a HotelMessageItem. Header, link, icon and body movement
 * method are plain values copied from the item, while the body text and its visibility come from
 * two LiveData that the binding observes. Setting the model, a LiveData change or invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind: 0x1 is body visibility, 0x2 is body text,
 * 0x4 is a replaced model and 0x8 is a full invalidation. executeBindings later takes and clears
 * those bits and refreshes only the views that depend on them.
 */
package com.pelratra.android.databinding;

import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelMessageItem;

public class HotelStayMessageBinding extends HotelStayMessageBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go to slots 5 to 7 of the bindings array;
        // slots 0 to 4 hold the root card and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.alertTop, 5);
        sViewsWithIds.put(AppResources.ViewIds.alertBottom, 6);
        sViewsWithIds.put(AppResources.ViewIds.alertMiddle, 7);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    private final CardView mboundView0;


    public HotelStayMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, matching indexes 0 to 7 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HotelStayMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching ids 0 (body visibility) and 1 (body
        // text) in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Once the views are held in fields, the tags used to locate them during mapping are
        // cleared.
        this.header.setTag(null);
        this.link.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.messageIcon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);

        // Marks everything dirty so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags because LiveData callbacks and setters can add bits while
        // executeBindings reads and clears them.
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    /**
     * A change reported for the whole visibility LiveData sets bit 0x1, so the next pass
     * recomputes only the body visibility. Any other field id is ignored.
     */
    private boolean onChangeModelMessageBodyVisibility(LiveData<Integer> ModelMessageBodyVisibility, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMessageBodyText(LiveData<CharSequence> ModelMessageBodyText, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change by local field id to its handler; the ids are those given to
     * updateLiveDataRegistration in executeBindings, and unknown ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelMessageBodyVisibility((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeModelMessageBodyText((LiveData<CharSequence>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the variable id this layout uses for its model; any other id returns false so the
        // caller knows it was not applied.
        if (27 == variableId) {
            setModel((HotelMessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(HotelMessageItem Model) {
        // Stores the item before marking 0x4. That bit lies inside every refresh mask (0xc, 0xd,
        // 0xe), so the whole card is rebound from the new item.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a change that arrives during the pass sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageBodyVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMessageBodyVisibilityGetValue = 0;
        LiveData<Integer> messageBodyVisibility = null;
        android.view.View.OnClickListener modelLinkClickListener = null;
        String modelHeaderText = null;
        int modelHeaderVisibility = 0;
        MovementMethod modelMessageBodyMovementMethod = null;
        int modelLinkVisibility = 0;
        int modelMessageIconVisibility = 0;
        String modelLinkText = null;
        LiveData<CharSequence> messageBodyText = null;
        Integer messageBodyVisibilityGetValue1 = null;
        java.lang.CharSequence messageBodyTextGetValue = null;
        boolean messageBodyVisibilityGetValueJavaLangObjectNull = false;
        HotelMessageItem model = mModel;

        // 0xf covers all four input bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // The plain getters are read only when the model was replaced or everything was
            // invalidated. With a null model they keep their defaults: null text and 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    modelLinkClickListener = model.getLinkClickListener();
                    modelHeaderText = model.getHeaderText();
                    modelHeaderVisibility = model.getHeaderVisibility();
                    modelMessageBodyMovementMethod = model.getMessageBodyMovementMethod();
                    modelLinkVisibility = model.getLinkVisibility();
                    modelMessageIconVisibility = model.getMessageIconVisibility();
                    modelLinkText = model.getLinkText();
                }
            }
            // 0xd covers the body visibility LiveData, the model or a full invalidation. Example:
            // a visibility change alone gives flags 0x1, so this block runs while the 0xc and 0xe
            // blocks are skipped.
            if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    messageBodyVisibility = model.getMessageBodyVisibility();
                }
                // Observes the model's current LiveData under local id 0, replacing any earlier
                // registration, so later value changes come back through onFieldChange.
                updateLiveDataRegistration(0, messageBodyVisibility);


                if (messageBodyVisibility != null) {

                    messageBodyVisibilityGetValue1 = messageBodyVisibility.getValue();
                }


                // The null test is kept apart from the unboxed value because safeUnbox turns null
                // into 0, which would mean VISIBLE.
                messageBodyVisibilityGetValueJavaLangObjectNull = (messageBodyVisibilityGetValue1) == (null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (messageBodyVisibilityGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                androidxDatabindingViewDataBindingSafeUnboxMessageBodyVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(messageBodyVisibilityGetValue1);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (model != null) {
                    messageBodyText = model.getMessageBodyText();
                }
                // Same registration for the body text under local id 1; a null model leaves
                // messageBodyText null, so the text view is given null.
                updateLiveDataRegistration(1, messageBodyText);


                if (messageBodyText != null) {
                    messageBodyTextGetValue = messageBodyText.getValue();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // hidden while the LiveData holds no value
            messageBodyVisibilityGetValue = messageBodyVisibilityGetValueJavaLangObjectNull ? android.view.View.GONE : androidxDatabindingViewDataBindingSafeUnboxMessageBodyVisibilityGetValue;
        }

        // Writes use the same masks as the reads, so a LiveData-only change never touches the
        // header, link or icon.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.header, modelHeaderText);
            this.header.setVisibility(modelHeaderVisibility);
            this.link.setOnClickListener(modelLinkClickListener);
            TextViewBindingAdapter.setText(this.link, modelLinkText);
            this.link.setVisibility(modelLinkVisibility);
            this.messageIcon.setVisibility(modelMessageIconVisibility);
            TextViewUtils.setTextViewMovementMethod(this.text, modelMessageBodyMovementMethod);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.text, messageBodyTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a LiveData value of View.GONE (8) hides the body, a value of 0 shows it,
            // and an unset LiveData also gives GONE.
            this.text.setVisibility(messageBodyVisibilityGetValue);
        }
    }
}
