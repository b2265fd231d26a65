/*
 * Stand-in for the sign-in screen library's result (see AuthUI): what the sign-in screen put in
 * its result intent.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    static final String EXTRA_PROVIDER = "idp_provider";
    static final String EXTRA_ERROR = "idp_error_code";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    /** Null when the screen was left with Back (no result data). */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) return null;
        if (data.hasExtra(EXTRA_ERROR)) {
            return new IdpResponse(new FirebaseUiException(data.getIntExtra(EXTRA_ERROR, ErrorCodes.UNKNOWN_ERROR)));
        }
        if (data.hasExtra(EXTRA_PROVIDER)) {
            return new IdpResponse(null);
        }
        return null;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
