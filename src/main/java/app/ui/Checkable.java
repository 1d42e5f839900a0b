/*
 * Contract for objects holding a checked state that can be set and read.
 */
package app.ui;

public interface Checkable {
    void setChecked(boolean checked);

    boolean isChecked();
}
