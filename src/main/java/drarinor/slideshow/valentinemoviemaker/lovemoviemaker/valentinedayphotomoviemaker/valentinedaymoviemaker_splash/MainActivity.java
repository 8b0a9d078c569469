/*
 * Runs the home screen. On creation it starts loading a native ad, asks for storage and network
 * permissions on API 23 and up, starts a background service when it is not already running,
 * prepares the app folders on external storage, copies bundled songs out, and attaches click
 * listeners to six layouts. Shared state lives in static AppState lists and PreferenceManager
 * counters, which initialize, onResume and onActivityResult each reset so work on this screen
 * begins from empty values. initialize runs from onCreate and runs again from
 * onRequestPermissionsResult once every requested permission comes back granted. Two interstitial
 * flows put up a non-cancelable loading dialog and hand it, with the ad, to a listener class.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.jamsco.service.DailyService;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private LinearLayout nativeAdLayout;
    /**
     * Holds the URI of the last image sent by shareImage: a content URI on API 23 and up,
     * otherwise a file URI.
     */
    private Uri shareUri;
     RelativeLayout startLayout;
     RelativeLayout myCreationLayout;
     RelativeLayout shareAppLayout;
     RelativeLayout rateLayout;
     RelativeLayout developerLayout;
     RelativeLayout exitLayout;
     /**
      * Recreated on every onResume just before checkForUpdate is called.
      */
     update.UpdateChecker appUpdater;
     RelativeLayout bottomLayout;
     /**
      * Root app folder, built from the external storage root and the folder_name string; onCreate
      * calls initialize, which sets it, before the first onResume reads it.
      */
     String storagePath = null;

    /**
     * Set by the first back press. A second press while it is still true goes to the default back
     * handling.
     */
    boolean backPressedOnce;

    /**
     * Returns true only on API 23 and up when the app may already write system settings. If it may
     * not, it opens the settings screen and returns false. Below API 23 it returns false without
     * making any request.
     */
    private boolean checkWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {

                requestWriteSettings();
            } else {

                return true;
            }
        }
        return false;
    }

    /**
     * Deletes each direct entry of <storage>/<folder_name>/temp and then the folder itself.
     * File.delete cannot remove a non-empty directory, so a temp folder holding a non-empty
     * subfolder is left in place. listFiles returns null for a path that is not a readable
     * directory, and that case is skipped.
     */
    private void clearTempFolder(){

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        String folder = this.getResources().getString(R.string.folder_name);
        File folderPath = new File(extStorageDirectory + "/" +folder + "/temp");

        if(folderPath.exists()){

            File[] contents = folderPath.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    file.delete();
                }
            }

            folderPath.delete();

        }

    }


    /**
     * clearTempFolder runs first and removes temp, so the two image sweeps after it only act on a
     * temp folder that could not be deleted.
     */
    private void initialize(){

        // The service is started only when no running service reports its class name.
        if (!isServiceRunning(DailyService.class)){
            Intent service = new Intent(this, DailyService.class);
            startService(service);
        }


        //get the path
        storagePath = Environment.getExternalStorageDirectory().getPath()+"/" +
        this.getResources().getString(R.string.folder_name);

        //copy initial assets
       copyAssetSongs("music");

        //reset the music status variables
        AppState.musicReady=false;
        // Clearing musicReady and selectedMusic makes sure no earlier music choice stays selected.
        AppState.selectedMusic=null;

        //get the screen size
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppState.screenWidth =  metrics.widthPixels;
        AppState.screenHeight =  metrics.heightPixels;

        //just load the typeface into memory
        AppState.appFont = Typeface.createFromAsset(getAssets(), "rob.ttf");

        //reset the counter,id and crop index
        PreferenceManager.setCounter(0);
        PreferenceManager.setCropIndex(0);
        PreferenceManager.setIndexId(0);

        //clear the temp folder contents
        clearTempFolder();

        //create the app folder
        createAppFolder();

        //delete the jpg and png images in the temp folder
        deleteTempImages();

        //delete images from temp folder
       deleteImagesIn(storagePath+"/temp");

        //create the animated video folder
        createAnimatedVideoFolder();

        //create the normal video folder
        createNormalVideoFolder();

        //if the image list is not empty, clear it
        if(AppState.imageList.size()>0)
            AppState.imageList.clear();

        //if the image paths is not empty, clear it
        if(AppState.imagePaths.size()>0)
            AppState.imagePaths.clear();

        // videoPaths is cleared only here; onResume and onActivityResult leave it untouched.
        if(AppState.videoPaths.size()>0)
            AppState.videoPaths.clear();

        if(AppState.tempFiles.size()>0)
            AppState.tempFiles.clear();

        //if the song list is not empty, clear it
        if(AppState.songPaths.size()>0)
            AppState.songPaths.clear();
    }

    /**
     * Opens the system screen where the user grants this package permission to write settings; the
     * "package:" URI scopes that screen to this app. It is started with startActivity, so no
     * result comes back.
     */
    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Deletes only files whose names end in ".jpg" or ".png" from temp. The match is
     * case-sensitive, so "a.JPG" stays, and other files and the folder itself are left alone.
     */
    private void deleteTempImages(){

        //create a File object for the parent directory
        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        String folder = this.getResources().getString(R.string.folder_name);
        File wallpaperDirectory = new File(extStorageDirectory + "/" +folder + "/temp");

        if(wallpaperDirectory.exists()){

            File[] contents = wallpaperDirectory.listFiles();
            if (contents != null) {
                for (File file : contents) {
                    if(file.getName().endsWith(".jpg") || file.getName().endsWith(".png"))
                        file.delete();
                }
            }

        }

    }

    /**
     * Writes the bundled share image as a full-quality PNG named image.png in the external cache
     * directory, replacing any earlier copy. It then sends that file together with this package's
     * store page link through a chooser.
     */
    final void shareImage(){

        Bitmap btm = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.shareimage);
        File file = new File(this.getExternalCacheDir()+"/image.png");
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            btm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Any write failure is rethrown unchecked, so nothing is shared and the exception
            // reaches the caller.
            throw new RuntimeException(e);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getPackageName());
        if(Build.VERSION.SDK_INT>=23)
            shareUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider", file);
        else
            shareUri = Uri.fromFile(file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));

    }

    /**
     * Copies in 1024-byte chunks until read returns -1. It neither flushes nor closes either
     * stream; the caller does both.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        int bytesRead;
        byte[] buffer = new byte[1024];
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Copies each file in the fixed "valentinesong" asset folder to <external
     * storage>/valentinesong/<folder>, overwriting files with the same name, and asks the media
     * scanner to index each copy. The folder argument only names the destination subfolder; for
     * example, "music" with asset a.mp3 gives .../valentinesong/music/a.mp3. Nothing is copied
     * unless external storage is mounted read-write.
     */
    private void copyAssetSongs(String folder) {

        AssetManager resources = getAssets();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can read and write the media
            String[] assetList = null;


            try {
                assetList = resources.list("valentinesong");
            } catch (IOException e) {
                Log.e("ERROR", "Failed to get asset file list.", e);
            }

            int length = assetList.length;
            for (int i = 0; i < length; ++i) {
                String name = assetList[i];

                String destination;
                // The destination folder is checked, or created, again for every asset. If it
                // cannot be created, that asset is skipped with no log.
                File folderPath = new File(
                        String.valueOf(Environment.getExternalStorageDirectory()) + "/valentinesong/" + folder);
                if (folderPath.exists()
                        || folderPath.mkdirs()) {
                    try {
                        // open the input file
                        InputStream in = resources
                                .open("valentinesong/" + name);

                        // open the output file
                        destination = String
                                .valueOf(Environment.getExternalStorageDirectory());

                        OutputStream out = new FileOutputStream(destination + "/valentinesong/" + folder + "/" + name);

                        Log.i("WEBVIEW",Environment.getExternalStorageDirectory()+ "/valentinesong/" + folder + "/" + name);

                        // transfer bytes from the inputfile to the outputfile
                        copyStream(in, out);
                        // close the streams
                        in.close();

                        out.flush();
                        out.close();

                        // scanFile makes the copied file visible to media apps; no completion
                        // callback is given.
                        MediaScannerConnection.scanFile(this,
                                new String[]{new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/valentinesong/"+folder+"/" + name).getAbsolutePath()}, new String[] {"mp3"}, null);

                    } catch (IOException e) {
                        // A failed copy is only logged, and the loop moves on to the next asset.
                        Log.e("ERROR", "Failed to copy asset file: " + name,
                                e);
                    }
                }
            }

        } else if ("mounted_ro".equals(state)) {
            // Can only read the media


        }
    }



    /**
     * Does the same .jpg/.png sweep as deleteTempImages but for any folder path. A missing folder
     * does nothing. The parameter hides the storagePath field.
     */
    private void deleteImagesIn(String storagePath) {

        File folder = new File(storagePath);

        if(folder.exists()){

            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if(file.getName().endsWith(".jpg") || file.getName().endsWith(".png"))
                        file.delete();
                }
            }

        }

    }

    /**
     * Shows a non-cancelable loading dialog and starts loading an interstitial, then hands the ad
     * and the dialog to MainHomeAdListener. Nothing here dismisses the dialog.
     */
    public void showAdBeforeStart() {

        final LoadingDialog loading = new LoadingDialog();
        loading.setCancelable(false);
        loading.show(getFragmentManager(), "");

        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new MainHomeAdListener(this,mInterstitialAd,loading));
    }


    /**
     * Builds an AdLoader for the native ad unit id. NativeAdLoadedListener gets the loaded ad
     * together with adLayout, and NativeAdEventListener gets the loader's ad events. Video options
     * are left at their defaults.
     */
    public void loadNativeAd(final LinearLayout adLayout){

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this,adLayout));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new NativeAdEventListener(this));

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }




    /**
     * Compares the full class name of serviceClass with each running service's class name. From
     * API 26, getRunningServices is deprecated and returns only the caller's own services, which
     * still includes this app's service.
     */
    @SuppressLint("WrongConstant")
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the static applist tables off the main thread. It fetches package and app names from
     * AppListSource, records the entries that are not installed, and onPostExecute stores whether
     * any were missing. Any exception in the background step yields false.
     */
    public class DataLoadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {

            applist.AppListData.title = getResources().getString(R.string.save_progress_message_2);
        }

        @Override
        public Boolean doInBackground(Void... params) {

            try {

                applist.AppListSource appListSource = new applist.AppListSource();

                applist.AppListData.packageNames = new String[]{};
                applist.AppListData.packageNames = appListSource.getPackageNames();

                applist.AppListData.appNames = new String[]{};
                applist.AppListData.appNames = appListSource.getAppNames();

                applist.AppListState.missingNames = new ArrayList<String>();
                applist.AppListState.missingPackages = new ArrayList<String>();

                if (applist.AppListData.packageNames != null && applist.AppListData.appNames != null) {

                    // Missing packages come from one pass over packageNames. A second pass pairs
                    // appNames[i] with packageNames[i], so the two arrays must line up index by
                    // index.
                    for (int i = 0; i < applist.AppListData.packageNames.length; i++) {
                        if (!isPackageInstalled(applist.AppListData.packageNames[i])) {
                            applist.AppListState.missingPackages.add(applist.AppListData.packageNames[i]);
                        }
                    }

                    for (int i = 0; i < applist.AppListData.appNames.length; i++) {
                        if (!isPackageInstalled(applist.AppListData.packageNames[i])) {
                            applist.AppListState.missingNames.add(applist.AppListData.appNames[i]);
                        }
                    }

                    // The result is true when at least one listed package is not installed.
                    if (applist.AppListState.missingPackages.size() > 0) {
                        return true;
                    }
                    else {
                        return false;
                    }

                }
                else {
                    return false;
                }

            }
            catch (Exception e) {
                return false;
            }
        }

        /**
         * Runs on the main thread after the background step, so hasMissing changes only once
         * loading has finished.
         */
        @Override
        public void onPostExecute(Boolean result) {
            applist.AppListState.hasMissing = result;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. Every
     * exception is treated as "not installed".
     */
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens url in any app that handles view intents. When none exists, a long toast is shown
     * instead of the activity crashing.
     */
    public  void openUrl(String url){

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 triggers the reset. It resets the same counters and lists as
        // onResume except tempFiles; videoPaths is left as well.
        if(requestCode == 99){

            //reset the counter,id and crop index
            PreferenceManager.setCounter(0);
            PreferenceManager.setCropIndex(0);
            PreferenceManager.setIndexId(0);

            //if the image list is not empty, clear it
            if(AppState.imageList.size()>0)
                AppState.imageList.clear();

            //if the image paths is not empty, clear it
            if(AppState.imagePaths.size()>0)
                AppState.imagePaths.clear();

            //if the song list is not empty, clear it
            if(AppState.songPaths.size()>0)
                AppState.songPaths.clear();

        }

    }

    /**
     * When AppConfig.exitDirectly is set, back finishes the activity at once. Otherwise the first
     * press only sets backPressedOnce, shows a hint and posts MainResetRunnable to run after 2000
     * ms. A second press while the flag is still set goes to the default handling, which finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {

        if(AppConfig.exitDirectly){

            finish();

        }else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, "click back again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new MainResetRunnable(this), 2000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomLayout = (RelativeLayout) findViewById(R.id.id_rpop);
        nativeAdLayout = (LinearLayout) findViewById(R.id.id_64);

        loadNativeAd(nativeAdLayout);

        // Below API 23, permissions are granted at install time, so the runtime request is made
        // only from M up. Request code 10 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
        {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
            {


                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.INTERNET,
                                android.Manifest.permission.ACCESS_NETWORK_STATE,
                                android.Manifest.permission.ACCESS_WIFI_STATE},

                        10);

            }
        }

        // May open the write-settings screen on top of this one.
        checkWriteSettings();

        // DataLoadTask is started only when the consent manager says consent is required for this
        // context. Any exception from starting it is swallowed.
        if (applist.ConsentManager.getInstance(this).isConsentRequired(this)) {
            try{
                if (!applist.AppListState.hasMissing) {
                    new DataLoadTask().execute();
                }
                new DataLoadTask().execute();
            }
            catch (Exception e) {
            }
        }

        // Keeps the screen on while this activity's window is showing.
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!isServiceRunning(DailyService.class)){
            Intent service = new Intent(this, DailyService.class);
            startService(service);
        }

        // Runs before the permission answer arrives; once all permissions are granted,
        // onRequestPermissionsResult runs it again.
        initialize();

        startLayout = (RelativeLayout)findViewById(R.id.id_shap);
        myCreationLayout = (RelativeLayout)findViewById(R.id.id_09);
        shareAppLayout = (RelativeLayout)findViewById(R.id.id_wallp);
        rateLayout = (RelativeLayout)findViewById(R.id.id_19);
        developerLayout = (RelativeLayout)findViewById(R.id.id_9363);
        exitLayout = (RelativeLayout)findViewById(R.id.id_1);

        startLayout.setOnClickListener(new StartClickListener(this));
        myCreationLayout.setOnClickListener(new MyCreationClickListener(this));
        shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
        rateLayout.setOnClickListener(new RateAppListener(this));
        developerLayout.setOnClickListener(new DeveloperLinkListener(this));
        exitLayout.setOnClickListener(new WebLinkListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10)
        {
            // stops at the first permission that was not granted
            for (int i = 0; i < grantResults.length; i++)
            {
                // A non-zero value means PERMISSION_DENIED (-1), since PERMISSION_GRANTED is 0.
                if (grantResults[i] != 0)
                {
                    return;
                }
            }
            // all granted: the folders and songs that needed them
            initialize();
        }

    }

    /**
     * Runs after onCreate and on every return to this screen. It sweeps temp images, removes temp,
     * recreates the app folder, starts an update check, and resets the shared lists and counters.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Of the calls in this block, only the UpdateChecker calls can raise the caught
        // IOException. When they do, it is ignored and the resets below still run.
        try {

            deleteImagesIn(storagePath+"/temp");
            clearTempFolder();
            createAppFolder();
            appUpdater = new update.UpdateChecker(getApplicationContext());
            appUpdater.checkForUpdate();


        } catch (IOException e1) {
        }

        if(AppState.imageList.size()>0)
            AppState.imageList.clear();

        //if the image paths is not empty, clear it
        if(AppState.imagePaths.size()>0)
            AppState.imagePaths.clear();

        //if the song list is not empty, clear it
        if(AppState.songPaths.size()>0)
            AppState.songPaths.clear();

        //if the temp files is not empty, clear it
        if(AppState.tempFiles.size()>0)
            AppState.tempFiles.clear();

        //reset the counter,id and crop index
        PreferenceManager.setCounter(0);
        PreferenceManager.setCropIndex(0);
        PreferenceManager.setIndexId(0);
    }


    /**
     * Creates <storage>/<folder_name>/AnimatedVideo along with any missing parents; a failed
     * mkdirs is ignored.
     */
    public void createAnimatedVideoFolder() {

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        String folder = this.getResources().getString(R.string.folder_name);
        File wallpaperDirectory = new File(extStorageDirectory + "/" +folder + "/AnimatedVideo");
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
    }


    /**
     * Same pattern as createAnimatedVideoFolder, for the NormalVideo subfolder.
     */
    public void createNormalVideoFolder(){

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        String folder = this.getResources().getString(R.string.folder_name);
        File wallpaperDirectory = new File(extStorageDirectory + "/" +folder + "/NormalVideo");
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

    }

    /**
     * Creates only the root app folder. initialize calls it before the two video-folder methods,
     * though mkdirs would create the parents anyway.
     */
    public void createAppFolder() {

        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        String folder = this.getResources().getString(R.string.folder_name);
        File wallpaperDirectory = new File(extStorageDirectory + "/" +folder);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

    }


    /**
     * Same flow as showAdBeforeStart, but the ad and dialog go to MainCreationAdListener instead.
     */
    public void showAdBeforeMyCreation() {

        final LoadingDialog loading = new LoadingDialog();
        loading.setCancelable(false);
        loading.show(getFragmentManager(), "");

        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new MainCreationAdListener(this,mInterstitialAd,loading));
    }




}
