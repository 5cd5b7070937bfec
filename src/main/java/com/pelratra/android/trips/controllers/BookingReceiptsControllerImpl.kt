/*
 * Downloads an event's booking receipts from the server as a zip archive and keeps the raw zip in
 * the app's files directory. It caches the archive's metadata.json text in Room and serves the
 * metadata and single receipt files to Rx callers. Public methods wrap suspend code with rxSingle
 * or rxMaybe, and blocking file work runs on the io dispatcher. A metadata request reads the Room
 * cache first and downloads only when nothing is cached. Reading a receipt file needs that event's
 * zip to be on disk already; the zip is extracted into one shared folder, which
 * deleteUnzippedBookingReceipts removes.
 */
package com.pelratra.android.trips.controllers

import android.content.Context
import com.google.gson.Gson
import com.pelratra.android.core.error.ErrorResponse
import com.pelratra.android.trips.database.room.daos.BookingReceiptDao
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptEmail
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptMetadata
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import com.pelratra.android.trips.network.BookingReceiptsService
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Downloads and reads the metadata file describing the booking receipt emails that the server has for
 * all trips of an event.
 *
 * Unzips the booking receipts of the event and picks the main (HTML, otherwise first) file representation of an email.
 */
class BookingReceiptsControllerImpl(
    private val appContext: Context,
    private val bookingReceiptsRoomDao: BookingReceiptDao,
    private val service: BookingReceiptsService,
    private val dispatchers: CoroutineDispatchers,
    private val externalScope: CoroutineScope,
    private val gson: Gson,
) : BookingReceiptController {

    /**
     * Extracts the stored archive again on every call and then looks the entry up by name; for
     * eventId 42 the archive is filesDir/bookingReceipts-42. A missing zip, an empty fileName or
     * an unmatched name ends the Single with an error.
     */
    override fun getBookingReceiptsFile(eventId: Int, fileName: String): Single<File> {
        return rxSingle {
            val bookingReceiptsFile =
                File(appContext.filesDir, "$FIRST_PART_OF_BOOKING_RECEIPTS_FILE_NAME$eventId")
            val unzippedFolder = unzipBookingReceiptsFileIntoDirectory(bookingReceiptsFile)
            getBookingReceiptsFile(unzippedFolder, fileName)
                ?: throw IllegalStateException("no booking receipts found for: eventId=$eventId, fileName=$fileName")
        }
    }

    /**
     * Returns null when the folder is missing or fileName is empty; otherwise it matches only
     * regular files directly inside the folder, by exact name.
     */
    private fun getBookingReceiptsFile(directory: File, fileName: String): File? {
        val tempDirectory =
            if (directory.exists() && fileName.isNotEmpty()) {
                directory
            } else {
                null
            }
        val allFiles = tempDirectory?.listFiles().orEmpty()
        for (file in allFiles) {
            if (!file.isDirectory && file.name == fileName) {
                return file
            }
        }
        return null
    }

    /**
     * Runs block on the first non-directory entry with this exact name, while the stream is
     * positioned on that entry's data, and then stops. The finally still closes the entry on that
     * early return, and if no entry matches, block never runs.
     */
    private fun ZipInputStream.doOn(fileName: String, block: (ZipEntry) -> Unit) {
        var entry: ZipEntry? = nextEntry
        while (entry != null) {
            try {
                if (!entry.isDirectory && entry.name == fileName) { // ignore directories
                    block(entry)
                    return
                }
            } finally {
                closeEntry()
            }
            entry = nextEntry
        }
    }

    /**
     * Visits non-directory entries in archive order; block must read through the receiver, which
     * yields only the current entry's bytes until closeEntry moves past them.
     */
    private fun ZipInputStream.forEach(block: (ZipEntry) -> Unit) {
        var entry: ZipEntry? = nextEntry
        while (entry != null) {
            try {
                if (!entry.isDirectory) { // ignore directories
                    block(entry)
                }
            } finally {
                closeEntry()
            }
            entry = nextEntry
        }
    }

    private suspend fun fromJsonToBookingReceiptsMetadata(metadata: String): BookingReceiptMetadata =
        withContext(dispatchers.io) {
            gson.fromJson(metadata, BookingReceiptMetadata::class.java)
        }

    /**
     * Returns the metadata.json entry decoded as UTF-8, or null when the archive has no such
     * entry.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun getMetadataFileText(filePath: String): String? {
        return withContext(dispatchers.io) {
            FileInputStream(filePath).use { inputStream ->
                ZipInputStream(inputStream).use { zipInputStream ->
                    var text: String? = null
                    zipInputStream.doOn("metadata.json") { zipEntry: ZipEntry ->
                        val inputStreamReader = InputStreamReader(zipInputStream, Charsets.UTF_8)
                        val bufferedReader = BufferedReader(inputStreamReader, DEFAULT_BUFFER_SIZE)
                        text = bufferedReader.readText()
                    }
                    text
                }
            }
        }
    }

    /**
     * Completes empty when the server reports no receipts or the archive lacks metadata.json;
     * other HTTP failures end it with an error.
     */
    override fun downloadBookingReceipts(eventId: Int): Maybe<BookingReceiptMetadata> {
        return rxMaybe {
            internalDownloadBookingReceipts(eventId)
        }
    }

    private suspend fun internalDownloadBookingReceipts(eventId: Int): BookingReceiptMetadata? {
        val body = try {
            service.downloadBookingReceipt(eventId)
        } catch (e: HttpException) {
            // a 400 Bad Request with the error EMAILS_NOT_FOUND (or without a readable error) means there are
            // no booking receipts to download
            if (e.code() == BAD_REQUEST) {
                // When the error body yields no ErrorResponse, the 400 counts as "no receipts",
                // just like EMAILS_NOT_FOUND; a 400 with any other error code is rethrown.
                val errorResponse = e.response()?.let { ErrorResponse.fromResponse(it) }
                if (errorResponse == null || errorResponse.errorCode == EMAILS_NOT_FOUND_ERROR) {
                    null
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
        return body?.let { saveBookingReceipts(eventId, it) }
    }

    /**
     * Overwrites the event's zip with the response bytes, then stores the raw metadata text in
     * Room before parsing it, so later metadata calls skip the network. Without metadata.json
     * nothing is stored and null is returned, but the zip stays on disk.
     */
    private suspend fun saveBookingReceipts(eventId: Int, response: ResponseBody): BookingReceiptMetadata? {
        val bookingReceiptsFile = File(appContext.filesDir, "$FIRST_PART_OF_BOOKING_RECEIPTS_FILE_NAME$eventId")
        withContext(dispatchers.io) {
            response.byteStream().use { input ->
                bookingReceiptsFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }
        val path = bookingReceiptsFile.absolutePath
        val metadataText = getMetadataFileText(path)
        return metadataText?.let { bookingReceiptMetadataText ->
            bookingReceiptsRoomDao.saveBookingReceipt(BookingReceiptWrapper(eventId, bookingReceiptMetadataText))
            fromJsonToBookingReceiptsMetadata(bookingReceiptMetadataText)
        }
    }

    override fun getBookingReceiptsMetadata(eventId: Int): Maybe<BookingReceiptMetadata> {
        return rxMaybe {
            // A cached row is used even if the event's zip is no longer on disk; only a missing
            // row leads to a download.
            val bookingsReceipts = bookingReceiptsRoomDao.getBookingsReceipts(eventId)
            bookingsReceipts?.let {
                fromJsonToBookingReceiptsMetadata(bookingsReceipts.metadata)
            } ?: run {
                internalDownloadBookingReceipts(eventId)
            }
        }
    }

    private suspend fun unzipBookingReceiptsFileIntoDirectory(zipFile: File): File {
        return withContext(dispatchers.io) {
            val destinationFolder = File(appContext.filesDir.absolutePath, FOLDER_BOOKING_RECEIPTS)
            // The mkdir result is ignored, so a folder left by earlier calls is reused: same-named
            // entries are overwritten and other files stay.
            destinationFolder.mkdir()

            FileInputStream(zipFile.absolutePath).use { fis ->
                ZipInputStream(fis).use { zipInputStream: ZipInputStream ->
                    unzipFileInto(destinationFolder, zipInputStream)
                }
            }
            destinationFolder
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun unzipFileInto(destinationFolder: File, zipInputStream: ZipInputStream) {
        destinationFolder.canonicalFile
        zipInputStream.forEach { zipEntry: ZipEntry ->
            val fileName = zipEntry.name
            // The path check runs before each write; a rejected entry throws, which stops
            // extraction after the earlier entries are already written.
            validateFileName(destinationFolder, fileName)

            val newFile = File(destinationFolder.absolutePath, zipEntry.name)
            // write file content
            FileOutputStream(newFile).use { fos ->
                zipInputStream.copyTo(fos)
            }
        }
    }

    private fun validateFileName(destinationDirectoryPath: File, fileName: String) {
        val destinationDirectoryPath = destinationDirectoryPath.canonicalPath
        val destFile: File = File(destinationDirectoryPath, fileName)
        val destinationFilePath = destFile.canonicalPath

        // Canonical paths resolve ".." and symlinks first. With the folder at
        // /data/files/eventBookingReceipts, an entry ../x resolves to /data/files/x, which lacks
        // the prefix and throws. The added separator also rejects a sibling such as
        // eventBookingReceipts2/x.
        if (!destinationFilePath.startsWith(destinationDirectoryPath + File.separator)) {
            throw IllegalArgumentException("Entry is outside of the target dir: $fileName")
        }
    }

    /**
     * Takes the first text/html representation; otherwise it takes the list's first
     * representation.
     */
    override fun getEmailMainFileName(email: BookingReceiptEmail): String? {
        return (email.representations.firstOrNull { it.mimeType == "text/html" }
            ?: email.representations[0])?.fileName
    }

    /**
     * Runs asynchronously in externalScope, so this returns before the folder is gone; downloaded
     * zips and Room rows are left alone.
     */
    override fun deleteUnzippedBookingReceipts() {
        externalScope.launch(dispatchers.io + handleException()) {
            val bookingReceiptsFolder = File(appContext.filesDir, FOLDER_BOOKING_RECEIPTS)
            bookingReceiptsFolder.deleteRecursively()
        }
    }

    companion object {
        /**
         * The prefix is followed by the event id to name each event's zip, while all events share
         * the single extraction folder below.
         */
        private const val FIRST_PART_OF_BOOKING_RECEIPTS_FILE_NAME = "bookingReceipts-"
        private const val FOLDER_BOOKING_RECEIPTS = "eventBookingReceipts"
        private const val BAD_REQUEST = 400
        private const val EMAILS_NOT_FOUND_ERROR = "EMAILS_NOT_FOUND"
    }
}
