/*
 * Groups a single interface for mapping any object to another object.
 */
package mapping;

public final class Mappers {
    private Mappers() {
    }

    /**
     * Maps one object to another.
     */
    public interface Mapper {
        Object apply(Object object);
    }
}
