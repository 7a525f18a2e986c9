/*
 * Shared encoder that rejects every object and names the object's canonical class in the
 * EncodingException; a null object throws NullPointerException instead.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

/**
 * Encoder that always fails with an {@link EncodingException}.
 */
public final class UnsupportedTypeEncoder implements Mapper {
  public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

  @Override
  public void encode(Object o, Object context) {
    WriterConfig.Defaults defaults = WriterConfig.DEFAULTS;
    throw new EncodingException(TextHelper.newBuilder("Couldn't find encoder for type ").append(o.getClass().getCanonicalName())
        .toString());
  }
}
