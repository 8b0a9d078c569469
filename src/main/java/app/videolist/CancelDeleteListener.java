/*
 * Negative-button handler for the delete confirmation dialog: it only dismisses the dialog,
 * leaving the file and the list as they were.
 */
package app.videolist;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteClick;

    CancelDeleteListener(DeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
