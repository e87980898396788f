package com.smartadserver.android.instreamsdk.util;

import com.smartadserver.android.coresdk.util.SCSProdUrl;

/**
 * Class containing all final static constants used by the Smart Video SDK library.
 */
public class SVSConstants {

    //region Sdk identifiers

    /**
     * The Video SDK name.
     */
    public static final String VIDEO_SDK_NAME = "SVSLibrary";

    /**
     * The Video SDK marketing name.
     */
    public static final String VIDEO_SDK_MARKETING_NAME = "Smart-Instream-SDK";

    /**
     * The current Smart Android VideoSDK ID.
     */
    public static final int SDK_VERSION_ID = 3074;

    //endregion

    //region Timeout and delays

    /**
     * Default Request timeout value
     */
    public static final int REQUEST_TIMEOUT_DEFAULT_VALUE = 3_000;

    /**
     * Default Ad Break timeout value
     */
    public static final int TOTAL_TIMEOUT_DEFAULT_VALUE = 8_000;

    /**
     * The delay duration before considering a requested ad as failed when no response is received from the VAST server.
     */
    public static final int KO_DELAY = 30_000;

    /**
     * The delay before reporting a video stalling
     */
    public static final int STALL_DELAY = 3_000;

    //endregion

    //region EventTracking

    public static class EventTracking {

        /**
         * Internal Smart reporting URL macro AdBreakPosition
         */
        public static final String AB_POS_MACRO = "ABPOS";

    }

    //endregion

    //region Remote Logger

    /**
     * Contains all internal remote logor related constants.
     */
    public static class RemoteLogging {

        /**
         * Default remote logger destination.
         */
        public static final String REMOTE_LOGGER_DEFAULT_URL = "https://browser-http-intake.logs.datadoghq.eu/v1/input/DATADOG_CLIENT_TOKEN_PLACEHOLDER?&service=sdk&ddtags=instream&ddsource=instreamsdk";

        /**
         * The JSON key for Data Dog publisherOptions part in the message sent by provided {@link com.smartadserver.android.coresdk.components.remotelogger.SCSRemoteLoggerManager}.
         */
        public static final String JSON_KEY_ROOT_PUBLISHER = "publisherOptions";

        /**
         * The JSON key for Data Dog player part in the message sent by provided {@link com.smartadserver.android.coresdk.components.remotelogger.SCSRemoteLoggerManager}.
         */
        public static final String JSON_KEY_ROOT_PLAYER = "player";

        /**
         * The JSON key for Data Dog media part in the message sent by provided {@link com.smartadserver.android.coresdk.components.remotelogger.SCSRemoteLoggerManager}.
         */
        public static final String JSON_KEY_ROOT_MEDIA = "media";

        /**
         * The value for the sdkName key in the JSON message sent to the remote logger service
         */
        public static final String JSON_VALUE_SDK_NAME = "instreamsdk";

        /**
         * The JSON key representing the timeout value before cancelling the entire ad break request.
         */
        public static final String JSON_KEY_PUBLISHER_TOTAL_TIMEOUT = "totalTimeout";

        /**
         * The JSON key representing the timeout value before cancelling a request.
         */
        public static final String JSON_KEY_PUBLISHER_REQUEST_TIMEOUT = "requestTimeout";

        /**
         * The JSON key for the activation of the click through button on mobile.
         */
        public static final String JSON_KEY_PUBLISHER_ENABLE_CLICK_THROUGH_BUTTON_KEY = "enableMobileClickThroughButton";

        /**
         * The JSON key for the activation of universal ad Id control policy.
         */
        public static final String JSON_KEY_PUBLISHER_ENABLE_UNIVERSAL_AD_ID_CONTROL_POLICY = "enableUniversalAdIdControlPolicy";

        /**
         * The JSON key for the activation of autoplay when an ad break is available.
         */
        public static final String JSON_KEY_PUBLISHER_ENABLE_AD_BREAK_AUTOPLAY = "enableAdBreakAutoplay";

        /**
         * The JSON key for the forced skip delay.
         */
        public static final String JSON_KEY_PUBLISHER_FORCE_SKIP_DELAY = "forceSkipDelay";

        /**
         * The JSON key for the skip delay.
         */
        public static final String JSON_KEY_PUBLISHER_SKIP_DELAY = "skipDelay";

        /**
         * The JSON key for the SSAR enablement flag.
         */
        public static final String JSON_KEY_PUBLISHER_ENABLE_SSAR = "enableSSAR";

        /**
         * The JSON key for the ad break type.
         */
        public static final String JSON_KEY_SMART_AD_BREAK_TYPE = "adBreakType";

        /**
         * The JSON key for height at the time of the remote log
         */
        public static final String JSON_KEY_PLAYER_HEIGHT = "height";

        /**
         * The JSON key for width at the time of the remote log
         */
        public static final String JSON_KEY_PLAYER_WIDTH = "width";

        /**
         * The JSON key for player name
         */
        public static final String JSON_KEY_PLAYER_NAME = "name";

        /**
         * The JSON key for the player's view playhead position at the time of the remote log
         */
        public static final String JSON_KEY_PLAYER_PLAYHEAD_POSITION = "playheadPosition";

        /**
         * The JSON key for the content media duration at the time of the remote log
         */
        public static final String JSON_KEY_PLAYER_CONTENT_DURATION = "contentDuration";

        /**
         * The JSON key for the media MIME type.
         */
        public static final String JSON_KEY_MEDIA_TYPE = "type";

        /**
         * The JSON key for the media URL.
         */
        public static final String JSON_KEY_MEDIA_URL = "url";

        /**
         * The JSON key for the media height
         */
        public static final String JSON_KEY_MEDIA_HEIGHT = "height";

        /**
         * The JSON key for the media width
         */
        public static final String JSON_KEY_MEDIA_WIDTH = "width";

        /**
         * The JSON key for the media duration
         */
        public static final String JSON_KEY_MEDIA_MEDIA_DURATION = "duration";

        /**
         * The JSON key for the allowed minimum bitrate
         */
        public static final String JSON_KEY_MEDIA_MIN_BITRATE = "minBitrate";

        /**
         * The JSON key for the allowed maximum bitrate
         */
        public static final String JSON_KEY_MEDIA_MAX_BITRATE = "maxBitrate";

    }

    //endregion

    //region Request

    public static class Request {

        /**
         * The parameter key for the AdBreak type into the request query.
         */
        public static final String AD_BREAK_PARAMETER = "ab";

        /**
         * The parameter for the player instance.
         */
        public static final String INSTANCES_PARAMETER = "ps";

        /**
         * The parameter for the bundle ID.
         */
        public static final String BUNDLE_ID_PARAMETER = "buid";

        /**
         * The parameter for the SDK version.
         */
        public static final String VIDEO_SDK_VERSION_PARAMETER = "version";

        /**
         * The parameter for the SDK revision.
         */
        public static final String VIDEO_SDK_REVISION_PARAMETER = "rev";

        /**
         * The parameter key for the visit.
         */
        public static final String VISIT_PARAMETER = "visit";

        /**
         * The parameter name for the one call ad break into the requested query.
         */
        public static final String ONE_CALL_PARAMETER = "oc";

        /**
         * The VAST version expected by clients of the Smart Ad Server backend.
         */
        public static final String OUTPUT_VALUE = "vast4";

        /**
         * The output parameter key.
         */
        public static final String OUTPUT_PARAMETER = "out";

        /**
         * The parameter indicating the width of the content player.
         */
        public static final String CONTENT_PLAYER_WIDTH = "vpw";

        /**
         * The parameter indicating the height of the content player.
         */
        public static final String CONTENT_PLAYER_HEIGHT = "vph";

        /**
         * The parameter for the VPAID type.
         */
        public static final String VPAID_TYPE_PARAMETER = "vpaidt";

        /**
         * The value for the VPAID type.
         */
        public static final String VPAID_TYPE_VALUE = "js";

        /**
         * The parameter for the VPAID version.
         */
        public static final String VPAID_VERSION_PARAMETER = "vpaidv";

        /**
         * The value for the VPAID version.
         */
        public static final String VPAID_VERSION_VALUE = "2";

        /**
         * The parameter for the local variationAudioFlag.
         */
        public static final String VAF_PARAMETER = "vaf";

        /**
         * The value for the local variationAudioFlag.
         */
        public static final String VAF_VALUE = "0";

        /**
         * The revision number for the video integration
         */
        public static final String RTB_PERF_VIDEO_REVISION_NUMBER_PARAMETER = "vrn";

        /**
         * The RTB perf parameter for the video client technology
         */
        public static final String RTB_PERF_VIDEO_VIDEO_CLIENT_TECHNOLOGY_PARAMETER = "vct";

        /**
         * The RTB perf value for the video client technology Android
         */
        public static final String RTB_PERF_VIDEO_VIDEO_CLIENT_TECHNOLOGY_ANDROID = "4";

        /**
         * The RTB perf value for the video client technology Android TV.
         */
        public static final String RTB_PERF_VIDEO_VIDEO_CLIENT_TECHNOLOGY_ANDROID_TV = "6";

        /**
         * The RTB perf value for the video client technology Amazon Fire TV.
         */
        public static final String RTB_PERF_VIDEO_VIDEO_CLIENT_TECHNOLOGY_AMAZON_FIRE_TV = "7";

        /**
         * The RTB perf parameter for the integration type
         */
        public static final String RTB_PERF_VIDEO_INTEGRATION_TYPE_PARAMETER = "vit";

        /**
         * The RTB perf value scheme for the integration type, In stream.
         */
        public static final String RTB_PERF_VIDEO_INTEGRATION_TYPE_INSTREAM = "1";

        /**
         * The RTB perf value scheme for the content player, jwPlayer.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_ID_JWPLAYER = "9";

        /**
         * The RTB perf value scheme for the content player, Ooyala.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_ID_OOYALA = "10";

        /**
         * The RTB perf value scheme for the content player, Brightcove.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_ID_BRIGHTCOVE = "11";

        /**
         * The RTB perf value scheme for the content player, VideoView.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_ID_VIDEOVIEW = "13";

        /**
         * The RTB perf value scheme for the content player, ExoPlayer.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_ID_EXOPLAYER = "14";

        /**
         * The RTB perf parameter for the content player name
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_PARAMETER = "vcp";

        /**
         * The RTB perf value for the content player name, SVSJWPlayerPlugin.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_CLASS_NAME_JWPLAYER = "SVSJWPlayerPlugin";

        /**
         * The RTB perf value for the content player name, SVSOoyalaPlayerPlugin.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_CLASS_NAME_OOYALA = "SVSOoyalaPlayerPlugin";

        /**
         * The RTB perf value for the content player name, SVSBrightcovePlayerPlugin.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_CLASS_NAME_BRIGHTCOVE = "SVSBrightcovePlayerPlugin";

        /**
         * The RTB perf value for the content player name, SVSVideoViewPlugin.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_CLASS_NAME_VIDEOVIEW = "SVSVideoViewPlugin";

        /**
         * The RTB perf value for the content player name, SVSExoPlayerPlugin.
         */
        public static final String RTB_PERF_VIDEO_CONTENT_PLAYER_CLASS_NAME_EXOPLAYER = "SVSExoPlayerPlugin";

        /**
         * The parameter specifying that the request is coming from an SSAR stream
         */
        public static final String ENABLE_SSAR = "ssar";

        /**
         * The parameter specifying the content duration.
         */
        public static final String CONTENT_DURATION = "ctd";

        /**
         * Object URL value for a noad request.
         */
        public static final String NOAD_REQUEST_PATH = "noad";

        /**
         * Object URL value for a PIXA request.
         */
        public static final String PIXA_REQUEST_PATH = "diffx/track/action";

        /**
         * Parameter for a noad request specifying its context
         */
        public static final String NOAD_CLIENT_SIDE_PARAMETER = "vcn";

        /**
         * Value for the {@link #NOAD_CLIENT_SIDE_PARAMETER} to specify that the noad request is made in a pure client-side context.
         */
        public static final String NOAD_CLIENT_SIDE_VALUE = "c";

        /**
         * Value for the {@link #NOAD_CLIENT_SIDE_PARAMETER} to specify that the noad request is made in an hybrid context.
         */
        public static final String NOAD_HYBRID_VALUE = "h";

        /**
         * Parameter to pass the passback (PB) URL
         */
        public static final String PASSBACK_PARAMETER = "pb";
    }

    //endregion

    //region RemoteConfig

    public static class RemoteConfig {

        /**
         * The URL of the remote configuration of the Smart Android VideoSDK.
         * VERSIONID_PLACEHOLDER and SITEID_PLACEHOLDER are replaced before use.
         */
        public static final String URL = "https://mobileconfig.sascdn.com/api/config/VERSIONID_PLACEHOLDER/SITEID_PLACEHOLDER";
    }

    //endregion

    //region Viewability

    public static class Viewability {

        /**
         * Minimum ratio (float between 0 and 1) of an ad view on screen that needs to be reached for playback to start
         */
        public static final double MINIMUM_VIEWABILITY_TO_PLAY = 0.5;

    }

    //endregion

    //region OpenMeasurement

    public static class OpenMeasurement {

        /**
         * Partner name
         */
        public static final String PARTNER_NAME = "Smartadserver1";

    }

    //endregion

    //region VPAID related Constants

    /**
     * Constants related to the VPAID implementation
     */
    public static class VPAID {

        //region Constants

        /**
         * Specific URL used to load the VPAID wrapper
         */
        public static final SCSProdUrl WRAPPER_URL = new SCSProdUrl(
                "https://apps.sascdn.com/sdk/vpaid/vpaid-wrapper.1.5.html",
                "https://apps-dev.sascdn.com/sdk/vpaid/vpaid-wrapper.1.5.html",
                false
        );

        /**
         * URL scheme used by the VPAID JS wrapper to raise an event.
         */
        public static final String URL_SCHEME = "sasvpaid";

        //endregion

        //region VPAID client side event strings

        /**
         * Ad has been loaded
         */
        public static final String AD_LOADED_EVENT = "AdLoaded";

        /**
         * Ad has failed playing
         */
        public static final String AD_ERROR_EVENT = "AdError";

        /**
         * Ad has timed out while loading (forced ERROR event, not issued by wrapper)
         */
        public static final String AD_TIMEOUT_ERROR_MESSAGE_EVENT = "Timeout when loading VPAID creative";

        // standard progress events
        public static final String AD_VIDEO_START_EVENT = "AdVideoStart";
        /**
         * Each value must equal the VPAID event name it stands for, case included.
         */
        public static final String AD_VIDEO_COMPLETE_EVENT = "AdVideoComplete";
        public static final String AD_PAUSED_EVENT = "AdPaused";
        public static final String AD_PLAYING_EVENT = "AdPlaying";

        // other ad events
        public static final String AD_STARTED_EVENT= "AdStarted";
        public static final String AD_SKIPPED_EVENT = "AdSkipped";
        /**
         * The value is "AdUserClose", not "AdUserClosed", although the constant is named
         * AD_USER_CLOSED_EVENT.
         */
        public static final String AD_USER_CLOSED_EVENT = "AdUserClose";
        /**
         * "Thru" is the spelling used in the VPAID event name.
         */
        public static final String AD_CLICK_THRU_EVENT = "AdClickThru";

        /**
         * Advanced events
         */
        public static final String AD_DURATION_CHANGE_EVENT = "AdDurationChange";
        public static final String AD_VOLUME_CHANGE_EVENT = "AdVolumeChange";

        // quartile events
        public static final String AD_FIRST_QUARTILE_EVENT = "AdVideoFirstQuartile";
        /**
         * The quartile names all carry the "AdVideo" prefix, the midpoint included.
         */
        public static final String AD_MIDPOINT_EVENT = "AdVideoMidpoint";
        public static final String AD_THIRD_QUARTILE_EVENT = "AdVideoThirdQuartile";

        //endregion
    }

    //endregion
}
