package drarinor.jamsco.webservice;

public interface DownloadListener {
    void onStarted();
    void onCompleted(String file);
    void onFailed();
}
