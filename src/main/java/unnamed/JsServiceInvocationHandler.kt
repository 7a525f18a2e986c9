/*
 * Serves as the reflection proxy handler for JS-backed service interfaces. On each call it looks
 * up a call factory cached for the invoked Method. On first use it builds one from the method's
 * single JS annotation and caches it. It then runs the factory with the call's arguments. When
 * validateAnnotations is set, it checks the method before building a factory and throws
 * JsServiceFormatException on a bad one.
 */
package unnamed

import com.torrovo.circuit.domain.JsMethodCallFactory
import com.torrovo.circuit.domain.JsServiceFormatException
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class JsServiceInvocationHandler(private val dispatcher: JsCallRunner,
                                 private val resultMapperProvider: RequestTransformer,
                                 private val jsCallFactories: KeyValueCache<Method, ServiceCall>,
                                 private val validateAnnotations: Boolean) : InvocationHandler {

    @Throws(JsServiceFormatException::class, IOException::class)
    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        var jsCallFactory = jsCallFactories[method]
        if (jsCallFactory == null) {
            // Without validation a bad method is not caught here; one with no JS annotation fails
            // below with IllegalStateException instead.
            if (validateAnnotations) {
                val serviceAnnotation = ServiceMethodUtils.getServiceAnnotation(method)
                if (serviceAnnotation == null) {
                    throw JsServiceFormatException("No @JsService annotation on interface or method")
                }
                // The return type must be CancelableJsCall or a subtype of it.
                if (!CancelableJsCall::class.java.isAssignableFrom(method.returnType)) {
                    throw JsServiceFormatException("$method must return JsCall or it subtype")
                }
                // Counts how many of the known annotation types are present: zero fails here, and
                // two or more fail just below.
                if (ServiceMethodUtils.annotationTypes.count { method.getAnnotation(it.java) != null } == 0) {
                    throw JsServiceFormatException("No js method annotation on $method")
                }
                if (ServiceMethodUtils.annotationTypes.count { method.getAnnotation(it.java) != null } > 1) {
                    throw JsServiceFormatException("Multiple js method annotations on $method")
                }
            }

            // Takes the first present annotation in annotationTypes order, so an unvalidated
            // method with several uses the earliest listed.
            val annotation = ServiceMethodUtils.annotationTypes.map { method.getAnnotation(it.java) }.firstOrNull { it != null }
                ?: throw IllegalStateException("$method isn't annotated with @JsSync, @JsAsync or @JsWithPromise")

            // Each annotation kind maps to its own factory. A JsServiceCall resultMapper left
            // as JsInvoker::class means no mapper, so null is passed.
            jsCallFactory = when (annotation) {
                is JsServiceCall ->
                    JsMethodCallFactory.DirectCallFactory(ServiceMethodUtils.qualifiedMethodName(method, annotation.functionName), dispatcher,
                        annotation.resultMapper.takeIf { it != JsInvoker::class }?.let { ServiceMethodUtils.findResultMapper(resultMapperProvider, it) },
                        ServiceMethodUtils.getResponseType(method), annotation.jsEngineMode)
                is JsPromiseFunction ->
                    JsMethodCallFactory.MappedSyncCallFactory(ServiceMethodUtils.qualifiedMethodName(method, annotation.functionName), dispatcher,
                        ServiceMethodUtils.findResultMapper(resultMapperProvider, annotation.resultMapper), ServiceMethodUtils.getResponseType(method),
                        annotation.jsEngineMode)
                is JsFunction ->
                    JsMethodCallFactory.MappedCallFactory(ServiceMethodUtils.qualifiedMethodName(method, annotation.functionName), dispatcher,
                        ServiceMethodUtils.findResultMapper(resultMapperProvider, annotation.resultMapper), ServiceMethodUtils.getResponseType(method),
                        annotation.jsEngineMode)
                is JsPropertySetter ->
                    PropertyCommand(ServiceMethodUtils.qualifiedMethodName(method, annotation.propertyName), dispatcher)
                is JsPropertyGetter ->
                    PropertyReferenceFactory(ServiceMethodUtils.qualifiedMethodName(method, annotation.propertyName), dispatcher)
                else -> throw IllegalStateException("Unhandled annotation $annotation")
            }
            // Caching means reflection and validation run once per Method; later calls go straight
            // to execute.
            jsCallFactories.put(method, jsCallFactory)
        }

        // For a method with no parameters, Java reflection passes args as null.
        return jsCallFactory.execute(args)
    }
}
