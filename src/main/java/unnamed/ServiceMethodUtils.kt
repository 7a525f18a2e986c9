/*
 * Reflection helpers for methods marked for JavaScript bridging. They build a call name from a
 * JsService annotation on the method or its class, take the response type from the method's return
 * type, and fetch a JsInvoker from a RequestTransformer.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

object ServiceMethodUtils {

internal val annotationTypes = listOf(
    JsServiceCall::class,
    JsPromiseFunction::class,
    JsFunction::class,
    JsPropertyGetter::class,
    JsPropertySetter::class
)

/**
 * With a non-blank serviceName "files" and name "open", this gives "files.open"; with a blank
 * serviceName it gives "open". It throws on a blank name or when no JsService annotation is found.
 */
internal fun qualifiedMethodName(method: Method, name: String): String {
    require(name.isNotBlank()) { "Function name is blank" }
    return requireNotNull(getServiceAnnotation(method))
        .serviceName
        .takeIf { it.isNotBlank() }
        ?.let { "%s.%s".format(it, name) }
        ?: name
}

/**
 * For ResultCall the response type is its first type argument. BooleanCall has none, and any other
 * return type throws.
 */
internal fun getResponseType(method: Method): Type? {
    val returnType = method.returnType
    return when (returnType) {
        ResultCall::class.java -> {
            // For example, ResultCall<String> yields String. The cast needs the return type to be
            // parameterized.
            val resultCallType = method.genericReturnType as ParameterizedType
            requireNotNull(resultCallType.actualTypeArguments.firstOrNull())
        }
        BooleanCall::class.java, JsCall::class.java -> {
            null
        }
        else -> {
            throw IllegalStateException("Unsupported method return type $returnType")
        }
    }
}

internal fun findResultMapper(
    provider: RequestTransformer,
    declaredType: KClass<out JsInvoker>
): JsInvoker {
    // A null from createRequest becomes an IllegalArgumentException that names the requested
    // class.
    return requireNotNull(provider.createRequest(declaredType)) {
        "Result mapper ${declaredType.java.simpleName} was not found"
    }
}

/**
 * An annotation on the method wins over one on its declaring class.
 */
internal fun getServiceAnnotation(method: Method): JsService? {
    return method.getAnnotation(JsService::class.java)
        ?: method.declaringClass.getAnnotation(JsService::class.java)
}
}
