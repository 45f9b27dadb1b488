/*
 * Exercises MainNewFragment, the home tab inside HomeActivity: its banner, its news line with
 * coloured spans, the category tabs with one device-list page each, load-more and pull-to-refresh
 * by dragging, a device tap, and the web page the banner opens. tabView, page and row find the
 * views. page waits for a row count because lists fill asynchronously from the stub server.
 * Expected names, counts and web extras come from the data ClawServer seeds. Two tests stop or
 * outlast the server to check how the tab handles failed and late answers.
 */
package com.jalvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.activity.main.MainNewFragment;
import com.jalvelix.app.activity.play.PlayInfoActivity;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.model.Game;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.claw.ClawServer;

/** The home tab (banner, news, category pages with load-more and pull), a device tap, the web page screen. */
public class HomeTabTest extends ClawAppTest {

    /**
     * Finds the tab among the fragment manager's fragments whether it is hidden or not, and fails
     * with a clear message when it is missing.
     */
    static View tabView(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainNewFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    /** The device list of category page n, once it shows at least min rows. */
    static RecyclerView page(HomeActivity home, int n, int min) {
        ViewPager pager = tabView(home).findViewById(R.id.viewpager);
        waitFor("devices of page " + n, () -> {
            // The count check must come first because asking instantiateItem for a position the
            // adapter does not yet have would fail. Category pages only exist once the categories
            // answer arrives.
            if (pager.getAdapter().getCount() <= n) return false;
            // The page fragment's view stays null until the fragment has been created, hence the
            // null check before the list is read.
            View view = ((Fragment) pager.getAdapter().instantiateItem(pager, n)).getView();
            return view != null && ((RecyclerView) view.findViewById(R.id.recyclerview)).getAdapter().getItemCount() >= min;
        });
        // The fragment is asked for again after the wait so the returned list is the one that
        // reached the row count.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, n)).getView().findViewById(R.id.recyclerview);
    }

    static View row(RecyclerView list, int position) {
        // Lists are not laid out in this test environment, so the list is measured and laid out at
        // a fixed 1080 by 20000 to bind holders. Without this, findViewHolderForAdapterPosition
        // returns null, and the large height keeps every row of a page inside the laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent webFromBanner(HomeActivity home) {
        // The banner's own ViewPager is child 0 of the convenientBanner container.
        ViewPager banner = (ViewPager) ((ViewGroup) tabView(home).findViewById(R.id.convenientBanner)).getChildAt(0);
        // Waits for both banner entries and at least one page view, since clicking an empty pager
        // would start nothing.
        waitFor("the banner", () -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        // Discards one start made earlier so the intent returned below is the one the banner click
        // made.
        nextStarted();
        banner.getChildAt(0).performClick();
        return nextStarted();
    }

    @Test
    public void homeTabShowsBannerNewsAndOneDevicePagePerCategory() {
        HomeActivity home = launchHome();
        // Page 0 holds the first category's devices; waiting for 10 rows covers a full first page.
        RecyclerView first = page(home, 0, 10);
        assertEquals("a page holds 10", 10, first.getAdapter().getItemCount());
        assertEquals("皮卡丘1号机", text(row(first, 0), R.id.tv_name));

        Intent web = webFromBanner(home);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新人礼包", web.getStringExtra("title"));
        assertEquals("https://www.app.example/portal/page/newbie", web.getStringExtra("jump"));

        TextView news = tabView(home).findViewById(R.id.tv_news);
        assertEquals("小红抓中了皮卡丘", news.getText().toString());
        Spanned line = (Spanned) news.getText();
        int colorNews = home.getResources().getColor(R.color.colorNews);
        // The first character carries a ForegroundColorSpan in colorNews. The range from 2 to 3
        // must carry none.
        assertEquals(colorNews, line.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("the keyword keeps the text colour", 0, line.getSpans(2, 3, ForegroundColorSpan.class).length);

        View tabs = tabView(home).findViewById(R.id.tabs);
        assertTrue(viewWithText(tabs, "热门") != null && viewWithText(tabs, "礼品") != null);
        // Picking the second category tab moves the pager to index 1; idle(1000) gives the page
        // change time to settle before the index is read.
        viewWithText(tabs, "毛绒").performClick();
        idle(1000);
        assertEquals(1, ((ViewPager) tabView(home).findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView plush = page(home, 1, 2);
        assertEquals(2, plush.getAdapter().getItemCount());
        assertEquals("毛绒大白", text(row(plush, 0), R.id.tv_name));
    }

    @Test
    public void loadMoreAddsTheNextPageAndPullLoadsTheFirstAgain() throws Exception {
        HomeActivity home = launchHome();
        page(home, 0, 10);
        View refresh = tabView(home).findViewById(R.id.refreshLayout);
        View scroll = tabView(home).findViewById(R.id.scrollView);
        StartTest.loaded(home);
        requestsEnd(); // the first page is loaded twice at start (the tab's refresh and the page's own)

        waitFor("the end of the scroll", () -> { // the pager gets its height after the first layout
            scroll.scrollTo(0, 100000);
            return scroll.getScrollY() > 0 && !scroll.canScrollVertically(1);
        });
        // With the scroll view at its end, an upward drag from 600 to 200 asks for the next page,
        // and the list grows from 10 to 11 rows.
        drag(refresh, 600, 200);
        waitFor("the next page", () -> page(home, 0, 10).getAdapter().getItemCount() == 11);

        // The scroll view is put back at the top first; only then does a downward drag from 10 to
        // 410 count as a pull, which reloads page one and drops the count back to 10.
        scroll.scrollTo(0, 0);
        drag(refresh, 10, 410);
        waitFor("the first page again", () -> page(home, 0, 10).getAdapter().getItemCount() == 10);
    }

    @Test
    public void deviceTapAsksForLoginThenOpensItsRoom() {
        HomeActivity home = launchHome();
        RecyclerView first = page(home, 0, 10);
        // Logged out, a device tap asks for login for a result instead of opening the room.
        row(first, 1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Also takes that start off the plain start queue, so the nextStarted call after the
        // second tap returns the room.
        nextStarted();

        StartTest.logIn("1");
        row(first, 1).performClick();
        Intent room = nextStarted();
        assertEquals(PlayInfoActivity.class.getName(), room.getComponent().getClassName());
        // Row 1 is the second device of page one; its id and Game object travel as extras, and the
        // room screen must accept them without finishing at once.
        assertEquals("102", room.getStringExtra("deviceid"));
        assertEquals("小熊2号机", ((Game) room.getSerializableExtra("item")).getGameName());
        assertFalse(Robolectric.buildActivity(PlayInfoActivity.class, room).setup().get().isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndPageAndBackWalksItsHistoryFirst() {
        HomeActivity home = launchHome();
        page(home, 0, 1);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, webFromBanner(home)).setup().get();
        assertEquals("新人礼包", HomeShellTest.title(page));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://www.app.example/portal/page/newbie", shadowOf(web).getLastLoadedUrl());

        // Two history entries let the web view go back. The title-bar back then calls goBack once
        // instead of closing the page.
        shadowOf(web).pushEntryToHistory("https://www.app.example/portal/page/newbie");
        shadowOf(web).pushEntryToHistory("https://www.app.example/portal/page/newbie/rules");
        page.findViewById(R.id.im_left).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aJitterOfTheFingerStaysWithTheListUnderIt() {
        HomeActivity home = launchHome();
        ViewGroup scroll = tabView(home).findViewById(R.id.scrollView);
        // A DOWN at y 300 followed 10 ms later by a MOVE to y 303 is a 3-pixel jitter; the scroll
        // view must not intercept it, so the list under the finger keeps the gesture.
        long t = SystemClock.uptimeMillis();
        scroll.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        assertFalse(scroll.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 303, 0)));
    }

    @Test
    public void answersComingAfterTheAppIsClosedAreDropped() throws Exception {
        // Built directly and destroyed at once, before any answer can arrive; the test passes when
        // the late answers are handled without an exception.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        app.pause().stop().destroy();
        requestsEnd(); // the banner, news and categories answers reach the closed home tab
    }

    @Test
    public void aPullAsksAgainForTheCategoriesAFailedStartMissed() throws Exception {
        // The server is stopped so every request of the launch fails; the finally block restarts
        // it even if the launch throws, so later tests still have a server.
        ClawServer.stop();
        HomeActivity home;
        try {
            home = launchHome();
            requestsEnd();
        } finally {
            ClawServer.start();
        }
        // The failed start leaves the category pager with no pages.
        assertEquals(0, ((ViewPager) tabView(home).findViewById(R.id.viewpager)).getAdapter().getCount());
        // The pull, made after the server is back, must ask for the categories again and fill page
        // one.
        drag(tabView(home).findViewById(R.id.refreshLayout), 10, 410);
        assertEquals("皮卡丘1号机", text(row(page(home, 0, 10), 0), R.id.tv_name));
    }
}
