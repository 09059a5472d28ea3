/*
 * Runs the in-game store screen. It builds a billing helper, loads what the player owns along with
 * the prices, starts purchases for six products and applies each product's reward to the saved
 * user record. After onCreate, setup runs asynchronously and is followed by an inventory query.
 * That query's listener consumes owned items and fills in the price labels. A button tap starts a
 * purchase whose result comes back through onActivityResult, then the purchase listener, then the
 * consume listener, which calls the matching buy method. Every billing callback shares mHelper and
 * returns early once onDestroy has set it to null, while two flags keep music pause and resume in
 * step across lifecycle and focus events.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Frames;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.bgs;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util.IabHelper;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util.IabResult;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util.Inventory;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ShopActivity extends Activity {
    /**
     * Application context set in onCreate; every toast in this class, including those shown from
     * billing callbacks, is shown with it.
     */
    Context context;
    /**
     * Created in onCreate and closed in onDestroy; it supplies the user, theme resource ids,
     * frames and backgrounds, and the saves made by the buy methods.
     */
    BasicFunctions basicFunctions;
    /**
     * User record loaded once in onCreate; the buy methods change it in memory and then write it
     * back with updateUser, so the in-memory copy and the stored one stay equal after each
     * purchase.
     */
    Users user;
    /**
     * One generator for the whole screen: it fills the per-launch XOR keys in onCreate and the
     * advert and hint values written by the buy methods.
     */
    Random random;
    SoundManager soundManager;

    static final String TAG = "TrickyM";

    //IN APP PURCHASES
    static final int RC_REQUEST = 11584;
    /**
     * Created in onCreate and disposed and nulled in onDestroy. Each listener checks it for null
     * first, so callbacks arriving after destroy do nothing. RC_REQUEST is the request code passed
     * to launchPurchaseFlow, which handleActivityResult later matches.
     */
    IabHelper mHelper;

    /**
     * These product ids are used in three places, to launch purchases, to look items up in the
     * inventory and to route consumed purchases to their buy method, and they must match the ids
     * set up in the store.
     */
    final String SKU_2000 = "2000_coins";
    final String SKU_5000 = "5000_coins";
    final String SKU_10000 = "10000_coins";
    final String SKU_no_ads = "remove_ads";
    final String SKU_infinite_hints = "unlimited_hints";
    final String SKU_master_key = "master_key";

    /**
     * shouldPauseMusic is cleared before going to another screen of the app so music keeps playing
     * across the switch. isPause records that this screen has already paused the music, so pause
     * and resume are each sent once even though onPause and focus loss both fire.
     */
    boolean shouldPauseMusic = true, isPause = false;

    /**
     * Applies the current theme, using resource ids chosen by basicFunctions for the main
     * background drawable and the top bar color.
     */
    private void updateBG() {
        findViewById(R.id.mainll).setBackground(getResources().getDrawable(basicFunctions.getCurrentBGImageID()));
        findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID()));
    }

    /**
     * On KitKat and later, hides the status and navigation bars in sticky immersive mode; on older
     * versions it passes 0, which clears every UI flag. Any exception is ignored, leaving the
     * window as it was.
     */
    public void makeFullScreen() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // Resumes music only if this screen paused it, then re-arms shouldPauseMusic, so a later
        // pause after returning from the free coins screen pauses music again.
        if (isPause) BasicFunctions.setPauseMusic(this, false);
        isPause = false;
        shouldPauseMusic = true;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, as when the purchase dialog opens over the store, pauses music at most
        // once; regaining focus resumes it and reapplies full screen every time.
        if (!hasFocus) {
            if (!isPause && shouldPauseMusic) BasicFunctions.setPauseMusic(this, true);
            isPause = true;
        } else {
            if (isPause) BasicFunctions.setPauseMusic(this, false);
            isPause = false;
            makeFullScreen();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        // Skipped when focus loss already paused the music, or when the user is moving to another
        // screen of the app.
        if (!isPause && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(this, true);
            isPause = true;
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Unpauses music on entry, whatever state the previous screen left it in.
        BasicFunctions.setPauseMusic(this, false);

        context = getApplicationContext();
        random = new Random();

        makeFullScreen();

        basicFunctions = new BasicFunctions(this, 1);
        user = basicFunctions.getUser();

        soundManager = new SoundManager(getApplicationContext(), basicFunctions, false);
        updateBG();

        ((TextView) findViewById(R.id.opt_2000coins)).setText(getString(R.string.remove_ads));
        ((TextView) findViewById(R.id.opt_5000coins)).setText(getString(R.string.remove_ads));
        ((TextView) findViewById(R.id.opt_10000coins)).setText(getString(R.string.remove_ads));
        // The prompt stays visible until the inventory listener has set every price. With no
        // network or a failed query it never goes away.
        findViewById(R.id.promptTV).setVisibility(View.VISIBLE);

        // assemble the public key from its scrambled parts
        int[] keys = new int[71];
        // Each key is 16 + nextInt(137), so it lies between 16 and 152 and changes on every
        // launch. The key value never alters the result, because each part is XORed with its key
        // here and XORed again with the same key inside the helper constructor call.
        for (int i=0;i<keys.length;i++) keys[i] = 16+random.nextInt(120+17);
        // XOR with the same key twice gives back the input; for char code 65 and key 77, 65 ^ 77 =
        // 12 and 12 ^ 77 = 65.
        String[] encoded = {
                tStr("" , keys[0]) , tStr("" , keys[1]) , tStr("" , keys[2]) , tStr("" , keys[3]) , tStr("" , keys[4]), tStr("" , keys[5]) , tStr("" , keys[6]) , tStr("" , keys[7]) ,tStr("" , keys[8])
                , tStr("" , keys[9]) , tStr("" , keys[10]) , tStr("" , keys[11]) , tStr("" , keys[12]) , tStr("" , keys[13]) , tStr("" , keys[14]), tStr("" , keys[15]) , tStr("" , keys[16]) , tStr("" , keys[17]) ,tStr("" , keys[18])
                , tStr("" , keys[19]) , tStr("" , keys[20]) , tStr("" , keys[21]) , tStr("" , keys[22]) , tStr("" , keys[23]) , tStr("" , keys[24]), tStr("" , keys[25]) , tStr("" , keys[26]) , tStr("" , keys[27]) ,tStr("" , keys[28])
                , tStr("" , keys[29]) , tStr("" , keys[30]) , tStr("" , keys[31]) , tStr("" , keys[32]) , tStr("" , keys[33]) , tStr("" , keys[34]), tStr("" , keys[35]) , tStr("" , keys[36]) , tStr("" , keys[37]) ,tStr("" , keys[38])
                , tStr("" , keys[39]) , tStr("" , keys[40]) , tStr("" , keys[41]) , tStr("" , keys[42]) , tStr("" , keys[43]) , tStr("" , keys[44]), tStr("" , keys[45]) , tStr("" , keys[46]) , tStr("" , keys[47]) ,tStr("" , keys[48])
                , tStr("" , keys[49]) , tStr("" , keys[50]) , tStr("" , keys[51]) , tStr("" , keys[52]) , tStr("" , keys[53]) , tStr("" , keys[54]), tStr("" , keys[55]) , tStr("" , keys[56]) , tStr("" , keys[57]) ,tStr("" , keys[58])
                , tStr("" , keys[59]) , tStr("" , keys[60]) , tStr("" , keys[61]) , tStr("" , keys[62]) , tStr("" , keys[63]) , tStr("" , keys[64]), tStr("" , keys[65]) , tStr("" , keys[66]) , tStr("" , keys[67]) ,tStr("" , keys[68])
                , tStr("" , keys[69]) , tStr("" , keys[70])};
        // These six tails use fixed keys rather than random ones; each key is used again on its
        // tail in the constructor call, which undoes it.
        String tail0 = tStr("" , 77);
        String tail1 = tStr("" , 56);
        String tail2 = tStr("" , 87);
        String tail3 = tStr("" , 34);
        String tail4 = tStr("" , 65);
        String tail5 = tStr("" , 26);
        // The second argument is the base64 public key the helper uses to check purchase
        // signatures. It is the concatenation, in this order, of ten transformString lookups, the
        // 71 restored parts and the six restored tails. Reordering or dropping any term yields a
        // different key, and signature checks then fail.
        mHelper = new IabHelper(this ,
                transformString("" , 3)
                        + transformString("" , 0)
                        + transformString("" , 3)
                        + transformString("" , 3)
                        + transformString("" , 0)
                        + transformString("" , 4)
                        + transformString("" , 0)
                        + transformString("" , 0)
                        + transformString("" , 3)
                        + transformString("" , 1)
                        + tStr(encoded[0] , keys[0])
                        + tStr(encoded[1] , keys[1]) + tStr(encoded[2] , keys[2]) + tStr(encoded[3] , keys[3])
                        + tStr(encoded[4] , keys[4])
                        + tStr(encoded[5] , keys[5]) + tStr(encoded[6] , keys[6]) + tStr(encoded[7] , keys[7])
                        + tStr(encoded[8] , keys[8])
                        + tStr(encoded[9] , keys[9]) + tStr(encoded[10] , keys[10]) + tStr(encoded[11] , keys[11])
                        + tStr(encoded[12] , keys[12])
                        + tStr(encoded[13] , keys[13]) + tStr(encoded[14] , keys[14]) + tStr(encoded[15] , keys[15])
                        + tStr(encoded[16] , keys[16])
                        + tStr(encoded[17] , keys[17]) + tStr(encoded[18] , keys[18]) + tStr(encoded[19] , keys[19])
                        + tStr(encoded[20] , keys[20])
                        + tStr(encoded[21] , keys[21]) + tStr(encoded[22] , keys[22]) + tStr(encoded[23] , keys[23])
                        + tStr(encoded[24] , keys[24])
                        + tStr(encoded[25] , keys[25]) + tStr(encoded[26] , keys[26]) + tStr(encoded[27] , keys[27])
                        + tStr(encoded[28] , keys[28])
                        + tStr(encoded[29] , keys[29]) + tStr(encoded[30] , keys[30]) + tStr(encoded[31] , keys[31])
                        + tStr(encoded[32] , keys[32])
                        + tStr(encoded[33] , keys[33]) + tStr(encoded[34] , keys[34]) + tStr(encoded[35] , keys[35])
                        + tStr(encoded[36] , keys[36])
                        + tStr(encoded[37] , keys[37]) + tStr(encoded[38] , keys[38]) + tStr(encoded[39] , keys[39])
                        + tStr(encoded[40] , keys[40])
                        + tStr(encoded[41] , keys[41]) + tStr(encoded[42] , keys[42]) + tStr(encoded[43] , keys[43])
                        + tStr(encoded[44] , keys[44])
                        + tStr(encoded[45] , keys[45]) + tStr(encoded[46] , keys[46]) + tStr(encoded[47] , keys[47])
                        + tStr(encoded[48] , keys[48])
                        + tStr(encoded[49] , keys[49]) + tStr(encoded[50] , keys[50]) + tStr(encoded[51] , keys[51])
                        + tStr(encoded[52] , keys[52])
                        + tStr(encoded[53] , keys[53]) + tStr(encoded[54] , keys[54]) + tStr(encoded[55] , keys[55])
                        + tStr(encoded[56] , keys[56])
                        + tStr(encoded[57] , keys[57])
                        + tStr(encoded[58] , keys[58]) + tStr(encoded[59] , keys[59]) + tStr(encoded[60] , keys[60])
                        + tStr(encoded[61] , keys[61])
                        + tStr(encoded[62] , keys[62]) + tStr(encoded[63] , keys[63]) + tStr(encoded[64] , keys[64])
                        + tStr(encoded[65] , keys[65])
                        + tStr(encoded[66] , keys[66]) + tStr(encoded[67] , keys[67]) + tStr(encoded[68] , keys[68])
                        + tStr(encoded[69] , keys[69])
                        + tStr(encoded[70] , keys[70])
                        + tStr(tail0 , 77) + tStr(tail1 , 56) + tStr(tail2 , 87)
                        + tStr(tail3 , 34) + tStr(tail4 , 65) + tStr(tail5 , 26)

        );

        // Keeps the helper's debug logging off.
        mHelper.enableDebugLogging(false);


        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // A failed setup returns silently, so no inventory is queried, prices stay hidden
                // and the prompt stays up.
                if (!result.isSuccess()) {
                    // there was a problem.
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                String[] ar = {"" , "" , "" , "" , "" , ""};
                // Six extra product ids for the query; with the first argument true, the returned
                // inventory also carries product details, which the inventory listener reads for
                // prices.
                List<String> additionalSkuList = Arrays.asList(ar);
                mHelper.queryInventoryAsync(true, additionalSkuList,
                        mGotInventoryListener);
            }
        });

        // Blanks every slot of encoded once the helper holds the assembled key, so the array no
        // longer keeps the parts.
        for (int i=0;i<encoded.length;i++) encoded[i] = "";
    }

    /**
     * XORs each char with k and keeps the low 16 bits. It is its own inverse for the same k, and
     * an empty input returns an empty string.
     */
    static String tStr(String s , int k){
        final char[] arr = s.toCharArray();
        for (int i=0;i<arr.length;i++) arr[i] = (char) (arr[i] ^ k);
        return String.valueOf(arr);
    }

    /**
     * Chooses a chain of equality tests by stringId and replaces key with the value paired with
     * the first test that matches. A key that matches nothing, or a stringId outside 0 to 5, comes
     * back unchanged. onCreate calls it only with ids 0, 1, 3 and 4.
     */
    private String transformString(String key, int stringId) {
        switch (stringId) {
            case 0:
                if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                        break;
            case 1:
                if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                        break;
            case 2:
                if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                        break;
            case 3:
                if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                        break;
            case 4:
                if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                break;
            case 5:
                if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                else if (key.equals("")) key = "";
                break;
        }
        // Returns either the replacement or the original key.
        return key;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs once after setup, when the inventory query ends; it settles items already owned and
        // then shows prices.
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            // Connectivity is checked before the result, so when offline a toast appears and
            // nothing is consumed or priced, whatever the query returned.
            if (!isNetworkAvailable()) {
                Toast.makeText(context, getString(R.string.network_un), Toast.LENGTH_SHORT).show();
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // On failure, prices stay hidden and the prompt stays visible.
            if (result.isFailure()) return;

            // Check for items we own. Notice that for each purchase, we check
            // the developer payload to see if it's correct! See
            // verifyDeveloperPayload().
            Purchase purchase2000 = inventory.getPurchase(SKU_2000);
            Purchase purchase5000 = inventory.getPurchase(SKU_5000);
            Purchase purchase10000 = inventory.getPurchase(SKU_10000);
            Purchase purchaseInfinite = inventory.getPurchase(SKU_infinite_hints);
            Purchase purchaseMaster = inventory.getPurchase(SKU_master_key);

            // Remove ads is looked up the same way as the five others, and when found it is
            // consumed like them.
            Purchase purchaseNoAds = inventory.getPurchase(SKU_no_ads);

            // Each owned item whose payload matches is consumed, and the consume listener applies
            // its reward on success. The direct buy call here runs only while getResPur is false.
            if (purchase2000 != null && verifyDeveloperPayload(purchase2000)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_2000), mConsumeFinishedListener);
                if (!basicFunctions.getResPur()) buy2000();
            }

            if (purchase5000 != null && verifyDeveloperPayload(purchase5000)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_5000), mConsumeFinishedListener);
                if (!basicFunctions.getResPur()) buy5000();
            }

            if (purchase10000 != null && verifyDeveloperPayload(purchase10000)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_10000), mConsumeFinishedListener);
                if (!basicFunctions.getResPur()) buy10000();
            }

            if (purchaseInfinite != null && verifyDeveloperPayload(purchaseInfinite)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_infinite_hints), mConsumeFinishedListener);
                if (!basicFunctions.getResPur()) buyInfiniteHints();
            }

            if (purchaseMaster != null && verifyDeveloperPayload(purchaseMaster)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_master_key), mConsumeFinishedListener);
                if (!basicFunctions.getResPur()) buyMasterKey();
            }

            if (purchaseNoAds != null && verifyDeveloperPayload(purchaseNoAds)) {
                mHelper.consumeAsync(inventory.getPurchase(SKU_no_ads), mConsumeFinishedListener);
                if (!basicFunctions.getResPur()) buyNoAds();
            }

            // Set after all six checks, so queries run while it stays true skip the direct buy
            // calls and leave rewards to the consume listener.
            basicFunctions.setResPur(true);

            // update the UI
            String p2000 = inventory.getSkuDetails(SKU_2000).getPrice();
            // Each price label gets the store's formatted price string for its product and is made
            // visible; the six blocks are independent.
            TextView tv = (TextView) findViewById(R.id.option1_price);
            tv.setText(p2000);
            tv.setVisibility(View.VISIBLE);

            String p5000 = inventory.getSkuDetails(SKU_5000).getPrice();
            tv = (TextView) findViewById(R.id.option2_price);
            tv.setText(p5000);
            tv.setVisibility(View.VISIBLE);

            String p10000 = inventory.getSkuDetails(SKU_10000).getPrice();
            tv = (TextView) findViewById(R.id.option3_price);
            tv.setText(p10000);
            tv.setVisibility(View.VISIBLE);

            String pIH = inventory.getSkuDetails(SKU_infinite_hints).getPrice();
            tv = (TextView) findViewById(R.id.option_infinteHint_price);
            tv.setText(pIH);
            tv.setVisibility(View.VISIBLE);

            String PM = inventory.getSkuDetails(SKU_master_key).getPrice();
            tv = (TextView) findViewById(R.id.option_master_key_price);
            tv.setText(PM);
            tv.setVisibility(View.VISIBLE);

            String pRA = inventory.getSkuDetails(SKU_no_ads).getPrice();
            tv = (TextView) findViewById(R.id.option0_price);
            tv.setText(pRA);
            tv.setVisibility(View.VISIBLE);

            // Hidden only after all six labels are filled.
            findViewById(R.id.promptTV).setVisibility(View.GONE);
        }
    };
    /**
     * Each flag is set to true by the purchase listener when a purchase of that product passes the
     * payload check; nothing in this class resets them.
     */
    boolean mIs2000 = false, mIs5000 = false, mIs10000 = false, mIsInfinity = false, mIsMaster = false, mIsNoAds = false;
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed or cancelled purchase returns with no message, and a payload mismatch shows an
        // error toast. Otherwise the purchase is consumed, and the reward waits for the consume
        // listener. A SKU that matches none of the six is ignored.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) return;

            if (!verifyDeveloperPayload(purchase)) {
                Toast.makeText(context, "Error purchasing. Authenticity verification failed.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (purchase.getSku().equals(SKU_2000)) {
                mIs2000 = true;
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals(SKU_5000)) {
                mIs5000 = true;
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals(SKU_10000)) {
                mIs10000 = true;
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals(SKU_infinite_hints)) {
                mIsInfinity = true;
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals(SKU_master_key)) {
                mIsMaster = true;
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals(SKU_no_ads)) {
                mIsNoAds = true;
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // The reward is applied only when consumption succeeds. A failed consume grants
            // nothing, and the item is left to the next inventory query.
            if (result.isSuccess()) {
                // successfully consumed, so apply the effects of the bought item

                if (purchase.getSku().equals(SKU_2000)) {
                    buy2000();
                } else if (purchase.getSku().equals(SKU_5000)) {
                    buy5000();
                } else if (purchase.getSku().equals(SKU_10000)) {
                    buy10000();
                } else if (purchase.getSku().equals(SKU_infinite_hints)) {
                    buyInfiniteHints();
                } else if (purchase.getSku().equals(SKU_master_key)) {
                    buyMasterKey();
                } else if (purchase.getSku().equals(SKU_no_ads)) {
                    buyNoAds();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // After destroy the helper is null, so results are dropped without reaching the default
        // handling.
        if (mHelper == null) return;
        // The helper claims results for the purchase flow it launched with RC_REQUEST; anything it
        // does not claim goes to the default handling.
        if (!mHelper.handleActivityResult(requestCode,
                resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        // Matches only the exact payload literal that BuyItem sends with every launch, so the two
        // must be changed together.
        String payload = p.getDeveloperPayload();

        return payload.equals("RPokslPSlam12dfI72019");
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so this is true only
        // when a network exists and is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Layout button handler. The tapped view's id picks the product, and each purchase is launched
     * with RC_REQUEST and the payload that verifyDeveloperPayload checks. When offline it shows a
     * toast with no vibration or sound. An unknown id gives only the feedback, and any exception
     * from launching is swallowed, so the tap then does nothing.
     */
    public void BuyItem(View view) {
        if (!isNetworkAvailable()) {
            Toast.makeText(context, getString(R.string.network_un) , Toast.LENGTH_SHORT).show();
            return;
        }

        // Feedback comes before the launch, and a sound failure cannot block the purchase.
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {
        }

        try {
            switch (view.getId()) {
                case R.id.option1LL:
                    mHelper.launchPurchaseFlow(this, SKU_2000, RC_REQUEST,
                            mPurchaseFinishedListener, "RPokslPSlam12dfI72019");
                    break;
                case R.id.option2LL:
                    mHelper.launchPurchaseFlow(this, SKU_5000, RC_REQUEST,
                            mPurchaseFinishedListener, "RPokslPSlam12dfI72019");
                    break;
                case R.id.option_10000LL:
                    mHelper.launchPurchaseFlow(this, SKU_10000, RC_REQUEST,
                            mPurchaseFinishedListener, "RPokslPSlam12dfI72019");
                    break;
                case R.id.option_infiniteLL:
                    mHelper.launchPurchaseFlow(this, SKU_infinite_hints, RC_REQUEST,
                            mPurchaseFinishedListener, "RPokslPSlam12dfI72019");
                    break;
                case R.id.option5LL:
                    mHelper.launchPurchaseFlow(this, SKU_master_key, RC_REQUEST,
                            mPurchaseFinishedListener, "RPokslPSlam12dfI72019");
                    break;
                case R.id.option0LL:
                    mHelper.launchPurchaseFlow(this, SKU_no_ads, RC_REQUEST,
                            mPurchaseFinishedListener, "RPokslPSlam12dfI72019");
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs collection first, then disposes and nulls the helper so pending callbacks return
        // early, then closes storage and stops sounds.
        runGC();
        // release the billing helper
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        if (basicFunctions != null) basicFunctions.close();
        if (soundManager != null) soundManager.end();
    }

    @Override
    public void onBackPressed() {
        // Going back leads to another screen of the app, so onPause must leave the music playing.
        shouldPauseMusic = false;
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {
        }

        finish();
    }

    /**
     * Layout button handler that behaves exactly like the back key.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Example: with 150 coins the user gets 2150, which is saved. buyNoAds then writes a new
     * advert value, saves again and shows its own success toast before the coins toast appears.
     */
    void buy2000() {
        user.setCoins(user.getCoins() + 2000);
        basicFunctions.updateUser(user);
        buyNoAds();
        Toast.makeText(context, getString(R.string.bought_2000) + " " + getString(R.string.now_you_have_1) + " " + user.getCoins() + " " + getString(R.string.now_you_have_2), Toast.LENGTH_SHORT).show();
    }

    void buy5000() {
        user.setCoins(user.getCoins() + 5000);
        basicFunctions.updateUser(user);
        buyNoAds();
        Toast.makeText(context, getString(R.string.bought_5000) + " " + getString(R.string.now_you_have_1) + " " + user.getCoins() + " " + getString(R.string.now_you_have_2), Toast.LENGTH_SHORT).show();
    }

    void buy10000() {
        // nextInt(5000) * 2 + 4 gives an even number from 4 to 10002; unlike buy2000 and buy5000,
        // this writes the value directly, without the extra success toast.
        user.setAdverts(random.nextInt(5000) * 2 + 4);
        user.setCoins(user.getCoins() + 10000);
        basicFunctions.updateUser(user);
        Toast.makeText(context, getString(R.string.bought_10000) + " " + getString(R.string.now_you_have_1) + " " + user.getCoins() + " " + getString(R.string.now_you_have_2), Toast.LENGTH_SHORT).show();
    }

    void buyNoAds() {
        // Even value from 4 to 10002, redrawn on every call, so each purchase stores a new number;
        // the user is saved right after.
        user.setAdverts(random.nextInt(5000) * 2 + 4);
        basicFunctions.updateUser(user);
        Toast.makeText(context, getString(R.string.success), Toast.LENGTH_SHORT).show();
    }

    void buyInfiniteHints() {
        user.setAdverts(random.nextInt(5000) * 2 + 4);
        // nextInt(300) * -3 - 6 gives a multiple of 3 from -6 down to -903.
        user.setHints(random.nextInt(300) * -3 - 3 * 2);
        basicFunctions.updateUser(user);
        Toast.makeText(context, getString(R.string.bougnt_unlimited_hints), Toast.LENGTH_SHORT).show();
    }

    void buyMasterKey() {
        // Uses the opposite sign from the other buy methods, giving an even value from -4 down to
        // -10002; hints use the same -6 to -903 range as buyInfiniteHints.
        user.setAdverts(random.nextInt(5000) * -2 - 4);
        user.setHints(random.nextInt(300) * -3 - 3 * 2);
        basicFunctions.updateUser(user);
        // Runs after the save and before frames and backgrounds are changed.
        basicFunctions.refreshUser();

        // Every frame and every background gets cost 0, and each is saved one at a time; an empty
        // list changes nothing.
        ArrayList<Frames> frames = basicFunctions.getAllFrames();

        // set all frames cost to 0
        for (Frames frame : frames) {
            frame.setCost(0);
            basicFunctions.updateFrame(frame);
        }

        ArrayList<bgs> backgrounds = basicFunctions.getAllBGS();
        for (bgs bg : backgrounds) {
            bg.setCost(0);
            basicFunctions.updateBgs(bg);
        }

        Toast.makeText(context, getString(R.string.bought_master_key), Toast.LENGTH_SHORT).show();
    }

    public void freeCoins(View view) {
        // Cleared before starting the free coins screen so onPause leaves music playing; onResume
        // re-arms it on return.
        shouldPauseMusic = false;
        startActivity(new Intent(this, FreeCoinsActivity.class));
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also requests collection whenever the screen stops, not only on destroy.
        runGC();
    }

    /**
     * Runs finalization and then makes two collection requests, each in its own try block, so a
     * failure in one does not skip the others; the VM may ignore the requests.
     */
    void runGC() {
        try {
            System.runFinalization();
        } catch (Exception e) {
        }
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
        }
        try {
            System.gc();
        } catch (Exception e) {
        }
    }
}
