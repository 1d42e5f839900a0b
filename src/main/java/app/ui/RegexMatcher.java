package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatcher {

	private Pattern pattern;

	public RegexMatcher(String regex)
	  {
	    this.pattern = Pattern.compile(regex);
	  }

	public final Matcher matcher(String s)
  {
    return this.pattern.matcher(s);
  }

	public final Pattern getPattern()
  {
    return this.pattern;
  }

	public RegexMatcher() {}

	/**
	 * Mall ids map to a single package. Shop ids are zero-padded to six digits, e.g. 42 becomes
	 * "com.torlanix.shop.s000042".
	 */
	public static String getShopPackageName(int mallId) {
	    if (AppUtils.isMallId(mallId)) {
	      return "com.torlanix.mall";
	    }
		StringBuilder builder = new StringBuilder();
		builder.append("com.torlanix.shop.s");
		builder.append(String.format("%06d", Integer.valueOf(mallId)));
		return builder.toString();
	}
}
