package onlinetheme;

import android.app.Activity;

import drarinor.jamsco.webservice.FrameDownloadTask;

/** Another name under which the online frames screen uses FrameDownloadTask. */
public class ThemeDownloadTask extends FrameDownloadTask {
    public ThemeDownloadTask(Activity activity, String framePath) {
        super(activity, framePath);
    }
}
