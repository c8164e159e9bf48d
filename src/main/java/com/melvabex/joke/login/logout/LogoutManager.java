package com.melvabex.joke.login.logout;

import com.melvabex.joke.componentservice.http.ApiError;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.login.data.engine.DataEngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;

public class LogoutManager {

    private static LogoutManager instance;
    private final UserDataEngine userDataEngine;

    private LogoutManager() {
        userDataEngine = DataEngineFactory.getInstance().create(UserDataEngine.class);
    }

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

    public void logout(final ApiServiceManager.NetCallback<Boolean> callback) {
        userDataEngine.logoutAccount(new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean baseResult) {
                if (callback != null) {
                    callback.onSucceed(baseResult);
                }
            }

            @Override
            public void onFailed(ApiError errorMsg) {
                if (callback != null) {
                    callback.onFailed(errorMsg);
                }
            }
        });
    }


    public void giveUpLogout(final ApiServiceManager.NetCallback<Boolean> callback) {
        userDataEngine.giveUpLogoutAccount(new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean baseResult) {
                if (callback != null) {
                    callback.onSucceed(baseResult);
                }
            }

            @Override
            public void onFailed(ApiError errorMsg) {
                if (callback != null) {
                    callback.onFailed(errorMsg);
                }
            }
        });
    }
}
