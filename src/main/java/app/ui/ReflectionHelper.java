/*
 * Builds a ListItemRenderer from its class through the no-argument constructor and returns null,
 * after printing the stack trace, if creation or the cast fails.
 */
package app.ui;

public class ReflectionHelper {
    public static ListItemRenderer createInstance(Class<?> clazz) {
        ListItemRenderer listItemRenderer = null;
        try {
            listItemRenderer = ((ListItemRenderer)clazz.newInstance());
            return listItemRenderer;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return listItemRenderer;
    }
}
