/*
 * Reads the API and H5 host strings from app resources on every call, through the application that
 * Utils holds, so Utils.init must have run first.
 */
package com.melvabex.joke.componentservice.module.config;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.login.R;

/**
 * The server's hosts, from the settings in res/values/strings.xml.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getHOST_API() {
        return Utils.getApp().getString(R.string.host_api);
    }

    public String getHOST_H5() {
        return Utils.getApp().getString(R.string.host_h5);
    }
}
