/*
 * Responds to a tap on a grid cell's remove button by showing an OK/Cancel dialog. OK hands this
 * listener, with its holder and position, to DeleteConfirmListener, and Cancel hands it to
 * DeleteCancelListener.
 */
package app.videolist;

import android.app.AlertDialog;
import android.view.View;

class DeleteImageClickListener implements View.OnClickListener{
  final ImageGridAdapter.ImageGridViewHolder holder;

  /**
   * Adapter position captured when the cell was bound, later used by the confirm listener.
   */
  final int position;

  DeleteImageClickListener(ImageGridAdapter.ImageGridViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  public void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
    builder.setMessage("Are you sure to delete this Image?");
    builder.setPositiveButton("OK", new DeleteConfirmListener(this));
    builder.setNegativeButton("Cancel", new DeleteCancelListener(this));
    builder.create().show();
  }
}
