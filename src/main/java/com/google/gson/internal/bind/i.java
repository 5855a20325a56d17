/*
 * Builds a JSON adapter for any non-primitive class by reflecting on its fields. create obtains an
 * object constructor and, through getBoundFields, a map from JSON name to BoundField covering the
 * class and each superclass. The resulting Adapter reads by constructing an instance and handing
 * each named value to its BoundField, and writes by walking the map in insertion order.
 * createBoundField picks the per-field TypeAdapter, while getFieldNames and includeField decide
 * which names and directions each field gets.
 */
package com.google.gson.internal.bind;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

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
public final class i implements TypeAdapterFactory {

    /**
     * Field exclusion goes through excluder, and JSON names come from fieldNamingPolicy when a
     * field has no annotation.
     */
    private final com.google.gson.internal.ConstructorConstructor constructorConstructor;
    private final com.google.gson.FieldNamingStrategy fieldNamingPolicy;
    private final com.google.gson.internal.Excluder excluder;
    private final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;

    /**
     * The map is only read here, so it keeps whatever order getBoundFields gave it.
     */
    public static final class Adapter<T> extends TypeAdapter<T> {
        private final com.google.gson.internal.ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(com.google.gson.internal.ObjectConstructor<T> objectConstructor, Map<String, BoundField> boundFields) {
            this.constructor = objectConstructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(com.google.gson.stream.JsonReader in) throws IOException {
            // A JSON null yields a null object without constructing an instance.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The instance is created before the object is opened, so fields absent from the JSON
            // keep whatever values the constructor gave them.
            T instance = constructor.construct();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundField field = boundFields.get(name);
                    // A name with no bound field, or whose field is not deserialized, is passed to
                    // in.skipValue() and never set on the instance.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.read(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // Reader state errors are rethrown wrapped in JsonSyntaxException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                // setAccessible(true) was called on every bound field, so an access failure here
                // is treated as impossible.
                throw new AssertionError(e);
            }
            // endObject runs after the loop has consumed every name, closing the object opened
            // above.
            in.endObject();
            return instance;
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            try {
                for (BoundField boundField : boundFields.values()) {
                    // writeField filters out fields that are not serialized or that hold the
                    // object itself, so neither gets a name written.
                    if (boundField.writeField(value)) {
                        out.name(boundField.name);
                        boundField.write(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }

    public i(com.google.gson.internal.ConstructorConstructor constructorConstructor, com.google.gson.FieldNamingStrategy fieldNamingPolicy,
             com.google.gson.internal.Excluder excluder, JsonAdapterAnnotationTypeAdapterFactory jsonAnnotationFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAnnotationFactory;
    }

    public boolean includeField(Field f, boolean serialize) {
        // Uses this factory's excluder; the static overload lets the same test run with another
        // Excluder.
        return includeField(f, serialize, excluder);
    }

    static boolean includeField(Field f, boolean serialize, com.google.gson.internal.Excluder excluder) {
        // A field is kept in a direction only if neither the class of its type nor the field
        // itself is excluded in that direction.
        return !excluder.excludeClass(f.getType(), serialize) && !excluder.excludeField(f, serialize);
    }

    private List<String> getFieldNames(Field f) {
        com.google.gson.annotations.SerializedName serializedName = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
        if (serializedName == null) {
            String name = fieldNamingPolicy.translateName(f);
            return Collections.singletonList(name);
        }

        String serializedValue = serializedName.value();
        String[] alternates = serializedName.alternate();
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
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();

        // isAssignableFrom is false for primitive classes such as int.class, and returning null
        // leaves the type to another factory.
        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        com.google.gson.internal.ObjectConstructor<T> constructor = constructorConstructor.get(type);
        // Fields are collected once here, when the adapter is created, not on every read or write.
        return new Adapter<>(constructor, getBoundFields(gson, type, raw));
    }

    private BoundField createBoundField(
            final com.google.gson.Gson gson, final Field field,
            final String name, final com.google.gson.reflect.TypeToken<?> fieldType,
            boolean serialize, boolean deserialize) {
        // Recorded so read can tell a primitive field, which must not receive null.
        final boolean isPrimitive = com.google.gson.internal.Primitives.isPrimitive((Type) fieldType.getRawType());

        com.google.gson.annotations.JsonAdapter annotation = field.getAnnotation(com.google.gson.annotations.JsonAdapter.class);
        TypeAdapter<?> mapped = null;
        if (annotation != null) {
            // A @JsonAdapter annotation on the field supplies its own adapter through
            // jsonAdapterFactory.
            mapped = jsonAdapterFactory.getTypeAdapter(constructorConstructor, gson, fieldType, annotation);
        }
        // An annotation-supplied adapter is used as is. Otherwise it is wrapped in
        // TypeAdapterRuntimeTypeWrapper with the declared field type on each write.
        final boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) mapped = gson.getAdapter(fieldType);

        final TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) mapped;
        return new BoundField(name, serialize, deserialize) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            void write(com.google.gson.stream.JsonWriter writer, Object value)
                    throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                TypeAdapter t = jsonAdapterPresent ? typeAdapter
                        : new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, fieldType.getType());
                t.write(writer, fieldValue);
            }

            @Override
            void read(com.google.gson.stream.JsonReader reader, Object value)
                    throws IOException, IllegalAccessException {
                Object fieldValue = typeAdapter.read(reader);
                // A JSON null for a primitive field is not set, so the field keeps its current
                // value; for example "count": null leaves an int count at whatever the constructor
                // gave it.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean writeField(Object value) throws IllegalAccessException {
                if (!serialized) return false;
                // A field whose value is the object itself is skipped, so writing does not descend
                // into the same object again.
                return field.get(value) != value;
            }
        };
    }

    /**
     * Collects the bound fields of the specified class and its superclasses, keyed by JSON name.
     */
    private Map<String, BoundField> getBoundFields(com.google.gson.Gson context,
                               com.google.gson.reflect.TypeToken<?> type, Class<?> raw) {
        // LinkedHashMap keeps insertion order, so subclass fields come before superclass fields
        // when written.
        Map<String, BoundField> result = new LinkedHashMap<>();
        // An interface gets an empty map, with no fields to read or write.
        if (raw.isInterface()) {
            return result;
        }

        Type declaredType = type.getType();
        while (raw != Object.class) {
            Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                boolean serialize = includeField(field, true);
                boolean deserialize = includeField(field, false);
                // A field excluded in both directions is skipped before it is made accessible.
                if (!serialize && !deserialize) {
                    continue;
                }
                field.setAccessible(true);
                // The field's generic type is resolved against the requested type; for a List<T>
                // field in Box<T> requested as Box<String>, this gives List<String>.
                Type fieldType = com.google.gson.internal.$Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                BoundField previous = null;
                for (int index = 0, size = fieldNames.size(); index < size; ++index) {
                    String name = fieldNames.get(index);
                    if (index != 0) serialize = false; // only serialize the default name
                    BoundField boundField = createBoundField(context, field, name,
                            com.google.gson.reflect.TypeToken.get(fieldType), serialize, deserialize);
                    // put returns any entry already stored under that name; the first such
                    // collision, from this class or one already walked, is kept in previous and
                    // raised below.
                    BoundField replaced = result.put(name, boundField);
                    if (previous == null) previous = replaced;
                }
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.name);
                }
            }
            // Moves to the superclass with its type arguments resolved against the current type,
            // so inherited generic fields resolve too; the loop stops at Object.
            type = com.google.gson.reflect.TypeToken.get(com.google.gson.internal.$Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    /**
     * name is the JSON name; serialized and deserialized are the two direction flags.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        /**
         * Decides, for a given object, whether write is called for this field.
         */
        abstract boolean writeField(Object value) throws IllegalAccessException;

        abstract void write(com.google.gson.stream.JsonWriter writer, Object value)
                throws IOException, IllegalAccessException;

        abstract void read(com.google.gson.stream.JsonReader reader, Object value)
                throws IOException, IllegalAccessException;
    }
}
