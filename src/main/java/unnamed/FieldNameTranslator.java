/*
 * Declares how a reflected Field is mapped to a name string.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameTranslator {
    String translateName(Field field);
}
