/*
 * Start screen that goes fullscreen and asks for storage permissions when either one is missing.
 * It then queues a Volley GET for a list of other apps from AppConfig.serviceUrl. It opens
 * UpdateActivity when the package name or the installed version does not match AppConfig.
 * onLetsGoClicked shows a LoadingDialog and loads an interstitial, giving both to a
 * LetsGoAdListener. Leaving with back takes two presses: the first sets a flag, shows a toast and
 * posts LetsGoResetRunnable to run 2000 ms later.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

public class LetsGoActivity extends AppCompatActivity {
    /**
     * Set by the first back press; while it is true, the next press goes on to
     * super.onBackPressed.
     */
    boolean backPressedOnce;
    private ImageView letsGoButton;
    public String requestTag = "string_req";
    GridLayoutManager layoutManager;
    RecyclerView moreAppsRecyclerView;
    ArrayList<MoreAppItem> moreAppsList = new ArrayList<>();
    MoreAppsAdapter moreAppsAdapter;

    private void requestMoreApps() {
        // Method 0 is Volley's GET, and the request is queued through PreferenceManager under
        // requestTag, with response and error handled by listeners built with this activity.
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(0, AppConfig.serviceUrl, new MoreAppsResponseListener(this), new MoreAppsErrorListener(this));
        PreferenceManager.getInstance().addRequest(stringRequest, this.requestTag);
    }

    private void requestStoragePermission() {
        // Request code 1 is the only case onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "click back again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new LetsGoResetRunnable(this), 2000);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        setContentView(2131427362);
        this.moreAppsRecyclerView = (RecyclerView) findViewById(R.id.MoreAppRecycle);
        this.moreAppsRecyclerView.setFocusable(false);
        // Three spans, orientation 1 (vertical), not reversed.
        this.layoutManager = new GridLayoutManager(this, 3, 1, false);
        this.letsGoButton = (ImageView) findViewById(R.id.lets_go_button);
        this.letsGoButton.setOnClickListener(new LetsGoButtonListener(this));
        // The permission request comes first; the app-list request and the version check run
        // whether or not it is granted.
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }
        requestMoreApps();
        checkVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every flag except secondGranted reads grantResults[0], and secondGranted reads the last
        // entry, where 0 means granted. A request is therefore repeated when the first or last
        // permission was denied and the rationale check passes: {0, -1} makes secondGranted false.
        // An empty array, as when the dialog is dismissed, does nothing.
        boolean sixthGranted = true;
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean secondGranted;
                    boolean thirdGranted;
                    boolean fourthGranted;
                    boolean fifthGranted;
                    boolean firstGranted = grantResults[0] == 0;
                    if (grantResults[grantResults.length - 1] == 0) {
                        secondGranted = true;
                    } else {
                        secondGranted = false;
                    }
                    if (grantResults[0] == 0) {
                        thirdGranted = true;
                    } else {
                        thirdGranted = false;
                    }
                    if (grantResults[0] == 0) {
                        fourthGranted = true;
                    } else {
                        fourthGranted = false;
                    }
                    if (grantResults[0] == 0) {
                        fifthGranted = true;
                    } else {
                        fifthGranted = false;
                    }
                    if (grantResults[0] != 0) {
                        sixthGranted = false;
                    }
                    // asked again only while the system still shows the request (not after "don't ask again")
                    if ((!firstGranted || !secondGranted || !thirdGranted || !fourthGranted || !fifthGranted || !sixthGranted)
                            && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        requestStoragePermission();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void openUpdate() {
        startActivity(new Intent(this, UpdateActivity.class));
    }

    public boolean hasStoragePermission() {
        // True only when write and read access are both granted; 0 is PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public void checkVersion() {
        // Any package name other than AppConfig.appPackage, compared ignoring case, opens the
        // update screen without looking at the version.
        if (!AppConfig.appPackage.equalsIgnoreCase(getPackageName())) {
            openUpdate();
        } else {
            try {
                // Version names are compared as floats: an installed "1.2" against a latest "1.5"
                // compares below zero and opens UpdateActivity, while an equal or higher version
                // does nothing.
                if (Float.compare(Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName), Float.parseFloat(AppConfig.latestVersion)) < 0) {
                    startActivity(new Intent(this, UpdateActivity.class));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The dialog cannot be cancelled by the user; the dialog and the ad go to LetsGoAdListener,
     * which is set right after loadAd starts.
     */
    public void onLetsGoClicked() {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(), "");
        com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(this);
        ad.setAdUnitId(getResources().getString(2131623984));
        ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        ad.setAdListener(new LetsGoAdListener(this, ad, loadingDialog));
    }
}
