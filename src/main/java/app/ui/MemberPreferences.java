/*
 * Writes logged-in member details into the app's default SharedPreferences and mirrors the card id
 * and full name into Crashlytics user data. Each save method opens its own editor and commits
 * synchronously, so the values are on disk when it returns.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

public final class MemberPreferences
{

    public MemberPreferences(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The root, its datum and its VipMember must all be non-null. A null status type is stored as
     * an empty string, so the key is always written after this call.
     */
    public final void saveStatusTypeDef(VipMemberDataRoot vipMemberDataRoot)
    {
        SharedPreferences.Editor editor = preferences.edit();
        if (vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef() != null)
        {
            editor.putString(TYPE_DEF_KEY, vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef());
        } else
        {
            editor.putString(TYPE_DEF_KEY, "");
        }
        editor.commit();
    }

    public final void saveMemberCardId(long memberCardId)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(CARD_ID_KEY, memberCardId);
        editor.commit();
        // Runs after the commit. For example, card id 1024 is reported as the identifier
        // "MemberCardId:1024".
        Crashlytics.setUserIdentifier("MemberCardId:" + memberCardId);
    }

    /**
     * A null or empty name is saved as "" and leaves the Crashlytics user name unchanged. Only a
     * non-empty name is reported.
     */
    public final void saveFullName(VipMemberDataRoot vipMemberDataRoot)
    {
        SharedPreferences.Editor editor = preferences.edit();
        if (vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName() != null && !vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName().isEmpty())
        {
            editor.putString(FULL_NAME_KEY, vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName());
            Crashlytics.setUserName(vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName());
        } else
        {
            editor.putString(FULL_NAME_KEY, "");
        }
        editor.commit();
    }

    public SharedPreferences preferences;
    public static String TYPE_DEF_KEY = "com.login.member.typedef";
    public static String CARD_ID_KEY = "com.login.member.member.cardid";
    public static String FULL_NAME_KEY = "com.login.member.fullname";
    public static String GENDER_KEY = "com.login.member.gender";
}
