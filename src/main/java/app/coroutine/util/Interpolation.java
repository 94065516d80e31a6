/*
 * One static float formula: interpolate(5, 1, 0.5, 2) gives 4.
 */
package app.coroutine.util;

public final class Interpolation {
    /** Returns (a - b) * c + d. */
    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
