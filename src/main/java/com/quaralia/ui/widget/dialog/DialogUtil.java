/*
 * Shows a confirmation dialog with the platform's OK and Cancel labels; a null listener leaves
 * that button only dismissing the dialog.
 */
package com.quaralia.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.*;

public class DialogUtil {
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener).show();
    }
}
