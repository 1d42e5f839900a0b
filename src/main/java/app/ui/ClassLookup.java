package app.ui;

import java.lang.reflect.InvocationTargetException;

/**
 * Looks up a class by its full name through a reflective call to Class.forName, for the generated
 * settings class read by reflection ({@code o.\u02c9}). A missing class comes out as an
 * InvocationTargetException wrapping the ClassNotFoundException; callers declare the reflection
 * exceptions this throws.
 */
public final class ClassLookup {
    private ClassLookup() {
    }

    public static Class<?> forName(String className)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // The receiver is null because forName is static; a null className also fails inside
        // forName and comes wrapped.
        return (Class<?>) Class.class.getMethod("forName", String.class).invoke(null, className);
    }
}
