/*
 * A GridLayout with no custom behaviour that hosts two small wrappers for ranking data.
 * SaleRankingHolder carries one SaleRanking. SaleRankingItem exposes the picture, title, price and
 * page id of a SaleRankingData and can set its favourite flag.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.ranking.SaleRankingData;

public class SaleRankingGrid extends GridLayout {

	public SaleRankingGrid(Context context) {
		super(context);

	}

	public SaleRankingGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static final class SaleRankingHolder {
		public SaleRanking ranking;

		public SaleRankingHolder(SaleRanking ranking) {
			this.ranking = ranking;
		}

	}

	public static class SaleRankingItem {
		SaleRankingData data;

		public String getPicUrl() {
			return data.HotSaleRanking_PicUrl;
		}

		public String getSalePageTitle() {
			return data.HotSaleRanking_SalePageTitle;
		}

		public double getPrice() {
			return data.HotSaleRanking_Price;
		}
		
		public int getSalePageId() {
			// The stored id is narrowed to int by a cast.
			return (int)data.HotSaleRanking_SalePageId;
		}
		
		/**
		 * Writes into the wrapped data object itself, so anything that shares that object sees the
		 * change.
		 */
		public void setFav(boolean fav){
			data.isFav = fav;
		}
		
		

		public SaleRankingItem(SaleRankingData dt) {
			this.data = dt;
		}
	}

	

}
