/*
 * Exposes a builder whose setters for name and priority can be chained; builder() always returns
 * the concrete TransportTargetImpl.Builder.
 */
package transport;

import priority.PriorityMapper;

/**
 * Where an event goes: a named backend, a priority and optional extras.
 */
public abstract class TransportTarget {
    public static Builder builder() {
        return new TransportTargetImpl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setPriority(PriorityMapper priority);
    }
}
