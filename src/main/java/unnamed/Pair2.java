/*
 * Immutable two-value holder; equality and hash use both values, and either value may be null.
 */
package unnamed;

import java.util.Objects;

/**
 * Implementation of a Pair class.
 *
 * @param <F> The first type
 * @param <S> The second type
 */
public class Pair2<F, S> {

    public final F first;
    public final S second;


    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        // A subclass instance counts as equal when its values match. Objects.equals treats two
        // nulls as equal.
        if (!(o instanceof Pair2)) return false;
        Pair2<?, ?> rhs = (Pair2<?, ?>) o;
        return Objects.equals(rhs.first, first) && Objects.equals(rhs.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0. Swapped pairs of the same values
        // therefore hash alike, and a pair of equal values hashes to 0; for example,
        // Pair2("a","a") gives h^h = 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderString("Pair{").append(first).append(" ").append(second).append("}").toString();
    }
}
