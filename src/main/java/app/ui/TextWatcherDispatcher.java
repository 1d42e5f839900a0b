/*
 * Reads the public watchers list of its NumberInputView on every callback, so watchers added later
 * take effect on the next change. Before forwarding, onTextChanged may call restoreMask to clear
 * the error look.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Iterator;

// Forwards text changes to the watchers registered on the input view.
final class TextWatcherDispatcher
    implements TextWatcher
{

    private NumberInputView layout;

    TextWatcherDispatcher(NumberInputView numberinputview)
    {
        layout = numberinputview;
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        TextWatcher textwatcher;
        // The loop's update clause calls each watcher after the body fetches it, so every watcher
        // gets the call once, in list order.
        for(Iterator iterator = layout.watchers.iterator(); iterator.hasNext(); textwatcher.beforeTextChanged(charsequence, i, j, k))
        {
            textwatcher = (TextWatcher)iterator.next();
        }
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        TextWatcher textwatcher;
        // j is the length replaced and k the length inserted. Typing one character (0 < 1) or
        // emptying the field restores the look, while deleting one of several characters (1, 0)
        // does not.
        if(charsequence.length() == 0 || j < k)
        {
            layout.restoreMask();
        }
        for(Iterator iterator = layout.watchers.iterator(); iterator.hasNext(); textwatcher.onTextChanged(charsequence, i, j, k))
        {
            textwatcher = (TextWatcher)iterator.next();
        }
    }

    public final void afterTextChanged(Editable editable)
    {
        TextWatcher textwatcher;
        for(Iterator iterator = layout.watchers.iterator(); iterator.hasNext(); textwatcher.afterTextChanged(editable))
        {
            textwatcher = (TextWatcher)iterator.next();
        }
    }
}
