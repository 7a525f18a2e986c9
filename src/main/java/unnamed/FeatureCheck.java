/*
 * Declares two boolean queries, isEnabled and isReady, for implementers to answer.
 */
package unnamed;

public interface FeatureCheck {
    boolean isEnabled();

    boolean isReady();
}
