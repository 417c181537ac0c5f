package com.velrotor.reader.base.model.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The "navigation" of the app configuration. Its "items" are objects whose values are arrays of
 * navigation items (the first is {"tabbar": [...]}); each navigation item has a "type".
 */
public class Navigation {

    private final JSONObject navigation;

    public Navigation(JSONObject navigation) {
        this.navigation = navigation;
    }

    public JSONArray getItems() {
        return navigation.optJSONArray("items");
    }

    /** The navigation items of the given type, from every array of every item, in order. */
    public List<JSONObject> getItems(String type) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray items = getItems();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            Iterator<String> keys = item.keys();
            while (keys.hasNext()) {
                JSONArray entries = item.optJSONArray(keys.next());
                for (int j = 0; entries != null && j < entries.length(); j++) {
                    JSONObject entry = entries.optJSONObject(j);
                    if (entry != null && type.equals(entry.optString("type"))) {
                        found.add(entry);
                    }
                }
            }
        }
        return found;
    }
}
