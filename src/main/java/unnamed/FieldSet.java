/*
 * Holds field values in a sorted map keyed by protocol message field descriptors, and checks each
 * value's Java type before storing it. setField stores values. A repeated field must arrive as a
 * List, which is copied and checked element by element; a single field is checked directly through
 * checkFieldType. clone builds a fresh, mutable set by replaying every entry of both the sorted
 * array part and the overflow part through setField. equals and hashCode look only at the map, and
 * the boolean constructor yields the frozen empty set kept in EMPTY.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgs;
import com.google.android.gms.internal.measurement.zzko;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FieldSet<FieldDescriptorType extends FieldDescriptorLite<FieldDescriptorType>> {
    /**
     * Shared empty set whose map is frozen by the boolean constructor; cloning it gives a mutable
     * copy.
     */
    public static final FieldSet EMPTY = new FieldSet<>(true);
    /**
     * Not part of equals or hashCode; clone copies it across as is.
     */
    public boolean hasLazyField;
    public final BoundedSortedMap<FieldDescriptorType, Object> fields;

    public boolean immutable;

    /**
     * Constructs a new FieldSet.
     */
    public FieldSet() {
        this.fields = new SortedArrayMap(16);
    }

    /**
     * Adds a field to the set. If a field with the same FieldDescriptor already exists, it
     * will be replaced.
     */
    public final void setField(final FieldDescriptorType descriptor, Object value) {
        // Because the List is copied, later changes to the caller's list do not reach the stored
        // value, though the element objects themselves are shared.
        if (descriptor.isRepeated()) {
            final Object originalValue = value;
            if (originalValue instanceof List) {
                final ArrayList list = new ArrayList();
                list.addAll((List) originalValue);
                final int size = list.size();
                for (int i = 0; i < size; i++) {
                    final Object element = list.get(i);
                    checkFieldType(descriptor, element);
                }
                value = list;
            } else {
                // Thrown before any put, so a rejected value leaves the set unchanged.
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            checkFieldType(descriptor, value);
        }
        // Reached only once every type check has passed.
        fields.put(descriptor, value);
    }

    /**
     * Verifies that the given object is of the correct type to be a valid
     * value for the given field.
     *
     * @param value The value to check.
     * @throws IllegalArgumentException The value is not of the correct type.
     */
    public static final void checkFieldType(final FieldDescriptorLite<?> descriptor, final Object value) {
        final zzko fieldType = descriptor.getLiteType();
        Charset charset = Internal.a;
            boolean b = false;
        // Null is rejected here with NullPointerException before any type check, so no field type
        // accepts null.
        Objects.requireNonNull(value);
            // Ordinals 0 to 8 each accept fixed classes; any other ordinal leaves b false and is
            // rejected below.
            switch (fieldType.zza().ordinal()) {
                case 0: {
                    b = (value instanceof Integer);
                    break;
                }
                case 1: {
                    b = (value instanceof Long);
                    break;
                }
                case 2: {
                    b = (value instanceof Float);
                    break;
                }
                case 3: {
                    b = (value instanceof Double);
                    break;
                }
                case 4: {
                    b = (value instanceof Boolean);
                    break;
                }
                case 5: {
                    b = (value instanceof String);
                    break;
                }
                case 6: {
                    // Byte fields accept either a zzgs value or a raw byte array.
                    b = (value instanceof zzgs || value instanceof byte[]);
                    break;
                }
                case 7: {
                    // Enum fields accept a plain Integer number as well as an EnumLite.
                    b = (value instanceof Integer || value instanceof EnumLite);
                    break;
                }
                case 8: {
                    b = (value instanceof MessageLite);
                    break;
                }
            }

            if (!b) {
                // The message names the field number, the expected type and the class actually
                // given, for example a String sent to an ordinal-0 field.
                throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", descriptor.getNumber(), descriptor.getLiteType().zza(), value.getClass().getName()));
            }


    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The no-argument constructor is used, so even a clone of EMPTY is mutable; the immutable
        // flag is not copied.
        FieldSet fieldSet = new FieldSet<>();
        // Indexes below sortedSize cover the array part; overflow entries are handled in the next
        // loop.
        for (int i = 0; i < this.fields.sortedSize(); i++) {
            Map.Entry entry = this.fields.entryAt(i);
            // Going through setField checks each type again and gives each repeated field a new
            // list instead of sharing the source's.
            fieldSet.setField((FieldDescriptorLite) entry.getKey(), entry.getValue());
        }
        for (Map.Entry entry2 : this.fields.overflow.isEmpty() ? EmptyCollections.ITERABLE : this.fields.overflow.entrySet())  {
            fieldSet.setField((FieldDescriptorLite) entry2.getKey(), entry2.getValue());
        }
        fieldSet.hasLazyField = this.hasLazyField;
        return fieldSet;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }

        FieldSet fieldSet = (FieldSet) o;
        // hasLazyField and immutable play no part in equality.
        return this.fields.equals(fieldSet.fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public FieldSet(boolean frozen) {
        this.fields = new SortedArrayMap(0);
        // immutable starts false, so this block always runs; the second block then finds it true
        // and is skipped, which leaves every set made here frozen whatever frozen says.
        if (!this.immutable) {
            ((SortedArrayMap) this.fields).freeze();
            this.immutable = true;

        }

        if (!this.immutable) {
            ((SortedArrayMap) this.fields).freeze();

            this.immutable = true;
        }
    }
}
