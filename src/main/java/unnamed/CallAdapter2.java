/*
 * Turns each call of a service method into an HTTP call and adapts it to the method's return type.
 * invoke builds a fresh OkHttpCall from the shared request factory, call factory and response
 * converter plus the call's arguments, then hands it to the adapt method that each subclass
 * defines. RawCallAdapter returns whatever its wrapped CallAdapter produces. The two await
 * variants treat the last argument as a coroutine Continuation and enqueue the adapted call with a
 * callback bound to a ResumableContinuation. They return either a result that is already there or
 * the COROUTINE_SUSPENDED marker.
 */
package unnamed;

import javax.annotation.Nullable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import retrofit2.KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$1;
import retrofit2.KotlinExtensions$awaitResponse$$inlined$suspendCancellableCoroutine$lambda$1;

public abstract class CallAdapter2<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {
    public final HttpCall.Factory callFactory;
    public final RequestFactory requestFactory;
    public final Converter2<ResponseBody, ResponseT> responseConverter;

    public CallAdapter2(RequestFactory requestFactory, HttpCall.Factory callFactory, Converter2<ResponseBody, ResponseT> converter2) {
        this.requestFactory = requestFactory;
        this.callFactory = callFactory;
        this.responseConverter = converter2;
    }

    @Override // unnamed.ServiceMethod
    @Nullable
    public final ReturnT invoke(Object[] objArr) {
        // A new call is built for every invocation, so no request or response state carries over
        // between calls. The argument array goes both to the call, to build the request, and to
        // adapt.
        return adapt(new OkHttpCall<>(this.requestFactory, objArr, this.callFactory, this.responseConverter), objArr);
    }

    @Nullable
    public abstract ReturnT adapt(Call2<ResponseT> call2, Object[] objArr);

    public static final class AwaitCallAdapter<ResponseT> extends CallAdapter2<ResponseT, Object> {
        public final CallAdapter<ResponseT, Call2<ResponseT>> callAdapter;

        public AwaitCallAdapter(RequestFactory requestFactory, HttpCall.Factory callFactory, Converter2<ResponseBody, ResponseT> converter2, CallAdapter<ResponseT, Call2<ResponseT>> callAdapter, boolean flag) {
            super(requestFactory, callFactory, converter2);
            this.callAdapter = callAdapter;
        }

        @Override // unnamed.CallAdapter2
        public Object adapt(Call2<ResponseT> call2, Object[] objArr) {
            Call2<ResponseT> adapt = this.callAdapter.adapt(call2);
            // The last argument must be the Continuation. An empty array or a different type fails
            // here, before the try block, so such errors are not routed through ErrorHandler2.
            Continuation continuation = (Continuation) objArr[objArr.length - 1];
            try {
                ResumableContinuation resumableContinuation = new ResumableContinuation(CoroutineUtils.intercepted(continuation), 1);
                // The cancellation lambda gets the adapted call and is registered before enqueue,
                // so it is in place before the callback can resume the continuation.
                resumableContinuation.invokeOnCancellation(new KotlinExtensions$await$$inlined$suspendCancellableCoroutine$lambda$1(adapt));
                adapt.enqueue(new AwaitCallback(resumableContinuation));
                // If the callback has already resumed, its value is returned directly. Otherwise
                // getResult yields COROUTINE_SUSPENDED, which tells the caller the coroutine waits
                // for the callback.
                Object result = resumableContinuation.getResult();
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                Intrinsics.checkNotNullParameter(continuation, "frame");
                return result;
            } catch (Exception e) {
                // Any exception from building, registering or enqueuing goes to
                // ErrorHandler2.suspendAndThrow with the continuation, and what that returns
                // becomes the result.
                return ErrorHandler2.suspendAndThrow(e, continuation);
            }
        }
    }

    /**
     * Follows the same suspension flow as AwaitCallAdapter, except that the call is enqueued with
     * an OkHttpContinuationCallback and the cancellation lambda is the awaitResponse one.
     */
    public static final class AwaitResponseCallAdapter<ResponseT> extends CallAdapter2<ResponseT, Object> {
        public final CallAdapter<ResponseT, Call2<ResponseT>> callAdapter;

        public AwaitResponseCallAdapter(RequestFactory requestFactory, HttpCall.Factory callFactory, Converter2<ResponseBody, ResponseT> converter2, CallAdapter<ResponseT, Call2<ResponseT>> callAdapter) {
            super(requestFactory, callFactory, converter2);
            this.callAdapter = callAdapter;
        }

        @Override // unnamed.CallAdapter2
        public Object adapt(Call2<ResponseT> call2, Object[] objArr) {
            Call2<ResponseT> adapt = this.callAdapter.adapt(call2);
            Continuation continuation = (Continuation) objArr[objArr.length - 1];
            try {
                ResumableContinuation resumableContinuation = new ResumableContinuation(CoroutineUtils.intercepted(continuation), 1);
                resumableContinuation.invokeOnCancellation(new KotlinExtensions$awaitResponse$$inlined$suspendCancellableCoroutine$lambda$1(adapt));
                adapt.enqueue(new OkHttpContinuationCallback(resumableContinuation));
                Object result = resumableContinuation.getResult();
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                Intrinsics.checkNotNullParameter(continuation, "frame");
                return result;
            } catch (Exception e) {
                return ErrorHandler2.suspendAndThrow(e, continuation);
            }
        }
    }

    public static final class RawCallAdapter<ResponseT, ReturnT> extends CallAdapter2<ResponseT, ReturnT> {
        public final CallAdapter<ResponseT, ReturnT> callAdapter;

        public RawCallAdapter(RequestFactory requestFactory, HttpCall.Factory callFactory, Converter2<ResponseBody, ResponseT> converter2, CallAdapter<ResponseT, ReturnT> callAdapter) {
            super(requestFactory, callFactory, converter2);
            this.callAdapter = callAdapter;
        }

        @Override // unnamed.CallAdapter2
        public ReturnT adapt(Call2<ResponseT> call2, Object[] objArr) {
            // There is no coroutine handling here: the arguments are ignored and the wrapped
            // adapter's output is returned as is.
            return this.callAdapter.adapt(call2);
        }
    }
}
