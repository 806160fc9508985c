/*
 * Exercises the three-tab home screen under Robolectric: tab switching and icons, exiting with two
 * back presses, the secure-window flag from the config, and the goods grids on the first two tabs.
 * Helpers click a tab through CommonTabLayout, fetch a page's fragment view by its ViewPager2 tag,
 * and count the local server's reports by action and phone. Some tests change the server's
 * products file or salt to force empty and failing answers, then restore them in finally so later
 * tests see the usual four products.
 */
package com.zalvavex.itruproq.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.zalvavex.itruproq.FXApp;
import com.zalvavex.itruproq.Host;
import com.zalvavex.itruproq.adapter.GoodsAdapter;
import com.zalvavex.itruproq.common.DisplayUtils;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.itruproq.model.GoodsModel;
import com.zalvavex.rrq.itruproq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static MainHomeActivity home(StubServer s) {
        // The host list is set before the activity is built, so the screen's first requests
        // already reach the local server.
        Host.pointAt(s.baseUrl());
        return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    private static void tab(MainHomeActivity a, int i) {
        // The layout's first child holds the tab views, so clicking its child i selects tab i. The
        // idle afterwards runs the resulting page change.
        CommonTabLayout tabs = a.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(MainHomeActivity a, int i) {
        // ViewPager2's fragment adapter tags each fragment "f" plus its item id, which equals the
        // position here. requireView throws if the page has no view yet.
        return a.getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    private static long reports(StubServer s, String action) {
        return s.reports().stream().filter(r -> action.equals(r.get("action"))).count();
    }

    private static long reports(StubServer s, String action, String phone) {
        // message carries the phone that made the report, which lets a test count only the reports
        // of one refresh.
        return s.reports().stream().filter(r -> action.equals(r.get("action")) && phone.equals(r.get("message"))).count();
    }

    /** Waits for the product page to be started with the product's name and url. */
    private static void assertOpens(MainHomeActivity a, String name, String url) {
        // The product page can start after a network round trip, so the test waits for the intent
        // instead of reading it at once.
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(name, i.getStringExtra("name"));
        assertEquals(url, i.getStringExtra("url"));
    }

    /** A goods cell's name, amount, period and rate texts. */
    private static List<String> texts(View cell) {
        List<String> texts = new ArrayList<>();
        // The order is fixed: name, amount, period, rate. A null model must give four empty
        // strings.
        for (int id : new int[]{R.id.product_name_tv, R.id.product_amount_tv, R.id.zhouqi_tv, R.id.tag_tv}) {
            texts.add(((TextView) cell.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void back(MainHomeActivity a) {
        // Only ACTION_DOWN is sent; the screen reacts to the down event.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Tab 0 starts selected, so clicking it scrolls nothing. Tabs 1 and 2 each report one scroll
     * at offset 0, giving exactly two 0f entries, while a smooth scroll would add fractional ones.
     * Each tab shows its selected icon only while it is current.
     */
    @Test
    public void tabsSwitchPagesWithoutAnimationAndBackTwiceExits() throws Exception {
        MainHomeActivity a = home(Host.server());
        CommonTabLayout tabs = a.findViewById(R.id.tab_layout);
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getTabCount());
        int[] selected = {R.drawable.hsfue8wafaew, R.drawable.psfneiowaf, R.drawable.msfmneiowaf};
        int[] unselected = {R.drawable.hufmeiowafa, R.drawable.pufjeowafa, R.drawable.mufjeowafaew};
        String[] titles = {"首页", "产品", "我的"};
        List<Float> offsets = new ArrayList<>(); // a smooth scroll passes through fractional offsets
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int px) {
                offsets.add(offset);
            }
        });
        for (int t = 0; t < 3; t++) {
            tab(a, t);
            assertEquals(t, tabs.getCurrentTab());
            assertEquals(t, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
                assertEquals(i == t ? selected[i] : unselected[i],
                        shadowOf(tabs.getIconView(i).getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals(Arrays.asList(0f, 0f), offsets); // jumped to pages 1 and 2 without animation
        // The NO_RECORD key exists only after the config answer is handled, so its presence marks
        // the answer as in; with videoTape "0" it is false.
        Host.waitFor(() -> FXApp.getPreferences().contains("NO_RECORD"));
        assertFalse(SharePreferencesUtil.getBoolean("NO_RECORD")); // videoTape "0"
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        back(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A press more than 2 s after the last one shows the toast again instead of exiting.
        Field last = MainHomeActivity.class.getDeclaredField("lastBackPressTime");
        last.setAccessible(true);
        // The last press is moved 2100 ms into the past: now minus that time is over 2000 ms, so
        // this press counts as a first press again and shows a second toast. The next press falls
        // inside the window and finishes the activity without a third toast.
        last.setLong(a, last.getLong(a) - 2100);
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void videoTapeMakesHomeWindowSecure() throws Exception {
        StubServer s = Host.server();
        s.videoTape = "1";
        MainHomeActivity a = home(s);
        Host.waitFor(() -> (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(SharePreferencesUtil.getBoolean("NO_RECORD"));
    }

    /**
     * The banner is width × 203 / 390 tall; at 1080 px that is 562. The goods container starts
     * 20dp below it.
     */
    @Test
    public void homeTabShowsGoodsGridAndTapsOpenProductPage() throws Exception {
        View page = page(gridOpensProductPage(0, R.id.goodsRecycler, R.id.topGoodsLayout, "首页加载与结束"), 0);
        int w = DisplayUtils.getScreenWidth(page.getContext()), banner = w * 203 / 390;
        assertEquals(banner, page.findViewById(R.id.bannerImage).getLayoutParams().height);
        assertEquals(banner + DisplayUtils.dp2px(page.getContext(), 20),
                ((ViewGroup.MarginLayoutParams) page.findViewById(R.id.goodsContainer).getLayoutParams()).topMargin);
    }

    @Test
    public void productsTabShowsGoodsGridAndTapsOpenProductPage() throws Exception {
        gridOpensProductPage(1, R.id.recyclerView, R.id.openGoodsLayout, "产品页加载与结束(成功)");
    }

    /**
     * The report count is taken before the screen opens, so the wait ends only on this run's load
     * report. Each cell must be (width − 47dp) / 2 wide and width × 180 / 390 tall; at 1080 px and
     * density 3 that is (1080 − 141) / 2 = 469 and 498. Positions map to product ids 1 to 4.
     */
    private MainHomeActivity gridOpensProductPage(int t, int listId, int topId, String action) throws Exception {
        StubServer s = Host.server();
        long loads = reports(s, action);
        MainHomeActivity a = home(s);
        tab(a, t);
        RecyclerView list = page(a, t).findViewById(listId);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0 && reports(s, action) > loads);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("安心借", "50000", "期限：12月", "年利率：7.2%"), texts(cell));
        int w = DisplayUtils.getScreenWidth(a);
        assertEquals((w - DisplayUtils.dp2px(a, 47)) / 2, cell.getLayoutParams().width);
        assertEquals(w * 180 / 390, cell.getLayoutParams().height);

        // Tapping position 1 must open product 2 and raise its click count by exactly one.
        int clicks2 = s.clicks(2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(a, "快速贷", s.baseUrl() + "/product/2.html");
        assertEquals(clicks2 + 1, s.clicks(2));

        int clicks1 = s.clicks(1);
        page(a, t).findViewById(topId).performClick(); // the top area means the first product
        assertOpens(a, "安心借", s.baseUrl() + "/product/1.html");
        assertEquals(clicks1 + 1, s.clicks(1));

        // The page opens even when the click report fails.
        Host.pointAt(Host.closedHost());
        // The list was loaded earlier, so product 4's url still carries the first server's address
        // even though requests now go to a closed port.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertOpens(a, "周转金", s.baseUrl() + "/product/4.html");
        return a;
    }

    @Test
    public void homeTabEmptyListOrNoBodyShowsRetryAndPullRefreshes() throws Exception {
        emptyRetryAndRefresh(0, R.id.refreshLayout, R.id.goodsRecycler);
    }

    @Test
    public void productsTabEmptyListOrNoBodyShowsRetryAndPullRefreshes() throws Exception {
        emptyRetryAndRefresh(1, R.id.swipeRefresh, R.id.recyclerView);
    }

    /**
     * A products file with only its header row gives an empty list, so the empty layout shows and
     * the list hides. Tapping the empty layout retries the load. The salt "refused" makes the next
     * refresh fail and show the empty layout again with the spinner stopped. Restoring the salt
     * brings back four items. The finally block restores the server fields and deletes the
     * temporary file even when an assertion fails.
     */
    private void emptyRetryAndRefresh(int t, int refreshId, int listId) throws Exception {
        StubServer s = Host.server();
        String products = s.productsFile, salt = s.salt;
        Path headerOnly = Files.createTempFile("products", ".tsv");
        Files.write(headerOnly, "id\tproductName\tmaxAmount\tdes\trate\n".getBytes(UTF_8));
        s.productsFile = headerOnly.toString();
        try {
            MainHomeActivity a = home(s);
            tab(a, t);
            View empty = page(a, t).findViewById(R.id.emptyLayout);
            RecyclerView list = page(a, t).findViewById(listId);
            SwipeRefreshLayout refresh = page(a, t).findViewById(refreshId);
            Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());

            s.productsFile = products;
            empty.performClick(); // retry
            Host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
            assertEquals(View.GONE, empty.getVisibility());

            s.salt = "refused"; // the server rejects the signature: an error answer without a body
            pull(refresh);
            Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertFalse(refresh.isRefreshing());
            assertEquals(View.GONE, list.getVisibility());

            s.salt = salt;
            pull(refresh);
            Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertFalse(refresh.isRefreshing());
            assertEquals(4, list.getAdapter().getItemCount());
        } finally {
            s.productsFile = products;
            s.salt = salt;
            Files.delete(headerOnly);
        }
    }

    /** Pull to refresh: the spinner shows and the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // The listener sits in a private field of SwipeRefreshLayout, read here by its internal
        // name. The spinner is turned on first, as a real pull would do, before the listener runs.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // Still refreshing right after onRefresh shows that the listener does not stop the spinner
        // before its answer arrives.
        assertTrue(refresh.isRefreshing());
    }

    /**
     * With the pager's view cache at 0, a page that leaves the screen is recycled. After two
     * rounds over the three tabs, each tab must return the very same root view object it had at
     * first.
     */
    @Test
    public void recycledPagesComeBackWithTheirViews() throws Exception {
        MainHomeActivity a = home(Host.server());
        ViewPager2 pager = a.findViewById(R.id.viewPager);
        ((RecyclerView) pager.getChildAt(0)).setItemViewCacheSize(0); // a page that leaves the screen is recycled
        View[] roots = new View[3];
        for (int t : new int[]{0, 1, 2, 0, 1, 2}) {
            tab(a, t);
            if (roots[t] == null) {
                roots[t] = page(a, t);
            }
            assertSame(roots[t], page(a, t));
        }
    }

    /**
     * For each list tab, the first load completes, then a tab-specific phone (13900000120 or
     * 13900000121) is stored and a refresh starts. The activity is destroyed before the answer
     * arrives. The wait ends only when the report carrying that phone reaches the server, so a
     * late answer after the screen closed must still be handled.
     */
    @Test
    public void listAnswersArrivingAfterTheScreenClosedAreTakenQuietly() throws Exception {
        StubServer s = Host.server();
        int[] refreshIds = {R.id.refreshLayout, R.id.swipeRefresh}, listIds = {R.id.goodsRecycler, R.id.recyclerView};
        String[] actions = {"首页加载与结束", "产品页加载与结束(成功)"};
        for (int t = 0; t < 2; t++) {
            String action = actions[t];
            Host.pointAt(s.baseUrl());
            ActivityController<MainHomeActivity> c = Robolectric.buildActivity(MainHomeActivity.class).setup();
            tab(c.get(), t);
            RecyclerView list = page(c.get(), t).findViewById(listIds[t]);
            Host.waitFor(() -> list.getAdapter() != null); // the page's first load is in
            String phone = "1390000012" + t; // reports carry it, so only the refresh's report counts
            SharePreferencesUtil.putString("phone", phone);
            pull(page(c.get(), t).findViewById(refreshIds[t]));
            c.destroy(); // the page's view is gone before the answer arrives
            Host.waitFor(() -> reports(s, action, phone) >= 1);
        }
    }

    @Test
    public void goodsAdapterNullRowStaysBlankAndIgnoresClicks() throws Exception {
        MainHomeActivity a = home(Host.server());
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new GridLayoutManager(a, 2));
        // A single null model; view type 0 is passed because the adapter is driven by hand,
        // without a layout pass.
        GoodsAdapter adapter = new GoodsAdapter(a, Arrays.asList((GoodsModel) null));
        List<GoodsModel> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        GoodsAdapter.GoodsViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(Arrays.asList("", "", "", ""), texts(holder.itemView));
        // Clicking the row's parent view must not call the listener when the row's model is null.
        holder.getParentView().performClick();
        assertTrue(clicked.isEmpty());
    }
}
