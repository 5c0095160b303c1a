/*
 * Shows a yes/no delete confirmation: the constructor presets the title and message from string
 * resources, and doDelete adds the buttons and shows the dialog.
 */
package com.cynora.yp.module.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cynora.yp.R;

public class ConfirmDeleteDialog extends AlertDialog.Builder {

    /**
     * Kept so doDelete can look up the button labels after construction.
     */
    private Context context;


    public ConfirmDeleteDialog(Context context) {
        super(context);
        this.context = context;

        this.setTitle(context
                .getResources().getString(R.string.system_prompt));
        this.setMessage(context.getResources().getString(
                R.string.do_you_want_to_delete));
    }

    public void doDelete(final DialogInterface.OnClickListener listener) {
        // No gets a null listener, so it only dismisses and the caller's listener runs only on
        // Yes.
        this.setNegativeButton(context.getResources().getString(R.string.no),
                null);
        this.setPositiveButton(
                context.getResources().getString(R.string.yes),
                listener);

        this.show();
    }

    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }
}
