/*
 * Logs each submitted non-null search query as an analytics event. Both callbacks return false,
 * which leaves SearchView's default handling in place.
 */
package app.ui;

public final class SearchQueryListener
    implements android.support.v7.widget.SearchView.OnQueryTextListener
{

    public final boolean onQueryTextChange(String s)
    {
        return false;
    }

    public final boolean onQueryTextSubmit(String s)
    {
        if(s != null)
        {
            FacebookEvents.logSearch(MainApplication.getInstance(), s);
        }
        return false;
    }
}
