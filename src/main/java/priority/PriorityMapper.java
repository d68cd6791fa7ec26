/*
 * Defines three priorities whose ordinals 0, 1 and 2 are the stored values; fromValue turns a
 * stored value back into its priority.
 */
package priority;

/**
 * A delivery priority, stored as its ordinal.
 */
public enum PriorityMapper {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityMapper fromValue(int value) {
        // Any value outside 0..2, such as -1 or 3, throws IllegalArgumentException.
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("Unknown priority " + value);
        }
        return values()[value];
    }
}
