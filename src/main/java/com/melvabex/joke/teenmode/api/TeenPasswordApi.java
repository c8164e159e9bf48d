/*
 * Static wrappers that forward teen-mode requests to one shared UserDataEngine and pass each
 * success or failure straight to the caller's callback. Each method creates the engine from
 * DataEngineFactory on first use and reuses it afterwards, so the methods can be called in any
 * order. queryTeenState and checkPassword report a Boolean, while closeTeenMode and openTeenMode
 * report an Integer that the caller interprets, as the confirm screen does by checking for 4.
 */
package com.melvabex.joke.teenmode.api;

import com.melvabex.joke.componentservice.http.ApiError;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.login.data.engine.DataEngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;

public class TeenPasswordApi {

    /**
     * Created by whichever method runs first and then shared by all four methods.
     */
    private static UserDataEngine engine;

    public static void queryTeenState(final ApiServiceManager.NetCallback<Boolean> callback) {
        if (engine == null) {
            engine = DataEngineFactory.getInstance().create(UserDataEngine.class);
        }

        // The inner callback only forwards, so callback must be non-null or the forwarded call
        // throws NullPointerException.
        engine.stateTeen(new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(ApiError error) {
                callback.onFailed(error);
            }
        });
    }

    public static void checkPassword(String password, final ApiServiceManager.NetCallback<Boolean> callback) {
        if (engine == null) {
            engine = DataEngineFactory.getInstance().create(UserDataEngine.class);
        }

        // No length or format check is made on the password before it is handed to the engine.
        engine.checkTeenPassword(password, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(ApiError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 关闭青少年模式
     * @param password 密码
     * @param callback 回调接口
     */
    public static void closeTeenMode(String password, final ApiServiceManager.NetCallback<Integer> callback) {
        if (engine == null) {
            engine = DataEngineFactory.getInstance().create(UserDataEngine.class);
        }

        // The Integer from the engine is forwarded as is, with no mapping of its values here.
        engine.closeTeenPassword(password, new ApiServiceManager.NetCallback<Integer>() {
            @Override
            public void onSucceed(Integer data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(ApiError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 开启青少年模式
     * @param password 密码
     * @param callback 回调接口
     */
    public static void openTeenMode(String password, final ApiServiceManager.NetCallback<Integer> callback) {
        if (engine == null) {
            engine = DataEngineFactory.getInstance().create(UserDataEngine.class);
        }

        // Same forwarding as closeTeenMode; the Integer result is passed through unchanged.
        engine.openTeenPassword(password, new ApiServiceManager.NetCallback<Integer>() {
            @Override
            public void onSucceed(Integer data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(ApiError error) {
                callback.onFailed(error);
            }
        });
    }
}
