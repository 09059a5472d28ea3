/*
 * Drives the customize screen end to end under Robolectric. Each test stores a coin balance,
 * presses customize on MainActivity and builds CustomizeActivity from the intent that press
 * started. Grid taps buy or equip items, and the asserts check coins, costs and current ids. The
 * test then presses back and hands MainActivity a cancelled result, so its updated background, bar
 * colour, frame and coin text can be checked.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying and equipping backgrounds and frames, driven from MainActivity's customize button.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizeActivityTest {
    /**
     * Kept between helpers: backToMain needs both the main screen and the exact intent it started
     * in order to deliver the result.
     */
    MainActivity main;
    Intent started;

    /** Gives the player the coins, presses customize on the main screen and opens that screen. */
    private CustomizeActivity openCustomize(int coins) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Users user = main.basicFunctions.getUser();
        user.setCoins(coins);
        // updateUser writes the balance back, so CustomizeActivity, which reads through its own
        // BasicFunctions, starts with it.
        main.basicFunctions.updateUser(user);
        main.customize(null);
        // Robolectric removes the start it hands back, so each openCustomize call sees its own
        // intent.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomizeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CustomizeActivity.class, started).setup().get();
    }

    private void tap(CustomizeActivity c, int gridId, int position) {
        // Runs queued main-looper tasks first, so work posted by the screen or by an earlier tap
        // is done before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = c.findViewById(gridId);
        grid.performItemClick(null, position, 0);
    }

    private void backToMain(CustomizeActivity c) {
        c.onBackPressed();
        // Robolectric does not return results by itself; receiveResult gives MainActivity the
        // cancelled result it would get when the screen closes.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
    }

    private int shownResId(Drawable d) {
        // Compares the resource id Robolectric recorded for the drawable rather than its pixels.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void buyBackgroundThenTooFewCoinsForAFrame() {
        CustomizeActivity c = openCustomize(150);
        tap(c, R.id.grid_bg, 3);
        BasicFunctions bf = c.basicFunctions;
        // 150 coins minus this background's price leaves 50, so it cost 100; its cost then reads 0
        // and it becomes the current background.
        assertEquals(50, bf.getUser().getCoins());
        assertEquals(0, bf.getBgCosts()[3]);
        assertEquals(3, bf.getCurrentBGID());
        assertEquals(" 50", ((TextView) c.findViewById(R.id.coins)).getText().toString());
        assertEquals(bf.getBgImageIds()[3], shownResId(c.findViewById(R.id.mainll).getBackground()));

        // 50 coins do not cover a 100-coin frame: a toast and nothing changes.
        c.findViewById(R.id.frame_tab).performClick();
        tap(c, R.id.grid, 5);
        assertEquals("Not Enough Coins!", ShadowToast.getTextOfLatestToast());
        assertEquals(50, bf.getUser().getCoins());
        assertEquals(100, bf.getFrameCosts()[5]);
        assertEquals(0, bf.getCurrentFrameID());

        backToMain(c);
        assertEquals(bf.getBgImageIds()[3], shownResId(main.findViewById(R.id.mainll).getBackground()));
        assertEquals(main.getResources().getColor(bf.getBgTopBarImageIds()[3]),
                ((ColorDrawable) main.findViewById(R.id.top_bar).getBackground()).getColor());
        assertEquals(" 50", ((TextView) main.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void boughtFrameShowsOnTheMainScreen() {
        CustomizeActivity c = openCustomize(150);
        c.findViewById(R.id.frame_tab).performClick();
        tap(c, R.id.grid, 5);
        assertEquals(50, c.basicFunctions.getUser().getCoins());
        assertEquals(0, c.basicFunctions.getFrameCosts()[5]);

        backToMain(c);
        ImageView frame = main.findViewById(R.id.frame);
        assertEquals(c.basicFunctions.getFrameImageIds()[5], shownResId(frame.getDrawable()));
    }
}
