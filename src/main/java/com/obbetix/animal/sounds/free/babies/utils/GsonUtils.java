/*
 * Loads the bundled animals JSON asset as a UTF-8 string, parses it with Gson into a map from
 * strings to lists of Sheet, and returns the list stored under the key "Sheet".
 */
package com.obbetix.animal.sounds.free.babies.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbetix.animal.sounds.free.babies.animsounds.App;
import com.obbetix.animal.sounds.free.babies.animsounds.Sheet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    private GsonUtils() {
    }

    public static final String ASSETS_DIR_ANIMALS = "json/animals.json";

    public static List<Sheet> getAllSheet() {
        // The anonymous TypeToken subclass keeps the full generic type Map<String, List<Sheet>>,
        // which a plain class literal would lose to erasure.
        Type type = new TypeToken<Map<String, List<Sheet>>>() {
        }.getType();
        Gson gson = new Gson();
        String json = loadJSONFromAsset(ASSETS_DIR_ANIMALS);
        Map<String, List<Sheet>> map = gson.fromJson(json, type);
        // Returns null if the parsed JSON has no "Sheet" key.
        return map.get("Sheet");
    }

    /**
     * Opens the path relative to the app's assets folder; on an IOException it prints the stack
     * trace and returns null instead of throwing.
     */
    public static String loadJSONFromAsset(String assetDir) {
        String json = null;
        try {
            InputStream is = App.getContext().getAssets().open(assetDir);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
