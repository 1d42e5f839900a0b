/*
 * Dialog confirm handler that stores the referee store and, when present, the referee name from
 * the fragment's loaded result in shared preferences, then closes the current activity and starts
 * the home screen.
 */
package app.ui;

import android.content.DialogInterface;

final class RefereeConfirmListener implements DialogInterface.OnClickListener
{
    private WorkerFragment fragment;

    RefereeConfirmListener(WorkerFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        AppPreferences model = fragment.prefs;

        String storeName = fragment.result.getDatum().LocationName;
        // commit writes synchronously, so the value is saved before the home screen is started.
        model.preferences
                .edit()
                .putString("newrefereeStore", storeName)
                .commit();

        // Name is optional; when it is null, any earlier stored name is left unchanged.
        if (fragment.result.getDatum().Name != null)
        {
            String name = fragment.result.getDatum().Name;
            model.preferences
                    .edit()
                    .putString("newrefereeName", name)
                    .commit();
        }

        // finish only schedules the close, so getActivity still returns the activity for the
        // launch that follows.
        fragment.getActivity().finish();
        ScreenLauncher.startHomeActivity(fragment.getActivity());
    }
}
