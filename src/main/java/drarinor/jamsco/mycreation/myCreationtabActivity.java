/*
 * Hosts the My Creation screen: a two-page ViewPager with normal videos on page 0 and animated
 * videos on page 1. Two icons act as tabs, alongside a home button and a placeholder button.
 * onCreate inflates the layout, hides any action bar and builds the TabPagerAdapter, then
 * publishes the adapter and pager through PagerHolder. It wires each view to a small listener
 * class that holds a reference back to this activity. Those listeners read the package-private
 * viewPager and icon fields directly, so these fields are set before any listener is attached.
 */
package drarinor.jamsco.mycreation;

import com.nostra13.universalimageloader.core.ImageLoader;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class myCreationtabActivity extends AppCompatActivity {

    ImageLoader imageLoader;
    ViewPager viewPager;
    TextView titleView;
    CharSequence[] tabTitles = {"Without Animation", "With Animation"};
    ImageView withoutAnimationIcon, withAnimationIcon, placeholderButton, homeButton;
    RelativeLayout toolbarLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427364);
        // Both action-bar getters are tried and any exception is ignored, so a theme without an
        // action bar does not stop setup.
        try {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception e) {
        }
        imageLoader = ImageLoader.getInstance();
        titleView = (TextView) findViewById(R.id.title_text);
        withoutAnimationIcon = (ImageView) findViewById(R.id.without_animation_icon);
        withAnimationIcon = (ImageView) findViewById(R.id.with_animation_icon);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);

        titleView.setText("My Creation");
        viewPager = (ViewPager) findViewById(R.id.pager);
        PagerHolder.tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(PagerHolder.tabAdapter);
        PagerHolder.tabPager = viewPager;
        placeholderButton = (ImageView) findViewById(R.id.placeholder_button);
        homeButton = (ImageView) findViewById(R.id.home_button);
        withoutAnimationIcon.setOnClickListener(new WithoutAnimationTabClickListener(this));
        withAnimationIcon.setOnClickListener(new WithAnimationTabClickListener(this));

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        homeButton.setOnClickListener(new BackToMainListener(this));
        placeholderButton.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Supplies the two tab fragments and passes this activity as their context.
     * FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for that
     * position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        Context context;

        public TabPagerAdapter(FragmentManager fragmentManager, Context context2) {
            super(fragmentManager);
            this.context = context2;
        }

        @Override
        public int getCount() {
            return 2;
        }

        // -2 marks every page as changed so the fragments are rebuilt
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 gives NormalVideoFragment, position 1 gives AnimatedVideoFragment, and
            // any other position gives null. With getCount fixed at 2, only 0 and 1 are requested.
            Fragment fragment;
            if (i == 0) {
                fragment = new NormalVideoFragment(myCreationtabActivity.this);
                return fragment;
            } else if (i != 1) {
                return null;
            } else {
                fragment = new AnimatedVideoFragment(myCreationtabActivity.this);

                return fragment;
            }
        }

        @Override
        public void finishUpdate(ViewGroup viewGroup) {
            super.finishUpdate(viewGroup);
        }
    }
}
