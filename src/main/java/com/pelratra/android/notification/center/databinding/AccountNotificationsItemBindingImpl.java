/*
 * Binds one notification row. The constructor maps the row's views into 8 slots, marks everything
 * dirty and requests the first rebind. setModel sets the model bit. executeBindings reads the
 * model's eleven values in one go and then writes text, visibility, caption color and row
 * background on every pass where either bit is set, so each field of the model is applied
 * together.
 */
package com.pelratra.android.notification.center.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.notification.center.BindingVariableIds;
import com.pelratra.android.notification.center.R;

public class AccountNotificationsItemBindingImpl extends AccountNotificationsItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only guidelineBegin (slot 6) and divider (slot 7) have ids here. Slots 0 to 5 hold the
        // root and the five views that the bindings write.
        sViewsWithIds.put(R.id.guidelineBegin, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AccountNotificationsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountNotificationsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in base constructor order; notificationBody is slot 4 and
        // unreadNotificationIcon is slot 1, for example.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the views matched in slots 0 to 5, the ones without ids that
        // the bindings write.
        this.notificationBody.setTag(null);
        this.notificationLabel.setTag(null);
        this.notificationTime.setTag(null);
        this.notificationTitle.setTag(null);
        this.unreadNotificationIcon.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs even without a model, so every view gets its default of null
        // text and the visibility passed as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means "rebind everything", and assigning it replaces any pending bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the model id (27) is handled; any other id returns false.
            if (BindingVariableIds.model == variableId) {
                setModel((com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending invalidate bit, so after invalidateAll and then setModel the
            // flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes inside the model are not picked up until setModel or
        // invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock keeps a setModel made during this pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelTitleVisible = false;
        java.lang.Integer modelBackground = null;
        java.lang.String modelTitle = null;
        boolean modelCaptionVisible = false;
        int colorInt = 0;
        java.lang.String modelCaption = null;
        java.lang.Integer modelCaptionColor = null;
        java.lang.String modelDescription = null;
        boolean modelDescriptionVisible = false;
        boolean modelUnreadIconVisible = false;
        boolean modelTimeVisible = false;
        java.lang.String modelTime = null;
        com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationItemModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: strings and background stay
                // null and the visibility flags stay false. captionColor is unboxed with
                // safeUnbox, so a null caption color, or a null model, gives colorInt 0.
                if (model != null) {
                    // read model.titleVisible
                    modelTitleVisible = model.getTitleVisible();
                    // read model.background
                    modelBackground = model.getBackground();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.captionVisible
                    modelCaptionVisible = model.getCaptionVisible();
                    // read model.caption
                    modelCaption = model.getCaption();
                    // read model.captionColor
                    modelCaptionColor = model.getCaptionColor();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.descriptionVisible
                    modelDescriptionVisible = model.getDescriptionVisible();
                    // read model.unreadIconVisible
                    modelUnreadIconVisible = model.getUnreadIconVisible();
                    // read model.timeVisible
                    modelTimeVisible = model.getTimeVisible();
                    // read model.time
                    modelTime = model.getTime();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.captionColor)
                colorInt = androidx.databinding.ViewDataBinding.safeUnbox(modelCaptionColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background is passed as a nullable Integer, unlike the caption color, which was
            // unboxed.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setIntColorResBackground(this.rootLayout, modelBackground);
            TextViewBindingAdapter.setText(this.notificationBody, modelDescription);
            // Each text view gets its text, and then its own visibility flag, from the model.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.notificationBody, modelDescriptionVisible);
            TextViewBindingAdapter.setText(this.notificationLabel, modelCaption);
            // colorInt is 0 here whenever captionColor was null.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.notificationLabel, colorInt);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.notificationLabel, modelCaptionVisible);
            TextViewBindingAdapter.setText(this.notificationTime, modelTime);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.notificationTime, modelTimeVisible);
            TextViewBindingAdapter.setText(this.notificationTitle, modelTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.notificationTitle, modelTitleVisible);
            // The unread icon only has its visibility bound; it gets no text or color.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.unreadNotificationIcon, modelUnreadIconVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
