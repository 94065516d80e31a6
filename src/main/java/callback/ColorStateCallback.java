/*
 * A marker interface with no members to implement.
 */
package callback;

public interface ColorStateCallback {
}
