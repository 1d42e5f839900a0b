/*
 * Keeps a single process-wide checked flag, starting unchecked, behind a lazily created shared
 * instance.
 */
package app.ui;

public class BooleanSettingSingleton
    implements Checkable
{

    /**
     * The field is volatile so that double-checked locking in getInstance publishes a fully built
     * instance. Only the first caller to reach the lock creates it.
     */
    private static volatile BooleanSettingSingleton instance;
    private boolean enabled;

    /**
     * The constructor is public, so an instance created here directly has its own flag, separate
     * from the shared one.
     */
    public BooleanSettingSingleton()
    {
        enabled = false;
    }

    public static BooleanSettingSingleton getInstance()
    {
        if (instance == null)
        {
            synchronized (BooleanSettingSingleton.class)
            {
                if (instance == null)
                {
                    instance = new BooleanSettingSingleton();
                }
            }
        }
        return instance;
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
