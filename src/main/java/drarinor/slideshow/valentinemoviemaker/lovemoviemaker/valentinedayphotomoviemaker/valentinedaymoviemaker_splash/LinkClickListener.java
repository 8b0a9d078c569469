/*
 * Opens the link of one list entry in whichever app handles a view intent, using the adapter's
 * context and item list, and shows a long toast when no app can take the intent.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class LinkClickListener implements View.OnClickListener {
     final MoreAppsAdapter adapter;
     final int position;

    LinkClickListener(MoreAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        try{
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // The position is fixed when the listener is built, so it must still be a valid index
            // into adapter.items at click time; the link string is parsed exactly as stored.
            browserIntent.setData(Uri.parse(adapter.items.get(position).getLink()));
            adapter.context.startActivity(browserIntent);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }
}
