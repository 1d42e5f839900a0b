/*
 * Holds a Context in a field that same-package code reads directly.
 */
package app.ui;

import android.content.Context;

final class ContextHolder {

    Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }

}
