/*
 * Commons Collections predicate that accepts a layout entry only when its Code equals
 * "MobileHome_SpCarousel". Any other object type throws ClassCastException.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

final class SpCarouselPredicate implements Predicate
{
    private HomeFragment owner;

    SpCarouselPredicate( HomeFragment fragment )
    {
        this.owner = fragment;
    }

    @Override
    public final boolean evaluate( Object object )
    {
        final LayoutTemplateCodeAndData theData = ( LayoutTemplateCodeAndData ) object;
        // A null Code throws NullPointerException here.
        return theData.Code.equals( "MobileHome_SpCarousel" );
    }
}
