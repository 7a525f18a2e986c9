/*
 * Builds a JsCallRunner from the bridge, executors, timeout, interceptors and JSON converter. It
 * then wraps the runner, with the request transformer, call-factory cache and eager-validation
 * flag, in the JsServiceInvocationHandler exposed as feedLoader.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class FeedLoaderHolder(
        validateEagerly: Boolean,
        jsBridge: JsBridge,
        interceptors: List<JsCallInterceptor>,
        jsonConverter: JsonConverter,
        jsCallFactories: KeyValueCache<Method, ServiceCall>,
        callExecutor: ExecutorService,
        postExecutor: Executor,
        statementExecutionTimeoutInMilliseconds: Long,
        requestTransformer: RequestTransformer
) {

    val feedLoader: JsServiceInvocationHandler

    /**
     * The runner is not kept as a field; only the handler holds it, and feedLoader is assigned
     * once here.
     */
    init {
        val jsCallRunner = JsCallRunner(
                jsBridge,
                callExecutor,
                postExecutor,
                statementExecutionTimeoutInMilliseconds,
                interceptors,
                jsonConverter
        )
        feedLoader = JsServiceInvocationHandler(
                jsCallRunner,
                requestTransformer,
                jsCallFactories,
                validateEagerly
        )
    }
}
