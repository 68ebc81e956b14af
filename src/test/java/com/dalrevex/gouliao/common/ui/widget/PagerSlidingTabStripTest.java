/*
 * Checks that the tab strip builds one custom tab per pager page through the adapter's
 * CustomTabProvider hooks, marks the current tab through tabSelected and tabUnselected, follows
 * the pager when its page changes, and moves the pager when a tab is clicked. The nested adapter
 * records selection in each tab's tag, so the test reads the tag to learn which callback ran last
 * on a tab.
 */
package com.dalrevex.gouliao.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagerSlidingTabStripTest {

    /** Pages with custom tabs whose text shows whether they are selected. */
    private static class Adapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        /**
         * Two titles give two pages and two tabs; getCustomTabView indexes this array by position,
         * so only positions 0 and 1 are valid.
         */
        private final String[] titles = {"待我审批", "我审批的"};

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the view itself, so identity is the whole match between a page view and
            // the object instantiateItem returned.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            TextView tab = new TextView(parent.getContext());
            tab.setText(titles[position]);
            return tab;
        }

        /**
         * Selection is recorded in the tag rather than in text or style, so the assertions can
         * read which of the two callbacks last touched a tab.
         */
        @Override
        public void tabSelected(View tab) {
            ((TextView) tab).setTag("selected");
        }

        @Override
        public void tabUnselected(View tab) {
            ((TextView) tab).setTag("unselected");
        }
    }

    @Test
    public void followsThePagerAndTurnsItOnTabTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // Gives the pager an id, since it is built in code rather than inflated from a layout.
        pager.setId(View.generateViewId());
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        root.addView(strip);
        root.addView(pager);
        activity.setContentView(root);
        pager.setAdapter(new Adapter());
        // The adapter is set first, so the pager already has its two pages when the strip is bound
        // to it.
        strip.setViewPager(pager);

        // The test expects the tabs to sit in one container that is the strip's first child, one
        // child per page in page order.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals("我审批的", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Before any change page 0 is current, so the first tab is expected selected and the
        // second unselected.
        assertEquals("selected", tabs.getChildAt(0).getTag());
        assertEquals("unselected", tabs.getChildAt(1).getTag());

        pager.setCurrentItem(1);
        assertEquals("unselected", tabs.getChildAt(0).getTag());
        assertEquals("selected", tabs.getChildAt(1).getTag());

        // A click goes the other way: the pager must return to page 0 and the first tab's tag must
        // flip back to selected.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("selected", tabs.getChildAt(0).getTag());
    }
}
