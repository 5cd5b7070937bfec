package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.WeekendTime")
public enum class WeekendTime {
    /** Thursday. */
    @SerialName("Thu")
    THU,

    /** Thursday afternoon. */
    @SerialName("ThuPM")
    THU_PM,

    /** Thursday morning. */
    @SerialName("ThuAM")
    THU_AM,

    /** Friday. */
    @SerialName("Fri")
    FRI,

    /** Friday afternoon. */
    @SerialName("FriPM")
    FRI_PM,

    /** Friday morning. */
    @SerialName("FriAM")
    FRI_AM,

    /** Saturday. */
    @SerialName("Sat")
    SAT,

    /** Saturday morning. */
    @SerialName("SatAM")
    SAT_AM,

    /** Sunday. */
    @SerialName("Sun")
    SUN,

    /** Sunday afternoon. */
    @SerialName("SunPM")
    SUN_PM,

    /** Sunday morning. */
    @SerialName("SunAM")
    SUN_AM,

    /** Monday. */
    @SerialName("Mon")
    MON,

    /** Monday afternoon. */
    @SerialName("MonPM")
    MON_PM,

    /** Monday morning. */
    @SerialName("MonAM")
    MON_AM,
}
