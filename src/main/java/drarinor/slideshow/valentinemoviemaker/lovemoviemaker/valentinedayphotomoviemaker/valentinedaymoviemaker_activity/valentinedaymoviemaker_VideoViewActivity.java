/*
 * Plays one video file, named by the "videourl" extra, in a VideoView with a seek bar, time
 * labels, a play/pause control and share buttons, and loads a native ad into a container. Playback
 * callbacks and button actions live in small listener and runnable classes, each constructed with
 * this activity. Each share method turns the file into a content URI (a FileProvider URI from API
 * 23, a file URI below that). It sends the URI to one app when that app is installed and otherwise
 * opens the app's store page. The "Btn" and "fromList" extras choose the back and share wiring and
 * whether ExternalFilesCleaner runs.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.NativeAdEventListener;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.NativeAdLoadedListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class valentinedaymoviemaker_VideoViewActivity extends Activity implements SeekBar.OnSeekBarChangeListener , android.view.View.OnClickListener{
    /**
     * Set to true whenever the user leaves by the back press; nothing in this class resets it.
     */
    public static boolean exitRequested = false;
    ImageView backButton;
    ImageView shareButton;
    RelativeLayout bottomBar;
    RelativeLayout topBar;
    ImageView fullscreenButton;
    ImageView playPauseButton;
    /**
     * Starts empty and is replaced in onCreate by the "videourl" extra, which can be null.
     */
    String videoPath = "";
    SeekBar seekBar;
    RelativeLayout controlsOverlay;
    TextView elapsedTimeText;
    int videoDuration = 0;
    /**
     * Created during construction on the main thread, so anything posted to it runs on the UI
     * thread.
     */
    Handler handler = new Handler();
    boolean openedFromList = false;
    /**
     * Playback state that onStopTrackingTouch reads to decide whether the video keeps running
     * after a seek.
     */
    boolean isPlaying = false;
    VideoView videoView;
    ImageView thumbnailView;
    TextView totalTimeText;
    /**
     * These listeners and runnables take this activity as their only argument and are created
     * before onCreate runs.
     */
    public Runnable progressUpdater = new ProgressUpdateRunnable(this);
    android.view.View.OnClickListener deleteClickListener = new DeleteClickListener(this);
    android.view.View.OnClickListener playPauseClickListener = new VideoPlayPauseClickListener(this);
    android.view.View.OnClickListener shareClickListener = new ShareClickListener(this);
    ProgressDialog loadingDialog = null;
    Runnable hideControlsRunnable = new HideControlsRunnable(this);
    private ImageView shareFacebookButton;
    private ImageView shareInstagramButton;
    private ImageView shareTwitterButton;
    private ImageView shareWhatsAppButton;
    private ImageView shareMoreButton;
    /**
     * Holds the URI built by the most recent share call; each share method overwrites it.
     */
    private Uri videoUri;
    /**
     * Gives zero-padded minutes and leftover seconds: 125000 ms is 2 minutes and 125 - 120 = 5
     * seconds, so "02:05". Durations of 100 minutes or more print with three digits.
     */
    public static String formatTime(long millis) {
        return String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))
        });
    }

    @SuppressLint("WrongConstant")
    private void shareToTwitter(String videoFilePath) {
        try {
            // Uses a FileProvider URI from API 23 upward and a plain file URI below that. The
            // authority string has to match a provider that the app declares.
            this.videoUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this, "drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.provider", new File(videoFilePath)) : Uri.fromFile(new File(videoFilePath));
            // When the app is installed, the share intent is aimed at the first resolved activity
            // whose class name contains "twitter" and launched directly. If none matches, nothing
            // is started.
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.strShareText)+" Create By : https://play.google.com/store/apps/details?id="+getPackageName());
                shareIntent.putExtra("android.intent.extra.STREAM", videoUri);
                shareIntent.setType("video/*");
                // queryIntentActivities lists each activity that accepts this share intent, so the
                // loop can pick one by its class name.
                for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(shareIntent, 65536)) {
                    if (resolveInfo.activityInfo.name.contains("twitter")) {
                        shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        // setFlags replaces any flags on the intent rather than adding to them.
                        shareIntent.setFlags(268435456);
                        startActivity(shareIntent);
                        return;
                    }
                }
                return;
            }
            // The app is missing, so its store page opens instead.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            intent.setData(Uri.parse("market://details?id=com.twitter.android"));
            intent.setFlags(268435456);
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", 0).show();
        }
    }

    private void setupVideoPlayer() {
        // The first frame serves as a still preview; createVideoThumbnail returns null when the
        // file cannot be decoded, which just leaves the view empty.
        thumbnailView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        videoView.setVideoPath(videoPath);
        // Error, prepared and completion handling live in separate listener classes, each given
        // this activity.
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 99 returns to MainActivity and closes this screen;
        // resultCode and data are not checked.
        if (requestCode == 99) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is paused before finishing, and the flag and result are set before finish() so
        // they go with this exit.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        exitRequested = true;
        setResult(-1);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id for the share buttons registered with this listener in
        // onCreate. Each share call is wrapped, so any exception shows a toast instead of ending
        // the activity.
        switch (v.getId()) {
            case 2131230809:
                this.onBackPressed();
                break;
            case 2131230946:
                try {
                    this.shareToInstagram(this.videoPath);
                    break;
                }
                catch (Exception ex) {
                    Toast.makeText(this, "Somthing went wrong", 0).show();
                    break;
                }
            case 2131230894:
                try {
                    this.shareToFacebook(this.videoPath);
                    break;
                }
                catch (Exception ex) {
                    Toast.makeText(this, "Somthing went wrong", 0).show();
                    break;
                }
            case 2131231242:
                try {
                    this.shareToWhatsApp(this.videoPath);
                    break;
                }
                catch (Exception ex) {
                    Toast.makeText(this, "Somthing went wrong", 0).show();
                    break;
                }
            case 2131231225:
                try {
                    this.shareToTwitter(this.videoPath);
                    break;
                }
                catch (Exception ex) {
                    Toast.makeText(this, "Somthing went wrong", 0).show();
                    return;
                }
            case 2131231039:
                try {
                    this.shareToOthers(this.videoPath);
                    return;
                }
                catch (Exception e) {
                    Toast.makeText(this, "Somthing went wrong", 0).show();
                    return;
                }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427405);
        this.topBar = (RelativeLayout) findViewById(2131231048);
        // The ad request starts early and fills the given container asynchronously once the ad
        // loads.
        this.loadNativeAd((LinearLayout) findViewById(2131231054));
        Intent intent = getIntent();
        this.backButton = (ImageView) findViewById(2131230809);
        this.shareButton = (ImageView) findViewById(2131230823);
        this.bottomBar = (RelativeLayout) findViewById(2131230989);
        // When "Btn" is "Share", the share button gets the share listener. When it is "Delete",
        // the back button gets the delete listener, and the check further down keeps it in place.
        if (intent.getStringExtra("Btn") != null) {
            if (intent.getStringExtra("Btn").equals("Share")) {
                this.shareButton.setOnClickListener(this.shareClickListener);
            } else if (intent.getStringExtra("Btn").equals("Delete")) {
                this.backButton.setOnClickListener(this.deleteClickListener);
            }
        }
        // The path comes only from this extra; any exception that setupVideoPlayer throws is
        // caught at the end of onCreate.
        this.videoPath = intent.getStringExtra("videourl");
        this.shareMoreButton = (ImageView) this.findViewById(2131231039);
        this.shareMoreButton.setOnClickListener(this);
        this.shareWhatsAppButton = (ImageView) this.findViewById(2131231242);
        this.shareWhatsAppButton.setOnClickListener(this);
        this.shareFacebookButton = (ImageView) this.findViewById(2131230894);
        this.shareFacebookButton.setOnClickListener(this);
        this.shareInstagramButton = (ImageView) this.findViewById(2131230946);
        this.shareInstagramButton.setOnClickListener(this);
        this.shareTwitterButton = (ImageView) this.findViewById(2131231225);
        this.shareTwitterButton.setOnClickListener(this);
        this.openedFromList = intent.getBooleanExtra("fromList", false);
        // When the caller passes fromList as true, ExternalFilesCleaner is started with execute
        // and is not awaited.
        if (this.openedFromList) {
            new ExternalFilesCleaner(this).execute(new Void[0]);
        }
        this.videoView = (VideoView) findViewById(2131231241);
        this.thumbnailView = (ImageView) findViewById(2131230965);
        this.fullscreenButton = (ImageView) findViewById(2131230803);
        this.seekBar = (SeekBar) findViewById(2131231108);
        // This activity handles the seek bar callbacks itself, and only onStopTrackingTouch acts,
        // so a new position applies when the drag ends.
        this.seekBar.setOnSeekBarChangeListener(this);
        this.elapsedTimeText = (TextView) findViewById(2131231220);
        this.totalTimeText = (TextView) findViewById(2131231207);
        Log.e("Video Path",":======"+videoPath);
        this.playPauseButton = (ImageView) findViewById(2131231076);
        // These calls look up the same views again, so listeners attached above stay until they
        // are replaced below.
        this.backButton = (ImageView) findViewById(2131230809);
        this.shareButton = (ImageView) findViewById(2131230823);
        this.controlsOverlay = (RelativeLayout) findViewById(2131230909);
        // The button and the whole overlay share one listener instance, so tapping either one
        // triggers the same handler.
        this.playPauseButton.setOnClickListener(this.playPauseClickListener);
        this.controlsOverlay.setOnClickListener(this.playPauseClickListener);
        // in delete mode the back button keeps the delete listener set above
        if (!"Delete".equals(intent.getStringExtra("Btn")))
            this.backButton.setOnClickListener(new VideoViewBackClickListener(this));
        // The share listener is set here whatever "Btn" holds.
        this.shareButton.setOnClickListener(this.shareClickListener);
        this.fullscreenButton.setOnClickListener(new VideoViewToolbarBackClickListener(this));
        // A failure during setup is only printed; the rest of the screen stays usable.
        try {
            setupVideoPlayer();
        } catch (Exception iOException) {
            iOException.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The window flag is cleared before the superclass tears the activity down.
        getWindow().clearFlags(128);
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress value is treated as milliseconds, the unit that VideoView.seekTo takes.
        int videoCurrentPosition = seekBar.getProgress();
        videoView.seekTo(videoCurrentPosition);
        TextView textView = this.elapsedTimeText;
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        StringBuilder stringBuilder2 = new StringBuilder();
        // The builders only add empty strings, so the label shows formatTime(progress + 1). For
        // example, progress 61500 gives 61501 ms, shown as "01:01".
        stringBuilder2.append(stringBuilder.append(formatTime(((long) videoCurrentPosition) + 1)));
        stringBuilder2.append(str);
        stringBuilder2.append(str);
        textView.setText(stringBuilder2.toString());
        // When isPlaying is false, starting and then pausing leaves a paused video paused at the
        // new spot, and the button image is reset.
        videoView.start();
        if (!isPlaying) {
            videoView.pause();
            playPauseButton.setImageResource(2131165476);
            isPlaying = false;
        }
    }

    public void shareToFacebook(String filePath) {

        this.videoUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this, "drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.provider", new File(filePath)) : Uri.fromFile(new File(filePath));

        Intent intent = new Intent("android.intent.action.SEND");
        // setPackage limits the intent to that one app, so the chooser below lists only its
        // matching activities.
        intent.setPackage("com.facebook.katana");
        Intent chooser;
        // When the app is installed, the file goes through a chooser; otherwise the app's store
        // page opens.
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            intent.putExtra("android.intent.extra.TEXT", this.getResources().getString(R.string.strShareText)+" Create By : https://play.google.com/store/apps/details?id="+this.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", this.videoUri);
            intent.setType("video/*");
            intent.addFlags(67108864);
            chooser = Intent.createChooser(intent, "Share Gif.");
        } else {
            chooser = new Intent("android.intent.action.VIEW");
            chooser.addFlags(268435456);
            chooser.setData(Uri.parse("market://details?id=com.facebook.katana"));
        }

        // Both branches launch here. With no matching activity this throws
        // ActivityNotFoundException, which onClick turns into a toast.
        this.startActivity(chooser);
    }

    public void shareToInstagram(String filePath) {
        Intent intent;
        // The URI is built only when the app is installed; otherwise the store page opens.
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                this.videoUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this, "drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.provider", new File(filePath)) : Uri.fromFile(new File(filePath));
            intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.TEXT", this.getResources().getString(R.string.strShareText)+" Create By : https://play.google.com/store/apps/details?id="+this.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", this.videoUri);
            intent.setPackage("com.instagram.android");
            intent.setFlags(268435456);
        } else {
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            intent.setData(Uri.parse("market://details?id=com.instagram.android"));
        }
        startActivity(intent);
    }

    public void shareToWhatsApp(String filePath) {
        // The regular app is preferred, then the business app. With neither installed, the regular
        // app's store page opens and the method returns early.
        Intent whatsappIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        Intent whatsappbiz = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
        // The URI is built before the install check, even when only the store page is shown.
        this.videoUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this, "drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.provider", new File(filePath)) : Uri.fromFile(new File(filePath));
        Intent intent;
        if (whatsappIntent != null) {
            intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.TEXT", this.getResources().getString(R.string.strShareText)+" Create By : https://play.google.com/store/apps/details?id="+this.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", this.videoUri);
            intent.setPackage("com.whatsapp");
            intent.setFlags(268435456);
        } else if(whatsappbiz != null){
            intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.TEXT", this.getResources().getString(R.string.strShareText)+" Create By : https://play.google.com/store/apps/details?id="+this.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", this.videoUri);
            intent.setFlags(268435456);
            intent.setPackage("com.whatsapp.w4b");
        }else {
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(268435456);
            intent.setData(Uri.parse("market://details?id=com.whatsapp"));
            startActivity(intent);
            return;
        }
        // Both installed branches reach this single launch.
        startActivity(intent);
    }

    public void shareToOthers(String filePath) {
        File finalFile = new File(this.videoPath);
        // Uses the activity's videoPath with an authority made of the package name plus
        // ".provider". It offers the video through a chooser to each app that accepts a video
        // share.
        this.videoUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this, getPackageName()+".provider", finalFile) : Uri.fromFile(new File(String.valueOf(finalFile)));

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("video/*");
        shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.strShareText)+" Create By : https://play.google.com/store/apps/details?id="+getPackageName());
        shareIntent.putExtra("android.intent.extra.STREAM", videoUri);
        shareIntent.setFlags(268435456);
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    public void loadNativeAd(final LinearLayout linearLayout) {
        // The ad unit id comes from a string resource. forUnifiedNativeAd registers
        // NativeAdLoadedListener, which is given the target container, to receive the loaded ad.
        AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(R.string.strNativeAdMobId));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, linearLayout));
        VideoOptions mNativeAdvancedVideOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder mNativeOptionBuilder = new NativeAdOptions.Builder();
        mNativeOptionBuilder.setVideoOptions(mNativeAdvancedVideOptions);
        builder.withNativeAdOptions(mNativeOptionBuilder.build());
        builder.withAdListener(new NativeAdEventListener(this));
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        // Default video options are attached, and ad events go to NativeAdEventListener. loadAd
        // returns at once, and results arrive through those listeners.
        adLoader.loadAd(adRequest);
    }
}
