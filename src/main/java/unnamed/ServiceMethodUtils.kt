package unnamed

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

internal val annotationTypes = listOf(
    FunctionAnnotation::class,
    DetailSearchAnnotation::class,
    SearchAnnotation::class,
    PropertyName::class,
    Property::class
)

/**
 * The service name comes from the method's or its class's annotation. For example, service "Chat"
 * with name "send" gives "Chat.send", and a blank service name leaves name unchanged. Throws if
 * neither annotation is present.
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
 * For BlockingCall the response type is its first type argument. JsCall has none, and any other
 * return type throws.
 */
internal fun getResponseType(method: Method): Type? {
    val returnType = method.returnType
    return when (returnType) {
        BlockingCall::class.java -> {
            val resultCallType = method.genericReturnType as ParameterizedType
            requireNotNull(resultCallType.actualTypeArguments.firstOrNull())
        }
        JsCall::class.java -> {
            null
        }
        else -> {
            throw IllegalStateException("Unsupported method return type $returnType")
        }
    }
}

internal fun RequestTransformer.findResultMapper(
    declaredType: KClass<*>
): JsInvoker {
    return requireNotNull(createRequest(declaredType)) {
        "Result mapper ${declaredType.java.simpleName} was not found"
    }
}

/**
 * An annotation on the method takes precedence over one on its declaring class.
 */
private fun getServiceAnnotation(method: Method): ServiceAnnotation? {
    return method.getAnnotation(ServiceAnnotation::class.java)
        ?: method.declaringClass.getAnnotation(ServiceAnnotation::class.java)
}
