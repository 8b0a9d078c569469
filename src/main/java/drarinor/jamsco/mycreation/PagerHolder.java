package drarinor.jamsco.mycreation;

import android.support.v4.view.ViewPager;

public class PagerHolder {
public static drarinor.jamsco.mycreation.TabPagerAdapter tabAdapter;
    public static ViewPager tabPager;
}
