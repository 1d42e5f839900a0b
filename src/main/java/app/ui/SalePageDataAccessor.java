/*
 * Serves two roles. Static helpers assemble greenDAO-style SQL text with double-quoted identifiers
 * and ? placeholders, appending into a caller's StringBuilder and returning it so calls can be
 * chained. Instance accessors read pay and shipping options by position from a wrapped
 * SalePageData. The accessors need mSalePageData set, by the one-argument constructor or by
 * same-package code, before use.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageData;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;

import java.util.ArrayList;

public class SalePageDataAccessor {

	/**
	 * A null alias yields just the quoted name: with a property named Id, ("T", Id) appends T."Id"
	 * and (null, Id) appends "Id".
	 */
	public static StringBuilder appendQualifiedColumn(StringBuilder stringBuilder, String string,
			Property queryProperty) {
		if (string != null)
			stringBuilder.append(string).append('.');
		stringBuilder.append('"').append(queryProperty.name).append('"');
		return stringBuilder;
	}

	/**
	 * Commas go only between entries, so {"A","B"} with alias T appends T."A",T."B", and an empty
	 * array appends nothing.
	 */
	public static StringBuilder appendQualifiedColumns(StringBuilder stringBuilder, String string,
			String[] arrayOfString) {
		int i = arrayOfString.length;
		int j = 0;
		while (j < i) {
			String str = arrayOfString[j];
			stringBuilder.append(string).append(".\"").append(str).append('"');
			if (j < -1 + i)
				stringBuilder.append(',');
			j++;
		}
		return stringBuilder;
	}

	public static StringBuilder appendQuotedColumns(StringBuilder stringBuilder, String[] arrayOfString) {
		int i = arrayOfString.length;
		for (int j = 0; j < i; j++) {
			String str = arrayOfString[j];
			stringBuilder.append('"').append(str).append('"');
			if (j < -1 + i)
				stringBuilder.append(',');
		}
		return stringBuilder;
	}

	/**
	 * Appends paramInt comma-separated question marks, so 3 gives ?,?,?, and zero or a negative
	 * count appends nothing.
	 */
	public static StringBuilder appendPlaceholders(StringBuilder stringBuilder, int paramInt) {
		for (int i = 0; i < paramInt; i++)
			if (i < paramInt - 1)
				stringBuilder.append("?,");
			else
				stringBuilder.append('?');
		return stringBuilder;
	}

	/**
	 * Each name becomes "name"=?, with commas between names, in the form used for an UPDATE SET
	 * clause.
	 */
	public static StringBuilder appendEqualsPlaceholders(StringBuilder stringBuilder, String[] arrayOfString) {
		for (int i = 0; i < arrayOfString.length; i++) {
			String str = arrayOfString[i];
			stringBuilder.append('"').append(str).append('"');
			stringBuilder.append("=?");
			if (i < -1 + arrayOfString.length)
				stringBuilder.append(',');
		}
		return stringBuilder;
	}

	public static StringBuilder appendQualifiedEqualsPlaceholders(StringBuilder stringBuilder,
			String string, String[] arrayOfString) {
		for (int i = 0; i < arrayOfString.length; i++) {
			String str = arrayOfString[i];
			stringBuilder.append(string).append(".\"").append(str).append('"');
			stringBuilder.append("=?");
			if (i < -1 + arrayOfString.length)
				stringBuilder.append(',');
		}
		return stringBuilder;
	}

	/**
	 * The first argument is the statement prefix. For example, ("INSERT INTO ", "T", {"A","B"})
	 * yields INSERT INTO "T" ("A","B") VALUES (?,?). The placeholder count always equals the
	 * column count.
	 */
	public static String buildInsertSql(String paramString1, String paramString2, String[] arrayOfString) {
		StringBuilder localStringBuilder = new StringBuilder(paramString1);
		localStringBuilder.append('"').append(paramString2).append('"').append(" (");
		appendQuotedColumns(localStringBuilder, arrayOfString).append(") VALUES (");
		appendPlaceholders(localStringBuilder, arrayOfString.length).append(')');
		return localStringBuilder.toString();
	}

	/**
	 * Produces SELECT alias."col",... FROM "table" alias, with a trailing space so a further
	 * clause can be appended. A null alias throws DaoException.
	 */
	public static String buildSelectSql(String paramString1, String paramString2, String[] arrayOfString) {
		if ((paramString2 == null) || (paramString2.length() < 0))
			throw new DaoException("Table alias required");
		StringBuilder localStringBuilder1 = new StringBuilder("SELECT ");
		StringBuilder localStringBuilder2 = appendQualifiedColumns(localStringBuilder1, paramString2, arrayOfString)
				.append(" FROM ");
		localStringBuilder2.append('"').append(paramString1).append('"').append(' ').append(paramString2).append(' ');
		return localStringBuilder1.toString();
	}

	/**
	 * WHERE columns are qualified by the quoted table name. For example, ("T", {"A"}, {"Id"})
	 * yields UPDATE "T" SET "A"=? WHERE "T"."Id"=?, so bind SET values before key values.
	 */
	public static String buildUpdateSql(String string, String[] paramArrayOfString1,
			String[] paramArrayOfString2) {
		String str = "\"" + string + "\"";
		StringBuilder localStringBuilder = new StringBuilder("UPDATE ");
		localStringBuilder.append(str).append(" SET ");
		appendEqualsPlaceholders(localStringBuilder, paramArrayOfString1).append(" WHERE ");
		appendQualifiedEqualsPlaceholders(localStringBuilder, str, paramArrayOfString2);
		return localStringBuilder.toString();
	}

	/**
	 * Position indexes PayTypeDefList here but the PayTypeList array in getPayType, and
	 * getPayTypeCount counts only PayTypeDefList. Callers iterating by that count therefore need
	 * both to have the same order and length.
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

	/**
	 * Leaves mSalePageData null, so every accessor throws NullPointerException until the field is
	 * assigned.
	 */
	public SalePageDataAccessor() {
	}

}
