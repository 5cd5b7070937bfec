/*
 * Declares getter and setter pairs for an access token and a token type, each of which throws
 * IllegalStateException instead of reading or storing a value.
 */
package com.pelratra.android.realm;

public class AccessToken {

    public String getAccess_token() {
        throw new IllegalStateException("Unsupported");
    }

    public void setAccess_token(String accessToken) {
        throw new IllegalStateException("Unsupported");
    }

    public String getToken_type() {
        throw new IllegalStateException("Unsupported");
    }

    public void setToken_type(String tokenType) {
        throw new IllegalStateException("Unsupported");
    }
}
