/*
 * Forwards a tap on a row of the animated-video list to its fragment, which loads an interstitial
 * ad before it plays that row's video.
 */
package drarinor.jamsco.mycreation;

import app.videolist.PhotoAdapter;

class AnimatedVideoClickListener implements PhotoAdapter.PhotoItemClickListener {
    final  AnimatedVideoFragment  animatedFragment;
  AnimatedVideoClickListener(AnimatedVideoFragment animatedVideoFragment) {
        this.animatedFragment=animatedVideoFragment;
    }

    @Override
    public void onItemClick(int position) {
        animatedFragment.playVideoAfterAd(position);
    }
}
