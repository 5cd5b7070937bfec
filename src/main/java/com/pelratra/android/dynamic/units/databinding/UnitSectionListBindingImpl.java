/*
 * Fills the section list layout from a SectionListUnitViewModel. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears those
 * bits under the lock. It then reads every property from the model once and pushes the values to
 * the views. Bit 0x1 means a new model and bit 0x2 means a full refresh; both lead to the same
 * view updates, but only 0x2 also attaches the link's click listener. The model is not observed,
 * so changes inside it appear only after setViewModel or invalidateAll is called again.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.SectionListUnitViewModel;

public class UnitSectionListBindingImpl extends UnitSectionListBinding implements IndexedClickListener.ClickCallback {

  /**
   * Both tables are null because the layout has no included layouts and no views that must be
   * found through an id table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * The ImageView from slot 9, kept private; it receives only the image URL and a content
   * description.
   */
  @NonNull
  private final ImageView mboundView9;
  /**
   * Click listener for the link, built once in the constructor and attached only when bit 0x2 is
   * pending.
   */
  @Nullable
  private final View.OnClickListener mCallback13;
  /**
   * Pending-change bits, guarded by synchronized(this): 0x1 for a new view model, 0x2 for a full
   * refresh. The field starts with every bit set, and the constructor's invalidateAll replaces
   * that value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public UnitSectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 15 slots, which match the indexes 0 to 14 cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private UnitSectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order does not follow argument order. For example, headerDivider comes from
    // bindings[13] and listContent from bindings[14], while link comes from bindings[5].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[13]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
    // Each view's tag is reset to null once its slot is filled, so afterwards no bound view
    // carries a tag from the layout.
    this.dynamicUnit.setTag(null);
    this.header.setTag(null);
    this.headerDivider.setTag(null);
    this.label.setTag(null);
    this.link.setTag(null);
    this.list.setTag(null);
    this.listContent.setTag(null);
    this.listDescription.setTag(null);
    this.listHeader.setTag(null);
    this.listImage.setTag(null);
    this.listSubtitle.setTag(null);
    this.listTitle.setTag(null);
    this.mboundView9 = (ImageView) bindings[9];
    this.mboundView9.setTag(null);
    this.sectionSubtitle.setTag(null);
    this.sectionTitle.setTag(null);
    // Attaches this binding to the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback13 = new IndexedClickListener(this, 1);
    // Sets bit 0x2, so the first executeBindings both fills the views and attaches the link
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending 0x1. That loses nothing, because 0x2
        // leads to the same view updates plus the listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, that is, from a setViewModel or invalidateAll until the next
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value of
    // another type fails at the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((SectionListUnitViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SectionListUnitViewModel ViewModel) {
    // The field is written outside the lock. Bit 0x1 is then ORed in, so a pending full refresh
    // (0x2) is kept.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear about the new viewModel before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change reported here never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are copied and cleared under the lock, so a change that arrives while views are being
    // updated sets new bits and schedules its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SectionListUnitViewModel viewModel = mViewModel;
    // Defaults that are bound when viewModel is null: null texts and lists, false visibility
    // flags, and zero for background, padding and margin.
    java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> viewModelDecoration = null;
    java.lang.CharSequence viewModelListSubtitle = null;
    int viewModelBackground = 0;
    androidx.recyclerview.widget.LinearLayoutManager viewModelLayoutManager = null;
    java.lang.String viewModelLabel = null;
    int viewModelListMarginHorizontal = 0;
    java.lang.CharSequence viewModelListDescription = null;
    boolean viewModelListHeaderVisible = false;
    java.lang.String viewModelTitle = null;
    boolean viewModelUnitVisible = false;
    java.lang.String viewModelDescription = null;
    boolean viewModelListSubtitleVisible = false;
    boolean viewModelListDescriptionVisible = false;
    java.lang.String viewModelLinkText = null;
    java.lang.CharSequence viewModelListTitle = null;
    boolean viewModelDescriptionVisible = false;
    java.lang.String viewModelImageUrl = null;
    boolean viewModelListHeaderDividerVisible = false;
    boolean viewModelTitleVisible = false;
    boolean viewModelLabelVisible = false;
    boolean viewModelHeaderVisible = false;
    int viewModelHeaderPaddingBottom = 0;
    com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder viewModelDiffBuilder = null;
    boolean viewModelListImageVisible = false;
    java.util.List<com.pelratra.android.lorrazo.viewmodels.ListItemViewModel> viewModelItems = null;
    boolean viewModelListTitleVisible = false;
    boolean viewModelLinkVisible = false;

    // Either bit means every property is read again; there are no per-property bits.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model nothing is read and the defaults above go to the views.
        if (viewModel != null) {
          // read viewModel.decoration()
          viewModelDecoration = viewModel.decoration();
          // read viewModel.titleVisible
          viewModelTitleVisible = viewModel.getTitleVisible();
          // read viewModel.listSubtitle
          viewModelListSubtitle = viewModel.getListSubtitle();
          // read viewModel.background
          viewModelBackground = viewModel.getBackground();
          // read viewModel.linkVisible
          viewModelLinkVisible = viewModel.getLinkVisible();
          // read viewModel.diffBuilder
          viewModelDiffBuilder = viewModel.getDiffBuilder();
          // read viewModel.unitVisible
          viewModelUnitVisible = viewModel.getUnitVisible();
          // read viewModel.listSubtitleVisible
          viewModelListSubtitleVisible = viewModel.getListSubtitleVisible();
          // read viewModel.descriptionVisible
          viewModelDescriptionVisible = viewModel.getDescriptionVisible();
          // read viewModel.imageUrl
          viewModelImageUrl = viewModel.getImageUrl();
          // read viewModel.label
          viewModelLabel = viewModel.getLabel();
          // read viewModel.listDescriptionVisible
          viewModelListDescriptionVisible = viewModel.getListDescriptionVisible();
          // read viewModel.linkText
          viewModelLinkText = viewModel.getLinkText();
          // read viewModel.listDescription
          viewModelListDescription = viewModel.getListDescription();
          // read viewModel.labelVisible
          viewModelLabelVisible = viewModel.getLabelVisible();
          // read viewModel.layoutManager()
          viewModelLayoutManager = viewModel.layoutManager();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.description
          viewModelDescription = viewModel.getDescription();
          // read viewModel.listHeaderVisible
          viewModelListHeaderVisible = viewModel.getListHeaderVisible();
          // read viewModel.headerPaddingBottom
          viewModelHeaderPaddingBottom = viewModel.getHeaderPaddingBottom();
          // read viewModel.listImageVisible
          viewModelListImageVisible = viewModel.getListImageVisible();
          // read viewModel.listMarginHorizontal
          viewModelListMarginHorizontal = viewModel.getListMarginHorizontal();
          // read viewModel.listHeaderDividerVisible
          viewModelListHeaderDividerVisible = viewModel.getListHeaderDividerVisible();
          // read viewModel.items
          viewModelItems = viewModel.getItems();
          // read viewModel.headerVisible
          viewModelHeaderVisible = viewModel.getHeaderVisible();
          // read viewModel.listTitle
          viewModelListTitle = viewModel.getListTitle();
          // read viewModel.listTitleVisible
          viewModelListTitleVisible = viewModel.getListTitleVisible();
        }
    }
    // Same mask as the read block, so every view update below runs exactly when the model values
    // were just read.
    if ((dirtyFlags & 0x3L) != 0) {

      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dynamicUnit, viewModelUnitVisible);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.header, viewModelHeaderVisible);
      // Only the bottom padding comes from the model; every other argument is null.
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setPadding(this.header, null, null, null, viewModelHeaderPaddingBottom, null, null);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.headerDivider, viewModelListHeaderDividerVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.label, viewModelLabelVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, viewModelLinkText);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.link, viewModelLinkVisible);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setBackgroundResource(this.list, viewModelBackground);
      // One value fills the first two margin arguments, so a listMarginHorizontal of 16 is passed
      // as 16, 16, null, null, null, null.
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setMargins(this.list, viewModelListMarginHorizontal, viewModelListMarginHorizontal, null, null, null, null);
      // The layout manager and decorations are set before bindAdapterItems receives the items in
      // this pass.
      this.listContent.setLayoutManager(viewModelLayoutManager);
      com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.listContent, viewModelDecoration);
      // Items are passed with the model's diff builder; the last two arguments are null.
      com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.listContent, viewModelItems, viewModelDiffBuilder, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listDescription, viewModelListDescription);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.listDescription, viewModelListDescriptionVisible);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.listHeader, viewModelListHeaderVisible);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.listImage, viewModelListImageVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listSubtitle, viewModelListSubtitle);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.listSubtitle, viewModelListSubtitleVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listTitle, viewModelListTitle);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.listTitle, viewModelListTitleVisible);
      // The image URL goes to the private mboundView9, not to the listImage CardView, which only
      // has its visibility bound.
      com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.mboundView9, viewModelImageUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionSubtitle, viewModelDescription);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sectionSubtitle, viewModelDescriptionVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, viewModelTitle);
      com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sectionTitle, viewModelTitleVisible);
      // The image's content description repeats listTitle, and is applied only when
      // getBuildSdkInt() is at least 4.
      if(getBuildSdkInt() >= 4) {
        this.mboundView9.setContentDescription(viewModelListTitle);
      }
    }
    // Only bit 0x2 attaches the listener. Since mCallback13 never changes, a new view model reuses
    // the same listener without setting it again.
    if ((dirtyFlags & 0x2L) != 0) {

      this.link.setOnClickListener(mCallback13);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the field at click time, so a click reaches whichever model is current; sourceId and
    // the clicked view are ignored.
    com.pelratra.android.lorrazo.viewmodels.SectionListUnitViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no model set, the click is dropped without any effect.
    if (viewModelJavaLangObjectNull) {



      viewModel.onLinkClick();
    }
  }
}
