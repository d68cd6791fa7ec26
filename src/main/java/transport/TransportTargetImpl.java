/*
 * Holds a name, a priority and extras in final fields, and provides a Builder that collects them
 * through public fields and passes them to the constructor in build().
 */
package transport;

import priority.PriorityMapper;

public final class TransportTargetImpl extends TransportTarget {
    public final String name;
    public final PriorityMapper priority;
    public final byte[] extras;

    public TransportTargetImpl(String name, PriorityMapper priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder extends TransportTarget.Builder {
        public String name;
        public PriorityMapper priority;
        public byte[] extras;

        /**
         * Both setters return the base builder type, so a chain started from
         * TransportTarget.builder() needs a cast to this Builder before build() can be called.
         */
        @Override
        public TransportTarget.Builder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public TransportTarget.Builder setPriority(PriorityMapper priority) {
            this.priority = priority;
            return this;
        }

        /**
         * extras has no setter, so build() passes whatever was assigned to the public field
         * directly; it is null by default, as are a name or priority never set.
         */
        public TransportTargetImpl build() {
            return new TransportTargetImpl(name, priority, extras);
        }
    }
}
