package encoding;

/**
 * The name of an encoding.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
