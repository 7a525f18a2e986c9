/*
 * Carries the outcome of an authentication HTTP request, either filled by Gson from a JSON body or
 * built directly through the constructors. The value key maps to an AuthCode through each
 * constant's numeric @SerializedName, and isError treats every code other than SUCCESS as a
 * failure. Each AuthCode carries a resource name that is used to look up its message.
 */
package com.torrovo.circuit.sdk.core.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class HttpResponse {
    /**
     * Negative values lie outside the range of HTTP status codes, so they can be stored as a
     * status without clashing with a real response code.
     */
    public static final int HTTP_TIMEOUT = -1001;
    public static final int UNEXPECTED_EXCEPTION = -1002;
    @SerializedName("authorizationError")
    private AuthError mAuthError;
    @SerializedName("value")
    private AuthCode mAuthCode = AuthCode.INTERNAL_ERROR;
    @SerializedName("status")
    private int mStatus = -1;
    @SerializedName("text")
    private String mText;

    public AuthCode getAuthCode() {
        return mAuthCode;
    }

    public AuthError getAuthError() {
        return mAuthError;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getText() {
        return mText;
    }

    public boolean isError() {
        return AuthCode.SUCCESS != mAuthCode;
    }

    public HttpResponse() {
    }

    public HttpResponse(AuthCode authCode) {
        mAuthCode = authCode;
    }

    public HttpResponse(AuthCode authCode, int status) {
        mAuthCode = authCode;
        mStatus = status;
    }

    @Keep
    public static final class AuthError {
        @SerializedName("reason")
        private String mReason;
        @SerializedName("tenantAdminMails")
        private String[] mTenantAdminMails;
        @SerializedName("toleranceDaysLeft")
        private int mToleranceDaysLeft;
        @SerializedName("tolerancePeriodDays")
        private int mTolerancePeriodDays;
    }

    @Keep
    public enum AuthCode {
        @SerializedName("0")
        SUCCESS("res_auth_Success"),
        @SerializedName("1")
        INTERNAL_ERROR("res_auth_InternalError"),
        @SerializedName("2")
        MISSING_SERVER("res_auth_MissingServer"),
        @SerializedName("3")
        MISSING_CREDENTIALS("res_auth_MissingCredentials"),
        @SerializedName("4")
        INVALID_CREDENTIALS("res_auth_InvalidCredentials"),
        @SerializedName("5")
        CLOSED_CONNECTION("res_auth_ClosedConnection"),
        @SerializedName("6")
        BACKEND_INCOMPATIBLE("res_auth_IncompatibleBackend"),
        @SerializedName("7")
        ACCOUNT_LOCKED("res_auth_AccountLocked"),
        @SerializedName("8")
        ACCOUNT_DISABLED("res_auth_AccountDisabled"),
        @SerializedName("9")
        CREDENTIAL_EXPIRED("res_auth_CredentialExpired"),
        @SerializedName("10")
        LICENSE_NOT_AVAILABLE("res_auth_LicenseNotAvailable"),
        @SerializedName("11")
        BACKEND_UNAVAILABLE("res_auth_BackendUnavailable"),
        @SerializedName("12")
        SERVICE_EXCEPTION("res_auth_ServiceException"),
        @SerializedName("13")
        INVALID_NEW_PASSWORD("res_auth_InvalidNewPassword"),
        @SerializedName("14")
        ACCOUNT_DELETED("res_auth_AccountDeactivated"),
        @SerializedName("15")
        OLD_VERSION("res_auth_OldAndroidClientVersion"),
        @SerializedName("16")
        USER_ON_BLACKLIST("res_auth_UserOnBlackList"),
        /**
         * Uses the same resource name as LICENSE_NOT_AVAILABLE, so both codes show one message.
         */
        @SerializedName("17")
        LICENSE_EXPIRED("res_auth_LicenseNotAvailable"),
        INTERNET_CONNECTION_ERROR_VALUE("res_NoInternetConnection"),
        BACKEND_UNREACHABLE("res_auth_HttpTimeout"),
        SSL_CERTIFICATE_NOT_VALID("res_ServerCertificateInvalid");
        private final String mResourceName;

        AuthCode(String resourceName) {
            mResourceName = resourceName;
        }

        public String getResourceName() {
            return mResourceName;
        }
    }
}
