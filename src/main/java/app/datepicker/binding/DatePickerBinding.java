/*
 * Binds the date picker layout to typed fields. inflate builds the view tree from
 * fragment_date_picker and passes it to bind. bind looks up each required child by id and casts
 * it, and it calls the private constructor only once every lookup has succeeded, so every field of
 * a built instance refers to a found view. The selected-date preview is bound through
 * SelectedDatePreviewBinding, which exposes its chips under selectedDatePreviewInclude. Callers
 * either inflate a fresh tree or bind a tree that was inflated elsewhere, and bind throws an
 * exception naming the first id it could not find.
 */
package app.datepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.common.ui.widget.KayakHorizontalScroll;

import datepicker.R;

/**
 * Binding for the date picker view.
 */
public final class DatePickerBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and datePickerRoot
     * holds the very same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    public final View bottomBlockDividerV;

    public final FragmentContainerView calendarFragmentContainer;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this is identical to
     * rootView rather than one of its children.
     */
    @NonNull
    public final ConstraintLayout datePickerRoot;

    public final ImageView dismissIv;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final LinearLayout ralviLorTypesChipsContainer;

    @NonNull
    public final KayakHorizontalScroll ralviLorTypesScrollV;

    @NonNull
    public final Barrier priceInfoBarrier;

    @NonNull
    public final ShimmerFrameLayout priceInfoShimmerContainer;

    @NonNull
    public final MaterialTextView priceInfoShimmerTitleTv;

    @NonNull
    public final MaterialTextView priceInfoSubtitleTv;

    @NonNull
    public final MaterialTextView priceInfoTitleTv;

    @NonNull
    public final Button resetBtn;

    /**
     * A nested binding, not a view; its root is the included view found by id, and its own bind
     * has already checked the two chips inside it.
     */
    @NonNull
    public final SelectedDatePreviewBinding selectedDatePreviewInclude;

    @NonNull
    public final View topBlockDividerV;

    /**
     * Inflates with no parent, so layout params declared on the root element are not applied; this
     * is the same as inflate(inflater, null, false).
     */
    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, even when attachToParent is true, because
        // inflating with attach would return parent instead of the new root. Passing parent with
        // false still gives the root layout params generated from parent, and addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required id is missing, the exception is thrown
        // while the view is already attached to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object as datePickerRoot, typed as ConstraintLayout to match the ViewBinding
        // contract narrowed by this override.
        return rootView;
    }

    /**
     * Private: bind is its only caller, and it is reached only after every lookup returned a view,
     * so no argument here is null.
     */
    private DatePickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bottomBlockDividerV,
            @NonNull FragmentContainerView calendarFragmentContainer,
            @NonNull CoordinatorLayout coordinator,
            @NonNull ConstraintLayout datePickerRoot,
            @NonNull ImageView dismissIv,
            @NonNull Button doneBtn,
            @NonNull LinearLayout ralviLorTypesChipsContainer,
            @NonNull KayakHorizontalScroll ralviLorTypesScrollV,
            @NonNull Barrier priceInfoBarrier,
            @NonNull ShimmerFrameLayout priceInfoShimmerContainer,
            @NonNull MaterialTextView priceInfoShimmerTitleTv,
            @NonNull MaterialTextView priceInfoSubtitleTv,
            @NonNull MaterialTextView priceInfoTitleTv,
            @NonNull Button resetBtn,
            @NonNull SelectedDatePreviewBinding selectedDatePreviewInclude,
            @NonNull View topBlockDividerV
    ) {
        this.rootView = rootView;
        this.bottomBlockDividerV = bottomBlockDividerV;
        this.calendarFragmentContainer = calendarFragmentContainer;
        this.coordinator = coordinator;
        this.datePickerRoot = datePickerRoot;
        this.dismissIv = dismissIv;
        this.doneBtn = doneBtn;
        this.ralviLorTypesChipsContainer = ralviLorTypesChipsContainer;
        this.ralviLorTypesScrollV = ralviLorTypesScrollV;
        this.priceInfoBarrier = priceInfoBarrier;
        this.priceInfoShimmerContainer = priceInfoShimmerContainer;
        this.priceInfoShimmerTitleTv = priceInfoShimmerTitleTv;
        this.priceInfoSubtitleTv = priceInfoSubtitleTv;
        this.priceInfoTitleTv = priceInfoTitleTv;
        this.resetBtn = resetBtn;
        this.selectedDatePreviewInclude = selectedDatePreviewInclude;
        this.topBlockDividerV = topBlockDividerV;
    }

    /**
     * Accepts a tree from inflate or from any other inflation of fragment_date_picker. The root
     * must itself be a ConstraintLayout or the casts below throw ClassCastException; that
     * exception is separate from the missing-view failure at the end.
     */
    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a null check fails and control falls
        // through to the throw, id names the view that was missing. For example, if doneBtn is
        // absent, the lookups stop after R.id.doneBtn and the message names that resource.
        int id;
        id = R.id.bottomBlockDividerV;
        // Each lookup searches below rootView for the given id. A view that has the right id but a
        // different class fails the cast with ClassCastException rather than reaching the
        // missing-view throw.
        View bottomBlockDividerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bottomBlockDividerV != null) {
            id = R.id.calendarFragmentContainer;
            FragmentContainerView calendarFragmentContainer =
                    (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (calendarFragmentContainer != null) {
                id = R.id.coordinator;
                CoordinatorLayout coordinator = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (coordinator != null) {
                    // The root is used directly, with no id lookup and no null check; id is left
                    // unchanged, so it still holds R.id.coordinator.
                    ConstraintLayout datePickerRoot = (ConstraintLayout) rootView;
                    id = R.id.dismissIv;
                    ImageView dismissIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (dismissIv != null) {
                        id = R.id.doneBtn;
                        Button doneBtn = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (doneBtn != null) {
                            id = R.id.ralviLorTypesChipsContainer;
                            LinearLayout ralviLorTypesChipsContainer =
                                    (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (ralviLorTypesChipsContainer != null) {
                                id = R.id.ralviLorTypesScrollV;
                                KayakHorizontalScroll ralviLorTypesScrollV =
                                        (KayakHorizontalScroll) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (ralviLorTypesScrollV != null) {
                                    id = R.id.priceInfoBarrier;
                                    Barrier priceInfoBarrier =
                                            (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (priceInfoBarrier != null) {
                                        id = R.id.priceInfoShimmerContainer;
                                        ShimmerFrameLayout priceInfoShimmerContainer =
                                                (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (priceInfoShimmerContainer != null) {
                                            id = R.id.priceInfoShimmerTitleTv;
                                            MaterialTextView priceInfoShimmerTitleTv =
                                                    (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (priceInfoShimmerTitleTv != null) {
                                                id = R.id.priceInfoSubtitleTv;
                                                MaterialTextView priceInfoSubtitleTv =
                                                        (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (priceInfoSubtitleTv != null) {
                                                    id = R.id.priceInfoTitleTv;
                                                    MaterialTextView priceInfoTitleTv =
                                                            (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (priceInfoTitleTv != null) {
                                                        id = R.id.resetBtn;
                                                        Button resetBtn =
                                                                (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (resetBtn != null) {
                                                            // The include is looked up as a plain View because
                                                            // its type is decided by the nested layout, not by
                                                            // this one.
                                                            id = R.id.selectedDatePreviewInclude;
                                                            View selectedDatePreviewInclude =
                                                                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (selectedDatePreviewInclude != null) {
                                                                // If the included layout lacks a chip,
                                                                // SelectedDatePreviewBinding.bind throws here with
                                                                // that chip's id, before topBlockDividerV is ever
                                                                // looked up.
                                                                SelectedDatePreviewBinding binding =
                                                                        SelectedDatePreviewBinding.bind(selectedDatePreviewInclude);
                                                                id = R.id.topBlockDividerV;
                                                                View topBlockDividerV =
                                                                        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (topBlockDividerV != null) {
                                                                    // rootView is cast again for the root field, and the
                                                                    // same object is also passed as datePickerRoot, so
                                                                    // both fields point at one view.
                                                                    return new DatePickerBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            bottomBlockDividerV,
                                                                            calendarFragmentContainer,
                                                                            coordinator,
                                                                            datePickerRoot,
                                                                            dismissIv,
                                                                            doneBtn,
                                                                            ralviLorTypesChipsContainer,
                                                                            ralviLorTypesScrollV,
                                                                            priceInfoBarrier,
                                                                            priceInfoShimmerContainer,
                                                                            priceInfoShimmerTitleTv,
                                                                            priceInfoSubtitleTv,
                                                                            priceInfoTitleTv,
                                                                            resetBtn,
                                                                            binding,
                                                                            topBlockDividerV
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/entry form so the message shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that does not match this binding is reported at bind time,
        // instead of surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
