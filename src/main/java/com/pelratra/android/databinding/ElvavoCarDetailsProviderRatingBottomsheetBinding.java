/*
 * Fills a provider rating sheet from a ProviderRatingItem. The sheet has a close icon, the
 * provider logo loaded from a URL, the rating and sentiment texts, a container that receives the
 * rating categories, and a book button. The book button and the price view are handed to the base
 * class CarProviderRatingBinding, and of the two only the button's click listener is bound here.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2; executeBindings reads the whole item and
 * applies it when either bit is pending. The item is not observed, so changes inside it surface
 * only after it is set again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.AdapterItemsBinder;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.details.car.ProviderRatingItem;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemPrice;

/**
 * Binds the rating sheet of a rental provider: its logo, score and sentiment, one row per rated
 * category, and the close and book buttons.
 */
public class ElvavoCarDetailsProviderRatingBottomsheetBinding extends CarProviderRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @Nullable
    private ProviderRatingItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoCarDetailsProviderRatingBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 to 5 are the views held in this class, and 6 and 7 are the book
        // button and price view passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ElvavoCarDetailsProviderRatingBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, so onFieldChange never triggers a rebind; slots 6
        // and 7 go to the base class.
        super(bindingComponent, root, 0, (ProviderListItemBookButton) bindings[6], (ProviderListItemPrice) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.bookingButton.setTag(null);
        this.providerPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProviderRatingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProviderRatingItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ProviderRatingItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProviderRatingItem viewModel = mViewModel;
        // Either bit triggers the full pass: a new item gives 0x1, invalidateAll gives 0x2, and
        // the mask 0x3 covers both.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelProviderLogo = null;
            String viewModelRating = null;
            String viewModelRatingSentiment = null;
            java.util.List<? extends com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelRatingCategories = null;
            View.OnClickListener viewModelOnCloseClicked = null;
            View.OnClickListener viewModelOnBookClicked = null;
            // With a null item all six values stay null, so both listeners are removed, the texts
            // are cleared, and the logo and category helpers receive null.
            if (viewModel != null) {
                viewModelProviderLogo = viewModel.getProviderLogo();
                viewModelRating = viewModel.getRating();
                viewModelRatingSentiment = viewModel.getRatingSentiment();
                viewModelRatingCategories = viewModel.getRatingCategories();
                viewModelOnCloseClicked = viewModel.getOnCloseClicked();
                viewModelOnBookClicked = viewModel.getOnBookClicked();
            }
            // The close listener goes on the first ImageView, so that icon acts as the sheet's
            // close control.
            this.mboundView1.setOnClickListener(viewModelOnCloseClicked);
            ImageBindings.setImageFromUrl(this.mboundView2, viewModelProviderLogo);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelRating);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelRatingSentiment);
            // The LinearLayout at slot 5 receives the item's list of rating categories as
            // AdapterItems.
            AdapterItemsBinder.bindAdapterItems(this.mboundView5, viewModelRatingCategories);
            // Only the book button's listener is bound; the price view is never given a value in
            // this class.
            this.bookingButton.setOnClickListener(viewModelOnBookClicked);
        }
    }
}
