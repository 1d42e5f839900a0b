/*
 * On click, passes the first layout template from the fragment's ad manager to the fragment's
 * template listener; nothing happens when the list is null or empty or no listener is set.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * 點擊後以第一筆版型資料回呼監聽者的onClick listener
 *
 */
final class FirstTemplateClickListener implements View.OnClickListener {

    private ClassRedirectFragment owner;

    FirstTemplateClickListener(ClassRedirectFragment member) {
        this.owner = member;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<LayoutTemplateData> list = this.owner.adManager.layoutTemplates;
        if (list != null && list.size() > 0) {
            if (null != this.owner.templateListener) {
                this.owner.templateListener.onTemplateLoaded(list.get(0));
            }
        }
    }
}
