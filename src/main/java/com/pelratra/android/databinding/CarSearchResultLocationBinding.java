/*
 * Binds a car search result model onto a list item whose layout includes two nested
 * location-container bindings, one for pickup and one for dropoff. A long of dirty flags records
 * what changed: the two containers, the model, and a full invalidation. setModel or invalidateAll
 * set a flag under the object lock and request a rebind. executeBindings then takes and clears the
 * flags under the same lock, reads every model getter, pushes the values into the views and always
 * finishes by running pending bindings on both nested containers. Invalidation, pending-binding
 * checks and the lifecycle owner are passed on to the nested bindings, so the item acts as one
 * unit.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.car.v2.CarLocationModel;
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CarSearchResultLocationBinding extends IxmeTraItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// The table holds 16 binding slots; the view in slot 3 holds two copies of the same
		// included layout, placed in slots 14 and 15.
		sIncludes =
				new ViewDataBinding.IncludedLayouts(16);
		sIncludes.setIncludes(3,
				new String[]{
						"elvavo_car_results_listitem_searchresult_location_redesign",
						"elvavo_car_results_listitem_searchresult_location_redesign"},
				new int[]{14, 15},
				new int[]{AppResources.LayoutIds.elvavo_car_results_listitem_searchresult_location_redesign, AppResources.LayoutIds.elvavo_car_results_listitem_searchresult_location_redesign});
		// With no id map, only views tagged by the layout are collected into the bindings array.
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	@Nullable
	private final LinearLayout mboundView5;
	// holder for dirty flags
	private long mDirtyFlags = -1L;

	public CarSearchResultLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree once and fills a 16-entry array, which the private
		// constructor then casts into typed fields.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	private CarSearchResultLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 2 covers the two nested container bindings, which onFieldChange
		// observes as local fields 0 and 1.
		super(bindingComponent, root, 2
				, (LinearLayout) bindings[3]
				, (TextView) bindings[6]
				, (TextView) bindings[10]
				, (ImageView) bindings[9]
				, (TextView) bindings[4]
				, (LocationContainerBinding) bindings[15]
				, (TextView) bindings[8]
				, (ImageView) bindings[7]
				, (MaterialTextView) bindings[1]
				, (TextView) bindings[2]
				, (LocationContainerBinding) bindings[14]
				, (FitTextView) bindings[12]
				, (MaterialTextView) bindings[13]
				, (FitTextView) bindings[11]
		);
		// Clearing the tags removes the mapping markers now that each view is held in a field.
		this.addressInfoContainer.setTag(null);
		this.carFuelPolicy.setTag(null);
		this.carHybrid.setTag(null);
		this.carHybridBadgeIcon.setTag(null);
		this.distance.setTag(null);
		// Included bindings are registered as contained bindings instead of having their tags
		// cleared.
		setContainedBinding(this.dropoffContainer);
		this.freeCancellationBadge.setTag(null);
		this.freeCancellationBadgeIcon.setTag(null);
		this.goodOfferBadgeEU.setTag(null);
		this.goodOfferTextBadgeEU.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView5 = (LinearLayout) bindings[5];
		this.mboundView5.setTag(null);
		setContainedBinding(this.pickupContainer);
		this.price.setTag(null);
		this.priceSubtitle.setTag(null);
		this.strikethroughPrice.setTag(null);
		// Storing this binding on the root view lets a later lookup of that view return this
		// binding.
		setRootTag(root);
		// Marks everything dirty so the first executeBindings fills every view, even before a
		// model is set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// The flags are assigned, not ORed, because bit 3 alone already passes the 0xc
				// mask in executeBindings and forces a full bind.
				mDirtyFlags = 0x8L;
		}
		pickupContainer.invalidateAll();
		dropoffContainer.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (pickupContainer.hasPendingBindings()) {
			return true;
		}
		if (dropoffContainer.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 27 is the only variable this layout accepts; any other id returns false so the caller
		// knows it was ignored.
		if (27 == variableId) {
			setModel((CarSearchResultModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(@Nullable CarSearchResultModel Model) {
		// The field is written before the flag, so a rebind that sees bit 2 also sees the new
		// model.
		this.mModel = Model;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		// Observers of property 27 are told the model changed; the rebind is then scheduled rather
		// than run at once.
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The nested containers get the same lifecycle owner so their own observers follow the
		// same lifecycle.
		pickupContainer.setLifecycleOwner(lifecycleOwner);
		dropoffContainer.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Field id 0 means the whole nested binding changed; returning true triggers a rebind.
		// Bits 0x1 and 0x2 fall outside the 0xc mask, so such a change only re-runs the nested
		// containers.
		switch (localFieldId) {
			case 0 :
				return onChangePickupContainer((com.pelratra.android.databinding.LocationContainerBinding) object, fieldId);
			case 1 :
				return onChangeDropoffContainer((com.pelratra.android.databinding.LocationContainerBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangePickupContainer(com.pelratra.android.databinding.LocationContainerBinding PickupContainer, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDropoffContainer(com.pelratra.android.databinding.LocationContainerBinding DropoffContainer, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Taking and zeroing the flags under the lock means a setModel that arrives during the
		// bind sets fresh flags for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults stay in place when the model is null: texts become null, visibilities 0
		// (View.VISIBLE) and the strike-through flag false.
		String goodOfferBadgeEUText = null;
		String goodOfferBadgeEUCarScore = null;
		CarSearchResultModel model = mModel;
		String priceSubtitleText = null;
		int hybridBadgeVisibility = 0;
		int freeCancellationVisibility = 0;
		String distanceText = null;
		int priceDisplayTextColor = 0;
		int distanceVisibility = 0;
		int goodOfferBadgeEUVisibility = 0;
		int fuelPolicyVisibility = 0;
		int dropoffContainerVisibility = 0;
		boolean strikeThroughText = false;
		String priceDisplayText = null;
		int strikethroughPriceVisibility = 0;
		int priceSubtitleVisibility = 0;
		int priceSubtitleTextColor = 0;
		CarLocationModel pickupLocationModel = null;
		String fuelPolicyText = null;
		CarLocationModel dropoffLocationModel = null;
		String strikethroughPriceText = null;

		// 0xc is 0x4 (model) or 0x8 (invalidate all). For example, after setModel the flags are
		// 0x4, 0x4 & 0xc = 4, so the model is read; after only a pickup change the flags are 0x1,
		// 0x1 & 0xc = 0, so it is skipped.
		if ((dirtyFlags & 0xcL) != 0) {



				if (model != null) {
					// read model.hybridBadgeVisibility
					hybridBadgeVisibility = model.getHybridBadgeVisibility();
					// read model.priceSubtitleText
					priceSubtitleText = model.getPriceSubtitleText();
					// read model.priceSubtitleTextColor
					priceSubtitleTextColor = model.getPriceSubtitleTextColor();
					// read model.dropoffLocationModel
					dropoffLocationModel = model.getDropoffLocationModel();
					// read model.goodOfferBadgeEUText
					goodOfferBadgeEUText = model.getGoodOfferBadgeEUText();
					// read model.distanceVisibility
					distanceVisibility = model.getDistanceVisibility();
					// read model.distanceText
					distanceText = model.getDistanceText();
					// read model.priceDisplayText
					priceDisplayText = model.getPriceDisplayText();
					// read model.priceSubtitleVisibility
					priceSubtitleVisibility = model.getPriceSubtitleVisibility();
					// read model.goodOfferBadgeEUCarScore
					goodOfferBadgeEUCarScore = model.getGoodOfferBadgeEUCarScore();
					// read model.goodOfferBadgeEUVisibility
					goodOfferBadgeEUVisibility = model.getGoodOfferBadgeEUVisibility();
					// read model.fuelPolicyVisibility
					fuelPolicyVisibility = model.getFuelPolicyVisibility();
					// read model.strikeThroughText
					strikeThroughText = model.isStrikeThroughText();
					// read model.priceDisplayTextColor
					priceDisplayTextColor = model.getPriceDisplayTextColor();
					// read model.strikethroughPriceVisibility
					strikethroughPriceVisibility = model.getStrikethroughPriceVisibility();
					// read model.dropoffContainerVisibility
					dropoffContainerVisibility = model.getDropoffContainerVisibility();
					// read model.fuelPolicyText
					fuelPolicyText = model.getFuelPolicyText();
					// read model.pickupLocationModel
					pickupLocationModel = model.getPickupLocationModel();
					// read model.strikethroughPriceText
					strikethroughPriceText = model.getStrikethroughPriceText();
					// read model.freeCancellationVisibility
					freeCancellationVisibility = model.getFreeCancellationVisibility();
				}
		}
		// Same mask as the read step, so views are only written when fresh values were just read
		// or reset to defaults.
		if ((dirtyFlags & 0xcL) != 0) {

				TextViewBindingAdapter.setText(this.carFuelPolicy, fuelPolicyText);
				// Each badge and its icon share one visibility value, so they always show or hide
				// together.
				this.carHybrid.setVisibility(hybridBadgeVisibility);
				this.carHybridBadgeIcon.setVisibility(hybridBadgeVisibility);
				TextViewBindingAdapter.setText(this.distance, distanceText);
				this.distance.setVisibility(distanceVisibility);
				// Only the dropoff container's root gets a visibility from the model; the pickup
				// container is always given its location model but its visibility is never set
				// here.
				this.dropoffContainer.getRoot().setVisibility(dropoffContainerVisibility);
				this.dropoffContainer.setLocationModel(dropoffLocationModel);
				this.freeCancellationBadge.setVisibility(freeCancellationVisibility);
				this.freeCancellationBadgeIcon.setVisibility(freeCancellationVisibility);
				TextViewBindingAdapter.setText(this.goodOfferBadgeEU, goodOfferBadgeEUCarScore);
				this.goodOfferBadgeEU.setVisibility(goodOfferBadgeEUVisibility);
				TextViewBindingAdapter.setText(this.goodOfferTextBadgeEU, goodOfferBadgeEUText);
				this.goodOfferTextBadgeEU.setVisibility(goodOfferBadgeEUVisibility);
				// The LinearLayout from slot 5 is shown or hidden by fuelPolicyVisibility,
				// separately from where the fuel policy text is set.
				this.mboundView5.setVisibility(fuelPolicyVisibility);
				this.pickupContainer.setLocationModel(pickupLocationModel);
				TextViewBindingAdapter.setText(this.price, priceDisplayText);
				// The model supplies a color value that TextViewStyler applies to the price text.
				TextViewStyler.setTextColorId(this.price, priceDisplayTextColor);
				TextViewBindingAdapter.setText(this.priceSubtitle, priceSubtitleText);
				TextViewStyler.setTextColorId(this.priceSubtitle, priceSubtitleTextColor);
				this.priceSubtitle.setVisibility(priceSubtitleVisibility);
				TextViewBindingAdapter.setText(this.strikethroughPrice, strikethroughPriceText);
				this.strikethroughPrice.setVisibility(strikethroughPriceVisibility);
				TextViewStyler.setStrikeThruText(this.strikethroughPrice, strikeThroughText);
		}
		// These run on every pass, even when no flag of this binding was set, so changes inside a
		// nested container are still applied.
		executeBindingsOn(pickupContainer);
		executeBindingsOn(dropoffContainer);
	}
	/* flag mapping
		flag 0 (0x1L): pickupContainer
		flag 1 (0x2L): dropoffContainer
		flag 2 (0x4L): model
		flag 3 (0x8L): invalidate all
	flag mapping end*/
}
