/*
 * A RecyclerView that installs a ScrollAnimationListener in every constructor. When given a grid
 * layout manager, it records the grid's span count and attaches a GridSpanSizeLookup bound to this
 * view. spanCount, hasHeaderPicture and the tab bar held in tabBarHolder are state for those
 * helpers; the setters here only store it.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderRecyclerView extends RecyclerView{
    int spanCount;
	public boolean hasHeaderPicture = false;
    ViewState tabBarHolder = new ViewState();
    
	public HeaderRecyclerView(Context context){
		super(context);
		this.setOnScrollListener(new ScrollAnimationListener(this));
		
	}

	public HeaderRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnScrollListener(new ScrollAnimationListener(this));
		
	}

	public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnScrollListener(new ScrollAnimationListener(this));
		
	}

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager)
    {
        super.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager)
        {
            // Only grid managers update spanCount; with any other manager it keeps its previous
            // value.
            int i = ((GridLayoutManager)layoutManager).getSpanCount();
            this.spanCount = i;
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridSpanSizeLookup(this));
        }
    }
    
    /**
	 * 設定 RecyclerView 第一個 cell 是否為 header 圖片
	 */
	public void setHasHeaderPicture(boolean hasHeader) {
		hasHeaderPicture = hasHeader;
	}
	/**
	 * 綁定 RecyclerView header 下的 LinearLayout
	 */
	public void setTabBar(LinearLayout tabBar) {
		tabBarHolder.anchorView = tabBar;
	}
	/**
	 * Replaces the count taken from the layout manager; a later setLayoutManager call with a grid
	 * overwrites it again.
	 */
	public void setViewSpan(int span){
		this.spanCount = span;
	}
	
}
