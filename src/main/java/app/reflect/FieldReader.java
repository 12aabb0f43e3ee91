/*
 * Reads a named field from an object by reflection. The search covers the object's class and then
 * each superclass below Object. Each lookup is cached in a static map keyed "ClassName#field", and
 * misses are cached as a sentinel so they are not searched again. Bind the object with of(), then
 * call getFieldValue.
 */
package app.reflect;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FieldReader {

    private final Class clazz;
    private static final Map<String, Object> fieldCache = new ConcurrentHashMap<>();
    private static final Object NOT_FOUND = new Object();
    private Object target;

    private FieldReader(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * When a subclass lookup misses and recurses into the superclass, the result is also cached
     * under the subclass key, so repeating the lookup costs one map read.
     */
    private static Field findField(final Class<?> clazz, final String name) {
        if (clazz == null || clazz == Object.class) {
            return null;
        }

        final String classFieldName = clazz.getName() + "#" + name;
        Object fieldObject = fieldCache.get(classFieldName);
        if (fieldObject == NOT_FOUND) {
            new StringBuilder().append("getClassField NOT_FOUND ").append(classFieldName);
            return null;
        }
        Field field = (Field) fieldObject;
        if (field == null) {
            try {
                field = clazz.getDeclaredField(name);
                field.setAccessible(true);
            } catch (Exception ignored) {
            }

            if (field == null) {
                field = findField(clazz.getSuperclass(), name);
            }

            cacheField(classFieldName, field);
        }
        return field;
    }

    public static FieldReader of(Object object) {
        return new FieldReader(object != null ? object.getClass() : null).setTarget(object);
    }

    private static void cacheField(final String classFieldName, final Object field) {
        Object fieldValue = field;
        // ConcurrentHashMap rejects null values, so a missing field is stored as NOT_FOUND.
        if (fieldValue == null || fieldValue == NOT_FOUND) {
            fieldValue = NOT_FOUND;
        }
        fieldCache.put(classFieldName, fieldValue);
    }

    public Object getFieldValue(@NonNull String fieldName) {
        Field field = findField(clazz, fieldName);
        if (field != null) {
            try {
                // Any read failure is swallowed and returns null, which looks the same as a field
                // holding null.
                return field.get(target);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public FieldReader setTarget(Object target) {
        this.target = target;
        return this;
    }

}
