package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * A {@link TrackOutput} which discards any data written to it.
 */
public final class ExtractorTrackOutput implements TrackOutput {

  @Override
  public void setFormat(Format format) {}

  @Override
  public int read(
      ExtractorInput input, int length, boolean allowEndOfInput)
      throws IOException, InterruptedException {
    // Skip from the peek buffer first; if it is empty, read into the scratch space instead.
    int bytesRead = Math.min(input.peekBufferLength, length);
    input.updatePeekBuffer(bytesRead);
    if (bytesRead == 0) {
      byte[] scratchSpace = input.scratchSpace;
      // At most the scratch space length is read, so a long skip takes several calls. The bytes
      // read are overwritten and discarded.
      bytesRead = input.readFromDataSource(scratchSpace, 0, Math.min(length, scratchSpace.length), 0, true);
    }
    input.commitBytesRead(bytesRead);
    // -1 is returned only when allowEndOfInput is set. Otherwise end of input throws EOFException.
    if (bytesRead == -1) {
      // End of input.
      if (allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesRead;
  }

  @Override
  public void appendData(ParsableByteArray data, int length) {
    // Data is skipped by moving the position past it, without reading it.
    data.setPosition(data.position + length);
  }

  @Override
  public void sampleMetadata(
      long timeUs,
      int flags,
      int size,
      int offset,
      CryptoData cryptoData) {
    // Intentionally do nothing.
  }

}
