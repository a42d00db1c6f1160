// Stand-in for the maker's toggle SDK (Apollo): toggles come from a local settings file, a JSON
// object {"toggle": {"param": value}} at the path of system property "apollo.file"
// (apollo_toggles.json by default). A toggle the file does not name, or sets to false, is off.
package com.didichuxing.apollo.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

public final class Apollo {
    private Apollo() {
    }

    private static JsonObject load() {
        File file = new File(System.getProperty("apollo.file", "apollo_toggles.json"));
        if (!file.isFile()) {
            return new JsonObject();
        }
        try (Reader r = new FileReader(file)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /**
     * Registers a listener told when the toggle cache has loaded. The cache is
     * the local file, always loaded, so the listener is told at once.
     */
    public static void addCacheLoadedListener(com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener listener) {
        listener.onCacheLoaded();
    }

    /** Unregisters a cache listener; nothing is kept, so nothing to drop. */
    public static void removeCacheLoadedListener(com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener listener) {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** A toggle the file does not name answers allow() with the given default; one set to false is off. */
    public static IToggle getToggle(String name, final boolean defaultAllow) {
        final JsonElement params = load().get(name);
        return new IToggle() {
            @Override
            public boolean allow() {
                return params == null ? defaultAllow : !params.equals(new JsonPrimitive(false));
            }

            @Override
            public IExperiment getExperiment() {
                final JsonObject obj = params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
                return new IExperiment() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> T getParam(String key, T defaultValue) {
                        JsonElement v = obj.get(key);
                        if (v == null || defaultValue == null) {
                            return v == null ? defaultValue : (T) v.getAsString();
                        }
                        return (T) new Gson().fromJson(v, defaultValue.getClass());
                    }

                    @Override
                    public org.json.JSONObject toJsonObject() {
                        try {
                            return new org.json.JSONObject().put("params", new org.json.JSONObject(obj.toString()));
                        } catch (org.json.JSONException e) {
                            return new org.json.JSONObject();
                        }
                    }
                };
            }
        };
    }
}
