/*
 * Checks the app's simpler screens under Robolectric: the launcher entry is the splash screen,
 * whose tap opens the menu; the loading screen counts to 100 before its button appears; the web
 * page loads the given address; the dashboard pager has four pages and moves on by itself,
 * wrapping to the first; and back on the menu asks before closing. Its waitFor helper is shared
 * with the other test classes for results that the app's own threads post.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.suza.pocket.search.multilangagues.talk2k19.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /** Idles the main looper until the condition holds, for work that the app's own threads post. */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms and idles the main looper each round so that posted work runs; a 3000
        // ms limit gives about 150 rounds. The final assert fails with "timed out" if the
        // condition still does not hold at the deadline.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void launcherSplashDropsInAndItsTapOpensTheMenu() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        // The manifest's launcher entry must resolve to the splash screen.
        assertEquals(SplashActivitySirAmir.class.getName(), launcher);

        // Only created at first, so the assert below sees that the animation is already attached
        // before start and resume run.
        ActivityController<SplashActivitySirAmir> controller = Robolectric.buildActivity(SplashActivitySirAmir.class, launch).create();
        SplashActivitySirAmir splash = controller.get();
        View image = splash.findViewById(R.id.splasImage);
        assertTrue(image.getAnimation() instanceof TranslateAnimation);
        controller.start().resume().visible();
        image.performClick();
        assertEquals(MainActivity2SirAmir.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The tap must both start the menu and finish the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadingCountsToHundredThenItsButtonOpensTheMenu() throws InterruptedException {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Button start = loading.findViewById(R.id.button2);
        // The start button stays hidden until the count ends; the wait allows up to 20 s because
        // the count runs on the app's own timing.
        assertEquals(View.GONE, start.getVisibility());

        waitFor(() -> start.getVisibility() == View.VISIBLE, 20000);
        assertEquals(100, ((ProgressBar) loading.findViewById(R.id.progressBar2)).getProgress());
        // The label is the number, a space and a percent sign.
        assertEquals("100 %", ((TextView) loading.findViewById(R.id.textViewLoading)).getText().toString());

        start.performClick();
        assertEquals(MainActivity2SirAmir.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        String url = "https://en.wikipedia.org/wiki/Paris";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivitySirAmir.class).putExtra("url", url);
        TranslateActivitySirAmir page = Robolectric.buildActivity(TranslateActivitySirAmir.class, intent).setup().get();
        // The shadow records the address that was passed to loadUrl.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The drawable that the pager's current page shows. */
    private static int shownImage(DashboardActivity dashboard) {
        // Treats the fragment with a visible menu as the pager's current page and returns the
        // drawable resource that its top image was made from, or 0 when no page qualifies.
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            if (page.isMenuVisible()) {
                ImageView image = page.getView().findViewById(R.id.imageViewTop);
                return shadowOf(image.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    @Test
    public void dashboardPagerShowsFourImagesAndMovesOnByItselfWrapping() throws InterruptedException {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        ViewPager pager = dashboard.findViewById(R.id.viewPagerDashBoard);
        assertEquals(4, ((TabLayout) dashboard.findViewById(R.id.tabDotsDashBoardActivity)).getTabCount());
        assertEquals(R.drawable.p1, shownImage(dashboard));

        // Within 3 s the pager must step by itself from item 0 to item 1.
        waitFor(() -> pager.getCurrentItem() == 1, 3000);
        assertEquals(R.drawable.p2, shownImage(dashboard));

        // With the page counter put at the last of the four pages, the next automatic step is
        // expected to wrap to item 0.
        dashboard.page = 3;
        waitFor(() -> pager.getCurrentItem() == 0, 6000);
        assertEquals(R.drawable.p1, shownImage(dashboard));

        // a closed dashboard moves its pager no more
        controller.destroy();
        // Sleeps 4.5 s, more than the 3 s allowed for one step above, then drains the looper so
        // that any step still posted would have run.
        Thread.sleep(4500);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backOnTheMenuAsksToCloseAndCancelKeepsTheApp() {
        MainActivity2SirAmir menu = Robolectric.buildActivity(MainActivity2SirAmir.class).setup().get();
        menu.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure to Close?", dialog.getTitleText());

        // Cancel must close the dialog, and the second of idling lets the dismissal finish; the
        // menu must still not be finishing.
        dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }
}
