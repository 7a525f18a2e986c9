/*
 * Shortens a stack trace by finding blocks of frames that repeat back to back and keeping only the
 * first few copies. The last index of each frame is remembered. When a frame recurs, the block
 * from that index up to just before it is compared with the frames that follow, and a match is
 * copied or skipped as a whole. For example, with n of 2, A B A B A B C becomes A B A B C.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Collapses repeated sequences of frames, keeping at most n repetitions of each.
public class StackTraceDeduper implements StackTraceFilter {

    /**
     * The total number of copies kept, counting the first. An n of 1 or less keeps only the first
     * occurrence.
     */
    private final int n;

    public StackTraceDeduper(final int n) {
        this.n = n;
    }

    @Override
    public StackTraceElement[] filter(final StackTraceElement[] original) {
        final Map<StackTraceElement, Integer> seenAt = new HashMap<StackTraceElement, Integer>();
        // Every kept frame consumes an input frame, so the output never exceeds the input length
        // and a buffer of that size is enough.
        final StackTraceElement[] stackTrace = new StackTraceElement[original.length];
        int traceIndex = 0;
        int repeatWindow = 1;
        int i = 0;
        while (i < original.length) {
            final StackTraceElement current = original[i];
            final Integer firstOccurrence = seenAt.get(current);
            // The index is saved here because i jumps ahead when a block is consumed, and seenAt
            // must record where current itself sat.
            final int currentIndex = i;
            while (true) {
                final boolean didRepeat;
                    if (firstOccurrence != null) {
                        final int repeatedWindowStart = firstOccurrence;
                        final int repeatedWindowEnd = i - 1;
                        final int windowSize = repeatedWindowEnd - repeatedWindowStart + 1;
                        boolean sawRepeat = true;
                        compare: {
                            // A block that would run past the end of the trace cannot repeat, so
                            // the frame is kept on its own.
                            if (i + windowSize <= original.length) {
                                int j = 0;
                                while (true) {
                                    while (j < windowSize) {
                                        if (!original[repeatedWindowStart + j].equals(original[i + j])) {
                                            sawRepeat = false;
                                        }
                                        else {
                                            ++j;
                                            continue;
                                        }
                                        break compare;
                                    }
                                    break compare;
                                }
                            }
                            else {
                                sawRepeat = false;
                            }
                        }
                        didRepeat = sawRepeat;
                        if (didRepeat) {
                            final int windowLen = i - firstOccurrence;
                            // Copies are kept until n occurrences exist; later ones are skipped
                            // but still consumed. E.g. with n of 10, A B repeated 12 times keeps 20 frames.
                            if (repeatWindow < n) {
                                System.arraycopy(original, i, stackTrace, traceIndex, windowLen);
                                traceIndex += windowLen;
                                ++repeatWindow;
                            }
                            // Moves to the last frame of the matched block, so the i++ below lands
                            // just past it.
                            i += windowLen - 1;
                            break;
                        }
                    }
                    stackTrace[traceIndex++] = original[i];
                    // A frame that does not continue a repeat resets the count, so a later run of
                    // the same block again gets n copies.
                    repeatWindow = 1;
                    break;
            }
            // Only the frame at the start of each step is recorded. Frames inside a consumed block
            // keep their older indexes.
            seenAt.put(current, currentIndex);
            i++;
        }
        final StackTraceElement[] result = new StackTraceElement[traceIndex];
        System.arraycopy(stackTrace, 0, result, 0, traceIndex);
        // When nothing was removed, the input array itself is returned rather than the trimmed
        // copy.
        return (result.length < original.length) ? result : original;
    }
}
