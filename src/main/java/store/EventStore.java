package store;

import encoding.Encoding;

public final class EventStore {
    /**
     * The encoding that stored events are written in.
     */
    public static final Encoding ENCODING = new Encoding("proto");

    private EventStore() {
    }

    /**
     * Maps what a store query returns.
     */
    public interface Function {
        Object apply(Object object);
    }
}
