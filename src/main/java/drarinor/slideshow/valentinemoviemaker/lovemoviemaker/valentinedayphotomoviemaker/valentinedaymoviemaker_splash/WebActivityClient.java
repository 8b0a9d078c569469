/*
 * WebView client for WebActivity. A load error shows its description in a short toast. http and
 * https links return false, so they load inside the WebView. Any other scheme goes to an
 * ACTION_VIEW intent and returns true, so the WebView stays on the current page.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebActivityClient extends WebViewClient {

    final WebActivity activity;

    WebActivityClient(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, description, 0).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app here opens this link: the page stays as it is
        }
        return true;
    }
}
