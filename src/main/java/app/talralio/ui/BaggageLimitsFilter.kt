/*
 * Splits airline carry-on limits into those the measured bag fits and those it doesn't. Each read
 * of fittingLimits scales the bag's sides to inches or centimetres and orders them. It then asks
 * the repository for limits in the same unit system and partitions the list with matchesLimits.
 */
package app.talralio.ui

import com.pelratra.android.arbaggage.service.AirlineBaggageDimensions
import io.reactivex.rxjava3.core.Single

class BaggageLimitsFilter(
        private val repo: BaggageLimitsRepository,
        private val dimens: BaggageDimensions,
        private val isImperialDistanceUnits: Boolean
) {

    private val unitScale = if (isImperialDistanceUnits) METER_TO_INCHES else METER_TO_CM

    val fittingLimits: Single<AirLineLimitsGrouped>
        get() {
            // Sorting happens outside map, so it runs once per read rather than once per airline.
            val sortedDim = sortedDimensions()
            return repo.getLimits(isImperialDistanceUnits)
                    .map { airLimits ->
                        val airLineLimitsPartitionPair = airLimits.partition { airlinePartition -> matchesLimits(airlinePartition.carryOnBagDimensions, sortedDim) }
                        AirLineLimitsGrouped(airLineLimitsPartitionPair.first, airLineLimitsPartitionPair.second)
                    }
        }

    // without a width limit only the total size is checked
    private fun matchesLimits(limit: AirlineBaggageDimensions, dimens: BaggageDimensions): Boolean =
            limit.width?.let { dimens.width <= it && dimens.length <= limit.depth!! && dimens.height <= limit.height!! }
                    ?: (dimens.getTotalDimension() <= limit.total!!)

    /**
     * Returns the converted sides ordered so the longest is height, the middle is width and the
     * shortest is length. For example, in metric a width of 0.2, length of 0.3 and height of 0.5
     * become 20, 30 and 50; the swap gives w=30 and l=20, and the sort gives height 50, width 30
     * and length 20.
     */
    private fun sortedDimensions(): BaggageDimensions {
        //start with width no shorter than length (swap if necessary)
        var w = convert(dimens.width);
        var l = convert(dimens.length);
        var d = convert(dimens.height)
        if (w < l) {
            var x: Float = w;
            w = l;
            l = x

        }
        //now order from shortest -> longest
        val ordered = listOf<Float>(w, l, d).sorted()
        return BaggageDimensions(
                height = ordered[2],
                width = ordered[1],
                length = ordered[0]
        )
    }

    /**
     * Multiplies in Double because unitScale is a Double constant, then narrows the result back to
     * Float.
     */
    private fun convert(dimension: Float): Float = (dimension * unitScale).toFloat()

    companion object {
        private const val METER_TO_INCHES = 39.37007874
        private const val METER_TO_CM = 100.0
    }
}
