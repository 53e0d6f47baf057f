/*
 * Holds two untyped values; the reader must cast first and second back to their real types.
 */
package app.common;

/** Two values (a Kotlin Pair as the shrinker left it): UploadImageActivity.processBitmap's encoded image and bitmap. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
