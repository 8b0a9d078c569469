/*
 * Passes a tapped row of the normal-video list to NormalVideoFragment, which shows an interstitial
 * ad before playing that video.
 */
package drarinor.jamsco.mycreation;

import app.videolist.VideoAdapter;

class NormalVideoClickListener implements VideoAdapter.VideoItemClickListener {
    final NormalVideoFragment normalFragment;

    NormalVideoClickListener(NormalVideoFragment normalVideoFragment) {
        normalFragment=normalVideoFragment;
    }

    @Override
    public void onItemClick(int position) {
        normalFragment.playVideoAfterAd(position);
    }
}
