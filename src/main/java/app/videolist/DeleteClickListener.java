/*
 * Click handler for a row's delete button in VideoAdapter. It keeps the adapter and the row
 * position from bind time, then shows an OK/Cancel dialog. Both buttons receive this listener,
 * which gives them that adapter and position.
 */
package app.videolist;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final VideoAdapter adapter;

    final int position;

    DeleteClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Are you sure want to delete this video?");
        builder.setPositiveButton("OK", new ConfirmDeleteListener(DeleteClickListener.this));

        builder.setNegativeButton("Cancel", new CancelDeleteListener(DeleteClickListener.this));

        builder.create().show();
    }
}
