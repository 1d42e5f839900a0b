/*
 * Holds the two integer codes for a shown and a hidden state; VALUES lists both.
 */
package app.ui;

public final class FlipStateConstants
{
    protected FlipStateConstants()
    {
    }

    public static final int SHOWN = 1;
    public static final int HIDDEN = 2;

    private static final int[] VALUES = {
        SHOWN,
        HIDDEN
    };
}
