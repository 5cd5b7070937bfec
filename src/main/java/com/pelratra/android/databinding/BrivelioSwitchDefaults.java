/*
 * Binds the front door screen's CoordinatorLayout root to typed references for its app bar,
 * toolbar and scrim, and for two compose header views and five FragmentContainerView search forms.
 * It also binds the feed RecyclerView, the shimmer scroll view and four included layouts, each of
 * which gets its own nested binding. inflate builds the layout and defers to bind. bind looks up
 * all sixteen children in a fixed order and stops at the first missing one with a
 * NullPointerException that names its id. The private constructor runs only after every lookup
 * succeeds, so none of the sixteen direct references of a built binding is null.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelratra.android.R;

/**
 * View binding for front_door_main_fragment, the front door screen: its app bar with the header
 * layouts, the header and sticky header compose views and the five embedded search forms, and the
 * feed list with its loading placeholder.
 */
public final class BrivelioSwitchDefaults implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the view it is given to that class before
     * constructing.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FragmentContainerView carSearchForm;
    @NonNull
    public final ComposeView composeStickyHeader;
    @NonNull
    public final ComposeView composeViewHeader;
    @NonNull
    public final FragmentContainerView cyviTixForm;
    @NonNull
    public final FragmentContainerView flightSearchForm;
    @NonNull
    public final RecyclerView frontDoorRv;
    /**
     * layoutDefault and the three hero fields hold bindings of included layouts, not views. bind
     * wraps each found include root with that layout's own bind.
     */
    @NonNull
    public final FrontDoorBottomBinding layoutDefault;
    @NonNull
    public final FrontDoorV3LocalHeroBinding layoutLocalHeroV1;
    @NonNull
    public final FrontDoorV3LocalHeroV2Binding layoutLocalHeroV2;
    @NonNull
    public final FrontDoorV3RemoteHeroBinding layoutRemoteHero;
    @NonNull
    public final NestedScrollView nestedScrollShimmer;
    @NonNull
    public final FragmentContainerView packageSearchForm;
    @NonNull
    public final FragmentContainerView symeTorSearchForm;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View toolbarScrim;

    /**
     * Reached only from bind after all sixteen lookups have passed. The constructor only stores
     * its arguments.
     */
    private BrivelioSwitchDefaults(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull FragmentContainerView carSearchForm, @NonNull ComposeView composeStickyHeader,
            @NonNull ComposeView composeViewHeader, @NonNull FragmentContainerView cyviTixForm,
            @NonNull FragmentContainerView flightSearchForm, @NonNull RecyclerView frontDoorRv,
            @NonNull FrontDoorBottomBinding layoutDefault, @NonNull FrontDoorV3LocalHeroBinding layoutLocalHeroV1,
            @NonNull FrontDoorV3LocalHeroV2Binding layoutLocalHeroV2, @NonNull FrontDoorV3RemoteHeroBinding layoutRemoteHero,
            @NonNull NestedScrollView nestedScrollShimmer, @NonNull FragmentContainerView packageSearchForm, @NonNull FragmentContainerView symeTorSearchForm,
            @NonNull Toolbar toolbar, @NonNull View toolbarScrim) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.carSearchForm = carSearchForm;
        this.composeStickyHeader = composeStickyHeader;
        this.composeViewHeader = composeViewHeader;
        this.cyviTixForm = cyviTixForm;
        this.flightSearchForm = flightSearchForm;
        this.frontDoorRv = frontDoorRv;
        this.layoutDefault = layoutDefault;
        this.layoutLocalHeroV1 = layoutLocalHeroV1;
        this.layoutLocalHeroV2 = layoutLocalHeroV2;
        this.layoutRemoteHero = layoutRemoteHero;
        this.nestedScrollShimmer = nestedScrollShimmer;
        this.packageSearchForm = packageSearchForm;
        this.symeTorSearchForm = symeTorSearchForm;
        this.toolbar = toolbar;
        this.toolbarScrim = toolbarScrim;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrivelioSwitchDefaults inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so layout params come from parent while the caller decides
        // attachment. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.front_door_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrivelioSwitchDefaults bind(@NonNull View rootView) {
        // id names the view being looked up, so a missing one is named in the error below.
        int id;
        // The labeled block turns each failed lookup into a break to the single throw after it. As
        // a result, the lookup order decides which id is reported when several are missing. For
        // example, if both toolbar and appBarLayout are absent, appBarLayout is named because it
        // is checked first.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.carSearchForm;
            FragmentContainerView carSearchForm = ViewBindings.findChildViewById(rootView, id);
            if (carSearchForm == null) {
                break missingId;
            }
            id = R.id.composeStickyHeader;
            ComposeView composeStickyHeader = ViewBindings.findChildViewById(rootView, id);
            if (composeStickyHeader == null) {
                break missingId;
            }
            id = R.id.composeViewHeader;
            ComposeView composeViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (composeViewHeader == null) {
                break missingId;
            }
            id = R.id.cyviTixForm;
            FragmentContainerView cyviTixForm = ViewBindings.findChildViewById(rootView, id);
            if (cyviTixForm == null) {
                break missingId;
            }
            id = R.id.flightSearchForm;
            FragmentContainerView flightSearchForm = ViewBindings.findChildViewById(rootView, id);
            if (flightSearchForm == null) {
                break missingId;
            }
            id = R.id.frontDoorRv;
            RecyclerView frontDoorRv = ViewBindings.findChildViewById(rootView, id);
            if (frontDoorRv == null) {
                break missingId;
            }
            id = R.id.layoutDefault;
            // The four include roots are found as plain View because only their presence is
            // checked here. Their contents are resolved by the nested bind calls at the return.
            View layoutDefault = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefault == null) {
                break missingId;
            }
            id = R.id.layoutLocalHeroV1;
            View layoutLocalHeroV1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocalHeroV1 == null) {
                break missingId;
            }
            id = R.id.layoutLocalHeroV2;
            View layoutLocalHeroV2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocalHeroV2 == null) {
                break missingId;
            }
            id = R.id.layoutRemoteHero;
            View layoutRemoteHero = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemoteHero == null) {
                break missingId;
            }
            id = R.id.nestedScrollShimmer;
            NestedScrollView nestedScrollShimmer = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollShimmer == null) {
                break missingId;
            }
            id = R.id.packageSearchForm;
            FragmentContainerView packageSearchForm = ViewBindings.findChildViewById(rootView, id);
            if (packageSearchForm == null) {
                break missingId;
            }
            id = R.id.symeTorSearchForm;
            FragmentContainerView symeTorSearchForm = ViewBindings.findChildViewById(rootView, id);
            if (symeTorSearchForm == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarScrim;
            View toolbarScrim = ViewBindings.findChildViewById(rootView, id);
            if (toolbarScrim == null) {
                break missingId;
            }
            // The root cast happens only after every lookup succeeds. A root of another class that
            // has all the ids therefore fails here with ClassCastException, not the missing-id
            // error. The nested bind calls run in argument order, and any exception they throw
            // leaves this method unchanged.
            return new BrivelioSwitchDefaults((CoordinatorLayout) rootView, appBarLayout, carSearchForm,
                    composeStickyHeader, composeViewHeader, cyviTixForm, flightSearchForm, frontDoorRv,
                    FrontDoorBottomBinding.bind(layoutDefault), FrontDoorV3LocalHeroBinding.bind(layoutLocalHeroV1),
                    FrontDoorV3LocalHeroV2Binding.bind(layoutLocalHeroV2), FrontDoorV3RemoteHeroBinding.bind(layoutRemoteHero),
                    nestedScrollShimmer, packageSearchForm, symeTorSearchForm, toolbar, toolbarScrim);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name for the message, and it throws Resources.NotFoundException itself if the id is
        // unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
