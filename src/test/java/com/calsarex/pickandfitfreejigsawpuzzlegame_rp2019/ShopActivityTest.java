/*
 * Tests ShopActivity opened from the main screen. Tapping a product grants nothing here, so
 * deliver() calls the consume-finished listener directly with a Purchase for a product id and an
 * OK IabResult (response 0), which runs the same granting code a completed purchase would.
 * stored() reads the user row through its own BasicFunctions, closed after each read, so the
 * checks see what the shop saved. On return, the main activity reloads the user row and shows the
 * new coins and hints.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Frames;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.bgs;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util.IabResult;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    /**
     * Six product rows to tap, and the six price labels that stay hidden while billing is
     * unavailable.
     */
    private static final int[] OPTIONS = {R.id.option0LL, R.id.option1LL, R.id.option2LL, R.id.option_10000LL, R.id.option_infiniteLL, R.id.option5LL};
    private static final int[] PRICES = {R.id.option0_price, R.id.option1_price, R.id.option2_price, R.id.option3_price, R.id.option_infinteHint_price, R.id.option_master_key_price};

    private MainActivity main;
    private ShadowActivity.IntentForResult started;

    private ShopActivity openFromMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shopButton).performClick();
        started = shadowOf(main).getNextStartedActivityForResult();
        // The shop is started for a result with request code 205, like settings.
        assertEquals(205, started.requestCode);
        return Robolectric.buildActivity(ShopActivity.class, started.intent).setup().get();
    }

    private Users stored() {
        BasicFunctions bf = new BasicFunctions(RuntimeEnvironment.getApplication(), 1);
        Users user = bf.getUser();
        // Closed after the one read, so each call opens and releases its own connection.
        bf.close();
        return user;
    }

    private void deliver(ShopActivity shop, String sku) {
        shop.mConsumeFinishedListener.onConsumeFinished(new Purchase(sku, "RPokslPSlam12dfI72019"), new IabResult(0, "OK"));
    }

    /** Billing unavailable keeps prices hidden with the prompt; free coins and back work. */
    @Test
    public void shopOpensWithPromptAndButtonsWork() {
        ShopActivity shop = openFromMain();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.promptTV).getVisibility());
        // Each price label is GONE while the prompt is shown.
        for (int price : PRICES) assertEquals(View.GONE, shop.findViewById(price).getVisibility());

        shop.findViewById(R.id.freeCoinsButton).performClick();
        assertEquals(FreeCoinsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        shop.findViewById(R.id.backButton).performClick();
        assertTrue(shop.isFinishing());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    }

    /** The billing stand-in answers unpaid: tapping every product charges and grants nothing. */
    @Test
    public void purchaseTapChangesNothing() {
        ShopActivity shop = openFromMain();
        Users before = stored();
        // Drops activities started during setup, so the null check after the taps sees only what
        // the taps started.
        shadowOf(shop).clearNextStartedActivities();
        for (int option : OPTIONS) shop.findViewById(option).performClick();
        Users after = stored();
        assertEquals(before.getCoins(), after.getCoins());
        assertEquals(before.getAdverts(), after.getAdverts());
        assertEquals(before.getHints(), after.getHints());
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.promptTV).getVisibility());
    }

    /** What each product grants once its purchase is consumed; the main screen shows it on return. */
    @Test
    public void deliveredPurchasesGrantTheirProducts() {
        ShopActivity shop = openFromMain();
        int coins = stored().getCoins();
        // A new player starts with adverts at 1.
        assertEquals(1, stored().getAdverts());
        deliver(shop, "remove_ads");
        // remove_ads raises adverts above 1.
        assertTrue(stored().getAdverts() > 1);
        deliver(shop, "2000_coins");
        deliver(shop, "5000_coins");
        deliver(shop, "10000_coins");
        // 2000 + 5000 + 10000 = 17000 coins added.
        assertEquals(coins + 17000, stored().getCoins());
        deliver(shop, "unlimited_hints");
        // unlimited_hints stores a negative hint count, which the main screen shows as ∞.
        assertTrue(stored().getHints() < 0);
        deliver(shop, "master_key");
        // master_key makes adverts negative and sets the cost of every frame and background to 0.
        assertTrue(stored().getAdverts() < 0);
        for (Frames frame : shop.basicFunctions.getAllFrames()) assertEquals(0, frame.getCost());
        for (bgs bg : shop.basicFunctions.getAllBGS()) assertEquals(0, bg.getCost());

        shop.findViewById(R.id.backButton).performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // The main screen reloads after the result, so it shows the coins and hints the shop
        // saved.
        assertEquals(" " + (coins + 17000), ((TextView) main.findViewById(R.id.coins)).getText().toString());
        assertEquals("× ∞", ((TextView) main.findViewById(R.id.hints)).getText().toString());
    }
}
