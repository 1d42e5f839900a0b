/*
 * Dialog button that closes the dialog and shows the fragment's current employees in a new
 * EmployeeListAdapter, which is stored back on the fragment and set as its list adapter.
 */
package app.ui;

import android.content.DialogInterface;

final class ShowListAdapterDialogListener implements
        DialogInterface.OnClickListener {
	
	private WorkerFragment f;
	
	ShowListAdapterDialogListener(WorkerFragment f) {
		this.f = f;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.f.adapter = new EmployeeListAdapter(this.f.getActivity(),
                this.f.employees);
        this.f.setListAdapter(this.f.adapter);
	}

}
