/*
 * An empty interface with no members, so implementing it adds no obligations.
 */
package adapter;

public interface AdapterCallback {
}
