/*
 * A Room migration step whose migrate runs raw SQL in two phases: fourteen drops, then creates of
 * the same fourteen tables, each foreign-key column followed by its index. No rows are copied
 * between the phases, so nothing cached in these tables survives the step. Room checks the
 * resulting schema against the version 25 entities, so the column names, types, nullability, keys
 * and index names below must match them exactly, or opening the database fails.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The trips tables only cache the travel service's trips, which the next refresh fills again, so
 * this step drops them all, whatever their shape at version 24, and creates them as version 25 has
 * them: the current schema without the inbox challenge table (25 to 26) and with booking_receipts
 * not yet keyed by eventId (26 to 27).
 */
object TwentyThirdTripsMigration : Migration(24, 25) {
    /**
     * IF EXISTS lets each drop pass when a table is missing at version 24. Every table has just
     * been dropped, so each IF NOT EXISTS create below builds it anew.
     */
    override fun migrate(connection: SQLiteConnection) {
        // Tables that others reference are dropped after the tables that reference them.
        connection.execSQL("DROP TABLE IF EXISTS `trips_events_fragments_table`")
        // trips_days_table goes only once trips_events_fragments_table, whose tripDayId points at
        // it, is gone.
        connection.execSQL("DROP TABLE IF EXISTS `trips_days_table`")
        connection.execSQL("DROP TABLE IF EXISTS `trips_shares_table`")
        connection.execSQL("DROP TABLE IF EXISTS `trips_events_details_table`")
        connection.execSQL("DROP TABLE IF EXISTS `trips_notes_table`")
        connection.execSQL("DROP TABLE IF EXISTS `trips_details_display_messages_table`")
        // trips_details_table comes after all five tables whose tripDetailsId references it: days,
        // shares, events details, notes and details display messages.
        connection.execSQL("DROP TABLE IF EXISTS `trips_details_table`")
        connection.execSQL("DROP TABLE IF EXISTS `trips_summaries_table`")
        connection.execSQL("DROP TABLE IF EXISTS `trips_general_display_messages_table`")
        // The boarding pass tables form their own chain, child first: trip data references
        // segments, and segments reference boarding_pass.
        connection.execSQL("DROP TABLE IF EXISTS `boarding_pass_trip_data`")
        connection.execSQL("DROP TABLE IF EXISTS `boarding_pass_segment`")
        connection.execSQL("DROP TABLE IF EXISTS `boarding_pass`")
        connection.execSQL("DROP TABLE IF EXISTS `booking_receipts`")
        connection.execSQL("DROP TABLE IF EXISTS `flightTrackerResponses`")
        // Keyed by encodedString. The airport coordinates and the two delay-minute columns are NOT
        // NULL, while the airplane position, runway and diverted-airport fields may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flightTrackerResponses` (`encodedString` TEXT NOT NULL, `tripId` TEXT, `airlineCode` TEXT, `airlineDisplayName` TEXT, `flightNumber` TEXT, `statusCode` TEXT, `departureCity` TEXT, `departureAirportCode` TEXT, `departureAirportName` TEXT, `departureAirportLatitude` REAL NOT NULL, `departureAirportLongitude` REAL NOT NULL, `departureTerminal` TEXT, `departureGate` TEXT, `departureDelayMinutes` INTEGER NOT NULL, `departureGateDelayMinutes` INTEGER, `departureGateTimeType` TEXT, `departureRunwayTime` INTEGER, `departureRunwayTimeType` TEXT, `departureRunwayDelayMinutes` INTEGER, `updatedDepatureGateTime` INTEGER, `departureTimeZoneId` TEXT, `arrivalCity` TEXT, `arrivalAirportCode` TEXT, `arrivalAirportName` TEXT, `arrivalAirportLatitude` REAL NOT NULL, `arrivalAirportLongitude` REAL NOT NULL, `arrivalTerminal` TEXT, `arrivalGate` TEXT, `arrivalDelayMinutes` INTEGER NOT NULL, `updatedArrivalGateTime` INTEGER, `arrivalGateDelayMinutes` INTEGER, `arrivalGateTimeType` TEXT, `arrivalRunwayTime` INTEGER, `arrivalRunwayTimeType` TEXT, `arrivalRunwayDelayMinutes` INTEGER, `arrivalTimeZoneId` TEXT, `baggageClaim` TEXT, `airplaneLatitude` REAL, `airplaneLongitude` REAL, `scheduledDepartureGateTime` INTEGER, `scheduledArrivalGateTime` INTEGER, `estimatedTSAWaitTime` TEXT, `airlineLogoURL` TEXT, `altitude` INTEGER, `speed` INTEGER, `queryId` INTEGER, `locationLastUpdatedTime` INTEGER, `responseTimestamp` INTEGER, `flightHistoryId` TEXT, `flightDuration` INTEGER, `aircraftTypeName` TEXT, `divertedCity` TEXT, `divertedAirport` TEXT, `divertedAirportName` TEXT, `divertedAirportCity` TEXT, `divertedAirportState` TEXT, `divertedAirportCountry` TEXT, `divertedAirportLatitude` REAL, `divertedAirportLongitude` REAL, `divertedTimezoneID` TEXT, `divertedTimezoneOffset` INTEGER, PRIMARY KEY(`encodedString`))")
        // Keyed by encodedTripId like trips_details_table but not linked to it, so a summary row
        // can exist without a details row. Flags such as owner, upcoming and wishlist are INTEGER
        // NOT NULL, the way Room stores a Boolean as 0 or 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_summaries_table` (`fullTripId` TEXT, `encodedTripId` TEXT NOT NULL, `tripHash` TEXT, `modificationTimestamp` INTEGER NOT NULL, `ctid` TEXT, `destinationId` TEXT, `destinationName` TEXT, `tripName` TEXT, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `editor` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `encodedOwnerUid` TEXT, `sharedName` TEXT, `sharingString` TEXT, `shareUrl` TEXT, `majorTypes` TEXT, `upcoming` INTEGER NOT NULL, `destinationImageUrl` TEXT, `destinationImagePath` TEXT, `ownerProfilePicUrl` TEXT, `business` INTEGER NOT NULL, `cartItemCount` INTEGER NOT NULL, `approvalSummary` TEXT, `localizedWarningMessage` TEXT, `wishlist` INTEGER NOT NULL, `destinationLat` REAL, `destinationLon` REAL, PRIMARY KEY(`encodedTripId`))")
        // The parent table: tripDetailsId points at its encodedTripId in five tables, and ON
        // UPDATE CASCADE carries a changed encodedTripId into their rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_table` (`encodedTripId` TEXT NOT NULL, `fullTripId` TEXT, `tripName` TEXT, `destination` TEXT, `destinationId` TEXT, `destinationImageUrl` TEXT, `destinationLat` REAL, `destinationLon` REAL, `notes` TEXT, `shareUrl` TEXT, `upcoming` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `modificationTimestamp` INTEGER NOT NULL, `focusTripEventId` INTEGER NOT NULL, `focusLegnum` INTEGER NOT NULL, `focusSegnum` INTEGER NOT NULL, `permissions` TEXT, `userNotificationPreferences` TEXT, `publicAccess` INTEGER NOT NULL, `isBusiness` INTEGER NOT NULL, `cartCheckoutPath` TEXT, PRIMARY KEY(`encodedTripId`))")
        // tripDetailsId is nullable here, and SQLite does not check a NULL foreign key, so a share
        // row may belong to no trip. Where foreign keys are enforced, deleting a trip details row
        // deletes its shares.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_shares_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, `editor` INTEGER NOT NULL, `accountConfirmed` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `currentUser` INTEGER NOT NULL, `displayName` TEXT, `encodedUid` TEXT, `emailAddress` TEXT, `avatarUrl` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // The name follows Room's index naming of table plus column and must match the schema's.
        // The index also spares lookups and cascades on tripDetailsId a full scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_shares_table_tripDetailsId` ON `trips_shares_table` (`tripDetailsId`)")
        // Cascade chain, where foreign keys are enforced: deleting the details row with
        // encodedTripId X deletes its days here, and each deleted day then deletes the fragments
        // whose tripDayId equals its id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_days_table` (`id` TEXT NOT NULL, `tripDetailsId` TEXT, `dateTimestamp` INTEGER NOT NULL, `cityName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_days_table_tripDetailsId` ON `trips_days_table` (`tripDetailsId`)")
        // Only tripDayId is a foreign key; tripEventId, legnum and segnum are plain columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_fragments_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripEventId` INTEGER NOT NULL, `tripDayId` TEXT, `legnum` INTEGER NOT NULL, `segnum` INTEGER NOT NULL, `timeZoneId` TEXT, `fragmentTimestamp` INTEGER NOT NULL, `searchTimestamp` INTEGER NOT NULL, `type` TEXT, `subtype` TEXT, `savedGroupEventIds` TEXT, FOREIGN KEY(`tripDayId`) REFERENCES `trips_days_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_fragments_table_tripDayId` ON `trips_events_fragments_table` (`tripDayId`)")
        // Unlike shares and days, tripDetailsId is NOT NULL, so every event details row must name
        // a trip. The event itself is kept as JSON text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_details_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT NOT NULL, `eventDetailsJson` TEXT NOT NULL, `tripEventId` TEXT NOT NULL, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_details_table_tripDetailsId` ON `trips_events_details_table` (`tripDetailsId`)")
        // boarding_pass has no link to the trip tables, so deleting a trip leaves its boarding
        // passes in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass` (`encodedId` TEXT NOT NULL, `creationDateTime` INTEGER NOT NULL, `imageData` TEXT, `mimeType` TEXT, `originalImage` INTEGER NOT NULL, `originalBarcodeFormat` TEXT, `actualBarcodeFormat` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`encodedId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_segment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confirmationNumber` TEXT, `departureCityName` TEXT, `departureAirportCode` TEXT, `departureTimezoneId` TEXT, `arrivalCityName` TEXT, `arrivalAirportCode` TEXT, `airlineCode` TEXT, `airlineName` TEXT, `flightNumber` TEXT, `dateOfFlight` TEXT, `dateOfFlightTimestamp` INTEGER, `seatNumber` TEXT, `tsaPrecheck` INTEGER NOT NULL, `cabinClassName` TEXT, `boardingPassId` TEXT, `flightStatusId` TEXT, FOREIGN KEY(`boardingPassId`) REFERENCES `boarding_pass`(`encodedId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_boarding_pass_segment_boardingPassId` ON `boarding_pass_segment` (`boardingPassId`)")
        // boardingPassSegmentId is NOT NULL, so each trip data row needs a segment. Deleting a
        // boarding_pass row deletes its segments and, through them, their trip data.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_trip_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureTimestamp` INTEGER NOT NULL, `departureTimezoneId` TEXT, `boardingPassSegmentId` INTEGER NOT NULL, FOREIGN KEY(`boardingPassSegmentId`) REFERENCES `boarding_pass_segment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_boarding_pass_trip_data_boardingPassSegmentId` ON `boarding_pass_trip_data` (`boardingPassSegmentId`)")
        // No primary key and no index: at version 25 two rows may carry the same eventId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `booking_receipts` (`eventId` INTEGER NOT NULL, `metadata` TEXT NOT NULL)")
        // Notes use a TEXT id key and, like event details, a NOT NULL tripDetailsId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_notes_table` (`id` TEXT NOT NULL, `tripDetailsId` TEXT NOT NULL, `noteJson` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_notes_table_tripDetailsId` ON `trips_notes_table` (`tripDetailsId`)")
        // Same message columns as the general table below, but each row may belong to one trip
        // through a nullable tripDetailsId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_display_messages_table` (`localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_details_display_messages_table_tripDetailsId` ON `trips_details_display_messages_table` (`tripDetailsId`)")
        // These messages hold no tripDetailsId, so unlike the details display messages they belong
        // to no trip.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_general_display_messages_table` (`localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    }
}
