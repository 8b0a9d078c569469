/*
 * Asks for confirmation before a video is deleted, wiring OK to VideoDeleteConfirmListener and
 * Cancel to VideoDeleteCancelListener. Both receive this listener so they can read its
 * PhotoAdapter and position.
 */
package app.videolist;

import android.app.AlertDialog;
import android.view.View;

class VideoDeleteClickListener  implements View.OnClickListener{
  final PhotoAdapter owner;

  /**
   * Index into the PhotoAdapter's paths, fixed when this listener was created.
   */
  final int position;

  VideoDeleteClickListener(PhotoAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public void onClick(View v) {
    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
    builder.setMessage("Are you sure want to delete this video?");
    builder.setPositiveButton("OK", new VideoDeleteConfirmListener(this));
    builder.setNegativeButton("Cancel", new VideoDeleteCancelListener(this));
    builder.create().show();
  }
}
