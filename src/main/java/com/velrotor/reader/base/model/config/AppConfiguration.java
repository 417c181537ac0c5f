package com.velrotor.reader.base.model.config;

import com.squareup.moshi.Moshi;
import com.velrotor.reader.base.model.json.configuration.TabbarConfiguration;
import com.velrotor.reader.base.model.parser.ModuleConfigurationParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The app configuration JSON: "navigation" (its first item holds the tab bar), and "settings". The
 * tab bar is parsed once into a TabbarConfiguration, with its modules by their types.
 */
public class AppConfiguration extends JSONObject {

    private final Navigation navigation;
    private final JSONObject settings;
    private final TabbarConfiguration tabbarConfiguration;

    public AppConfiguration(String json) throws JSONException, IOException {
        super(json);
        navigation = new Navigation(getJSONObject("navigation"));
        JSONObject settings = optJSONObject("settings");
        this.settings = settings != null ? settings : new JSONObject();
        tabbarConfiguration = new Moshi.Builder().add(new ModuleConfigurationParser()).build()
                .adapter(TabbarConfiguration.class)
                .fromJson(navigation.getItems().getJSONObject(0).toString());
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public TabbarConfiguration getTabbarConfiguration() {
        return tabbarConfiguration;
    }
}
