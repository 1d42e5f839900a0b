/*
 * Builds and manages a member-profile form from server-described fields (VipMemberItemCommon),
 * adding one row to formContainer for each active field. Subclasses decide which fields are active
 * through isFieldActive. bindMembers must run first. It stores the fields, turns the LocationState
 * field into a drop-down of cities, loads the districts for the stored state, and creates input
 * views keyed by column name. Choosing a state or a district then clears or fills the district and
 * zip-code fields. validate records the first field that fails, and collectValues gathers
 * column-name-to-value pairs for every field.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.memberzone.CityArea;
import com.torlanix.data.model.memberzone.DistrictList;
import com.torlanix.data.model.memberzone.VipKeyInDisplay;
import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MemberZoneForm {
    /**
     * Must be set before bindMembers, because each row is added to it.
     */
    public LinearLayout formContainer;
    public ValidationErrors errors;
    private List<CityArea> cityAreas;
    private List<VipMemberItemCommon> memberItems;
    private Context context;
    /**
     * Maps column names to inputs and holds an entry only for active fields, which are added by
     * bindMembers.
     */
    private HashMap<String, MaskedEditText> inputViews = new HashMap<>();
    /**
     * Maps each city to its districts. bindMembers fills it and nothing clears it, so a repeated
     * bind overwrites entries for the same city.
     */
    private HashMap<String, List<DistrictList>> districtsByCity = new HashMap<>();
    /**
     * Scratch references to the row being built in bindMembers, each overwritten for every new
     * row.
     */
    private TextView labelView;
    private MaskedEditText currentInput;
    private TextView requiredMark;

    public MemberZoneForm(Context activity) {
        this.context = activity;
        this.errors = new ValidationErrors();
    }

    /**
     * The list of errors is cleared first, and the loop stops at the first failing field, so
     * errorFields holds at most one custom name. Email, CellPhone and IdentityCardId fail when
     * they are required and empty, or when they are non-empty and fail their format check. Every
     * field then fails the general rule if it is required and empty. For example, a required
     * CellPhone holding "" adds its custom name and returns false.
     */
    public final boolean validate() {
        this.errors.errorFields.clear();
        for (VipMemberItemCommon itemCommon : memberItems) {
            if (!isFieldActive(itemCommon)) {
                continue;
            }
            // bindMembers must have run, because memberItems is null before it. Every active field
            // has an input view by then, so get() finds one.
            CharSequence text = inputViews.get(itemCommon.getColumnName()).text;
            if (itemCommon.getColumnName().equals("Email")) {
                if (text == null || text.toString().isEmpty()) {
                    if (itemCommon.isIsRequire()) {
                        errors.errorFields.add((itemCommon.getCustomName()));
                        break;
                    }
                } else if (!InputValidator.isValidEmail(text)) {
                    errors.errorFields.add(itemCommon.getCustomName());
                    break;
                }
            } else if (itemCommon.getColumnName().equals("CellPhone")) {
                if (text == null || text.toString().isEmpty()) {
                    if (itemCommon.isIsRequire()) {
                        errors.errorFields.add(itemCommon.getCustomName());
                        break;
                    }
                } else if (!InputValidator.isValidPhone(text, context)) {
                    errors.errorFields.add(itemCommon.getCustomName());
                    break;
                }
            } else if ("IdentityCardId".equals(itemCommon.getColumnName())) {
                if (text == null || text.toString().isEmpty()) {
                    if (itemCommon.isIsRequire()) {
                        errors.errorFields.add(itemCommon.getCustomName());
                        break;
                    }
                } else if (!InputValidator.isValidIdentity(text)) {
                    errors.errorFields.add(itemCommon.getCustomName());
                    break;
                }
            }

            // Any other required field, and a special field that passed its check, ends up here
            // when its text is empty.
            if (itemCommon.isIsRequire() && (text == null || text.length() == 0)) {
                errors.errorFields.add(itemCommon.getCustomName());
                break;
            }
        }
        // True only when no field failed.
        return errors.errorFields.size() <= 0;
    }

    /**
     * Every field gets an entry. An active field's value is its text, with null becoming "",
     * IdentityCardId in upper case, and a drop-down description mapped back to its value by
     * ServerConfig. A field without an input keeps its server value, with null becoming "".
     */
    public final HashMap<String, String> collectValues() {
        HashMap<String, String> values = new HashMap<>();
        String value;
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if (inputViews.containsKey(vipMemberItemCommon.getColumnName())) {
                CharSequence c = inputViews.get(vipMemberItemCommon.getColumnName()).text;
                if (c == null) {
                    c = "";
                }
                if ("IdentityCardId".equals(vipMemberItemCommon.getColumnName())) {
                    value = c.toString().toUpperCase();
                } else {
                    value = c.toString();
                }
                if (vipMemberItemCommon.getDisplay() != null)
                    value = ServerConfig.getValueByDescription(value, vipMemberItemCommon);
            } else {
                value = vipMemberItemCommon.getValue();
                value = value == null ? "" : value;
            }
            vipMemberItemCommon.getColumnName();
            values.put(vipMemberItemCommon.getColumnName(), value);
        }
        return values;
    }

    /**
     * Fields are read in list order. Only the first active LocationState field is turned into a
     * city drop-down, with each city's name used as both the description and the value.
     */
    public final void bindMembers(List<VipMemberItemCommon> members, List<CityArea> cityAreas) {
        memberItems = members;
        this.cityAreas = cityAreas;
        // The map is emptied so that only rows built in this call are tracked.
        inputViews.clear();

        // Fill the state field's drop-down with the cities and remember each city's districts
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if (isFieldActive(vipMemberItemCommon) && "LocationState".equals(vipMemberItemCommon.getColumnName())) {
                ArrayList dropDownEntityArrayList = new ArrayList();
                VipKeyInDisplay vipKeyInDisplay = new VipKeyInDisplay();
                for (CityArea cityArea : this.cityAreas) {
                    VipKeyInDropDownEntity dropDownEntity = new VipKeyInDropDownEntity();
                    dropDownEntity.setDesc(cityArea.getCity());
                    dropDownEntity.setValue(cityArea.getCity());
                    dropDownEntityArrayList.add(dropDownEntity);
                    districtsByCity.put(cityArea.getCity(), cityArea.getDistrictLists());
                }
                vipKeyInDisplay.setDropDownEntities(dropDownEntityArrayList);
                vipMemberItemCommon.setDisplay(vipKeyInDisplay);
                break;
            }
        }
        // The state is loaded without clearing, so a saved district and zip code keep their values
        // when the form is first shown.
        loadDistricts(getSelectedState(), false);

        for (VipMemberItemCommon vipMemberItemCommon : members) {
            if (isFieldActive(vipMemberItemCommon)) {
                // The row is inflated without a parent and then added to the container.
                View view = LayoutInflater.from(context).inflate(R.layout.checkout2_address_item, null);
                this.formContainer.addView(view);
                labelView = (TextView) view.findViewById(R.id.memberzone_field_item_label);
                currentInput = (MaskedEditText) view.findViewById(R.id.memberzone_field_item_value);
                if (vipMemberItemCommon.getColumnName().equals("Email")) {
                    currentInput.focusListener = new FocusDrawableListener(this);
                }
                requiredMark = (TextView) view.findViewById(R.id.memberzone_field_item_required_mark);
                labelView.setText(vipMemberItemCommon.getCustomName());
                if (vipMemberItemCommon.isIsRequire()) {
                    // Required fields get the required-mark colour and an asterisk, with a black
                    // label and black text.
                    requiredMark.setTextColor(Color.parseColor("#FF001F"));
                    labelView.setTextColor(Color.parseColor("#000000"));
                    currentInput.setTextColor(Color.parseColor("#000000"));
                    requiredMark.setText("*");
                }
                // Read-only applies only when the field already has a non-empty value. It runs
                // after the required styling, so its grey colours replace those.
                if (vipMemberItemCommon.isIsReadOnly() && vipMemberItemCommon.getValue() != null && !vipMemberItemCommon.getValue().isEmpty()) {
                    currentInput.setEnabled(false);
                    requiredMark.setTextColor(Color.rgb(170, 170, 170));
                    labelView.setTextColor(Color.rgb(170, 170, 170));
                    currentInput.setTextColor(Color.rgb(170, 170, 170));
                }
                if (vipMemberItemCommon.getColumnName().equals("CellPhone")) {
                    currentInput.setIsMask(true);
                } else if (vipMemberItemCommon.getColumnName().equals("IdentityCardId")) {
                    currentInput.setIsMask(true);
                }
                // Drop-down fields show the description of the stored value and a "select" prompt.
                // Other fields show their raw value (Birthday formatted as yyyy-MM-dd) and the
                // server hint, or a "fill in" prompt if the server gave none. The prompt starts
                // with "*" when the field is required.
                if (vipMemberItemCommon.getDisplay() != null) {
                    currentInput.setText(ServerConfig.getDescriptionByValue(vipMemberItemCommon));
                    currentInput.setHint((vipMemberItemCommon.isIsRequire() ? "*" : "") + String.format("請選擇%1$s", vipMemberItemCommon.getCustomName()));
                } else {
                    if (vipMemberItemCommon.getColumnName().equals("Birthday") && vipMemberItemCommon.getValue() != null) {
                        currentInput.setText(String.valueOf(ErrorDialogFragment.ErrorDialogBuilder.formatDate(vipMemberItemCommon.getValue(), "yyyy-MM-dd")));
                    } else {
                        currentInput.setText(vipMemberItemCommon.getValue());
                    }
                    if (vipMemberItemCommon.getColumnHint() != null) {
                        currentInput.setHint(vipMemberItemCommon.getColumnHint());
                    } else {
                        currentInput.setHint((vipMemberItemCommon.isIsRequire() ? "*" : "") + String.format("請填寫%1$s", vipMemberItemCommon.getCustomName()));
                    }
                }
                // Birthday and the picker fields are not focusable, so a tap opens a date picker
                // or a dialog instead of the keyboard. LocationDistrict is checked before the
                // general drop-down case, so it always gets a dialog, even when no district
                // options are loaded.
                if (vipMemberItemCommon.getColumnName().equals("Birthday")) {
                    currentInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkout2_hyperlink_disclosure, 0);
                    currentInput.setFocusable(false);
                    currentInput.setOnClickListener(new DateInputClickListener(this));
                } else if (vipMemberItemCommon.getColumnName().equals("LocationDistrict")) {
                    currentInput.setFocusable(false);
                    currentInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkout2_hyperlink_disclosure, 0);
                    currentInput.setOnClickListener(new ShowDialogClickListener(this, vipMemberItemCommon));

                } else if (vipMemberItemCommon.getDisplay() != null && vipMemberItemCommon.getDisplay().getDropDownEntities().size() > 0) {
                    currentInput.setFocusable(false);
                    currentInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkout2_hyperlink_disclosure, 0);
                    currentInput.setOnClickListener(new ShowDialogClickListener(this, vipMemberItemCommon));
                }

                // Each of these three columns gets its own keyboard type, and OuterPassword is
                // masked.
                if (vipMemberItemCommon.getColumnName().equals("CellPhone")) {
                    currentInput.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (vipMemberItemCommon.getColumnName().equals("Email")) {
                    currentInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (vipMemberItemCommon.getColumnName().equals("OuterPassword")) {
                    currentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Only active fields reach this line, which keeps the map limited to them.
                inputViews.put(vipMemberItemCommon.getColumnName(), currentInput);
            }
        }
    }

    /**
     * The state is saved on the first active LocationState field, and the districts are then
     * reloaded with clearing.
     */
    public final void onStateSelected(String state) {
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if (isFieldActive(vipMemberItemCommon) && "LocationState".equals(vipMemberItemCommon.getColumnName())) {
                vipMemberItemCommon.setValue(state);
                break;
            }
        }
        loadDistricts(state, true);
    }

    /**
     * Acts only on the first LocationDistrict field, and only when the state is a known city.
     * Otherwise nothing changes, and the previous district options stay. When clearing is on (the
     * flag is true), the old district and the zip code are emptied before the options are
     * replaced.
     */
    private void loadDistricts(String state, boolean z) {
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if ("LocationDistrict".equals(vipMemberItemCommon.getColumnName()) && districtsByCity.containsKey(state)) {
                if (z) {
                    if (isFieldActive(vipMemberItemCommon)) {
                        // Only an active field has an input view, hence this check before the
                        // lookup.
                        inputViews.get("LocationDistrict").setText(null);
                    }
                    vipMemberItemCommon.setValue(null);
                    clearZipCode();
                }
                ArrayList dropDownEntityArrayList = new ArrayList();
                VipKeyInDisplay vipKeyInDisplay = new VipKeyInDisplay();
                for (DistrictList districtList : districtsByCity.get(state)) {
                    VipKeyInDropDownEntity dropDownEntity = new VipKeyInDropDownEntity();
                    dropDownEntity.setDesc(districtList.getDistrict());
                    dropDownEntity.setValue(districtList.getDistrict());
                    dropDownEntityArrayList.add(dropDownEntity);
                }
                vipKeyInDisplay.setDropDownEntities(dropDownEntityArrayList);
                vipMemberItemCommon.setDisplay(vipKeyInDisplay);
                return;
            }
        }
    }

    /**
     * Empties the first LocationZipCode field, both its input text when it is active and its
     * stored value.
     */
    private void clearZipCode() {
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if ("LocationZipCode".equals(vipMemberItemCommon.getColumnName())) {
                if (isFieldActive(vipMemberItemCommon)) {
                    inputViews.get("LocationZipCode").setText(null);
                }
                vipMemberItemCommon.setValue(null);
                return;
            }
        }
    }

    /**
     * Reads the first LocationState field whether it is active or not, and returns "" when the
     * form has none.
     */
    private String getSelectedState() {
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if ("LocationState".equals(vipMemberItemCommon.getColumnName())) {
                return vipMemberItemCommon.getValue();
            }
        }
        return "";
    }

    /**
     * Finds the chosen district among the selected state's districts and copies its zip code into
     * the zip-code field. For example, a district whose zip code is 100 sets the zip-code value
     * and text to "100". The method returns after the first LocationZipCode field even when no
     * district matches. When the state is unknown, the loop passes every field and changes
     * nothing.
     */
    public final void onDistrictSelected(String district) {
        String state = getSelectedState();
        for (VipMemberItemCommon vipMemberItemCommon : memberItems) {
            if (!(("LocationZipCode".equals(vipMemberItemCommon.getColumnName())) && districtsByCity.containsKey(state))) {
                continue;
            }
            for (DistrictList districtList : districtsByCity.get(state)) {
                if (districtList.getDistrict().equals(district)) {
                    vipMemberItemCommon.setValue(String.valueOf(districtList.getZipCode()));
                    if (isFieldActive(vipMemberItemCommon)) {
                        inputViews.get("LocationZipCode").setText(vipMemberItemCommon.getValue());
                    }
                }
            }
            return;
        }
    }

    /**
     * Decides which fields get a row, take part in validation and follow the cascade changes.
     */
    protected abstract boolean isFieldActive(VipMemberItemCommon vipMemberItemCommon);

    /**
     * Counts a field as active only when it is both bound and in use.
     */
    public static final class BoundMemberForm extends MemberZoneForm {
        public BoundMemberForm(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected final boolean isFieldActive(VipMemberItemCommon vipMemberItemCommon) {
            return vipMemberItemCommon.isIsBound() && vipMemberItemCommon.isIsUsing();
        }
    }

    /**
     * Counts a field as active when it is in use, whether or not it is bound.
     */
    public static final class UsingMemberForm extends MemberZoneForm {
        public UsingMemberForm(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected final boolean isFieldActive(VipMemberItemCommon vipMemberItemCommon) {
            return vipMemberItemCommon.isIsUsing();
        }
    }

    /**
     * Holds the custom names of failing fields, which validate fills.
     */
    public final class ValidationErrors {
        public ArrayList errorFields = new ArrayList();
        private MemberZoneForm owner;

        ValidationErrors() {
            this.owner = MemberZoneForm.this;
        }
    }
}
