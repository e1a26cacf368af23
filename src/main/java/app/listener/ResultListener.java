/*
 * Marker interface with no methods, so implementing it adds no callbacks.
 */
package app.listener;

public interface ResultListener {
}
