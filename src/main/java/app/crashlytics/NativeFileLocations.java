/*
 * Accessors for a session's native crash files and its file record; the holder's empty
 * implementation returns null for each.
 */
package app.crashlytics;

import model.CrashlyticsReport;

import java.io.File;

public interface NativeFileLocations {
    File getAppFile();

    File getBinaryImagesFile();

    File getDeviceFile();

    File getMetaFile();

    File getMinidumpFile();

    File getSignalFile();

    CrashlyticsReport.ReportFileRecord getSessionFileRecord();
}
