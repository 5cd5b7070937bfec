package device

/**
 * The device's id, kept across launches (AppSettingsImpl reads it; DeviceInfoStore keeps it).
 */
interface DeviceInfoProvider {
    val deviceId: String
}
