package unnamed;

import rx.internal.operators.OperatorReplay;

/**
 * Each call returns a new SizeBoundReplayBuffer created with the stored size.
 */
public final class SizeBoundBufferFactory implements Callable2 {
    public final int size;

    public SizeBoundBufferFactory(int size) {
        this.size = size;
    }

    @Override
    public Object call() {
        return new OperatorReplay.SizeBoundReplayBuffer<>(size);
    }
}
