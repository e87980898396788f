/*
 * Reports the library's name, marketing name, version, revision and debug flag, with the version,
 * revision and flag read from BuildConfig. Callers get all of this through one shared instance
 * that is created lazily.
 */
package com.smartadserver.android.instreamsdk.util;

import com.smartadserver.android.instreamsdk.BuildConfig;

public class SVSLibraryInfo {
    /**
     * Stays null until the first getSharedInstance call creates the instance.
     */
    private static SVSLibraryInfo sharedInstance;

    /**
     * Follows the library's BuildConfig, which is a release build.
     */
    public boolean isBuiltInDebug() {
        return BuildConfig.DEBUG;
    }

    public String getVersion() {
        return BuildConfig.INSTREAM_VERSION_NAME;
    }

    public String getName() {
        return "SVSLibrary";
    }

    public String getMarketingName() {
        return "Smart-Instream-SDK";
    }

    public String getRevision() {
        return BuildConfig.REVISION_NUMBER;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, and every later call
     * returns that same object.
     */
    public static synchronized SVSLibraryInfo getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SVSLibraryInfo();
        }
        return sharedInstance;
    }
}
