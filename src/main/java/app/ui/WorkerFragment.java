/*
 * The store list request (9001) goes out in onCreate, and its answer builds the rows of headers
 * and stores. A tap on a store records its id in referralCode, then either asks for the store's
 * employees or opens a confirm dialog. The employee answer fills employees with a header row first
 * and shows a non-cancelable dialog whose listener takes over. Confirmation goes through
 * ReferralLoginClickListener with the employee id, which is 0 when there is none. The 9003 answer
 * is shown in a non-cancelable dialog. The package-visible fields are shared with those listeners.
 */
package app.ui;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.data.model.referee.RefereeLocationList;
import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * 推薦人設定: registers the store (and, when the shop shows the employee column, the employee) that
 * referred this device. Stores (9001) are listed nearest first; a tapped store lists its employees
 * (9002) or is confirmed at once; the choice is sent (9003) and, when saved, kept on the device by
 * RefereeConfirmListener, which returns to the home screen.
 * Argument: com.torlanix.isshow.worker (boolean, the employee column).
 */
public class WorkerFragment extends RequestListFragment {

    /** The app's shared preferences, where the chosen store and employee are kept. */
    AppPreferences prefs;
    /** The answer of 9003. */
    RefereeInsert result;
    /** The chosen store's id. */
    int referralCode;
    /** Employees of the chosen store; position 0 is the section header. */
    ArrayList<RefereeEmployeeListInfo> employees;
    /**
     * Not assigned in this class; compared with getListAdapter() to tell an employee-list tap from
     * a store-list tap.
     */
    EmployeeListAdapter adapter;

    /**
     * Read from the arguments; false when no arguments were given.
     */
    private boolean showWorker;
    /**
     * Rebuilt on every 9001 answer that carries data.
     */
    private LocationListAdapter locationAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        showWorker = args != null && args.getBoolean("com.torlanix.isshow.worker", false);
        prefs = AppPreferences.getInstance(getActivity());

        Request request = new Request(9001);
        request.setMemoryCacheEnabled(true);
        // The shop id sent is the configured environment value as a string, the same value 9002
        // sends.
        request.put("com.torlanix.extra.shopId", String.valueOf(AppConfig.config.environment));
        sendRequest(request);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            ActionBarHelper.setTitle(getString(R.string.setting_btn_referee_setting), activity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        RequestFactory.setScreenName2("推薦人設定");
        RequestFactory.sendScreenView();
    }

    /** Sends a request of this screen and waits for its answer. */
    final void execute(Request request) {
        sendRequest(request);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Position 0 (and the second header) are section titles.
        if (getListAdapter() == locationAdapter) {
            // View type 0 marks header rows, which cannot be chosen.
            if (locationAdapter.getItemViewType(position) == 0) {
                return;
            }
            RefereeLocationListInfo location = (RefereeLocationListInfo) locationAdapter.getItem(position);
            // referralCode keeps the tapped store's id for the later insert. selectedPosition
            // highlights the row once the list refreshes.
            referralCode = location.Id;
            locationAdapter.selectedPosition = position;
            locationAdapter.notifyDataSetChanged();
            if (showWorker) {
                Request request = new Request(9002);
                request.setMemoryCacheEnabled(true);
                request.put("com.torlanix.extra.shopId", String.valueOf(AppConfig.config.environment));
                request.put("com.torlanix.extra.locationId", String.valueOf(location.Id));
                sendRequest(request);
            } else {
                // Without the employee column, the store is confirmed at once with employee id 0.
                confirm(location.Name, 0);
            }
        } else if (getListAdapter() == adapter && position > 0) {
            RefereeEmployeeListInfo employee = employees.get(position);
            confirm(employee.FullName, employee.Id);
        }
    }

    /**
     * Shows the chosen name; OK hands employeeId to ReferralLoginClickListener, and the other
     * button only closes the dialog.
     */
    private void confirm(String name, int employeeId) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.setting_btn_referee_setting))
                .setMessage(name)
                .setPositiveButton(getString(R.string.login_ok), new ReferralLoginClickListener(this, employeeId))
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // The superclass sees every answer, so its own handling runs even when this screen ignores
        // the answer.
        if (!pendingRequests.contains(request) || !isAdded()) {
            super.onRequestFinished(request, resultData);
            return;
        }
        super.onRequestFinished(request, resultData);
        switch (request.getRequestType()) {
            case 9001: {
                RefereeLocationList list = resultData.getParcelable("com.torlanix.extra.referee.list");
                if (list != null && list.Data != null) {
                    // A missing list or missing data leaves the previous list adapter in place.
                    showLocations(list.Data);
                }
                break;
            }
            case 9002: {
                RefereeEmployeeList list = resultData.getParcelable("com.torlanix.extra.employee.referee.list");
                // A fresh list on every answer; the header goes first, so a missing list still
                // leaves one row.
                employees = new ArrayList<RefereeEmployeeListInfo>();
                RefereeEmployeeListInfo header = new RefereeEmployeeListInfo();
                header.FullName = "\u9580\u5e02\u4eba\u54e1";
                employees.add(header);
                if (list != null && list.Data != null) {
                    employees.addAll(list.Data);
                }
                // Not cancelable, so the user can leave it only through
                // ShowListAdapterDialogListener.
                new AlertDialog.Builder(getActivity())
                        .setMessage("\u8acb\u9078\u64c7\u63a8\u85a6\u60a8\u7684\u9580\u5e02\u4eba\u54e1")
                        .setPositiveButton(getString(R.string.login_ok), new ShowListAdapterDialogListener(this))
                        .setCancelable(false)
                        .show();
                break;
            }
            case 9003: {
                result = resultData.getParcelable("com.torlanix.extra.referee.insert");
                // Success needs API0001 and a datum. For example, LocationName "A" with Name "B"
                // shows "A B", and a null Name shows just "A".
                if (result != null && ApiReturnCode.API0001.toString().equals(result.getReturnCode())
                        && result.getDatum() != null) {
                    String message = result.getDatum().Name != null
                            ? result.getDatum().LocationName + " " + result.getDatum().Name
                            : result.getDatum().LocationName;
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.setting_btn_referee_setting))
                            .setMessage(message)
                            .setPositiveButton(getString(R.string.login_ok), new RefereeConfirmListener(this))
                            .setCancelable(false)
                            .show();
                } else {
                    // Failure shows the server's message if there is one, else the stored referee
                    // error text; CancelClickListener handles the button.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(result != null && result.Message != null ? result.Message
                                    : getString(R.string.setting_text_referee_error))
                            .setPositiveButton(getString(R.string.login_ok), new CancelClickListener(this))
                            .setCancelable(false)
                            .show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * With LBS and location on: the nearest store under its own header, then all stores nearest
     * first; otherwise all stores as the server sent them.
     */
    private void showLocations(ArrayList<RefereeLocationListInfo> stores) {
        ArrayList<RefereeLocationListInfo> rows = new ArrayList<RefereeLocationListInfo>();
        boolean useLbs;
        try {
            // A failed lookup here throws rather than falling back to false.
            useLbs = ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LBS");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        GmsLocationHelper locationHelper = GmsLocationHelper.getInstance(MainApplication.getInstance());
        // The nearest-store section needs LBS, an enabled location provider and at least one
        // store, because sorted.get(0) is read.
        if (useLbs && locationHelper.isLocationProviderEnabled() && !stores.isEmpty()) {
            Location location = locationHelper.getCachedLocation();
            ArrayList<RefereeLocationListInfo> sorted = new ArrayList<RefereeLocationListInfo>(stores);
            // Without a cached location fix, the comparator is built with no coordinates.
            Collections.sort(sorted, location != null
                    ? new RefereeLocationDistanceComparator(location.getLatitude(), location.getLongitude())
                    : new RefereeLocationDistanceComparator());
            rows.add(header("\u6700\u8fd1\u9580\u5e02"));
            // The nearest store appears twice, under the first header and again in the full list.
            // For example, three stores give six rows: header, nearest, header, then all three.
            rows.add(sorted.get(0));
            rows.add(header("\u6240\u6709\u9580\u5e02"));
            rows.addAll(sorted);
        } else {
            rows.add(header("\u6240\u6709\u9580\u5e02"));
            rows.addAll(stores);
        }
        locationAdapter = new LocationListAdapter(getActivity());
        locationAdapter.locations = rows;
        // onListItemClick compares against this adapter to know that a store was tapped.
        setListAdapter(locationAdapter);
    }

    /**
     * Header rows carry only a Name; their Id keeps its default.
     */
    private static RefereeLocationListInfo header(String title) {
        RefereeLocationListInfo header = new RefereeLocationListInfo();
        header.Name = title;
        return header;
    }
}
