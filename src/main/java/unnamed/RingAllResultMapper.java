package unnamed;

import rx.functions.Func1;

/** The folded ring requests: they all completed, so every participant was rung. */
public final class RingAllResultMapper implements Func1<Integer, Boolean> {

    public static final RingAllResultMapper INSTANCE = new RingAllResultMapper();

    public RingAllResultMapper() {
    }

    @Override
    public Boolean call(Integer count) {
        return Boolean.TRUE;
    }
}
