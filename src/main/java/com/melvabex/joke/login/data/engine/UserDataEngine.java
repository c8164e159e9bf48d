/*
 * Turns each account and teen-mode server call into one ApiServiceManager.post to a fixed path,
 * with an empty form or a single password field, and passes the callback through unchanged.
 */
package com.melvabex.joke.login.data.engine;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ApiServiceManager.NetCallback;

import java.util.Collections;
import java.util.Map;

/**
 * The account and teen-mode calls to the server, one request each.
 */
public class UserDataEngine {

    /**
     * Builds the one-field form for the three password calls; "1234" becomes the body
     * "password=1234".
     */
    private static Map<String, String> password(String password) {
        return Collections.singletonMap("password", password);
    }

    /**
     * The callback's type must match what the server's JSON data holds, Boolean here and Integer
     * for the open and close calls, because ApiServiceManager casts without checking.
     */
    public void logoutAccount(NetCallback<Boolean> callback) {
        ApiServiceManager.post("user/logoutAccount", Collections.<String, String>emptyMap(), callback);
    }

    public void giveUpLogoutAccount(NetCallback<Boolean> callback) {
        ApiServiceManager.post("user/giveUpLogoutAccount", Collections.<String, String>emptyMap(), callback);
    }

    public void stateTeen(NetCallback<Boolean> callback) {
        ApiServiceManager.post("teen/state", Collections.<String, String>emptyMap(), callback);
    }

    public void checkTeenPassword(String password, NetCallback<Boolean> callback) {
        ApiServiceManager.post("teen/checkPassword", password(password), callback);
    }

    public void openTeenPassword(String password, NetCallback<Integer> callback) {
        ApiServiceManager.post("teen/openPassword", password(password), callback);
    }

    public void closeTeenPassword(String password, NetCallback<Integer> callback) {
        ApiServiceManager.post("teen/closePassword", password(password), callback);
    }
}
