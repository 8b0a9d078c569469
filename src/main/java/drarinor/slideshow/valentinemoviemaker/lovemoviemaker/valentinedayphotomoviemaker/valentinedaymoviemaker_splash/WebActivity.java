/*
 * Creates the WebView in code and sets WebActivityClient on it before it becomes the content and
 * before loadUrl. That order makes sure the first page load already goes through the client;
 * AppConfig.webUrl is then loaded.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/** Shows the app's web page from the server. */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebActivityClient(this));
        setContentView(webView);
        webView.loadUrl(AppConfig.webUrl);
    }
}
