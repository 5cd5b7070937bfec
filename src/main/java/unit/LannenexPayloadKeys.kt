package unit

/**
 * Keys looked up in LannenexInstruction.payload; they must match the payload's key names exactly.
 */
object LannenexPayloadKeys {

    const val EVENT_OBJECT_ID = "eventObjectId"
    const val IMPRESSION_LENGTH_SECONDS = "imprLengthSec"
}
