/*
 * Groups three reflected methods: a getter, a setter and a clear method.
 */
package unnamed

import java.lang.reflect.Method

class MethodSet(getter: Method,
                setter: Method,
                val clearMethod: Method) {
    val getterMethod = getter
    val setterMethod = setter

}
