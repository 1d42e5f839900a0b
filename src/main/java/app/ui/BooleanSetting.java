/*
 * Holds one checked flag in memory, starting unchecked. It is not persisted and has no
 * synchronization.
 */
package app.ui;

public final class BooleanSetting
    implements Checkable
{

    private boolean enabled;

    public BooleanSetting()
    {
        enabled = false;
    }

    @Override
    public final boolean isChecked()
    {
        return enabled;
    }

    @Override
    public final void setChecked(boolean flag)
    {
        enabled = flag;
    }
}
