package app.ui;

public enum ListMode {
	b, 
	s, 
	l
	;
	
	/**
	 * Returns s when the string is null or matches no constant.
	 */
	public static ListMode fromString(String x)
	{
		if (x != null)
		{
			ListMode k = EnumLookup.findByName(x, values());
			if (k != null) return k;
		}
		
		// default when the string is null or unknown
		return ListMode.s;
	}
}
