/*
 * Names the HTTP headers that requests to the Clove API carry, along with a few fixed header
 * values. The headers cover the API key, auth token, user and session ids, device and app agents,
 * API version, timezone offset, debug token and network identity.
 */
package com.renvaria.coveaccess.constants;

public interface CoveApiHeaderConstants {

    /**
     * Value sent in the HTTP_HEADER_CLOVE_API_VERSION header.
     */
    public static final String X_CLOVE_API_VERSION = "1";
    public static final String HTTP_HEADER_API_KEY = "x-clove-api-key";

    /**
     * Auth token header
     */
    public static final String HTTP_HEADER_AUTH_TOKEN = "x-clove-auth-token";

    /**
     * User ID header
     */
    public static final String HTTP_HEADER_USER_ID = "x-clove-user-id";

    /**
     * Clove Device Agent
     */
    public static final String HTTP_HEADER_DEVICE_AGENT = "x-clove-device-agent";

    /**
     * Clove user agent
     */
    public static final String HTTP_HEADER_USER_AGENT = "x-clove-app-agent";

    /**
     * API version header
     */
    public static final String HTTP_HEADER_CLOVE_API_VERSION = "x-clove-api-version";

    public static final String HTTP_DEBUG_TOKEN = "x-clove-api-debug-token";
    /**
     * Value paired with the HTTP_DEBUG_TOKEN header.
     */
    public static final String DEBUG_TOKEN_VALUE = "cove_sdk";

    public static final String HTTP_HEADER_TIMEZONE = "x-clove-app-timezone-offset";



    public static final String HTTP_HEADER_SESSION_ID = "x-clove-session-id";
    public static final String HTTP_HEADER_CLOVENET_ID = "x-clovenet-id";
    public static final String HTTP_HEADER_MOBILE_NUMBER = "x-clovenet-mobileNumber";



}
