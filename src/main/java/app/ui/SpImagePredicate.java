/*
 * Commons Collections predicate that accepts a layout entry only when its Code equals
 * "MobileHome_SpImage". Other object types fail the cast.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

final class SpImagePredicate implements Predicate
{
    private HomeFragment owner;

    SpImagePredicate( HomeFragment fragment )
    {
        this.owner = fragment;
    }

    @Override
    public final boolean evaluate( Object object )
    {
        final LayoutTemplateCodeAndData theData = ( LayoutTemplateCodeAndData ) object;
        return theData.Code.equals( "MobileHome_SpImage" );
    }
}
