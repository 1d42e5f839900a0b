/*
 * Builds and shows a single-choice dialog for a member-zone field. The title inserts the field's
 * custom name, and each drop-down entity of the event becomes a radio button, with dotted dividers
 * between the buttons. Every button gets its own click listener that receives this helper, the
 * event and the selection callback. The cancel button runs the caller's listener. The shown dialog
 * is kept in the dialog field.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

public final class VipKeyInDialogHelper {

    /**
     * Set by showVipKeyInDialog to the dialog it has just created; each call replaces the previous
     * reference.
     */
    AlertDialog dialog;

    interface OnItemSelectedListener {
        void onItemSelected(VipMemberItemCommon vipMemberItemCommon);
    }

    public final void showVipKeyInDialog(FragmentActivity activity, MemberzoneSettingShowDialogEvent event, OnItemSelectedListener onItemSelectedListener, DialogInterface.OnClickListener clickListener) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(String.format("請選擇%1$s", event.getInfo().getCustomName()));

        View view = LayoutInflater.from(activity).inflate(R.layout.vipcard_spinnerview_layout, null);
        RadioGroup container = (RadioGroup) view.findViewById(R.id.vip_keyin_radioGroup);

        for (VipKeyInDropDownEntity entity : event.getInfo().getDisplay().getDropDownEntities()) {
            RadioButton button = new RadioButton(activity);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width button whose height
            // fits its text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            button.setText(entity.getDesc());
            button.setOnClickListener(new MemberzoneDialogClickListener(this, event, onItemSelectedListener));

            // These margins are raw pixels, not dp.
            layoutParams.topMargin = 80;
            layoutParams.bottomMargin = 40;
            container.addView(button, layoutParams);
            // Adds a divider after every entry except the last, so three entries get two dividers;
            // an empty list adds nothing.
            if (event.getInfo().getDisplay().getDropDownEntities().indexOf(entity) != event.getInfo().getDisplay().getDropDownEntities().size() - 1) {
                addDivider(container, activity);
            }
        }

        dialogBuilder.setView(view);
        dialogBuilder.setNegativeButton(R.string.cancel, clickListener);

        dialog = dialogBuilder.create();
        dialog.show();
    }

    private static void addDivider(RadioGroup container, Context context) {
        ImageView imageView = new ImageView(context);
        // The divider is full width and 40 pixels high.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, 40));
        imageView.setBackgroundResource(R.drawable.horizontal_dotted_line);
        container.addView(imageView);
    }
}
