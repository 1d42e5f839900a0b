/*
 * Swaps two buttons of the password login fragment as the text changes: under six characters the
 * next button shows and the help button hides, and at six or more it is the reverse.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LengthHintWatcher implements TextWatcher {
    private PasswordLoginFragment holder;
        
    LengthHintWatcher(PasswordLoginFragment holder) {
        this.holder = holder;    
    }
    @Override public final void beforeTextChanged(
    		CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(
    		CharSequence s, int start, int before, int count) {
        // The length is read after each edit, so five characters keep next visible and the sixth
        // shows help instead.
        if (s.length() < 6) {
        	holder.nextButton.setVisibility(View.VISIBLE);
        	holder.helpButton.setVisibility(View.GONE);
        } else {
        	holder.nextButton.setVisibility(View.GONE);
        	holder.helpButton.setVisibility(View.VISIBLE);
        }
	}
	@Override public final void afterTextChanged(Editable s) {}
}
