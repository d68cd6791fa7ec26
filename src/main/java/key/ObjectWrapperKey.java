/*
 * Wraps any non-null object as a Glide cache key. The disk cache digest is fed the bytes of the
 * object's toString in Key.CHARSET, while equals and hashCode delegate to the wrapped object.
 */
package key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectWrapperKey implements Key {
    public final Object object;

    public ObjectWrapperKey(Object object) {
        // A null argument throws NullPointerException with the given message.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectWrapperKey) {
            ObjectWrapperKey other = (ObjectWrapperKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + object
                + '}';
    }
}
