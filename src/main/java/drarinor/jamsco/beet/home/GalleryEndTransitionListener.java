/*
 * Forwards both the end and the cancellation of a transition to GalleryActivity's
 * transitionCallback as onTransitionFinished. Either outcome therefore gives the same single
 * finish signal.
 */
package drarinor.jamsco.beet.home;

import android.transition.Transition;

import transitions.TransitionListenerAdapter;

/**
 * Notifies the gallery activity when a transition ends or is cancelled.
 */
class GalleryEndTransitionListener extends TransitionListenerAdapter
{
  final GalleryActivity activity;

  GalleryEndTransitionListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTransitionCancel(Transition transition)
  {
    activity.transitionCallback.onTransitionFinished();
  }

  @Override
  public void onTransitionEnd(Transition transition)
  {
    activity.transitionCallback.onTransitionFinished();
  }
}
