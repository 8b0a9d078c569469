/*
 * Callback that receives an integer progress value, a percentage from frame creation.
 */
package drarinor.jamsco.webservice;

public interface ProgressListener {
    void onProgress(int progress);
}
