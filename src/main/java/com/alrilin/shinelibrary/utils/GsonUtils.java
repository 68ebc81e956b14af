package com.alrilin.shinelibrary.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON conversion through one shared Gson instance.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses json into an instance of clazz. The result type is taken from the assignment, so a
     * class known only as Class&lt;?&gt; can be passed too.
     *
     * @throws com.google.gson.JsonSyntaxException when json is not valid for clazz
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseJson(String json, Class<?> clazz) {
        return (T) GSON.fromJson(json, clazz);
    }

    /**
     * @param type the full list type, e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
     */
    public static <T> List<T> parseJsonArray(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static Object getObject(String json, Class<?> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
