/*
 * Shows a full-screen splash while posting a Volley request to AppConfig.configUrl.
 * SettingsResponseListener and SplashErrorListener each receive this activity to handle the reply.
 * loadInterstitialAd and the two go-to methods are package-visible. Both go-to methods clear
 * adClosed, open LetsGoActivity and finish the splash, so back cannot return to it.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    boolean adClosed;

    /**
     * Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both flag and mask, which
        // hides the status bar.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_splash_screen);
        fetchRemoteConfig();

    }

    private void fetchRemoteConfig(){

        Request<String> request = new PackageNameRequest(this,Request.Method.POST, AppConfig.configUrl,
                new SettingsResponseListener(this), new SplashErrorListener(this));

        // DefaultRetryPolicy(75000, 1, 1.0f) gives a 75 s first timeout and one retry. Volley adds
        // timeout times multiplier, so the retry waits 150 s.
        int retry = 75000;
        request.setRetryPolicy(new DefaultRetryPolicy(retry, 1, 1.0f));
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(request);

    }

     final void goToLetsGoAfterAd() {

        adClosed = false;
        Intent intent = new Intent(SplashScreenActivity.this, LetsGoActivity.class);
        startActivity(intent);
        finish();
    }

    final void goToLetsGoAfterFailure() {

        adClosed = false;
        Intent intent = new Intent(SplashScreenActivity.this, LetsGoActivity.class);
        startActivity(intent);
        finish();
    }

     final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // adClosed becomes true once loading starts, before the listener is attached.
        adClosed = true;
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

}
