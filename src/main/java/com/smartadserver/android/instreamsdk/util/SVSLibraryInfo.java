package com.smartadserver.android.instreamsdk.util;

public class SVSLibraryInfo {
    private static SVSLibraryInfo sharedInstance;

    /**
     * Always reports a non-debug build.
     */
    public boolean isBuiltInDebug() {
        return false;
    }

    public String getVersion() {
        return "7.21.0";
    }

    public String getName() {
        return "SVSLibrary";
    }

    public String getMarketingName() {
        return "Smart-Instream-SDK";
    }

    public String getRevision() {
        return "5240e1e0";
    }

    /**
     * Synchronized so concurrent first calls create only one instance; every later call returns
     * that same object.
     */
    public static synchronized SVSLibraryInfo getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SVSLibraryInfo();
        }
        return sharedInstance;
    }
}
