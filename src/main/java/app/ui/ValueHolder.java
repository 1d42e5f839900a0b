/*
 * Holds one private int, 3 or 4 depending on which constructor runs.
 */
package app.ui;

public final class ValueHolder
{
    private int value;

    public ValueHolder(int value)
    {
        this.value = 3;
    }

    public ValueHolder()
    {
        this.value = 4;
    }
}
