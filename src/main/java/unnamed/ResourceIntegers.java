package unnamed;

/**
 * Integer resources of image previews.
 * The numbers are those of the first commit.
 */
public final class ResourceIntegers {
    public static final int rounding_radius_px = 2131361827;
}
