package drarinor.jamsco.beet.home;

/**
 * The gallery's home: its package names the gallery's intent extras, and its transition callback hears
 * when the gallery's shared-element transitions start and finish.
 */
public class GalleryActivity
{
  TransitionCallback transitionCallback;

  interface TransitionCallback
  {
    void onTransitionStarted();

    void onTransitionFinished();
  }
}
