/*
 * Maps lowercase JSON strings to photo category constants through @SerialName, so the Kotlin
 * constant names never appear in the JSON. Each serial name is the constant's name in lowercase
 * with no separators, for example "businesscenter" for BUSINESSCENTER. Under default Json
 * settings, decoding a string not listed here throws a SerializationException instead of falling
 * back to UNKNOWN. UNKNOWN is decoded only from the literal "unknown".
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoCategory {
    @SerialName("attractions")
    ATTRACTIONS,

    @SerialName("balcony")
    BALCONY,

    @SerialName("bar")
    BAR,

    @SerialName("bathroom")
    BATHROOM,

    @SerialName("beach")
    BEACH,

    @SerialName("bedroom")
    BEDROOM,

    @SerialName("building")
    BUILDING,

    @SerialName("businesscenter")
    BUSINESSCENTER,

    @SerialName("conference")
    CONFERENCE,

    @SerialName("food")
    FOOD,

    @SerialName("frontdesk")
    FRONTDESK,

    @SerialName("gym")
    GYM,

    @SerialName("kitchen")
    KITCHEN,

    @SerialName("laundry")
    LAUNDRY,

    @SerialName("livingroom")
    LIVINGROOM,

    @SerialName("lobby")
    LOBBY,

    @SerialName("logo")
    LOGO,

    @SerialName("map")
    MAP,

    @SerialName("outdoors")
    OUTDOORS,

    @SerialName("people")
    PEOPLE,

    @SerialName("pool")
    POOL,

    @SerialName("restaurant")
    RESTAURANT,

    @SerialName("shopping")
    SHOPPING,

    @SerialName("spa")
    SPA,

    @SerialName("unknown")
    UNKNOWN,

    /**
     * Constants from here on are not in alphabetical order. Decoding goes by serial name, not
     * position, but ordinal values still follow declaration order.
     */
    @SerialName("casino")
    CASINO,

    @SerialName("golfcourse")
    GOLFCOURSE,

    @SerialName("patio")
    PATIO,

    @SerialName("stairs")
    STAIRS,

    @SerialName("hall")
    HALL,

    @SerialName("hallway")
    HALLWAY,

    @SerialName("destination")
    DESTINATION,

    @SerialName("lounge")
    LOUNGE,

    @SerialName("diningroom")
    DININGROOM,

    @SerialName("parking")
    PARKING,

    @SerialName("rooftop")
    ROOFTOP,

    @SerialName("floorplan")
    FLOORPLAN,

    @SerialName("banquets")
    BANQUETS,

    @SerialName("roomamenity")
    ROOMAMENITY,

    @SerialName("buffet")
    BUFFET,

    @SerialName("petfriendly")
    PETFRIENDLY,

    @SerialName("hotelamenity")
    HOTELAMENITY,

    @SerialName("hotelentrance")
    HOTELENTRANCE,

    @SerialName("vr")
    VR,

    @SerialName("decor")
    DECOR,

    @SerialName("propertyamenity")
    PROPERTYAMENITY,
}
