/*
 * Map entry view that keeps the wrapped entry's key and presents its value as a one-element
 * ImmutableSet. The iterator argument is not stored.
 */
package unnamed;

import com.google.common.collect.ImmutableMap$MapViewOfValuesAsSingletonSets$a;
import com.google.common.collect.ImmutableSet;

import java.util.Map;

public class ValueSingletonSetEntry extends BaseMapEntry {
   public final Map.Entry entry;

   public ValueSingletonSetEntry(ImmutableMap$MapViewOfValuesAsSingletonSets$a iterator, Map.Entry entry) {
      this.entry = entry;
   }

   @Override
   public Object getKey() {
      return this.entry.getKey();
   }

   @Override
   public Object getValue() {
      return ImmutableSet.of(this.entry.getValue());
   }
}
