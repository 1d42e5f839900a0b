/*
 * Lazily created process-wide holder for an ActivityNavigator. Double-checked locking on a
 * volatile field means concurrent first calls build only one instance.
 */
package app.ui;

public class SharedInstance
{

    public static volatile SharedInstance instance;
    public ActivityNavigator               dataManager;


    public static SharedInstance getInstance()
    {
        if (instance == null)
        {
            synchronized (SharedInstance.class)
            {
                if (instance == null)
                    instance = new SharedInstance();
            }
        }
        return instance;
    }
}
