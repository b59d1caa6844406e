/*
 * Static helpers that draw random floats and ints from a caller-given range.
 */
package app.geometry;

import app.util.text.StringHelper;

public class RandomUtils {
    public static float randomFloat(float minValue, float maxValue) {
        return StringHelper.mapRange(maxValue, minValue, (float) Math.random(), minValue);
    }

    public static int randomInt(int minValue, int maxValue) {
        // The result lies in minValue..maxValue inclusive. For 1 and 6, floor(random*6) gives
        // 0..5, and adding 1 gives 1..6.
        return (int) Math.floor(Math.random() * (maxValue - minValue + 1)) + minValue;
    }
}
