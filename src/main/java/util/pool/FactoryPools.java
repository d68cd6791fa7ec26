package util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

  /**
   * One shared no-op instance, cast to any T in create.
   */
  @SuppressWarnings("unchecked")
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override public void reset(Object object) {
          // Do nothing!
        }
      };

  /**
   * Returns an {@link Pools.Pool} that will generate instances of the given
   * {@code factory} once there are no more instances in the pool.
   *
   * <p> Objects identified by the {@link Poolable} interface get their pool state marked as
   * released when they are released and as not released when they are acquired.
   *
   * @param poolSize The size of the underlying pool.
   * @param factory A factory to be used to create instance of the desired type.
   * @see Poolable
   */
  public static <T extends Poolable> Pools.Pool<T> create(int poolSize, Factory<T> factory) {
    // The double cast through the wildcard is needed because Resetter<Object> cannot be cast
    // directly to Resetter<T>.
    @SuppressWarnings("unchecked")
    Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
    // Pools from create never reset object contents. Only the Poolable released flag changes.
    return new ResetPool<>(new Pools.SimplePool<T>(poolSize), factory, resetter);
  }

  /**
   * An interface that can be implemented by the classes that may be used in the pool to
   * track whether or not they are currently released to the pool.
   */
  public interface Poolable {
    PoolState getPoolState();
  }

  /**
   * An interface for creating new instances of a particular class.
   * @param <T> The type of instance that the factory can produce.
   */
  public interface Factory<T> {
    T newInstance();
  }

  /**
   * An interface for resetting objects before they are released back into the pool for reuse.
   *
   * @param <T> The type of instance that the Resetter can reset.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Wraps a pool so that a miss falls back to the factory instead of returning null.
   */
  public static final class ResetPool<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> delegate;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResetPool(Pools.Pool<T> delegate, Factory<T> factory,
        Resetter<T> resetter) {
      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = delegate.acquire();
      // An empty pool yields null. A new instance is then built, so the total object count can
      // exceed poolSize.
      if (result == null) {
        result = factory.newInstance();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // A Poolable must return a PoolState.Default, otherwise this cast throws ClassCastException.
      if (result instanceof Poolable) {
        ((PoolState.Default) ((Poolable) result).getPoolState()).released = false;
      }

      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((PoolState.Default) ((Poolable) instance).getPoolState()).released = true;
      }
      // The released flag and reset happen even if the delegate then rejects the instance. The
      // return value reports that rejection.
      resetter.reset(instance);
      return delegate.release(instance);
    }
  }
}
