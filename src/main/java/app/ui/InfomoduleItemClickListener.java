/*
 * Click handler bound to one product item holder and one infomodule element; a tap forwards that
 * element to the holder's selection callback.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.php.PhpInfomoduleItemElement;

final class InfomoduleItemClickListener implements View.OnClickListener {
    private RecyclerViewHolders.ProductItemHolder owner;
    private PhpInfomoduleItemElement element;

    InfomoduleItemClickListener(RecyclerViewHolders.ProductItemHolder holder, PhpInfomoduleItemElement element) {
        this.owner = holder;
        this.element = element;
    }

    public final void onClick(View view) {
        // The callback is read at click time, so one set after binding still receives taps; with
        // none set, the click is ignored.
        if (this.owner.callback != null) {
            this.owner.callback.onItemSelected(this.element);
        }

    }
}
