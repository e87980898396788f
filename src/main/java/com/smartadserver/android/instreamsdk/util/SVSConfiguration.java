package com.smartadserver.android.instreamsdk.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.smartadserver.android.coresdk.components.openmeasurement.SCSOpenMeasurementManager;
import com.smartadserver.android.coresdk.components.remoteconfig.SCSRemoteConfigManager;
import com.smartadserver.android.coresdk.util.SCSConfiguration;
import com.smartadserver.android.coresdk.util.SCSLibraryInfo;
import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.coresdk.util.identity.SCSIdentity;
import com.smartadserver.android.coresdk.util.location.SCSLocationManagerDataSource;
import com.smartadserver.android.coresdk.util.logging.SCSLog;
import com.smartadserver.android.coresdk.util.logging.SCSLogDataSource;
import com.smartadserver.android.instreamsdk.adrules.SVSAdRule;
import com.smartadserver.android.instreamsdk.adrules.SVSAdRuleData;
import com.smartadserver.android.instreamsdk.components.remotelogger.SVSRemoteLogger;
import com.smartadserver.android.instreamsdk.components.remotelogger.SVSRemoteLoggerManager;
import com.smartadserver.android.instreamsdk.model.adplayerconfig.SVSAdPlayerConfiguration;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>
 * Class containing configuration options for the Smart Android VideoSDK.
 * </p>
 * <p>
 * In order to initialize the Smart Android VideoSDK, your client application has to configure it using the
 * singleton instance of {@link SVSConfiguration}, with your site ID.
 * </p>
 * <p>
 * The following code is a typical way to configure the Smart Android VideoSDK:
 * </p>
 * <pre class="prettyprint">
 *     public class YourApplication extends Application {
 *         public void onCreate() {
 *             super.onCreate();
 *
 *             try {
 *                 SVSConfiguration.getSharedInstance().configure(this, your_site_ID);
 *
 *             } catch (SCSConfiguration.ConfigurationException configurationException) {
 *               // do something appropriate for your application
 *             }
 *         }
 *     }
 * </pre>
 */
public class SVSConfiguration extends SCSConfiguration implements SCSLogDataSource, SCSLocationManagerDataSource {

    //region -------------------- Variables --------------------

    /**
     * Unique SVSConfiguration instance
     */
    private static SVSConfiguration sharedInstance;

    //endregion

    //region -------------------- Lifecycle --------------------

    /**
     * Static initialization code
     */
    static {
        // Output Smart Video SDK and Smart Core SDK version & revision numbers
        Log.d(SVSConstants.VIDEO_SDK_NAME, "[SmartAdServer] Smart-Video-SDK VIDEO_VERSION (VIDEO_REVISION) / Smart-Core-SDK CORE_VERSION (CORE_REVISION)"
                .replace("VIDEO_VERSION", SVSLibraryInfo.getSharedInstance().getVersion())
                .replace("VIDEO_REVISION", SVSLibraryInfo.getSharedInstance().getRevision())
                .replace("CORE_VERSION", SCSLibraryInfo.getSharedInstance().getVersion())
                .replace("CORE_REVISION", SCSLibraryInfo.getSharedInstance().getRevision()));
    }

    /**
     * Method to access the unique instance of this class.
     *
     * @return The unique instance of the {@link SVSConfiguration}.
     */
    @NonNull
    public static synchronized SVSConfiguration getSharedInstance() {
        // The instance is created lazily; the method is synchronized, so concurrent first calls
        // share one instance.
        if (sharedInstance == null) {
            sharedInstance = new SVSConfiguration();
        }

        return sharedInstance;
    }

    /**
     * Performs the configuration of the SVS, using the remote configuration URL
     * (see {@link SVSConstants.RemoteConfig}).
     * If already configured, only the remote configuration is fetched again.
     *
     * @param context The Context used for the configuration.
     * @param siteId  The siteId associated to your application.
     * @throws ConfigurationException if the SDK can't be configured correctly
     */
    public synchronized void configure(@NonNull Context context, int siteId) throws ConfigurationException {
        SCSRemoteConfigManager configurationManager;
        // A second call only refetches the remote configuration. The context is not used, and Open
        // Measurement is not initialized again.
        if (isConfigured()) {
            // Configuration is already done: only fetch the remote configuration again
            fetchRemoteConfiguration(siteId);
        } else {
            // If not yet configured, create the remote configuration manager and proceed to configuration via call to the SCSConfiguration configure(...) method
            configurationManager = new SCSRemoteConfigManager(context, this, SVSConstants.RemoteConfig.URL, null, SVSConstants.SDK_VERSION_ID);
            // The base configuration runs before Open Measurement is initialized. If it throws
            // ConfigurationException, Open Measurement is not initialized.
            super.configure(context, siteId, configurationManager);
            SCSOpenMeasurementManager.getInstance().initialize(context, SVSLibraryInfo.getSharedInstance().getVersion(), SVSConstants.OpenMeasurement.PARTNER_NAME);
        }
    }

    /**
     * Package-private constructor.
     */
    SVSConfiguration() {
        super();
    }

    //endregion

    //region -------------------- Configuration properties --------------------

    /**
     * The default set of SVSAdRules.
     */
    private SVSAdRule[] defaultAdRules = new SVSAdRule[]{

            // Default AdRule with a pre-roll AdRuleData and a post-roll AdRuleData
            new SVSAdRule(0L,
                    -1L,
                    new SVSAdRuleData[]{
                            // Default pre-roll AdRuleData: max 1 ad per pre-roll, and at most Integer.MAX_VALUE stitched ads
                            SVSAdRuleData.createPrerollAdRuleData(1, 0x7FFFFFFF),

                            // Default post-roll AdRuleData: max 1 ad per post-roll, and at most Integer.MAX_VALUE stitched ads
                            SVSAdRuleData.createPostrollAdRuleData(1, 0x7FFFFFFF)
                    }
            ),

            // Default AdRule with a pre-roll AdRuleData only
            new SVSAdRule(-1L,
                    -1L,
                    new SVSAdRuleData[]{

                            // Default pre-roll AdRuleData: max 1 ad per pre-roll, and at most Integer.MAX_VALUE stitched ads
                            SVSAdRuleData.createPrerollAdRuleData(1, 0x7FFFFFFF)
                    }
            )
    };

    /**
     * The default SVSAdPlayerConfiguration.
     **/
    private SVSAdPlayerConfiguration defaultAdPlayerConfiguration = new SVSAdPlayerConfiguration();

    //endregion

    //region -------------------- Getters and Setters --------------------

    public SVSAdRule[] getDefaultAdRules() {
        // The array itself is returned, so changing its elements changes the defaults used
        // afterwards.
        return defaultAdRules;
    }

    public void setDefaultAdRules(SVSAdRule[] defaultAdRules) {
        // The array is stored as passed, null included. Later changes to it by the caller show
        // through.
        this.defaultAdRules = defaultAdRules;
    }

    public SVSAdPlayerConfiguration getDefaultAdPlayerConfiguration() {
        return defaultAdPlayerConfiguration;
    }

    public void setDefaultAdPlayerConfiguration(SVSAdPlayerConfiguration defaultAdPlayerConfiguration) {
        this.defaultAdPlayerConfiguration = defaultAdPlayerConfiguration;
    }

    @Override
    public SCSIdentity getIdentity() {
        // A new SCSIdentity is built on each call, using the custom identifier set at that moment.
        Context context = SCSUtil.getLastKnownApplicationContext();
        if (context != null) {
            return new SCSIdentity(context, false, getCustomIdentifier());
        } else {
            // This throws when no application context is known yet, so identity cannot be read
            // before the SDK has seen a context.
            throw new IllegalStateException("Application context is null and was not initialized");
        }
    }

    //endregion

    //region -------------------- Overridden SCSConfiguration Methods --------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses compare equal when all compared fields match.
        if (!(o instanceof SVSConfiguration)) return false;
        if (!super.equals(o)) return false;

        SVSConfiguration that = (SVSConfiguration) o;

        // Ad rules are compared element by element with SVSAdRule.equals, not by array identity.
        if (!Arrays.equals(defaultAdRules, that.defaultAdRules)) return false;
        return defaultAdPlayerConfiguration != null ? defaultAdPlayerConfiguration.equals(that.defaultAdPlayerConfiguration) : that.defaultAdPlayerConfiguration == null;
    }

    @Override
    public int hashCode() {
        // Any field added to equals must also be added here to keep the two consistent.
        Object[] thisFields = new Object[]{super.hashCode(), Arrays.hashCode(defaultAdRules), defaultAdPlayerConfiguration};
        return Arrays.hashCode(thisFields);
    }

    /**
     * ERROR is always logged; other levels only when logging is enabled.
     */
    @Override
    public boolean isLogEnabled(SCSLog.Level logLevel) {
        // This SDK allows to log SCSLevels other than ERROR if log is enable, log ERROR even if log enable is false
        return isLoggingEnabled() || logLevel == SCSLog.Level.ERROR;
    }

    @Override
    public void setLoggingEnabled(boolean enableHolder) {
        // This only delegates to the base class.
        super.setLoggingEnabled(enableHolder);
    }

    @Override
    protected void updateConfiguration(@NonNull Map<String, Object> sdkVersionMap, Map<String, Object> remoteConfigFeatureMap) {
        // The feature map may be null. A "logger" entry that is not a Map is ignored.
        if (remoteConfigFeatureMap != null && remoteConfigFeatureMap.containsKey("logger")) {
            Object loggerConfigObject = remoteConfigFeatureMap.get("logger");
            if (loggerConfigObject instanceof Map) {
                SVSRemoteLogger.getSharedInstance().configureFromRemoteConfig((Map) loggerConfigObject);
            }
        }

        // The remote logger is configured before the base update runs.
        super.updateConfiguration(sdkVersionMap, remoteConfigFeatureMap, new SVSRemoteLoggerManager(null), SVSConstants.SDK_VERSION_ID);
    }

    //endregion
}
