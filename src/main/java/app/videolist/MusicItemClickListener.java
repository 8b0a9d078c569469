/*
 * Reacts to a tap on a music row by turning music on in preferences and passing that row's track
 * path and name to the host screen's onMusicSelected.
 */
package app.videolist;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout.valentinedaymoviemaker_MusicSelaction;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.view.View;

class MusicItemClickListener implements View.OnClickListener {
  final MusicListAdapter adapter;

  final int position;

  MusicItemClickListener(MusicListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view) {
    // The next line casts the adapter's context to valentinedaymoviemaker_MusicSelaction, so this
    // listener works only when the list sits on that screen.
    PreferenceManager.setMusicEnabled(Boolean.valueOf(true));
    ((valentinedaymoviemaker_MusicSelaction) adapter.context).onMusicSelected(adapter.items.get(position).path, adapter.items.get(position).name);
  }
}
