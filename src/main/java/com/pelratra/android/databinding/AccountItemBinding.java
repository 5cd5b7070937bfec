/*
 * Binds a TravelArrangerItem model to an account row. The row has an image, a title, three
 * optional text lines (role, id text, email) and an unlink control whose visibility and click come
 * from the model. setModel and invalidateAll record dirty bits and request a rebind;
 * executeBindings later takes a copy of those bits, clears them under the lock and pushes the
 * model values into the views. Bit 1 marks a model change and bit 2 a full invalidation; view
 * content is refreshed on either, but the click listener is attached only on bit 2. Clicks on
 * unlink reach _internalCallbackOnClick, which reads the current model when the click happens.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.profile.account.TravelArrangerItem;

public class AccountItemBinding extends AccountPwcTravelArrangerItemBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and written only inside synchronized(this) so a setter on one
     * thread and executeBindings on another do not lose each other's updates.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    /**
     * Created once in the constructor with this binding as its callback and index 1; it is set on
     * unlink only during full rebinds.
     */
    private final View.OnClickListener mCallback157;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the initialBackground view id to slot 7 of the array that mapBindings fills, which
        // the private constructor casts to the CardView.
        sparseIntArray.put(AppResources.ViewIds.initialBackground, 7);
    }

    public AccountItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views (slots 0 to 7) from the inflated tree before the private
        // constructor wires them to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Runs on unlink clicks. The model is read here rather than captured, so a model set after
     * binding still receives the click, and a null model makes the click do nothing; sourceId is
     * ignored.
     */
    @Override // IndexedClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        TravelArrangerItem travelArrangerItem = this.mModel;
        if (travelArrangerItem != null) {
            travelArrangerItem.onRemoveClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean removeActionVisible;
        CharSequence titleText;
        CharSequence idText;
        CharSequence email;
        String imageUrl;
        CharSequence role;
        boolean emailVisible;
        boolean idVisible;
        boolean roleVisible;
        int imagePlaceholder;
        // Copies and zeroes the flags inside the lock first, so changes that arrive while binding
        // set fresh bits and cause another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TravelArrangerItem travelArrangerItem = this.mModel;
        // With no relevant bit set, or with a null model, every value falls back to null, false or
        // 0. For a null model the updates below still run, blanking the texts and hiding role, id,
        // email and unlink.
        if ((3 & dirtyFlags) == 0 || travelArrangerItem == null) {
            role = null;
            removeActionVisible = false;
            imagePlaceholder = 0;
            emailVisible = false;
            idVisible = false;
            roleVisible = false;
            email = null;
            imageUrl = null;
            titleText = null;
            idText = null;
        } else {
            removeActionVisible = travelArrangerItem.isRemoveActionVisible();
            imageUrl = travelArrangerItem.getImageUrl();
            role = travelArrangerItem.getRole();
            titleText = travelArrangerItem.getTitle();
            imagePlaceholder = travelArrangerItem.getImagePlaceholder();
            emailVisible = travelArrangerItem.isEmailVisible();
            idVisible = travelArrangerItem.isIdVisible();
            roleVisible = travelArrangerItem.isRoleVisible();
            // idText needs a Context, taken from the root view, so it is computed on each bind
            // rather than read as a plain property.
            idText = travelArrangerItem.idText(getRoot().getContext());
            email = travelArrangerItem.getEmail();
        }
        if ((3 & dirtyFlags) != 0) {
            // imagePlaceholder is passed in two argument positions, and the other optional
            // arguments are null; with no model the placeholder is 0.
            ImageBindings.setImageUrl(this.mboundView1, imageUrl, null, imagePlaceholder, null, imagePlaceholder, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView2, titleText);
            TextViewBindingAdapter.setText(this.mboundView3, role);
            ViewVisibilityUtils.setViewVisible(this.mboundView3, roleVisible);
            TextViewBindingAdapter.setText(this.mboundView4, idText);
            ViewVisibilityUtils.setViewVisible(this.mboundView4, idVisible);
            TextViewBindingAdapter.setText(this.mboundView5, email);
            ViewVisibilityUtils.setViewVisible(this.mboundView5, emailVisible);
            ViewVisibilityUtils.setViewVisible(this.unlink, removeActionVisible);
        }
        // Only a full invalidation (bit 2) attaches the listener. setModel sets bit 1 alone, so
        // the listener stays in place across model changes.
        if ((dirtyFlags & 2) != 0) {
            this.unlink.setOnClickListener(this.mCallback157);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than ORing them. 2 passes both the mask-3 content
            // check and the mask-2 listener check in executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0 in the constructor), so no
        // field change needs a rebind.
        return false;
    }

    @Override // com.pelratra.android.databinding.AccountPwcTravelArrangerItemBinding
    public void setModel(@Nullable TravelArrangerItem travelArrangerItem) {
        this.mModel = travelArrangerItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property id 27, the same id setVariable accepts, before scheduling a rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 != variableId) {
            return false;
        }
        setModel((TravelArrangerItem) variable);
        return true;
    }

    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[7], (FrameLayout) bindings[6]);
        // Starts with every bit set; invalidateAll at the end replaces this value with 2.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clearing each tag removes the marker that mapBindings used to find the view.
        constraintLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[3];
        this.mboundView3 = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[4];
        this.mboundView4 = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) bindings[5];
        this.mboundView5 = textView4;
        textView4.setTag(null);
        this.unlink.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, so the first bind has a listener to attach.
        this.mCallback157 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
