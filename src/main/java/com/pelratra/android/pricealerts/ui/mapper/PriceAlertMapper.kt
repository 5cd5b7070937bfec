/*
 * Converts a stored price alert entity into its UI model and back, field by field. The details
 * object is turned into JSON and back through PriceAlertDetailsConverter. The delivery type list
 * goes through DeliveryTypeListConverter. Timestamps are kept as epoch milliseconds on the entity
 * and as Instant in the UI model.
 */
package com.pelratra.android.pricealerts.ui.mapper

import com.pelratra.android.pricealerts.db.DeliveryTypeListConverter
import com.pelratra.android.pricealerts.db.PriceAlertEntity
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import org.koin.core.component.KoinComponent
import java.time.Instant

class PriceAlertMapper(
    private val priceAlertDetailsConverter: PriceAlertDetailsConverter,
    private val deliveryTypeListConverter: DeliveryTypeListConverter,
) : KoinComponent {

    /**
     * Throws if the stored type string is not a PriceAlertType name or if toDetails cannot read
     * detailsJson, so one bad row fails the whole mapping.
     */
    fun mapEntityToUi(entity: PriceAlertEntity): IrisPriceAlertUiModel = with(entity) {
        IrisPriceAlertUiModel(
            id = alertId,
            type = PriceAlertType.valueOf(type),
            creationTimestamp = Instant.ofEpochMilli(creationTimestamp),
            isExpired = isExpired,
            isPaused = isPaused,
            currencyCode = currencyCode,
            bestPrice = bestPrice,
            previousPrice = previousPrice,
            priceLimit = priceLimit,
            formatedPriceDelta = formattedPriceDelta,
            details = priceAlertDetailsConverter.toDetails(detailsJson),
            deliveryType = deliveryTypeListConverter.toDeliveryTypeList(deliveryTypesJson)
        )
    }

    /**
     * type is stored as the enum name, which is what valueOf in mapEntityToUi expects. detailsType
     * holds the class simple name and is separate from the tag inside detailsJson.
     */
    fun mapUiToEntity(uiModel: IrisPriceAlertUiModel): PriceAlertEntity = with(uiModel) {
        PriceAlertEntity(
            alertId = id,
            type = uiModel.type.name,
            detailsType = details::class.simpleName,
            creationTimestamp = creationTimestamp.toEpochMilli(),
            isExpired = isExpired,
            isPaused = isPaused,
            currencyCode = currencyCode,
            bestPrice = bestPrice,
            previousPrice = previousPrice,
            priceLimit = priceLimit,
            formattedPriceDelta = formatedPriceDelta,
            detailsJson = priceAlertDetailsConverter.fromDetails(uiModel.details),
            deliveryTypesJson = deliveryTypeListConverter.fromDeliveryTypeList(deliveryType)
        )
    }
}
