/*
 * Screen where the user earns coins: one-time 50-coin rewards for rating, sharing, and the
 * Facebook, Twitter and WhatsApp actions, plus a 50-coin rewarded video that then locks for an
 * hour. Each one-time task has a FreeCoins record (ids 1 to 5, held in fc) whose is_done flag
 * stops a second payout, and coins are written back through BasicFunctions.updateUser. The video
 * lock's end time is kept in SharedPreferences; checkTime turns it into a countdown that hides the
 * reward label until it expires. Lifecycle callbacks pause and resume the background music and the
 * video ad, and onDestroy releases the helpers.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.FreeCoins;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

import java.util.Date;

public class FreeCoinsActivity extends Activity {
    /**
     * Row id passed to BasicFunctions; this screen works on user 1.
     */
    int uid = 1;
    Users user;
    SoundManager soundManager;
    BasicFunctions basicFunctions;
    /**
     * Tracks whether the screen counts as paused; resume paths unpause music only when it is set.
     */
    boolean isPause = false;
    /**
     * Cleared in goBack so that the pause during leaving does not pause the music.
     */
    boolean shouldPauseMusic = true;
    /**
     * Set when a video is requested before one is loaded; onRewardedVideoAdLoaded shows it and
     * clears the flag.
     */
    boolean showRewardedAd = false;
    /**
     * True while the one-hour lock countdown runs; showRewardedAd ignores taps while it is set.
     */
    boolean isRewardedDisabled = false;
    FreeCoins[] fc;
    /**
     * Countdown for the video lock, cancelled in onDestroy.
     */
    CountDownTimer cd;
    private TextView rewardCD;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * SharedPreferences file name and also key under which the lock end time is stored in epoch
     * milliseconds.
     */
    public static final String ad_time = "JS__time_458__85";

    @Override
    protected void onResume() {
        // Music is unpaused only if this screen had paused it; the rewarded ad is then resumed.
        if (isPause) {
            BasicFunctions.setPauseMusic(this, false);
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
        isPause = false;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus pauses music once, with isPause guarding against a second pause; regaining
        // focus undoes it.
        if (!hasFocus) {
            if (!isPause && shouldPauseMusic) {
                BasicFunctions.setPauseMusic(this, true);
            }
            isPause = true;
        } else {
            if (isPause) {
                BasicFunctions.setPauseMusic(this, false);
            }
            isPause = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests a collection each time the screen stops.
        runGC();
    }

    @Override
    protected void onDestroy() {
        // Each helper is null-checked before release, since onDestroy can run before all of them
        // were created.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        if (cd != null) {
            cd.cancel();
        }
        if (basicFunctions != null) {
            basicFunctions.close();
        }
        if (soundManager != null) {
            soundManager.end();
        }
        super.onDestroy();
        runGC();
    }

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

    @Override
    protected void onPause() {
        // Skips pausing when focus loss already paused the music or when leaving through goBack.
        if (!isPause && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(this, true);
            isPause = true;
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    private void updateBG() {
        // The background drawable and top bar color both come from ids returned by BasicFunctions.
        findViewById(R.id.mainll).setBackground(getResources().getDrawable(basicFunctions.getCurrentBGImageID()));
        findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID()));
    }

    public void makeFullScreen() {
        try {
            // Immersive sticky flags exist only from KitKat on; on older versions 0 clears the
            // flags.
            getWindow().getDecorView().setSystemUiVisibility((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN) : 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_coins);
        makeFullScreen();
        // basicFunctions must exist before updateBG and getUser, and user must be loaded before
        // checkAds reads its adverts flag.
        basicFunctions = new BasicFunctions(FreeCoinsActivity.this, uid);
        updateBG();
        BasicFunctions.setPauseMusic(this, false);
        user = basicFunctions.getUser();
        checkAds();
        soundManager = new SoundManager(getApplicationContext(), basicFunctions, false);
        // Records 1 to 5 map, in order, to Facebook, rate, Twitter, share and WhatsApp; every
        // handler below indexes fc by this order.
        fc = new FreeCoins[5];
        fc[0] = basicFunctions.getFC(1);
        fc[1] = basicFunctions.getFC(2);
        fc[2] = basicFunctions.getFC(3);
        fc[3] = basicFunctions.getFC(4);
        fc[4] = basicFunctions.getFC(5);

        // A finished task shows the right drawable in place of its coin amount.
        if (fc[0].getIs_done() != 0) {
            TextView fbCoin = findViewById(R.id.fb_coin);
            fbCoin.setText("");
            fbCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);
        }

        if (fc[1].getIs_done() != 0) {
            TextView rateCoin = findViewById(R.id.rate_coin);
            rateCoin.setText("");
            rateCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);
        }

        if (fc[2].getIs_done() != 0) {
            TextView twCoin = findViewById(R.id.twitter_coin);
            twCoin.setText("");
            twCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);
        }

        if (fc[3].getIs_done() != 0) {
            TextView shareCoin = findViewById(R.id.share_coin);
            shareCoin.setText("");
            shareCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);

        }

        if (fc[4].getIs_done() != 0) {
            TextView whatsAppCoin = findViewById(R.id.whatsApp_coin);
            whatsAppCoin.setText("");
            whatsAppCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);
        }

        rewardCD = findViewById(R.id.reward_lock);
        TextView rewardCoin = findViewById(R.id.reward_coin);
        rewardCoin.setText("+50");

        // Loading starts at once so a video may be ready by the first tap; checkTime then restores
        // a lock still running from an earlier visit.
        loadRewardedAd();
        checkTime();
    }

    /**
     * On any exception the network is treated as available.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    private void checkAds() {
        // The banner shows only when the user's adverts flag is 1 and getWeight returns more than
        // 2; otherwise it is hidden.
        if (user.getAdverts() == 1 && basicFunctions.getWeight() > 2) {
            showAds();
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    private void showAds() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView);
        // Offline, the banner is hidden and no ad is requested.
        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    public void goBack(View v) {
        shouldPauseMusic = false;
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {

        }

        super.onBackPressed();
    }

    public void rateUs(View v) {
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        } catch (Exception e) {

        }
        // Coins are paid only while is_done is 0, only when online, and only when rateAPP returns
        // true; the flag is saved before the coins. Once done, tapping still opens the rating
        // action but pays nothing.
        if (fc[1].getIs_done() == 0) {
            if (isNetworkAvailable()) {
                if (BasicFunctions.rateAPP(this)) {
                    fc[1].setIs_done(1);
                    basicFunctions.updateFreeCoin(fc[1]);
                    user.setCoins(user.getCoins() + 50);
                    basicFunctions.updateUser(user);
                    tick(findViewById(R.id.rate_coin));
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isNetworkAvailable()) {
                BasicFunctions.rateAPP(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void share(View v) {
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        } catch (Exception e) {

        }
        // Here the payout depends only on being online, not on a return value from share.
        if (fc[3].getIs_done() == 0) {
            if (isNetworkAvailable()) {
                BasicFunctions.share(FreeCoinsActivity.this);
                fc[3].setIs_done(1);
                basicFunctions.updateFreeCoin(fc[3]);
                user.setCoins(user.getCoins() + 50);
                basicFunctions.updateUser(user);
                tick(findViewById(R.id.share_coin));
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isNetworkAvailable()) {
                BasicFunctions.share(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void likenFB(View v) {
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        } catch (Exception e) {

        }
        // Same one-time rule as rateUs, gated on fbPage returning true.
        if (fc[0].getIs_done() == 0) {
            if (isNetworkAvailable()) {
                if (BasicFunctions.fbPage(this)) {
                    fc[0].setIs_done(1);
                    basicFunctions.updateFreeCoin(fc[0]);
                    user.setCoins(user.getCoins() + 50);
                    basicFunctions.updateUser(user);
                    tick(findViewById(R.id.fb_coin));
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isNetworkAvailable()) {
                BasicFunctions.fbPage(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void followTwitter(View v) {
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        } catch (Exception e) {

        }
        // Same one-time rule as rateUs, gated on twitterPage returning true.
        if (fc[2].getIs_done() == 0) {
            if (isNetworkAvailable()) {
                if (BasicFunctions.twitterPage(this)) {
                    fc[2].setIs_done(1);
                    basicFunctions.updateFreeCoin(fc[2]);
                    user.setCoins(user.getCoins() + 50);
                    basicFunctions.updateUser(user);
                    tick(findViewById(R.id.twitter_coin));
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isNetworkAvailable()) {
                BasicFunctions.twitterPage(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Swaps the coin text for the right drawable only after 10000 ms; the 100 ms ticks do nothing.
     */
    public void tick(final TextView tv) {
        new CountDownTimer(10000, 100) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                tv.setText("");
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right, 0, 0, 0);
            }
        }.start();
    }

    public void shareWhatsApp(View v) {
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        } catch (Exception e) {

        }
        // The installed check comes first, so without the package neither the reward nor the share
        // action is attempted.
        if (whatsappInstalledOrNot()) {
            if (fc[4].getIs_done() == 0) {
                if (isNetworkAvailable()) {
                    if (BasicFunctions.shareOnWA(this)) {
                        fc[4].setIs_done(1);
                        basicFunctions.updateFreeCoin(fc[4]);
                        user.setCoins(user.getCoins() + 50);
                        basicFunctions.updateUser(user);
                        tick(findViewById(R.id.whatsApp_coin));
                    } else {
                        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (isNetworkAvailable()) {
                    BasicFunctions.shareOnWA(this);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.network_un), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "WhatsApp not installed!", Toast.LENGTH_SHORT).show();
        }
    }


    private void loadRewardedAd() {
        // Each call takes the rewarded instance, sets this listener on it and requests a new
        // video.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the video only if the user asked for one while it was loading; clearing
                // the flag first stops a later load from showing another.
                if (showRewardedAd && mRewardedVideoAd != null) {
                    if (mRewardedVideoAd.isLoaded()) {
                        showRewardedAd = false;
                        mRewardedVideoAd.show();
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A shown video is used up; the next one loads for when the lock ends.
                loadRewardedAd();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The payout happens when the video completes; onRewarded does nothing.
                rewardUser();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }
        });
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    private void rewardUser() {
        // Adds 50 coins, saves the user, then starts the one-hour lock.
        user.setCoins(user.getCoins() + 50);
        basicFunctions.updateUser(user);
        disableAdFor60Mins();
    }

    private void disableAdFor60Mins() {
        Date currentTime = new Date();
        long now = currentTime.getTime();
        // 3600000 ms is 60 min x 60 s x 1000 ms; because the end time is stored, the lock outlasts
        // leaving the screen.
        setAdsTime(this, now + 3600000);
        checkTime();
    }

    private void checkTime() {
        Date currentTime = new Date();
        long time = currentTime.getTime();
        final TextView rewardCoin = findViewById(R.id.reward_coin);
        long adTime = getAdsTime(this);
        // With a stored time of 0 or one already past, nothing is hidden and no timer starts.
        if (adTime > time) {
            rewardCoin.setVisibility(View.GONE);
            rewardCD.setVisibility(View.VISIBLE);
            isRewardedDisabled = true;
            rewardCD.setText("");
            // Runs for the remaining lock time with a 1 ms tick interval, refreshing the label on
            // each tick.
            cd = new CountDownTimer(adTime - time, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 754321 ms left gives 754 s, so 12 minutes and 34 seconds, shown as
                    // 12:34; 65000 ms gives 1 minute 5 seconds, shown as 01:05.
                    int seconds = (int) (millisUntilFinished / 1000);
                    int minutes = seconds / 60;
                    seconds = seconds % 60;
                    if (minutes < 10) {
                        if (seconds < 10) {
                            rewardCD.setText("0" + minutes + ":" + "0" + seconds);
                        } else {
                            rewardCD.setText("0" + minutes + ":" + seconds);
                        }
                    } else {
                        if (seconds < 10) {
                            rewardCD.setText(minutes + ":" + "0" + seconds);
                        } else {
                            rewardCD.setText(minutes + ":" + seconds);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // When the lock ends, the reward label returns and taps are accepted again.
                    isRewardedDisabled = false;
                    rewardCoin.setVisibility(View.VISIBLE);
                    rewardCD.setVisibility(View.GONE);
                    rewardCD.setText("");
                }
            }.start();
        }
    }

    public void showRewardedAd(View v) {
        try {
            // Taps during the lock do nothing, and any exception here is swallowed.
            if (!isRewardedDisabled) {
                if (isNetworkAvailable()) {
                    if (mRewardedVideoAd != null) {
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        } else {
                            showRewardedAd = true;
                        }
                    } else {
                        // With no ad object or no loaded ad yet, the request is remembered and
                        // carried out in onRewardedVideoAdLoaded.
                        showRewardedAd = true;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.network_un), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 when no lock was ever stored, which checkTime treats as unlocked.
     */
    public static long getAdsTime(Context context) {
        return context.getSharedPreferences(ad_time, Context.MODE_PRIVATE)
                .getLong(ad_time, 0);
    }

    public static void setAdsTime(Context context, long newAdsTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ad_time, Context.MODE_PRIVATE).edit();
        editor.putLong(ad_time, newAdsTime);
        // apply writes to disk in the background, while the new value is readable through
        // getAdsTime at once.
        editor.apply();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false.
     */
    private boolean whatsappInstalledOrNot() {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
