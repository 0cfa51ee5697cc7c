/*
 * Stand-in for Firebase Realtime Database's DatabaseReference, here the root: a listener hears
 * the root value of the JSON file named by the system property firebase.database.file (strings,
 * numbers and booleans as they are, objects as Maps, arrays as Lists), or onCancelled when there
 * is no such file or it can't be read. It hears it later, on the main thread, unless it has been
 * removed by then.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {

    /** The listeners that have not been removed; a removed one hears nothing more. */
    private final Set<ValueEventListener> listeners = ConcurrentHashMap.newKeySet();

    DatabaseReference() {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String file = System.getProperty("firebase.database.file");
        try {
            if (file == null) {
                throw new IOException("firebase.database.file is not set");
            }
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            Object value = toValue(new JSONTokener(text).nextValue());
            mainHandler.post(() -> {
                if (listeners.contains(listener)) listener.onDataChange(new DataSnapshot(value));
            });
        } catch (IOException | JSONException e) {
            mainHandler.post(() -> {
                if (listeners.contains(listener)) listener.onCancelled(new DatabaseError(String.valueOf(e)));
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private static Object toValue(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
