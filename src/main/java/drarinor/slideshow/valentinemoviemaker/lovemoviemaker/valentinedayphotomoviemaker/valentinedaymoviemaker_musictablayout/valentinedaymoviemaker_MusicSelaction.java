/*
 * Hosts a two-page music picker. Page 0 comes from valentinedaymoviemaker_FragementChristmasMusic
 * and page 1 from the device-music fragment, both built by MusicPagerAdapter. onCreate publishes
 * the adapter and the pager through static fields of MusicSelectionHolder. onMusicSelected returns
 * the chosen file and name to the starting activity and closes this one. adjustLayout sizes the
 * header, back button and tab images as fractions of the screen, measured against a 1080 × 1920
 * reference.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class valentinedaymoviemaker_MusicSelaction extends FragmentActivity {
    public static Context instance;
    ImageView backButton;
    RelativeLayout headerLayout;
    ImageLoader imageLoader;
    ImageView firstTabImage;
    ImageView secondTabImage;
    CharSequence[] tabTitles = new CharSequence[]{"Love", "Device Music"};
    ViewPager viewPager;

    public class MusicPagerAdapter extends FragmentPagerAdapter {
        Context context;

        public MusicPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment with this activity as its context;
            // FragmentPagerAdapter calls getItem only when that page's fragment is not already in
            // the fragment manager.
            switch (position) {
                case 0:

                    return valentinedaymoviemaker_FragementChristmasMusic.newInstance(position, valentinedaymoviemaker_MusicSelaction.this);
                case 1:
                    return valentinedaymoviemaker_FragmentMusic.newInstance(position, valentinedaymoviemaker_MusicSelaction.this);
                default:
                    // Not reached while getCount returns 2.
                    return null;
            }
        }

        @Override
        public void finishUpdate(ViewGroup viewGroup) {
            super.finishUpdate(viewGroup);
        }

        @Override
        public int getItemPosition(Object obj) {
            // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every
            // page as removed and instantiates it again.
            return -2;
        }
    }

    /**
     * Hands the picked path and display name back as the extras "MusicFile" and "audioname" with
     * RESULT_OK, where the activity that started this one for a result reads them.
     */
    public void onMusicSelected(String musicFile,String audioname) {
        Intent intent = new Intent();
        intent.putExtra("MusicFile",musicFile);
        intent.putExtra("audioname",audioname);

        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427411);
        // Static reference to the current activity, replaced on each onCreate.
        instance = this;
        imageLoader = ImageLoader.getInstance();

        headerLayout = (RelativeLayout) findViewById(R.id.music_header);
        secondTabImage = (ImageView) findViewById(R.id.music_selector_tab2);
        firstTabImage = (ImageView) findViewById(R.id.music_selector_tab1);
        viewPager = (ViewPager) findViewById(R.id.music_selector_viewpager);
        MusicSelectionHolder.tabListener = new MusicPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(MusicSelectionHolder.tabListener);
        MusicSelectionHolder.viewPager = viewPager;
        secondTabImage.setOnClickListener(new SecondTabClickListener(this));
        firstTabImage.setOnClickListener(new FirstTabClickListener(this));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        backButton = (ImageView) findViewById(R.id.music_selector_header_exit_back);
        backButton.setOnClickListener(new MusicBackClickListener(this));
        // Runs after every view has been found, since it replaces their layout params.
        adjustLayout();
    }

    public void adjustLayout() {
        // Sizes scale from a 1080 × 1920 design: the back button is 150 × 150 px there and 100 ×
        // 100 px on a 720 × 1280 screen. Rule 15 is RelativeLayout.CENTER_VERTICAL.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 150) / 1080, (getResources().getDisplayMetrics().heightPixels * 150) / 1920);
        layoutParams.addRule(15);
        backButton.setLayoutParams(layoutParams);
        // Full width, with a height of 159/1920 of the screen, for example 106 px on a screen 1280
        // px tall.
        this.headerLayout.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (getResources().getDisplayMetrics().heightPixels * 159) / 1920));
        // Each tab is 375/1080 of the width and 115/1920 of the height, which is 250 × 76 px on a
        // 720 × 1280 screen.
        this.secondTabImage.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 375) / 1080, (getResources().getDisplayMetrics().heightPixels * 115) / 1920));
        this.firstTabImage.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 375) / 1080, (getResources().getDisplayMetrics().heightPixels * 115) / 1920));
    }
}
