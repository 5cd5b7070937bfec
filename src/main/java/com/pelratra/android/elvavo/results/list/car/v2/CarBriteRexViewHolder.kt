/*
 * Shows a car result's price-prediction block: loading views while there is no briteRex, then buy
 * or wait advice with prediction text and icon, plus an optional price-alert toggle. bind first
 * observes the shared isAlertAvailable LiveData to drive the toggle's checked state, then sets the
 * loading, advice and price-alert views in that order. onViewRecycled removes that observer.
 * Tapping the toggle dispatches a create or delete action with the bound item's position, and
 * tapping the prediction text opens an info bottom sheet.
 */
package com.pelratra.android.elvavo.results.list.car.v2

import dispatch.Dispatcher
import styling.TextStyles as HeaderSpans

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import app.cars.briterex.BriteRexStatus

import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.highlightSubstring
import com.pelratra.android.core.toolkit.text.setSpannableInDelimiter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewRecycleListener
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.BriteRexRevampBinding
import com.pelratra.android.search.cars.briterex.CarBriteRex
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import com.pelratra.android.search.common.loadingpredictionbanner.BriteRexInfoBottomSheetDialog
import com.pelratra.android.elvavo.results.list.car.CarBriteRexItem

class CarBriteRexViewHolder(
    itemView: View,
    private val isAlertAvailable: LiveData<Boolean>,
    private val lifecycleOwner: LifecycleOwner,
    private val dispatcher: Dispatcher<InlinePriceAlertBannerAction>,
    private val isPriceAlertsAllowed: Boolean
) : ItemViewHolder<CarBriteRexItem>(itemView), ViewRecycleListener {

    private val binding: BriteRexRevampBinding = BriteRexRevampBinding.bind(itemView)

    /**
     * Kept as one instance so onViewRecycled can remove exactly what bind added; the toggle's
     * checked state comes from isAlertAvailable, not from the bound item.
     */
    private val priceAlertObserver: Observer<Boolean> = Observer {
        binding.priceAlertToggle.isChecked = it
    }

    override fun bind(data: CarBriteRexItem) {
        // Runs on every bind; LiveData ignores a repeat observe with the same observer and owner,
        // so rebinding does not stack observers.
        isAlertAvailable.observe(lifecycleOwner, priceAlertObserver)
        val briteRex = data.briteRex
        // Loading shows only while briteRex is null; advice needs a non-null briteRex whose action
        // is BUY or WAIT, so a null briteRex shows loading and hides advice.
        bindLoading(briteRex == null)
        bindAdvice(briteRex != null && shouldShowPrediction(briteRex), briteRex)
        bindPriceAlert(briteRex)
    }

    private fun bindAdvice(visible: Boolean, briteRex: CarBriteRex?) {
        val action = briteRex?.carBriteRexAction
        // Any action other than BUY, including null, picks the wait description for the bottom
        // sheet.
        val priceRecommendationText =
            if (action == BriteRexStatus.BUY)
                AppResources.StringResources.PRICE_PREDICTOR_BUY_DESCRIPTION
            else AppResources.StringResources.PRICE_PREDICTOR_WAIT_DESCRIPTION
        val context = itemView.context
        // For an action other than BUY or WAIT these helpers return null and the views keep the
        // previous bind's content, but visible is then false, so they are hidden.
        getAdviceText(action, context)?.let {
            binding.adviceText.text = it
        }
        getPredictionText(action, context)?.let {
            binding.predictionText.text = it
        }
        getBackgroundResource(action)?.let {
            binding.predictionIcon.setBackgroundResource(it)
        }
        binding.predictionText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.adviceText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.predictionIcon.visibility = if (visible) View.VISIBLE else View.GONE

        // Set on every bind, even when hidden; the description is captured at bind time, and the
        // cast needs an AppCompatActivity context.
        binding.predictionText.setOnClickListener {
            BriteRexInfoBottomSheetDialog.show(
                priceRecommendationText,
                (itemView.context as AppCompatActivity).supportFragmentManager
            )
        }
    }

    private fun bindLoading(visible: Boolean) {
        binding.loadingIcon.visibility = if (visible) View.VISIBLE else View.GONE
        binding.loadingText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindPriceAlert(briteRex: CarBriteRex?) {
        // isPriceAlertsAllowed is fixed per holder, so either every bind installs this listener or
        // none does.
        if (isPriceAlertsAllowed) {
            binding.priceAlertToggle.setOnClickListener {
                // The item is read at tap time; with none bound, nothing is dispatched.
                val item = this.item ?: return@setOnClickListener
                val position = item.position

                // Checked creates a price alert for the item's position; unchecked deletes it.
                if (binding.priceAlertToggle.isChecked) {
                    dispatcher.dispatch(InlinePriceAlertBannerAction.CreatePriceAlert(position))
                } else {
                    dispatcher.dispatch(InlinePriceAlertBannerAction.DeletePriceAlert(position))
                }
            }
        }

        binding.divider?.visibility = if (isPriceAlertsAllowed) View.VISIBLE else View.GONE
        binding.priceAlertInfo.visibility = if (isPriceAlertsAllowed) View.VISIBLE else View.GONE
        binding.priceAlertToggle.visibility = if (isPriceAlertsAllowed) View.VISIBLE else View.GONE

        enablePriceAlertIfValid(itemView.context, briteRex)
    }

    private fun enablePriceAlertIfValid(context: Context?, briteRex: CarBriteRex?) {
        // A null briteRex keeps the container visible so the loading views can show; only a loaded
        // action other than BUY or WAIT hides everything.
        if (briteRex != null && !shouldShowPrediction(briteRex)) {
            binding.briteRexContainer.visibility = View.GONE
        } else {
            binding.briteRexContainer.visibility = View.VISIBLE
            updateVisibilityForPriceAlert()
            updatePriceAlertInfoText(context)
        }
    }

    private fun getAdviceText(
        predictionRecommendation: BriteRexStatus?,
        context: Context?
    ): CharSequence? =
        with(
            when (predictionRecommendation) {
                BriteRexStatus.BUY -> {
                    AppResources.StringResources.PRICE_PREDICTOR_ADVICE_RENT to
                        AppResources.ColorResources.elevation_one_content
                }

                BriteRexStatus.WAIT -> {
                    AppResources.StringResources.PRICE_PREDICTOR_ADVICE_WATCH to
                        AppResources.ColorResources.elevation_one_content
                }

                else -> null to null
            }
        ) {
            // first is the advice string id and second the colour id; a status other than BUY or
            // WAIT, or a null context, yields null.
            if (first != null && context != null) {
                // The advice string is formatted into the template, then fetched again so that
                // same text can be coloured inside the result.
                val fullString = context.getString(
                    AppResources.StringResources.PRICE_PREDICTOR_ADVICE_TEXT,
                    context.getString(first!!)
                )
                val textToHighlight = context.getString(first!!)
                val colorToUse = second ?: AppResources.ColorResources.elevation_one_content
                fullString?.highlightSubstring(textToHighlight, context.getColor(colorToUse))
            } else {
                null
            }
        }

    private fun getBackgroundResource(predictionRecommendation: BriteRexStatus?): Int? =
        when (predictionRecommendation) {
            BriteRexStatus.BUY -> AppResources.DrawableResources.ic_buy_new
            BriteRexStatus.WAIT -> AppResources.DrawableResources.ic_wait_new
            else -> null
        }

    private fun getPredictionText(
        predictionRecommendation: BriteRexStatus?,
        context: Context?
    ): CharSequence? {
        val stringRes = when (predictionRecommendation) {
            BriteRexStatus.WAIT -> AppResources.StringResources.PRICE_PREDICTOR_PREDICTION_WATCH_V2
            BriteRexStatus.BUY -> AppResources.StringResources.PRICE_PREDICTOR_PREDICTION_BUY_V2
            else -> null
        }
        return if (stringRes != null && context != null) {
            context.getString(stringRes)?.setSpannableInDelimiter(HeaderSpans.bodyMediumEmphasis(context))
        } else null
    }


    /**
     * let has no safe call, so a null briteRex arrives as null and gives false; only WAIT and BUY
     * give true.
     */
    private fun shouldShowPrediction(briteRex: CarBriteRex?): Boolean =
        briteRex?.carBriteRexAction.let {
            it == BriteRexStatus.WAIT || it == BriteRexStatus.BUY
        }

    private fun updatePriceAlertInfoText(context: Context?) {
        binding.priceAlertInfo.text =
            context?.getString(AppResources.StringResources.PRICE_ALERT_INFO_DESCRIPTION_V1)
        binding.priceAlertInfo.setTextAppearance(AppResources.StyleResources.TextAppearance_Kayak_BodyMediumEmphasis)
    }

    private fun updateVisibilityForPriceAlert() {
        binding.bottomBarrier?.visibility = View.VISIBLE
        binding.divider?.visibility = if (isPriceAlertsAllowed) View.VISIBLE else View.GONE
        binding.priceAlertInfo.visibility = if (isPriceAlertsAllowed) View.VISIBLE else View.GONE
    }

    override fun onViewRecycled() {
        // Detaches the observer from bind so this holder's toggle stops following isAlertAvailable
        // until rebound.
        isAlertAvailable.removeObserver(priceAlertObserver)
    }
}
