/*
 * Callbacks for a download: an error, a failure, or the finished file.
 */
package drarinor.jamsco.webservice;

public interface DownloadListener {
    void onDownloadError();
    void onDownloadComplete(String file);
    void onDownloadFailed();
}
