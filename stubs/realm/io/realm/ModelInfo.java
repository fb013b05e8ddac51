// Stand-in for Realm's schema: part of an in-memory replacement for Realm so the app runs on the
// JVM. It finds a model's stored fields by reflection, instead of Realm's generated proxies.
package io.realm;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

/**
 * The stored fields of one model class: every field declared below RealmObject that is not
 * static, transient or marked @Ignore. The field name is the stored name.
 */
final class ModelInfo {

    private static final Map<Class<?>, ModelInfo> ALL = new ConcurrentHashMap<>();

    final Class<?> type;
    final List<Field> fields = new ArrayList<>();
    /** The RealmList fields, also present in fields. */
    final List<Field> lists = new ArrayList<>();
    /** The @PrimaryKey field, or null. */
    Field key;
    private final Map<String, Field> byName = new HashMap<>();

    static ModelInfo of(Class<?> type) {
        return ALL.computeIfAbsent(type, ModelInfo::new);
    }

    private ModelInfo(Class<?> type) {
        this.type = type;
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class))
                    continue;
                f.setAccessible(true);
                fields.add(f);
                byName.put(f.getName(), f);
                if (RealmList.class.isAssignableFrom(f.getType()))
                    lists.add(f);
                if (f.isAnnotationPresent(PrimaryKey.class))
                    key = f;
            }
        }
    }

    /** The stored field with this name, or null. */
    Field field(String name) {
        return byName.get(name);
    }

    Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of a stored field by name; an unknown name throws, as Realm rejects it. */
    Object get(Object o, String name) {
        Field f = byName.get(name);
        if (f == null)
            throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of " + type.getSimpleName());
        return get(o, f);
    }

    void set(Object o, Field f, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object newInstance() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create a " + type.getSimpleName(), e);
        }
    }

    /**
     * The values of every stored field. A list field gives {the list, a copy of its elements}, so
     * the result can restore the object (write) and, with Arrays.deepEquals, tell a change.
     */
    Object[] read(Object o) {
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Field f = fields.get(i);
            Object v = get(o, f);
            values[i] = lists.contains(f) ? new Object[]{v, v == null ? null : new ArrayList<>((List<?>) v)} : v;
        }
        return values;
    }

    /** Puts back what read gave, including the elements of the same list objects. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void write(Object o, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Field f = fields.get(i);
            if (lists.contains(f)) {
                Object[] saved = (Object[]) values[i];
                List list = (List) saved[0];
                if (list != null) {
                    list.clear();
                    list.addAll((List) saved[1]);
                }
                set(o, f, list);
            } else {
                set(o, f, values[i]);
            }
        }
    }

    /** The element class of a RealmList field. */
    static Class<?> elementType(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    /** The boxed type of a field type (int gives Integer). */
    static Class<?> boxed(Class<?> type) {
        return type.isPrimitive() ? MethodType.methodType(type).wrap().returnType() : type;
    }

    /** A key value converted to the key field's type, as Realm takes 12L or "12" for an Integer key. */
    static Object coerce(Object value, Class<?> type) {
        type = boxed(type);
        if (value == null || type.isInstance(value))
            return value;
        if (type == Integer.class)
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
        if (type == Long.class)
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
        if (type == String.class)
            return value.toString();
        return value;
    }

    /** Key values as the primary key index holds them: every integer as a Long. */
    static Object norm(Object key) {
        return key instanceof Number ? (Object) ((Number) key).longValue() : key;
    }
}
