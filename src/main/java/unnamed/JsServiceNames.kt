package unnamed

/*
 * The JS service interfaces name their annotations, result mappers and call types under several
 * names each; these point every other name at the one class that the proxies
 * (JsServiceInvocationHandler) read. Which kind of call a name stands for follows from the mappers
 * it is used with: a mapper of (error, result) needs the callback form, a mapper of one value the
 * direct or the promise form.
 */

// A direct call whose returned value is the result.

// A call whose result reaches its success or error callback.

// A call that returns a promise.

// Properties of the service object.

// Result mappers.

// Call types: a call without a result, and one with.
