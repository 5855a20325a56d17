package com.b.a.b.a;

import com.b.a.r;
import com.b.a.t;
import com.b.a.u;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type adapter factory that binds the declared fields of a class and its superclasses by
 * reflection.
 */
public final class i implements u {

    /**
     * Field exclusion goes through c, and JSON names come from b when a field has no annotation.
     */
    private final com.b.a.b.c_2 a;
    private final com.b.a.d_2 b;
    private final com.b.a.b.d_2 c;
    private final d_2 d;

    /**
     * Adapter for one class. An instance comes from the constructor object, and then each JSON
     * name is routed to its bound field.
     */
    public static final class a_2<T> extends t<T> {
        private final com.b.a.b.h<T> a;
        private final Map<String, b_2> b;

        a_2(com.b.a.b.h<T> objectConstructor, Map<String, b_2> boundFields) {
            this.a = objectConstructor;
            this.b = boundFields;
        }

        @Override
        public T b(com.b.a.d.a_2 in) {
            // A NULL token yields null without constructing an instance.
            if (in.f() == com.b.a.d.b_2.NULL) {
                in.j();
                return null;
            }

            T instance = a.a();

            try {
                in.c();
                while (in.e()) {
                    String name = in.g();
                    b_2 field = b.get(name);
                    // A name with no bound field, or whose field is not deserialized, is passed to
                    // in.n() and never set on the instance.
                    if (field == null || !field.j) {
                        in.n();
                    } else {
                        field.a(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors are rethrown wrapped in r.
                throw new r(e);
            } catch (IllegalAccessException e) {
                // Every bound field was made accessible while binding, so an access failure is
                // treated as impossible.
                throw new AssertionError(e);
            }
            in.d();
            return instance;
        }

        @Override
        public void a(com.b.a.d.c_2 out, T value) throws IOException {
            if (value == null) {
                out.f();
                return;
            }

            out.d();
            try {
                // Fields are written in map insertion order: subclass fields before superclass
                // fields.
                for (b_2 boundField : b.values()) {
                    if (boundField.a(value)) {
                        out.a(boundField.h);
                        boundField.a(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.e();
        }
    }

    public i(com.b.a.b.c_2 constructorConstructor, com.b.a.d_2 fieldNamingPolicy,
             com.b.a.b.d_2 excluder, d_2 jsonAnnotationFactory) {
        this.a = constructorConstructor;
        this.b = fieldNamingPolicy;
        this.c = excluder;
        this.d = jsonAnnotationFactory;
    }

    public boolean a(Field f, boolean serialize) {
        return a(f, serialize, c);
    }

    static boolean a(Field f, boolean serialize, com.b.a.b.d_2 excluder) {
        // A field binds in a direction only if neither its type nor the field itself is excluded
        // for that direction.
        return !excluder.a(f.getType(), serialize) && !excluder.a(f, serialize);
    }

    /**
     * The primary name always comes first. Only index 0 is serialized, and alternates are
     * read-only.
     */
    private List<String> a(Field f) {
        com.b.a.a.c_2 serializedName = f.getAnnotation(com.b.a.a.c_2.class);
        if (serializedName == null) {
            String name = b.a(f);
            return Collections.singletonList(name);
        }

        String serializedValue = serializedName.a();
        String[] alternates = serializedName.b();
        if (alternates.length == 0) {
            return Collections.singletonList(serializedValue);
        }

        List<String> fieldNames = new ArrayList<>(alternates.length + 1);
        fieldNames.add(serializedValue);
        for (String alternate : alternates) {
            fieldNames.add(alternate);
        }
        return fieldNames;
    }

    @Override
    public <T> t<T> a(com.b.a.e gson, com.b.a.c.a_2<T> type) {
        Class<? super T> raw = type.a();

        // This factory declines primitive types by returning null.
        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        com.b.a.b.h<T> constructor = a.a(type);
        return new a_2<>(constructor, a(gson, type, raw));
    }

    private b_2 a(
            final com.b.a.e gson, final Field field,
            final String name, final com.b.a.c.a_2<?> fieldType,
            boolean serialize, boolean deserialize) {
        final boolean isPrimitive = com.b.a.b.i.a((Type) fieldType.a());

        com.b.a.a.b_2 annotation = field.getAnnotation(com.b.a.a.b_2.class);
        t<?> mapped = null;
        if (annotation != null) {
            mapped = d.a(a, gson, fieldType, annotation);
        }
        // An annotation-supplied adapter is used as is. Otherwise the adapter is wrapped in m with
        // the declared field type on each write.
        final boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) mapped = gson.a(fieldType);

        final t<Object> typeAdapter = (t<Object>) mapped;
        return new b_2(name, serialize, deserialize) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            void a(com.b.a.d.c_2 writer, Object value)
                    throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                t t = jsonAdapterPresent ? typeAdapter
                        : new m(gson, typeAdapter, fieldType.b());
                t.a(writer, fieldValue);
            }

            @Override
            void a(com.b.a.d.a_2 reader, Object value)
                    throws IllegalAccessException {
                Object fieldValue = typeAdapter.b(reader);
                // A null read into a primitive field leaves the current value, because Field.set
                // rejects null for primitives.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean a(Object value) throws IllegalAccessException {
                if (!i) return false;
                // A field that holds its own owner object is never written.
                return field.get(value) != value;
            }
        };
    }

    /**
     * Collects the bound fields of the specified class and its superclasses, keyed by JSON name.
     */
    private Map<String, b_2> a(com.b.a.e context,
                               com.b.a.c.a_2<?> type, Class<?> raw) {
        Map<String, b_2> result = new LinkedHashMap<>();
        // Interfaces have no fields to bind, so the result is an empty map.
        if (raw.isInterface()) {
            return result;
        }

        // Captured before the loop, because type is reassigned to each superclass for the error
        // message below.
        Type declaredType = type.b();
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                // Needed so private fields can be read and set.
                field.setAccessible(true);
                Type fieldType = com.b.a.b.b_2.a(type.b(), raw, field.getGenericType());
                List<String> fieldNames = a(field);
                b_2 previous = null;
                for (int index = 0, size = fieldNames.size(); index < size; ++index) {
                    String name = fieldNames.get(index);
                    if (index != 0) serialize = false; // only serialize the default name
                    b_2 boundField = a(context, field, name,
                            com.b.a.c.a_2.a(fieldType), serialize, deserialize);
                    b_2 replaced = result.put(name, boundField);
                    // previous keeps the first entry displaced. For example, a subclass field "id"
                    // and a superclass field "id" throw "... declares multiple JSON fields named
                    // id".
                    if (previous == null) previous = replaced;
                }
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.h);
                }
            }
            // Steps up to the superclass. The loop stops at Object.
            type = com.b.a.c.a_2.a(com.b.a.b.b_2.a(type.b(), raw, raw.getGenericSuperclass()));
            raw = type.a();
        }
        return result;
    }

    /**
     * h is the JSON name, i the serialize flag and j the deserialize flag.
     */
    abstract static class b_2 {
        final String h;
        final boolean i;
        final boolean j;

        protected b_2(String name, boolean serialized, boolean deserialized) {
            this.h = name;
            this.i = serialized;
            this.j = deserialized;
        }

        abstract boolean a(Object value) throws IllegalAccessException;

        abstract void a(com.b.a.d.c_2 writer, Object value)
                throws IOException, IllegalAccessException;

        abstract void a(com.b.a.d.a_2 reader, Object value)
                throws IllegalAccessException;
    }
}
