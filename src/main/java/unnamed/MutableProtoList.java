/*
 * A random-access list that can be frozen in place and copied with a given capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface MutableProtoList<E> extends List<E>, RandomAccess {

  void makeImmutable();

  boolean isModifiable();

  MutableProtoList<E> mutableCopyWithCapacity(int prevSize);
}
