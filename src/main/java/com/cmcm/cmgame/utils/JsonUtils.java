/*
 * Wraps one shared Gson; both fromJson overloads turn any exception into null, while toJson lets
 * its exceptions through.
 */
package com.cmcm.cmgame.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson parsing that gives null instead of throwing on bad text.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(TypeToken<T> type, String json) {
        try {
            // The TypeToken form keeps generic arguments, such as a List of a bean type, that a
            // Class cannot carry.
            return GSON.fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
