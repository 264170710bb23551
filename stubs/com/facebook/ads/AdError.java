// Stand-in for Facebook Audience Network's AdError: the reason a load failed (no real ads).
package com.facebook.ads;

/**
 * Unlike the real AdError, holds no error code, only a message.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
