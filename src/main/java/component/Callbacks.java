/*
 * Groups a single interface for pulling a String out of any object.
 */
package component;

public final class Callbacks {
    private Callbacks() {
    }

    /**
     * Reads a value out of the object it is given.
     */
    public interface ValueExtractor {
        String extract(Object object);
    }
}
