package com.smartadserver.android.instreamsdk.network;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.smartadserver.android.coresdk.network.SCSNetworkInfo;
import com.smartadserver.android.coresdk.util.SCSLibraryInfo;
import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.coresdk.util.gppstring.SCSGppString;
import com.smartadserver.android.coresdk.util.identity.SCSIdentityInterface;
import com.smartadserver.android.instreamsdk.util.SVSConfiguration;
import com.smartadserver.android.instreamsdk.util.SVSConstants;
import com.smartadserver.android.instreamsdk.util.location.SVSLocationManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Helper class to build a JSON parameters Object to be sent with POST requests.
 * </p>
 */

public class SVSHttpPOSTHelper {

    //region Constants

    /**
     * Tag for the logger
     */
    private static final String TAG = "SVSHttpPOSTHelper";

    //endregion

    //region -------------------- Variables --------------------

    /**
     * Singleton instance.
     */
    private static SVSHttpPOSTHelper sharedInstance;

    /**
     * The identity to use in POST requests for user identification.
     */
    @NonNull
    private final SCSIdentityInterface identity;

    /**
     * The application name.
     */
    @NonNull
    private final String applicationName;

    /**
     * The application package name.
     */
    @NonNull
    private final String applicationPackage;

    //endregion

    //region -------------------- Initialization --------------------

    /**
     * Package-private constructor.
     * Use {@link #getSharedInstance(Context)} to use singleton.
     */
    SVSHttpPOSTHelper(@NonNull String appName, @NonNull String packageName, @NonNull SCSIdentityInterface identityInterface) {
        // Values are stored as given; the @NonNull annotations are not checked at runtime.
        applicationName = appName;
        applicationPackage = packageName;
        identity = identityInterface;
    }

    /**
     * Getter for the singleton instance.
     *
     * @param context a Context to initialize the SDK if needed
     * @return the unique instance of {@link SVSHttpPOSTHelper}
     */
    public static synchronized SVSHttpPOSTHelper getSharedInstance(@NonNull Context context) {
        // Only the first call builds the instance: app name, package and identity are captured
        // once, and contexts passed on later calls are not used.
        if (sharedInstance == null) {
            sharedInstance = new SVSHttpPOSTHelper(SCSUtil.getAppName(context), SCSUtil.getAppPackageName(context),
                    SVSConfiguration.getSharedInstance().getIdentity());
            // initSDK runs only when the instance is first created, after the identity has been
            // read from SVSConfiguration.
            SCSUtil.initSDK(context);
        }
        return sharedInstance;
    }

    //endregion

    //region -------------------- Internal methods --------------------

    /**
     * Builds and returns the list POST parameters.
     *
     * @param userPostParameters the POST parameters specific to your request
     * @return a valid JSON object corresponding to parameters and to user's privacy preferences; empty JSONObject in case of error.
     */
    public JSONObject getCommonPOSTParameters(@NonNull Map<String, Object> userPostParameters) {
        // A fresh map on every call leaves the caller's map untouched.
        Map<String, Object> postParameters = new HashMap<>();

        try {
            // add user parameters, collections are converted to JSON arrays and null values are dropped
            for (String key : userPostParameters.keySet()) {
                // Collection values become JSON arrays, null values are dropped, and every other
                // value is passed through unchanged.
                if (userPostParameters.get(key) instanceof Collection) {
                    postParameters.put(key, new JSONArray((Collection) userPostParameters.get(key)));
                } else {
                    if (userPostParameters.get(key) != null) {
                        postParameters.put(key, userPostParameters.get(key));
                    }
                }
            }

            // write mandatory parameters
            postParameters.put("appname", applicationName);
            // The mandatory keys are written after the user entries, so a user key named
            // "appname", "lang", "platform" and so on is overwritten.
            postParameters.put("bundleid", applicationPackage);
            postParameters.put("sdkversionid", SVSConstants.SDK_VERSION_ID);
            // Only the language part of the default locale is sent: fr_FR gives "fr".
            postParameters.put("lang", Locale.getDefault().getLanguage());
            postParameters.put("platform", "Android");
            postParameters.put("csdkversion", SCSLibraryInfo.getSharedInstance().getVersion());
            postParameters.put("csdkrev", SCSLibraryInfo.getSharedInstance().getRevision());
            // Any network type other than Wi-Fi, including no connection, is reported as "cell".
            postParameters.put("connection", SCSNetworkInfo.getNetworkType() == SCSNetworkInfo.NetworkType.NETWORK_CONNECTION_TYPE_WIFI ? "wifi" : "cell");

            // Add network technology
            String radioAccessTechnology = SCSNetworkInfo.getRadioAccessTechnology();
            // The "natech" key is left out when the radio technology is unknown.
            if (radioAccessTechnology != null) {
                postParameters.put("natech", radioAccessTechnology);
            }

            // write tracking information parameters.
            postParameters.put("tracking", !identity.isTrackingLimited());
            // Write GPP consent string, depending on user's privacy preferences
            SCSGppString gppString = identity.getGppString();
            // "gpp" and "gpp_sid" are always sent together, or neither is.
            if (gppString != null) {
                postParameters.put("gpp", gppString.getGppString());
                postParameters.put("gpp_sid", gppString.getGppSidString());
            }
            // if this user allow us to send IDs
            if (identity.canSendIDs()) {
                String customId = identity.getCustomId();
                // "uid", "ifa" and "dntid" are only written when the identity allows IDs to be
                // sent.
                if (customId != null) postParameters.put("uid", customId);

                // write IFA or TID
                String advertisingId = identity.getAdvertisingId();
                // "ifa" and "dntid" never appear together: the transient ID is only a fallback
                // when there is no advertising ID, and only if the configuration enables it.
                if (advertisingId != null) {
                    postParameters.put("ifa", advertisingId);
                } else {
                    // we didn't got a valid advertisingId, try to get TID
                    String transientID = identity.getTransientId();
                    if (transientID != null && SVSConfiguration.getSharedInstance().isTransientIdEnabled()) {
                        postParameters.put("dntid", transientID);
                    }
                }
            }

            // write location information
            Location location = null;
            // Location stays null unless sending it is allowed, so both coordinates are skipped.
            if (identity.canSendLocation()) {
                // write geolocation parameters if any.
                location = SVSLocationManager.getSharedInstance().getLocation();
            }

            if (location != null) {
                // Longitude and latitude are always written as a pair, as doubles.
                postParameters.put("longitude", location.getLongitude());
                postParameters.put("latitude", location.getLatitude());
            }

            // Keys are sorted in the output, so the same inputs always give the same JSON text.
            return SCSUtil.mapToSortedJSONObject(postParameters);
        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException the caller gets an empty object rather than partial parameters.
            return new JSONObject();
        }
    }

    /**
     * Generates the full body string, including the jsonMessage tag, to pass as body of a POST request
     *
     * @param parameters a JSONObject containing the parameters to pass
     * @return the corresponding string
     */
    public static String getBodyStringFromParameters(JSONObject parameters) {
        // Parameters must not be null; toString() on null throws NullPointerException.
        String bodyString = parameters.toString();

        try {
            // This builds a form-style body: {"a":1} becomes jsonMessage=%7B%22a%22%3A1%7D.
            bodyString = "jsonMessage=" + URLEncoder.encode(bodyString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Java. If this were thrown, the raw JSON would be
            // returned without the jsonMessage= prefix.
            e.printStackTrace();
        }

        return bodyString;
    }

    //endregion
}
