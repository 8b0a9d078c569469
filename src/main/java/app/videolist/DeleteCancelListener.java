/*
 * Handles the Cancel button of the image-delete confirmation dialog by only dismissing it, so
 * nothing is deleted.
 */
package app.videolist;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener{
  final DeleteImageClickListener holder;

  DeleteCancelListener(DeleteImageClickListener holder) {
    this.holder = holder;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
