/*
 * Stand-in for Firebase Authentication's provider information of a user.
 */
package com.google.firebase.auth;

public interface UserInfo {

    String getProviderId();
}
