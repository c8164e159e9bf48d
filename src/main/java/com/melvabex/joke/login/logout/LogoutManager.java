/*
 * Lazily created singleton that forwards account deletion and its cancellation to one
 * UserDataEngine taken from DataEngineFactory. Each call wraps the caller's callback, so a null
 * callback is allowed and its result is simply dropped.
 */
package com.melvabex.joke.login.logout;

import com.melvabex.joke.componentservice.http.ApiError;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.login.data.engine.DataEngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;

public class LogoutManager {

    private static LogoutManager instance;
    /**
     * Created once in the private constructor and shared by logout and giveUpLogout.
     */
    private final UserDataEngine userDataEngine;

    private LogoutManager() {
        userDataEngine = DataEngineFactory.getInstance().create(UserDataEngine.class);
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null, so later calls
     * return the stored instance without locking.
     */
    public static LogoutManager getInstance() {
        if (instance == null) {
            synchronized (LogoutManager.class) {
                if (instance == null) {
                    instance = new LogoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes the engine's result unchanged, including null or false; LogoutJsBridge, for example,
     * treats only true as success.
     */
    public void logout(final ApiServiceManager.NetCallback<Boolean> callback) {
        userDataEngine.logoutAccount(new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean result) {
                if (callback != null) {
                    callback.onSucceed(result);
                }
            }

            @Override
            public void onFailed(ApiError error) {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }


    /**
     * Same forwarding as logout, but calls giveUpLogoutAccount on the engine.
     */
    public void giveUpLogout(final ApiServiceManager.NetCallback<Boolean> callback) {
        userDataEngine.giveUpLogoutAccount(new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean result) {
                if (callback != null) {
                    callback.onSucceed(result);
                }
            }

            @Override
            public void onFailed(ApiError error) {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }
}
