/*
 * Handles a tap on a radio option in the VIP key-in dialog. The option text becomes both the
 * event's value and its field's text, then the dialog closes and the listener is told.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torlanix.event.MemberzoneSettingShowDialogEvent;

final class MemberzoneDialogClickListener implements View.OnClickListener {

	private VipKeyInDialogHelper owner;

	private MemberzoneSettingShowDialogEvent event;

	private VipKeyInDialogHelper.OnItemSelectedListener listener;

	MemberzoneDialogClickListener(VipKeyInDialogHelper owner, MemberzoneSettingShowDialogEvent event,
			VipKeyInDialogHelper.OnItemSelectedListener listener) {
		this.owner = owner;
		this.event = event;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		RadioButton rb = (RadioButton) v;
		String selectedObject = null;
		// With no text, selectedObject stays null, and null is written to both the info value and
		// the field.
		if (rb.getText() != null) {
			selectedObject = rb.getText().toString();
		}
		event.getInfo().setValue(selectedObject);
		((EditText) event.getView()).setText(selectedObject);

		// The dialog is dismissed before the listener runs, so the callback sees it already
		// closed.
		owner.dialog.dismiss();

		listener.onItemSelected(event.getInfo());
	}
}
