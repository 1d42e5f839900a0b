/*
 * Each subclass is an abstract factory for one kind of shared content, and each produces four
 * share objects: a FacebookShareContent, a LineShareMessage, a ShareTextProvider and a
 * ShareMessage. Callers pick a subclass, pass the item to share through setData, and then call the
 * create methods. Every subclass except DefaultFactory passes the stored data to the objects it
 * builds, so setData must be called first for those. The class also builds the public shop web
 * URL.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.php.PhpInfomoduleItem;

import java.util.Map;

/**
 * 透過此簡單工廠模式將不同shopinfo回傳，並呼叫不同的分享。
 */
public abstract class ShopInfoFactory {
	
	/**
	 * Shop-level sharing that uses no data, so setData is not needed before its create methods.
	 */
	public static final class DefaultFactory extends ShopInfoFactory {

		@Override
		public FacebookShareContent createPrimary() {
			return new FacebookShareContent.OfficialShopShareContent();
		}

		@Override
		public LineShareMessage createSecondary() {
			return new LineShareMessage.OfficialShopShare();
		}

		@Override
		public ShareTextProvider createTertiary() {
			return new ShareTextProvider.ShopShareText();
		}
		
		@Override
		public ShareMessage createQuaternary() {
			return new ShareMessage.EmailOfficialShop();
		}
	}
	
	public static final class InfomoduleCommonFactory extends ShopInfoFactory {

		@Override
		public FacebookShareContent createPrimary() {
			return new FacebookShareContent.InfomoduleDetailShareContent(this.data);
		}

		@Override
		public LineShareMessage createSecondary() {
			return new LineShareMessage.InfomoduleCommonShare(this.data);
		}

		@Override
		public ShareTextProvider createTertiary() {
			return new ShareTextProvider.CommonDetailShareText(this.data);
		}
		
		@Override
		public ShareMessage createQuaternary() {
			return new ShareMessage.EmailInfomoduleCommon(this.data);
		}
		
		/**
		 * Package-visible fields let classes in the same package read the model and the link.
		 */
		public static final class InfomoduleCommonHolder {
			InfomoduleCommonDetailDataModel data;
			String link;
			
			public InfomoduleCommonHolder(InfomoduleCommonDetailDataModel model, String value) {
				this.data = model;
				this.link = value;
			}
		}
	}
	
	public static final class PhpInfomoduleFactory extends ShopInfoFactory {

		@Override
		public FacebookShareContent createPrimary() {
			return new FacebookShareContent.InfomoduleShareContent(this.data);
		}

		@Override
		public LineShareMessage createSecondary() {
			return new LineShareMessage.InfomoduleShare(this.data);
		}

		@Override
		public ShareTextProvider createTertiary() {
			return new ShareTextProvider.InfomoduleShareText(this.data);
		}
		
		@Override
		public ShareMessage createQuaternary() {
			return new ShareMessage.EmailInfomodule(this.data);
		}
		
		/**
		 * Same pairing as InfomoduleCommonHolder, but for a PhpInfomoduleItem.
		 */
		public static final class PhpInfomoduleHolder {
			PhpInfomoduleItem item;
			String link;
			
			public PhpInfomoduleHolder(PhpInfomoduleItem item, String value) {
				this.item = item;
				this.link = value;
			}
		}
	}

	public static final class SalePageFactory extends ShopInfoFactory {

		@Override
		public FacebookShareContent createPrimary() {
			return new FacebookShareContent.SalePageShareContent(this.data);
		}

		@Override
		public LineShareMessage createSecondary() {
			return new LineShareMessage.SalePageShare(this.data);
		}

		@Override
		public ShareTextProvider createTertiary() {
			return new ShareTextProvider.SalePageShareText(this.data);
		}
		
		@Override
		public ShareMessage createQuaternary() {
			return new ShareMessage.EmailSalePage(this.data);
		}
	}

	public static final class SecondaryFactory extends ShopInfoFactory {

		@Override
		public FacebookShareContent createPrimary() {
			return new FacebookShareContent.ECouponShareContent(this.data);
		}

		@Override
		public LineShareMessage createSecondary() {
			return new LineShareMessage.ECouponShare(this.data);
		}

		@Override
		public ShareTextProvider createTertiary() {
			return new ShareTextProvider.ECouponShareText(this.data);
		}
		
		@Override
		public ShareMessage createQuaternary() {
			return new ShareMessage.EmailECoupon(this.data);
		}
	}

	/**
	 * Shared by every create method. It is null until setData is called, and the data-driven
	 * factories pass it on as it is.
	 */
	protected Object data;

	public final void setData(Object data) {
		this.data = data;
	}

	public abstract FacebookShareContent createPrimary();
	public abstract LineShareMessage createSecondary();
	public abstract ShareTextProvider createTertiary();
	public abstract ShareMessage createQuaternary();

	/**
	 * 組出供公版分享的webpage url：有設定 OfficialShopUrl 時使用該網域，否則使用預設網域。
	 */
	public static String buildOfficialUrl(String phoneNo, int shopId) {
		try {
			// The settings map is read by reflection from a static field of a class looked up by
			// name. The custom host is used only when the key exists and its value is a non-empty
			// string.
			if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("OfficialShopUrl")) {
				Object officialShopUrl = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
				// A null value is treated like an empty string, so it falls through to the default
				// URL.
				if (!(officialShopUrl == null ? "" : (String) officialShopUrl).isEmpty()) {
					StringBuilder builder = new StringBuilder("http://");
					Object host = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
					// The host is followed by /ref/1952 and then by phoneNo and shopId filled into
					// /%s/%d. For example, phone 0912 and shop 5 end the URL with /0912/5.
					return String.format(builder.append(host == null ? "" : (String) host).append("/ref/1952")
							.append("/%s/%d").toString(), phoneNo, Integer.valueOf(shopId));
				}
			}
			// Without a usable host, the fixed default domain is used with the same path shape.
			return String.format("http://tw.shop.example/ref/1952/%s/%d", phoneNo, Integer.valueOf(shopId));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable propagates as it is. The
		// RuntimeException return type only exists so callers can write throw rethrow(e).
		throw (T) thrown;
	}
}
