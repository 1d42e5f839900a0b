/*
 * A two-button alert dialog shown as a DialogFragment. The Builder collects the title, message,
 * button texts and click listeners, and show() replaces any dialog already shown under the same
 * tag. The texts travel in the fragment arguments and are read back in onCreateDialog, while the
 * listeners are set directly on the instance. The Builder also holds static helpers that build
 * referral URLs from a base shop URL read by reflection.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Map;

public final class QuestionDialogFragment extends DialogFragment
{
  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnClickListener negativeListener;

  static QuestionDialogFragment newInstance(String title, String message, String positiveText,
      DialogInterface.OnClickListener positiveListener, String negativeText,
      DialogInterface.OnClickListener negativeListener)
  {
    QuestionDialogFragment newFragment = new QuestionDialogFragment();
    Bundle b = new Bundle();
    b.putString("title", title);
    b.putString("message", message);
    b.putString("positiveButtonText", positiveText);
    b.putString("negativeButtonText", negativeText);
    newFragment.setArguments(b);
    newFragment.positiveListener = positiveListener;
    newFragment.negativeListener = negativeListener;
    return newFragment;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Bundle b = getArguments();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(b.getString("title"));
    builder.setMessage(b.getString("message"));
    // The dialog can be cancelled without pressing a button, in which case neither listener is
    // called.
    setCancelable(true);

    builder.setPositiveButton(b.getString("positiveButtonText"), positiveListener);
    builder.setNegativeButton(b.getString("negativeButtonText"), negativeListener);

    return builder.create();
  }

  public static class Builder
  {
    public DialogInterface.OnClickListener negativeListener;
    public String titleStr;
    public String messageStr;
    public DialogInterface.OnClickListener positiveListener;
    public FragmentActivity activity;
    public String positiveStr;
    public String negativeStr;

    public Builder(FragmentActivity activity)
    {
      this.activity = activity;
      positiveStr = activity.getString(R.string.ok);
      // This constructor preloads the ok and no strings as button texts; the empty constructor
      // leaves activity null, so show needs activity set first.
      negativeStr = activity.getString(R.string.no);
    }

    public Builder()
    {
    }

    public final void show()
    {
      FragmentManager fm = activity.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fm.beginTransaction();
      Fragment prev = fm.findFragmentByTag("com.torlanix.dialog.questionDialog");
      if (prev != null) {
        fragmentTransaction.remove(prev);
      }
      // The removal and the new dialog share one transaction, which is put on the back stack so
      // that Back undoes it.
      fragmentTransaction.addToBackStack(null);

      // Create and show the dialog.
      newInstance(titleStr, messageStr, positiveStr, positiveListener, negativeStr, negativeListener)
          .show(fragmentTransaction, "com.torlanix.dialog.questionDialog");
    }

    @SuppressWarnings("unchecked")
    public static String buildReferralUrl(String referralCode)
    {
      try {
        String shopUrl = "http://shop.example";
        // the settings map is a static field looked up by name at runtime
        Map<String, String> config = (Map<String, String>) ClassLookup.forName("o.\u02c9")
            .getField("\u02ce").get(null);
        if (config.containsKey("OfficialShopUrl")) {
          String urlConfig = config.get("OfficialShopUrl");
          if (urlConfig == null) {
            urlConfig = "";
          }
          if (!urlConfig.isEmpty()) {
            shopUrl = "http://" + urlConfig;
          }
        }

        return String.format(shopUrl + "/ref/1952" + "/%s/", referralCode);
      } catch (Throwable throwable) {
        // Any failure, such as a failed reflection lookup or a null map, is rethrown as it is.
        throw rethrowUnchecked(throwable);
      }
    }

    @SuppressWarnings("unchecked")
    public static String buildReferralUrl(String referralCode, int salePageId)
    {
      try {
        String shopUrl = "http://shop.example";
        // the settings map is a static field looked up by name at runtime
        Map<String, String> config = (Map<String, String>) ClassLookup.forName("o.\u02c9")
            .getField("\u02ce").get(null);
        if (config.containsKey("OfficialShopUrl")) {
          String urlConfig = config.get("OfficialShopUrl");
          if (urlConfig == null) {
            urlConfig = "";
          }
          if (!urlConfig.isEmpty()) {
            shopUrl = "http://" + urlConfig;
          }
        }

        // Uses the same base, then adds the page id: code "ABC" with page 42 ends in
        // "/ref/1952/ABC/42", with no trailing slash.
        return String.format(shopUrl + "/ref/1952" + "/%s/%d", referralCode, Integer.valueOf(salePageId));
      } catch (Throwable throwable) {
        throw rethrowUnchecked(throwable);
      }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
      // Generics are erased, so this cast does nothing at runtime and the original Throwable,
      // checked or not, propagates unwrapped; the return type only lets callers write throw.
      throw (T) thrown;
    }
  }
}
