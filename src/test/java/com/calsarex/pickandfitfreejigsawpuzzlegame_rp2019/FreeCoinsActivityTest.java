/*
 * Checks the free-coins screen under Robolectric: five social rows and a video row each pay a
 * one-time reward into the stored player row, the social rows open an outside page, and the video
 * then locks for an hour. Helpers open the screen without making it visible, register a WhatsApp
 * package, and read the balance through a fresh BasicFunctions, so each check sees what was stored
 * rather than the screen's copy. The tests cover first payments, repeated taps, a lock kept after
 * a restart, no network, and WhatsApp not being installed.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeCoinsActivityTest {
    /**
     * The three arrays run in step: index i names a row, its coin label and the intent action that
     * row starts; for example, the share row is index 1 and starts a chooser.
     */
    private static final int[] ROWS = {R.id.rate_row, R.id.share_row, R.id.fb_row, R.id.twitter_row, R.id.whatsApp_row};
    private static final int[] COINS = {R.id.rate_coin, R.id.share_coin, R.id.fb_coin, R.id.twitter_coin, R.id.whatsApp_coin};
    private static final String[] ACTIONS = {Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SEND};

    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Not made visible: in Robolectric each redraw of a shown countdown advances the clock, so
    // one idle would run the whole 60 minutes.
    private FreeCoinsActivity open(Intent intent) {
        return Robolectric.buildActivity(FreeCoinsActivity.class, intent).create().start().resume().get();
    }

    private FreeCoinsActivity open() {
        return open(null);
    }

    private void installWhatsApp() {
        // Registers a bare package under WhatsApp's package name, so the screen finds it
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private int coins() {
        // A separate BasicFunctions reads storage directly, and it is closed after the read so
        // each call leaves nothing open.
        BasicFunctions stored = new BasicFunctions(RuntimeEnvironment.getApplication(), 1);
        int coins = stored.getUser().getCoins();
        stored.close();
        return coins;
    }

    /** The five social rewards and the video pay 50 each, ticks show, the lock counts down. */
    @Test
    public void rewardsPayAndMainShowsCoins() {
        installWhatsApp();
        main.findViewById(R.id.coins).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        FreeCoinsActivity fc = open(started);
        int before = coins();
        for (int i = 0; i < ROWS.length; i++) {
            fc.findViewById(ROWS[i]).performClick();
            assertEquals(ACTIONS[i], shadowOf(fc).getNextStartedActivity().getAction());
        }
        // Five rows at 50 coins each add 250.
        assertEquals(before + 250, coins());
        // Ten seconds of clock let the screen's posted updates replace each coin label's text with
        // a tick drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int coin : COINS) {
            TextView tv = fc.findViewById(coin);
            assertTrue(tv.getText().length() == 0 && tv.getCompoundDrawables()[0] != null);
        }

        fc.findViewById(R.id.video_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The video adds a sixth 50, making 300 in all.
        assertEquals(before + 300, coins());
        TextView lock = fc.findViewById(R.id.reward_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, fc.findViewById(R.id.reward_coin).getVisibility());
        // Both texts are accepted because a second may pass between the reward and this read.
        assertTrue(lock.getText().toString(), lock.getText().toString().matches("60:00|59:59"));

        fc.findViewById(R.id.backButton).performClick();
        assertTrue(fc.isFinishing());
        // Delivers the cancelled result by hand, so MainActivity reloads and shows the new balance
        // with its leading space.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(" " + (before + 300), ((TextView) main.findViewById(R.id.coins)).getText().toString());
    }

    /** A claimed reward keeps its tick after a restart; a second tap opens the page and pays nothing. */
    @Test
    public void secondTapOpensPageButPaysNothing() {
        FreeCoinsActivity fc = open();
        fc.findViewById(R.id.fb_row).performClick();
        int paid = coins();
        // A new instance reads the claim back from storage, so the fb label starts empty.
        fc = open();
        TextView fbCoin = fc.findViewById(R.id.fb_coin);
        assertEquals("", fbCoin.getText().toString());
        fc.findViewById(R.id.fb_row).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(fc).getNextStartedActivity().getAction());
        assertEquals(paid, coins());
    }

    /** The video lock survives a restart, a tap during it shows and pays nothing, leaving stops its countdown. */
    @Test
    public void videoLockedForAnHour() {
        open().findViewById(R.id.video_row).performClick();
        int paid = coins();
        // Kept as a controller so the test can later take the screen through pause, stop and
        // destroy.
        ActivityController<FreeCoinsActivity> screen = Robolectric.buildActivity(FreeCoinsActivity.class).create().start().resume();
        FreeCoinsActivity fc = screen.get();
        TextView lock = fc.findViewById(R.id.reward_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        fc.findViewById(R.id.video_row).performClick();
        assertEquals(paid, coins());
        assertNull(ShadowToast.getLatestToast());

        // Once the screen is destroyed the countdown text must stop changing; without that, two
        // seconds of idle would tick it.
        screen.pause().stop().destroy();
        String left = lock.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, lock.getText().toString());
    }

    /** With no network every button shows the network toast and pays nothing. */
    @Test
    public void noNetworkPaysNothing() {
        installWhatsApp();
        FreeCoinsActivity fc = open();
        // Clearing the active network makes every row fail its connectivity check before it pays
        // or starts anything.
        shadowOf((ConnectivityManager) fc.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int before = coins();
        for (int row : ROWS) {
            fc.findViewById(row).performClick();
            assertEquals(fc.getString(R.string.network_un), ShadowToast.getTextOfLatestToast());
            // Reset so the next row's toast is checked on its own, not left over from the previous
            // row.
            ShadowToast.reset();
        }
        fc.findViewById(R.id.video_row).performClick();
        assertEquals(fc.getString(R.string.network_un), ShadowToast.getTextOfLatestToast());
        assertEquals(before, coins());
        assertNull(shadowOf(fc).getNextStartedActivity());
    }

    /** Without WhatsApp installed its row only shows a toast. */
    @Test
    public void whatsAppNotInstalled() {
        FreeCoinsActivity fc = open();
        int before = coins();
        fc.findViewById(R.id.whatsApp_row).performClick();
        assertEquals("WhatsApp not installed!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, coins());
        assertNull(shadowOf(fc).getNextStartedActivity());
    }
}
