/*
 * Sends one video address to an app the user picks from a system chooser.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Shares one video of the list (its media-store address) with any app that takes videos. */
class ShareVideoClickListener implements View.OnClickListener {
    final Context context;
    final String videoUri;

    ShareVideoClickListener(Context context, String videoUri) {
        this.context = context;
        this.videoUri = videoUri;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(videoUri));
        // Without this read grant, the chosen app could not open a content address that belongs to
        // this app.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is needed because the context may not be an activity, and starting an activity
        // from a non-activity context requires that flag.
        context.startActivity(Intent.createChooser(shareIntent, "Share with").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
