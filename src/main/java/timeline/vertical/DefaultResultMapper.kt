package timeline.vertical

import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory

/**
 * Maps a [DefaultResponseParam] to a
 * [IxmeTraListFactory.DefaultResult] that only carries the response
 */
internal class DefaultResultMapper : Mapper<DefaultResponseParam, IxmeTraListFactory.DefaultResult> {
    /**
     * No price, count or badge is derived here. The response is passed through unchanged.
     */
    override fun map(input: DefaultResponseParam): IxmeTraListFactory.DefaultResult {
        return IxmeTraListFactory.DefaultResult(input.response)
    }
}
