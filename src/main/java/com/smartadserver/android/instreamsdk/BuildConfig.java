package com.smartadserver.android.instreamsdk;

/**
 * Aggregates a set of properties about current build of SmartAdServer Instream SDK
 */
public final class BuildConfig {
	/** The name of the package that contains InStream SDK library code  */
	public final static String LIBRARY_PACKAGE_NAME = "com.smartadserver.android.instreamsdk";

	/** InStream SDK library BuildConfig.BUILD_TYPE  */
	public static final String BUILD_TYPE = "release";

	/** InStream SDK library BuildConfig.DEBUG */
	public static final boolean DEBUG = false;

	/** InStream SDK library BuildConfig.REVISION_NUMBER */
	public static final String REVISION_NUMBER = "5240e1e0";

	/** InStream SDK library BuildConfig.INSTREAM_VERSION_NAME  */
	public static final String INSTREAM_VERSION_NAME = "7.21.0";

}
