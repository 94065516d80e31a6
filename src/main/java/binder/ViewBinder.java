/*
 * An empty interface that declares no methods.
 */
package binder;

public interface ViewBinder {
}
