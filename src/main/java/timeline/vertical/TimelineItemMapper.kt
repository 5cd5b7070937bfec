package timeline.vertical

import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory

/**
 * Maps a [VerticalParam] to the matching [IxmeTraListFactory] result by handing it to the mapper of its vertical
 */
internal class TimelineItemMapper(
    private val carMapper: CarResultMapper,
    private val hotelMapper: HotelResultMapper,
    private val transitMapper: FlightResultMapper,
    private val defaultMapper: DefaultResultMapper
) : Mapper<VerticalParam, IxmeTraListFactory> {

    override fun map(input: VerticalParam): IxmeTraListFactory {
        // VerticalParam is sealed, so this when needs no else branch, and a new subtype will not
        // compile until it gets its own branch here.
        return when (input) {
            is FlightResponseParam -> transitMapper.map(input)
            is HotelResponseParam -> hotelMapper.map(input)
            is CarResponseParam -> carMapper.map(input)
            is DefaultResponseParam -> defaultMapper.map(input)
        }
    }
}
