/*
 * Groups a single interface for mapping a store query's result to another object.
 */
package store;

public final class EventStore {
    private EventStore() {
    }

    /**
     * Maps what a store query returns.
     */
    public interface Function {
        Object apply(Object object);
    }
}
