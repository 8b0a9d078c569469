/*
 * Static slots where the tab activity publishes its pager and adapter.
 */
package drarinor.jamsco.mycreation;

import android.support.v4.view.ViewPager;

public class PagerHolder {
public static myCreationtabActivity.TabPagerAdapter tabAdapter;
    public static ViewPager tabPager;
}
