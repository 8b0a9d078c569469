/*
 * Hides the zoom preview's rectangle, then removes itself from TouchZoomHelper's pending handler
 * callbacks.
 */
package drarinor.escrow.editorpack;

final class HideRectRunnable implements Runnable {
	@Override
	public void run() {
		TouchZoomHelper.zoomListener.sethideRect(true);
		TouchZoomHelper.handler.removeCallbacks(TouchZoomHelper.hideRectRunnable);
	}
}
