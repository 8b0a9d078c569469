/*
 * Moves the pager to page 0, the normal-video tab, and applies that page's icon pair directly. The
 * icons are then right even if the pager reports no page change.
 */
package drarinor.jamsco.mycreation;

import android.view.View;

class WithoutAnimationTabClickListener implements View.OnClickListener {
    final myCreationtabActivity hostActivity;

    WithoutAnimationTabClickListener(myCreationtabActivity hostActivity) {
this.hostActivity=hostActivity;
    }

    @Override
    public void onClick(View view) {
        hostActivity.viewPager.setCurrentItem(0);
        hostActivity.withoutAnimationIcon.setImageResource(2131165602);
        hostActivity.withAnimationIcon.setImageResource(2131165601);
    }

}
