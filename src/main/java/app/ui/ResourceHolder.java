/*
 * Empty final class that has no members and holds no state or behavior.
 */
package app.ui;

public final class ResourceHolder {
}
