/*
 * A single static object for code to synchronize on.
 */
package app.core2;

public class SharedLock {
    public static final Object LOCK = new Object();
}
