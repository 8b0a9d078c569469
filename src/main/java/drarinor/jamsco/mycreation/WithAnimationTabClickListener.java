/*
 * Switches the pager to page 1, the animated-video tab, and sets that page's icon pair. The icons
 * therefore update even when page 1 is already showing and no page change is reported.
 */
package drarinor.jamsco.mycreation;

import android.view.View;

class WithAnimationTabClickListener implements View.OnClickListener {
    final myCreationtabActivity hostActivity;

    WithAnimationTabClickListener(myCreationtabActivity hostActivity) {
this.hostActivity=hostActivity;
    }

    @Override
    public void onClick(View view) {
        hostActivity.viewPager.setCurrentItem(1);
        hostActivity.withoutAnimationIcon.setImageResource(2131165603);
        hostActivity.withAnimationIcon.setImageResource(2131165600);
    }

}
