package app.ui;

import com.torlanix.data.model.salepage.SalePageData;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;

import java.util.ArrayList;

public class SalePageDataAccessor {

	/**
	 * Appends an optionally alias-qualified quoted column, e.g. t."name", or just "name" when the
	 * alias is null.
	 */
	public static StringBuilder appendQualifiedColumn(StringBuilder paramStringBuilder, String paramString,
			Property paramQueryProperty) {
		if (paramString != null)
			paramStringBuilder.append(paramString).append('.');
		paramStringBuilder.append('"').append(paramQueryProperty.name).append('"');
		return paramStringBuilder;
	}

	/**
	 * Builds a comma-separated list; for alias t and {a,b} the output is t."a",t."b". An empty
	 * array appends nothing. A null alias prints "null".
	 */
	public static StringBuilder appendQualifiedColumns(StringBuilder paramStringBuilder, String paramString,
			String[] paramArrayOfString) {
		int i = paramArrayOfString.length;
		int j = 0;
		while (j < i) {
			String str = paramArrayOfString[j];
			paramStringBuilder.append(paramString).append(".\"").append(str).append('"');
			if (j < -1 + i)
				paramStringBuilder.append(',');
			j++;
		}
		return paramStringBuilder;
	}

	public static StringBuilder appendQuotedColumns(StringBuilder paramStringBuilder, String[] paramArrayOfString) {
		int i = paramArrayOfString.length;
		for (int j = 0; j < i; j++) {
			String str = paramArrayOfString[j];
			paramStringBuilder.append('"').append(str).append('"');
			if (j < -1 + i)
				paramStringBuilder.append(',');
		}
		return paramStringBuilder;
	}

	/**
	 * For 3 the output is "?,?,?". Zero or a negative count appends nothing.
	 */
	public static StringBuilder appendPlaceholders(StringBuilder paramStringBuilder, int paramInt) {
		for (int i = 0; i < paramInt; i++)
			if (i < paramInt - 1)
				paramStringBuilder.append("?,");
			else
				paramStringBuilder.append('?');
		return paramStringBuilder;
	}

	/**
	 * For {a,b} the output is "a"=?,"b"=? with commas between the pairs.
	 */
	public static StringBuilder appendEqualsPlaceholders(StringBuilder paramStringBuilder, String[] paramArrayOfString) {
		for (int i = 0; i < paramArrayOfString.length; i++) {
			String str = paramArrayOfString[i];
			paramStringBuilder.append('"').append(str).append('"');
			paramStringBuilder.append("=?");
			if (i < -1 + paramArrayOfString.length)
				paramStringBuilder.append(',');
		}
		return paramStringBuilder;
	}

	/**
	 * The result is used in the WHERE clause, so pairs are joined by commas and not AND.
	 */
	public static StringBuilder appendQualifiedEqualsPlaceholders(StringBuilder paramStringBuilder,
			String paramString, String[] paramArrayOfString) {
		for (int i = 0; i < paramArrayOfString.length; i++) {
			String str = paramArrayOfString[i];
			paramStringBuilder.append(paramString).append(".\"").append(str).append('"');
			paramStringBuilder.append("=?");
			if (i < -1 + paramArrayOfString.length)
				paramStringBuilder.append(',');
		}
		return paramStringBuilder;
	}

	/**
	 * The first argument is the statement prefix, written before the quoted table name.
	 * Placeholders are counted from the columns so the two lists stay the same length.
	 */
	public static String buildInsertSql(String paramString1, String paramString2, String[] paramArrayOfString) {
		StringBuilder localStringBuilder = new StringBuilder(paramString1);
		localStringBuilder.append('"').append(paramString2).append('"').append(" (");
		appendQuotedColumns(localStringBuilder, paramArrayOfString).append(") VALUES (");
		appendPlaceholders(localStringBuilder, paramArrayOfString.length).append(')');
		return localStringBuilder.toString();
	}

	public static String buildSelectSql(String paramString1, String paramString2, String[] paramArrayOfString) {
		// A String length is never below zero, so only null is rejected here.
		if ((paramString2 == null) || (paramString2.length() < 0))
			throw new DaoException("Table alias required");
		StringBuilder localStringBuilder1 = new StringBuilder("SELECT ");
		StringBuilder localStringBuilder2 = appendQualifiedColumns(localStringBuilder1, paramString2, paramArrayOfString)
				.append(" FROM ");
		// Ends with a trailing space so the caller can append a WHERE clause.
		localStringBuilder2.append('"').append(paramString1).append('"').append(' ').append(paramString2).append(' ');
		return localStringBuilder1.toString();
	}

	public static String buildUpdateSql(String paramString, String[] paramArrayOfString1,
			String[] paramArrayOfString2) {
		String str = "\"" + paramString + "\"";
		StringBuilder localStringBuilder = new StringBuilder("UPDATE ");
		localStringBuilder.append(str).append(" SET ");
		appendEqualsPlaceholders(localStringBuilder, paramArrayOfString1).append(" WHERE ");
		// The quoted table name is the qualifier, e.g. "T"."id"=?.
		appendQualifiedEqualsPlaceholders(localStringBuilder, str, paramArrayOfString2);
		return localStringBuilder.toString();
	}

	/**
	 * Positions follow each list's own indexing; an out-of-range position throws.
	 */
	public String getPayTypeDef(int position) {
		return mSalePageData.PayTypeDefList.get(position);
	}

	public String getPayType(int position) {
		return mSalePageData.PayTypeList[position];
	}

	public String getShippingDisplayString(int position) {
		return mSalePageData.ShippingTypeList.get(position).DisplayString;
	}

	public String getShippingTypeDef(int position) {
		return mSalePageData.ShippingTypeList.get(position).ShippingTypeDef;
	}

	public ArrayList getInstallmentList() {
		return mSalePageData.InstallmentList;
	}

	public int getPayTypeCount() {
		return mSalePageData.PayTypeDefList.size();
	}

	public int getShippingTypeCount() {
		return mSalePageData.ShippingTypeList.size();
	}

	SalePageData mSalePageData;

	public SalePageDataAccessor(SalePageData mSalePageData) {
		this.mSalePageData = mSalePageData;
	}

	public SalePageDataAccessor() {
	}

}
