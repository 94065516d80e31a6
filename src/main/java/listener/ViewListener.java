/*
 * An interface with no members, used only as a type.
 */
package listener;

public interface ViewListener {
}
