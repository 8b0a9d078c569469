/*
 * Positive-button handler for the confirmation dialog that DeleteClickListener builds. It resolves
 * the tapped row's content URI to a file path through the adapter, deletes that file, and asks the
 * media scanner to rescan the path. It then drops the entry from NormalVideoFragment's static URL
 * list and refreshes that fragment's adapter. The dialog is dismissed whether or not the deletion
 * succeeded.
 */
package app.videolist;

import drarinor.jamsco.mycreation.NormalVideoFragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteClick;

    ConfirmDeleteListener(DeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The resolved path goes into the shared adapter field currentPath, replacing whatever the
        // last bind left there.
        deleteClick.adapter.currentPath = deleteClick.adapter.getPathFromUri(Uri.parse(deleteClick.adapter.paths.get(deleteClick.position).toString()));
        File file = new File(deleteClick.adapter.currentPath);
        // If the file is missing or delete() returns false, nothing below runs and the row stays
        // in the list.
        if (file.exists() && file.delete()) {


            // The deleted path is rescanned so the media store can update its record of the
            // removed file.
            MediaScannerConnection.scanFile(deleteClick.adapter.context,
                    new String[]{deleteClick.adapter.currentPath},
                    null, null);

            deleteClick.adapter.progressDialog = new ProgressDialog(deleteClick.adapter.context);
            deleteClick.adapter.progressDialog.setMessage("Deleting Video...");
            deleteClick.adapter.progressDialog.show();


            deleteClick.adapter.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Set progressdialog cancelable False
            deleteClick.adapter.progressDialog.setCancelable(false);
            deleteClick.adapter.progressDialog.setCanceledOnTouchOutside(false);
            deleteClick.adapter.progressDialog.getVolumeControlStream();
            deleteClick.adapter.progressDialog.dismiss();


            // Removal is by the position captured when the row was bound, so normalVideoUrls must
            // still hold that row at the same index.
            NormalVideoFragment.normalVideoUrls.remove(deleteClick.position);

            NormalVideoFragment.normalVideoAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
