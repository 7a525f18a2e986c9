/*
 * Binds one reflected field to Gson reading and writing. read stores the adapter's decoded value
 * in the field, write serializes the field's current value, and writeField decides whether the
 * field is emitted at all.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapterRuntimeTypeWrapper;

import java.io.IOException;
import java.lang.reflect.Field;

public class ReflectiveFieldBinding extends ReflectiveTypeAdapterFactory.BoundField {
        public final Field field;
        public final boolean useDeclaredType;
        public final TypeAdapter typeAdapter;
        public final Gson gson;
        public final ApiResponse typeToken;
        public final boolean skipNullValues;

        public ReflectiveFieldBinding(ReflectiveTypeAdapterFactory factory, String name, boolean jsonSerializable, boolean jsonDeserialiazable, Field field,
                               boolean useDeclaredType, TypeAdapter typeAdapter, Gson gson, ApiResponse typeToken, boolean skipNullValues) {
            super(name, jsonSerializable, jsonDeserialiazable);
            this.field = field;
            this.useDeclaredType = useDeclaredType;
            this.typeAdapter = typeAdapter;
            this.gson = gson;
            this.typeToken = typeToken;
            this.skipNullValues = skipNullValues;
        }

        @Override
        public void read(JsonInputReader reader, Object object) throws IOException, IllegalAccessException {
            Object fieldValue = this.typeAdapter.read(reader);
            // A null value is stored unless skipNullValues is set; in that case the field keeps
            // the value the object already had.
            if (fieldValue != null || !this.skipNullValues) {
                this.field.set(object, fieldValue);
            }
        }

        @Override
        public void write(JsonOutputWriter writer, Object object) throws IOException, IllegalAccessException {
            Object fieldValue = this.field.get(object);
            // With useDeclaredType the given adapter is used. Otherwise a
            // TypeAdapterRuntimeTypeWrapper, built anew on each write, may choose an adapter for
            // the value's runtime type.
            TypeAdapter t = this.useDeclaredType
                    ? this.typeAdapter
                    : new TypeAdapterRuntimeTypeWrapper<>(this.gson, this.typeAdapter, this.typeToken.getType());
            t.write(writer, fieldValue);
        }

        @Override
        public boolean writeField(Object object) throws IOException, IllegalAccessException {
            if (!this.serialized) {
                return false;
            }
            Object fieldValue = this.field.get(object);
            // A field whose value is the owning object itself is skipped, since writing it would
            // recurse into the same object.
            return fieldValue != object;
        }
    }
