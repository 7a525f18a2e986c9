/*
 * Implements g01 by delegating to b and the extension schema d. Size, hash, merge and equality all
 * work on the value b.d extracts from each message.
 */
package unnamed;

import java.io.IOException;

public final class zz0<T> implements g01<T> {

    public final s01<?, ?> b;
    public final boolean c;
    public final oy0<?> d;
    public final wz0 a;

    /**
     * c is decided once, from the extension schema and the factory, and later methods branch on
     * it.
     */
    public zz0(s01<?, ?> schema2, oy0<?> extensionSchema, wz0 messageInfoFactory) {
        this.b = schema2;
        this.c = extensionSchema.a(messageInfoFactory);
        this.d = extensionSchema;
        this.a = messageInfoFactory;
    }

    @Override
    public final int a(T t) {
        // Size is b.g applied to the extracted value.
        int size = ((s01) b).g(b.d(t));
        if (c) {
            d.b(t);
            throw null;
        }
        return size;
    }

    @Override
    public final int b(T t) {
        int hashCode = b.d(t).hashCode();
        if (c) {
            d.b(t);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final void c(T t, ky0 writer) throws IOException {
        d.b(t);
        throw null;
    }

    @Override
    public final void d(T message, T other) {
        Class<?> unsafeClass = i01.a;
        ((s01) b).c(message, ((s01) b).f(b.d(message), b.d(other)));
        if (c) {
            d.b(other);
            throw null;
        }
    }

    @Override
    public final void e(T message, byte[] bytes, int start, int limit, yx0 valueHolder2) throws IOException {
        zy0 generatedMessage = (zy0) message;
        // zzc is compared by identity with t01.a and replaced by a fresh t01.a() value when they
        // match.
        if (generatedMessage.zzc == t01.a) {
            generatedMessage.zzc = t01.a();
        }
        xy0 extendable = (xy0) message;
        throw null;
    }

    @Override
    public final boolean f(T t) {
        d.b(t);
        throw null;
    }

    @Override
    public final void g(T t) {
        // Calls b.e and then d.c on the same message.
        b.e(t);
        d.c(t);
    }

    @Override
    public final boolean h(T t, T t2) {
        // Messages whose extracted values differ are unequal without consulting d.
        if (!b.d(t).equals(b.d(t2))) {
            return false;
        }
        if (!c) {
            return true;
        }
        d.b(t);
        d.b(t2);
        throw null;
    }

    @Override
    public final T zza() {
        // New instances come from o on the factory's a() result, cast to wy0.
        return (T) ((wy0) a.a()).o();
    }
}
