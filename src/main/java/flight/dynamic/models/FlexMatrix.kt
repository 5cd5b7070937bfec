/*
 * A serializable pairing of FlexMatrixData with FlexMatrixUI; neither has a default, so decoding
 * needs both.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlexMatrix")
data class FlexMatrix(
    val flexMatrixData: FlexMatrixData,
    val flexMatrixUI: FlexMatrixUI
)
