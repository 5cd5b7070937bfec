/*
 * Declares the airlines screen's views: the preferred, avoided and suggested airline lists, each
 * with a title. The first two also have explanation and search text, and a group, barrier, divider
 * and page description sit around them. The airlines view model variable is set through the
 * abstract setViewModel and read back by getViewModel. inflate builds the binding together with
 * the whole layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the airlines_fragment layout.
 * ProfileAirlinesBinding binds them.
 */
public abstract class AirlinesBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView avoidAirlines;

  @NonNull
  public final android.widget.TextView avoidAirlinesExplanation;

  @NonNull
  public final android.widget.TextView avoidAirlinesSearchView;

  @NonNull
  public final android.widget.TextView avoidTitle;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView preferredAirlines;

  @NonNull
  public final android.widget.TextView preferredAirlinesExplanation;

  /**
   * A constraint Group switches the visibility of the views it references together; which views
   * belong to it is set in the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group preferredAirlinesGroup;

  @NonNull
  public final android.widget.TextView preferredAirlinesSearchView;

  @NonNull
  public final android.widget.TextView preferredTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView suggestedAirlines;

  /**
   * A Barrier sits at the edge of the views it references, so views constrained to it move as
   * those views change size.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier suggestedAirlinesBarrier;

  @NonNull
  public final android.widget.TextView suggestedAirlinesTitle;

  @NonNull
  public final android.widget.TextView tvPageDescription;

  /**
   * Subclasses store the current model here; getViewModel returns it without further checks.
   */
  @Bindable
  protected com.pelratra.android.profile.airlines.AirlinesViewModel mViewModel;

  protected AirlinesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView avoidAirlines, android.widget.TextView avoidAirlinesExplanation, android.widget.TextView avoidAirlinesSearchView, android.widget.TextView avoidTitle, android.view.View divider, androidx.recyclerview.widget.RecyclerView preferredAirlines, android.widget.TextView preferredAirlinesExplanation, androidx.constraintlayout.widget.Group preferredAirlinesGroup, android.widget.TextView preferredAirlinesSearchView, android.widget.TextView preferredTitle, androidx.recyclerview.widget.RecyclerView suggestedAirlines, androidx.constraintlayout.widget.Barrier suggestedAirlinesBarrier, android.widget.TextView suggestedAirlinesTitle, android.widget.TextView tvPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidAirlines = avoidAirlines;
    this.avoidAirlinesExplanation = avoidAirlinesExplanation;
    this.avoidAirlinesSearchView = avoidAirlinesSearchView;
    this.avoidTitle = avoidTitle;
    this.divider = divider;
    this.preferredAirlines = preferredAirlines;
    this.preferredAirlinesExplanation = preferredAirlinesExplanation;
    this.preferredAirlinesGroup = preferredAirlinesGroup;
    this.preferredAirlinesSearchView = preferredAirlinesSearchView;
    this.preferredTitle = preferredTitle;
    this.suggestedAirlines = suggestedAirlines;
    this.suggestedAirlinesBarrier = suggestedAirlinesBarrier;
    this.suggestedAirlinesTitle = suggestedAirlinesTitle;
    this.tvPageDescription = tvPageDescription;
  }

  @Nullable
  public com.pelratra.android.profile.airlines.AirlinesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.airlines.AirlinesViewModel ViewModel);

  @NonNull
  public static AirlinesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight to DataBindingUtil.inflate. With attachToRoot true the
    // layout is added to root, and with root null the inflated root gets no parent layout params.
    return DataBindingUtil.inflate(inflater, R.layout.airlines_fragment, root, attachToRoot);
  }
}
