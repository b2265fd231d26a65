/*
 * Stand-in for the Firebase Authentication user: the uid, name, e-mail and provider that the
 * sign-in stand-in's screen gave.
 */
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {

    private final String uid;
    private final String displayName;
    private final String email;
    private final String providerId;

    public FirebaseUser(String uid, String displayName, String email, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /** The stand-in's screen asks for no phone number. */
    public String getPhoneNumber() {
        return null;
    }

    /** The stand-in's screen asks for no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(this);
    }
}
