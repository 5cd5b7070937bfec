/*
 * Wraps the view tree of the data sharing layout in typed, non-null fields, so callers reach each
 * view without doing their own lookups. Both inflate overloads build the tree with the
 * LayoutInflater and pass it to bind. bind finds every required child by id in a fixed order and
 * only then calls the private constructor. If any child is absent, bind throws with that child's
 * resource name, so a binding never exists with a null field. The root must be a ScrollView,
 * because bind casts it to that type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewWithClickableSpans;

/**
 * Keeps no state beyond view references that are set once in the constructor and never reassigned,
 * since every field is final.
 */
public final class DataSharingFragmentBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it receives to ScrollView, so any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView explanationViewOne;

  @NonNull
  public final MaterialTextView explanationViewTwo;

  /**
   * Loading container of the app's own LoadingLayout type. bind requires it just like every other
   * view.
   */
  @NonNull
  public final LoadingLayout loading;

  /**
   * Container for the business-partners option. The group-companies and travel-partners options
   * below have the same shape: a container, a checks barrier, a learn-more text, a progress
   * indicator, a switch and a text.
   */
  @NonNull
  public final ConstraintLayout optionBusinessPartners;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than visible content, but bind still
   * requires it by id like the other views.
   */
  @NonNull
  public final Barrier optionBusinessPartnersChecksBarrier;

  @NonNull
  public final MaterialTextView optionBusinessPartnersLearnMore;

  @NonNull
  public final CircularProgressIndicator optionBusinessPartnersLoading;

  @NonNull
  public final SwitchCompat optionBusinessPartnersSwitch;

  @NonNull
  public final MaterialTextView optionBusinessPartnersText;

  @NonNull
  public final ConstraintLayout optionGroupCompanies;

  @NonNull
  public final Barrier optionGroupCompaniesChecksBarrier;

  @NonNull
  public final MaterialTextView optionGroupCompaniesLearnMore;

  @NonNull
  public final CircularProgressIndicator optionGroupCompaniesLoading;

  @NonNull
  public final SwitchCompat optionGroupCompaniesSwitch;

  @NonNull
  public final MaterialTextView optionGroupCompaniesText;

  @NonNull
  public final ConstraintLayout optionTravelPartners;

  @NonNull
  public final Barrier optionTravelPartnersChecksBarrier;

  @NonNull
  public final MaterialTextView optionTravelPartnersLearnMore;

  @NonNull
  public final CircularProgressIndicator optionTravelPartnersLoading;

  @NonNull
  public final SwitchCompat optionTravelPartnersSwitch;

  @NonNull
  public final MaterialTextView optionTravelPartnersText;

  /**
   * Title of the custom TextViewWithClickableSpans type, looked up last in bind.
   */
  @NonNull
  public final TextViewWithClickableSpans title;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for each
   * parameter. The argument order must match the parameter order exactly: many parameters share
   * the MaterialTextView, SwitchCompat or ConstraintLayout type, so a swap would still compile and
   * silently bind the wrong view.
   */
  private DataSharingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView explanationViewOne, @NonNull MaterialTextView explanationViewTwo,
      @NonNull LoadingLayout loading, @NonNull ConstraintLayout optionBusinessPartners,
      @NonNull Barrier optionBusinessPartnersChecksBarrier,
      @NonNull MaterialTextView optionBusinessPartnersLearnMore,
      @NonNull CircularProgressIndicator optionBusinessPartnersLoading,
      @NonNull SwitchCompat optionBusinessPartnersSwitch,
      @NonNull MaterialTextView optionBusinessPartnersText,
      @NonNull ConstraintLayout optionGroupCompanies,
      @NonNull Barrier optionGroupCompaniesChecksBarrier,
      @NonNull MaterialTextView optionGroupCompaniesLearnMore,
      @NonNull CircularProgressIndicator optionGroupCompaniesLoading,
      @NonNull SwitchCompat optionGroupCompaniesSwitch,
      @NonNull MaterialTextView optionGroupCompaniesText,
      @NonNull ConstraintLayout optionTravelPartners,
      @NonNull Barrier optionTravelPartnersChecksBarrier,
      @NonNull MaterialTextView optionTravelPartnersLearnMore,
      @NonNull CircularProgressIndicator optionTravelPartnersLoading,
      @NonNull SwitchCompat optionTravelPartnersSwitch,
      @NonNull MaterialTextView optionTravelPartnersText,
      @NonNull TextViewWithClickableSpans title) {
    this.rootView = rootView;
    this.explanationViewOne = explanationViewOne;
    this.explanationViewTwo = explanationViewTwo;
    this.loading = loading;
    this.optionBusinessPartners = optionBusinessPartners;
    this.optionBusinessPartnersChecksBarrier = optionBusinessPartnersChecksBarrier;
    this.optionBusinessPartnersLearnMore = optionBusinessPartnersLearnMore;
    this.optionBusinessPartnersLoading = optionBusinessPartnersLoading;
    this.optionBusinessPartnersSwitch = optionBusinessPartnersSwitch;
    this.optionBusinessPartnersText = optionBusinessPartnersText;
    this.optionGroupCompanies = optionGroupCompanies;
    this.optionGroupCompaniesChecksBarrier = optionGroupCompaniesChecksBarrier;
    this.optionGroupCompaniesLearnMore = optionGroupCompaniesLearnMore;
    this.optionGroupCompaniesLoading = optionGroupCompaniesLoading;
    this.optionGroupCompaniesSwitch = optionGroupCompaniesSwitch;
    this.optionGroupCompaniesText = optionGroupCompaniesText;
    this.optionTravelPartners = optionTravelPartners;
    this.optionTravelPartnersChecksBarrier = optionTravelPartnersChecksBarrier;
    this.optionTravelPartnersLearnMore = optionTravelPartnersLearnMore;
    this.optionTravelPartnersLoading = optionTravelPartnersLoading;
    this.optionTravelPartnersSwitch = optionTravelPartnersSwitch;
    this.optionTravelPartnersText = optionTravelPartnersText;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that bind received, typed as ScrollView rather than the plain View of
    // the ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static DataSharingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(AppResources.LayoutIds.data_sharing_fragment, parent, false);
    // Attaching is done here by hand. A true flag with a null parent throws a NullPointerException
    // on the next line, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, the root has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static DataSharingFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, skipping the remaining
    // lookups and the constructor. The block ends in a return, so the error path runs only after a
    // break.
    missingId: {
      id = AppResources.ViewIds.explanationViewOne;
      // Looks the id up under rootView. The result is cast to the local's declared type, so a view
      // with this id but a different class fails with a ClassCastException instead of returning
      // null.
      MaterialTextView explanationViewOne = ViewBindings.findChildViewById(rootView, id);
      if (explanationViewOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.explanationViewTwo;
      MaterialTextView explanationViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (explanationViewTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBusinessPartners;
      ConstraintLayout optionBusinessPartners = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessPartners == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBusinessPartnersChecksBarrier;
      Barrier optionBusinessPartnersChecksBarrier = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessPartnersChecksBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBusinessPartnersLearnMore;
      MaterialTextView optionBusinessPartnersLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessPartnersLearnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBusinessPartnersLoading;
      CircularProgressIndicator optionBusinessPartnersLoading = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessPartnersLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBusinessPartnersSwitch;
      SwitchCompat optionBusinessPartnersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessPartnersSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionBusinessPartnersText;
      MaterialTextView optionBusinessPartnersText = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessPartnersText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGroupCompanies;
      ConstraintLayout optionGroupCompanies = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupCompanies == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGroupCompaniesChecksBarrier;
      Barrier optionGroupCompaniesChecksBarrier = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupCompaniesChecksBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGroupCompaniesLearnMore;
      MaterialTextView optionGroupCompaniesLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupCompaniesLearnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGroupCompaniesLoading;
      CircularProgressIndicator optionGroupCompaniesLoading = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupCompaniesLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGroupCompaniesSwitch;
      SwitchCompat optionGroupCompaniesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupCompaniesSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionGroupCompaniesText;
      MaterialTextView optionGroupCompaniesText = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupCompaniesText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTravelPartners;
      ConstraintLayout optionTravelPartners = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelPartners == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTravelPartnersChecksBarrier;
      Barrier optionTravelPartnersChecksBarrier = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelPartnersChecksBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTravelPartnersLearnMore;
      MaterialTextView optionTravelPartnersLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelPartnersLearnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTravelPartnersLoading;
      CircularProgressIndicator optionTravelPartnersLoading = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelPartnersLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTravelPartnersSwitch;
      SwitchCompat optionTravelPartnersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelPartnersSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTravelPartnersText;
      MaterialTextView optionTravelPartnersText = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelPartnersText == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. For example, with explanationViewTwo and title
      // both missing, the break at explanationViewTwo leaves id set to it, and title is never
      // checked.
      id = AppResources.ViewIds.title;
      TextViewWithClickableSpans title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast of the root to ScrollView happens
      // only here, after every child was found.
      return new DataSharingFragmentBinding((ScrollView) rootView, explanationViewOne,
          explanationViewTwo, loading, optionBusinessPartners, optionBusinessPartnersChecksBarrier,
          optionBusinessPartnersLearnMore, optionBusinessPartnersLoading,
          optionBusinessPartnersSwitch, optionBusinessPartnersText, optionGroupCompanies,
          optionGroupCompaniesChecksBarrier, optionGroupCompaniesLearnMore,
          optionGroupCompaniesLoading, optionGroupCompaniesSwitch, optionGroupCompaniesText,
          optionTravelPartners, optionTravelPartnersChecksBarrier, optionTravelPartnersLearnMore,
          optionTravelPartnersLoading, optionTravelPartnersSwitch, optionTravelPartnersText, title);
    }
    // getResourceName turns the integer id into its full name of the form package:type/entry, for
    // example ending in id/loading when the loading view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as soon as bind runs, rather than leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
