/*
 * Read-only wrapper over an InstallmentShopInstallmentList that exposes its installment count,
 * interest display name, bank list and interest flag. It also holds static logging helpers that
 * write under the greenDAO tag and return the result of the matching Log call.
 */
package app.ui;

import android.os.Parcelable;
import android.util.Log;

import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

import java.util.ArrayList;

public class InstallmentInfo {

    InstallmentShopInstallmentList data;

    public int getInstallmentDef() {
        return this.data.InstallmentDef;
    }

    public String getInterestDisplayName() {
        return this.data.InterestDisplayName;
    }

    public ArrayList getBankList() {
        return this.data.BankList;
    }

    public boolean hasInterest() {
        return this.data.HasInterest;
    }

    /**
     * The parcelable is cast directly, so any other Parcelable type throws ClassCastException
     * here.
     */
    public InstallmentInfo(Parcelable parcelable) {
        this.data = (InstallmentShopInstallmentList) parcelable;
    }

    /**
     * Leaves data null, so the getters need data assigned before they are called.
     */
    public InstallmentInfo() {
    }

    public static int logDebug(String message) {
        return Log.d("greenDAO", message);
    }

    public static int logWarn(String message) {
        return Log.w("greenDAO", message);
    }

    public static int logWarnWithException(String message, RuntimeException exception) {
        return Log.w("greenDAO", message, exception);
    }

    public static int logError(String message, Throwable throwable) {
        return Log.e("greenDAO", message, throwable);
    }
}
