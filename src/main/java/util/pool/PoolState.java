/*
 * Provides a single concrete variant, whose volatile released flag becomes visible to other
 * threads once written.
 */
package util.pool;

/**
 * What a pooled object reports about its place in the pool.
 */
public abstract class PoolState {
    public static final class Default extends PoolState {
        public volatile boolean released;
    }
}
