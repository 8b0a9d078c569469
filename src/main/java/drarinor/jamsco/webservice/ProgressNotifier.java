/*
 * Carries one progress percentage from the frame worker to the main thread as a Runnable.
 */
package drarinor.jamsco.webservice;

class ProgressNotifier implements Runnable
{
    final ImageCreatorService service;
    final int progress;

    ProgressNotifier(final ImageCreatorService service, final int progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The listener is looked up when this runs and skipped if none is registered.
        final ProgressListener handler = this.service.preferenceManager.getServiceHandler();
        if (handler != null) {
            handler.onProgress(this.progress);
        }
    }
}
