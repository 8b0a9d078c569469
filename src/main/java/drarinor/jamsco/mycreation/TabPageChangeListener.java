/*
 * Keeps the two tab icons in step with the ViewPager when the user swipes between pages.
 */
package drarinor.jamsco.mycreation;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final myCreationtabActivity hostActivity;

    TabPageChangeListener(myCreationtabActivity hostActivity) {
        this.hostActivity=hostActivity;
    }

    @Override
    public void onPageSelected(int i) {
        // Reads the pager's current item instead of the argument. Page 0 and page 1 each set the
        // same icon pair as the matching tab click listener, and any other value leaves the icons
        // as they are.
        switch (hostActivity.viewPager.getCurrentItem()) {
            case 0:
                hostActivity.withoutAnimationIcon.setImageResource(2131165602);
                hostActivity.withAnimationIcon.setImageResource(2131165601);
                break;
            case 1:
                hostActivity.withoutAnimationIcon.setImageResource(2131165603);
                hostActivity.withAnimationIcon.setImageResource(2131165600);
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
