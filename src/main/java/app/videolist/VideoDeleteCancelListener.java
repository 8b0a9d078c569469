/*
 * Handles the Cancel button of the video-delete confirmation dialog by only dismissing it, leaving
 * the video in place.
 */
package app.videolist;

import android.content.DialogInterface;

class VideoDeleteCancelListener implements DialogInterface.OnClickListener{
  final VideoDeleteClickListener holder;

  VideoDeleteCancelListener(VideoDeleteClickListener holder) {
    this.holder = holder;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
