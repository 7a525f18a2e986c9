package unnamed;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin function to LiveData's Transformations.map and switchMap, which take an
 * androidx Function: each value goes through the wrapped function.
 */
public final class TransformationFunction<X, Y> implements Function<X, Y> {
    private final Function1<? super X, ? extends Y> function;

    public TransformationFunction(Function1<? super X, ? extends Y> function) {
        this.function = function;
    }

    @Override
    public Y apply(X input) {
        return function.invoke(input);
    }
}
