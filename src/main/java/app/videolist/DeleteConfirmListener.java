/*
 * Carries out an image deletion once the user confirms. It deletes the file, drops the entry from
 * both the adapter's items and the shared AppState.imagePaths list, refreshes the grid, shows a
 * toast, then starts ImageArrangeGridActivity from the adapter's context.
 */
package app.videolist;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final DeleteImageClickListener holder;

  DeleteConfirmListener(DeleteImageClickListener holder) {
    this.holder = holder;
  }

  public void onClick(DialogInterface dialog, int which) {
    // One position indexes both the adapter's items and AppState.imagePaths, so the file path must
    // be read before either removal shifts the later entries down by one.
    holder.holder.adapter.deleteImageFile(AppState.imagePaths.get(holder.position));
    holder.holder.adapter.getItems().remove(holder.position);
    AppState.imagePaths.remove(holder.position);
    holder.holder.adapter.notifyDataSetChanged();
    Toast.makeText(holder.holder.adapter.context, "Delete Successfully", Toast.LENGTH_SHORT).show();
    dialog.dismiss();
    Intent intent = new Intent(holder.holder.adapter.context, ImageArrangeGridActivity.class);
    intent.addFlags(335544320);
    holder.holder.adapter.context.startActivity(intent);
  }
}
