/*
 * Final Closeable that inherits the empty close of ResourceBase and adds no members.
 */
package app.lifecycle;

public final class ManagedResource extends ResourceBase {
}
