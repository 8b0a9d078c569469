/*
 * Deletes a confirmed video. It turns the adapter's entry at the stored position into a file path
 * and deletes that file, then asks the media scanner to rescan the path. It then removes the same
 * position from AnimatedVideoFragment's static URL list and refreshes that fragment's adapter.
 */
package app.videolist;

import drarinor.jamsco.mycreation.AnimatedVideoFragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class VideoDeleteConfirmListener implements DialogInterface.OnClickListener{
  final VideoDeleteClickListener holder;

  VideoDeleteConfirmListener(VideoDeleteClickListener holder) {
    this.holder = holder;
  }

  public void onClick(DialogInterface dialog, int which) {
    // The resolved path is kept in the PhotoAdapter's fileName field, so it is adapter state that
    // the next lines read back.
    holder.owner.fileName = holder.owner.getPathFromUri(Uri.parse(holder.owner.paths.get(holder.position).toString()));
    File file = new File(holder.owner.fileName);
    // List and media-store updates happen only when the file existed and delete returned true;
    // otherwise the dialog just closes.
    if (file.exists() && file.delete()) {
      MediaScannerConnection.scanFile(holder.owner.context, new String[]{holder.owner.fileName}, null, null);
      holder.owner.progressDialog = new ProgressDialog(holder.owner.context);
      holder.owner.progressDialog.setMessage("Deleting Video...");
      holder.owner.progressDialog.show();
      holder.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      holder.owner.progressDialog.setCancelable(false);
      holder.owner.progressDialog.setCanceledOnTouchOutside(false);
      holder.owner.progressDialog.getVolumeControlStream();
      holder.owner.progressDialog.dismiss();
      // Removing by the same index relies on AnimatedVideoFragment.videoUrls being ordered like
      // the adapter's paths.
      AnimatedVideoFragment.videoUrls.remove(holder.position);

      AnimatedVideoFragment.animatedVideoAdapter.notifyDataSetChanged();
    }
    dialog.dismiss();
  }
}
