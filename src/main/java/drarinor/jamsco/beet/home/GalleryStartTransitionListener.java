/*
 * Forwards the start of a transition to GalleryActivity's transitionCallback as
 * onTransitionStarted. Any other transition events are left to the adapter base class.
 */
package drarinor.jamsco.beet.home;

import android.transition.Transition;

import transitions.TransitionListenerAdapter;

/**
 * Notifies the gallery activity when a transition starts.
 */
class GalleryStartTransitionListener extends TransitionListenerAdapter
{
  final GalleryActivity activity;

  GalleryStartTransitionListener(GalleryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTransitionStart(Transition transition)
  {
    activity.transitionCallback.onTransitionStarted();
  }
}
