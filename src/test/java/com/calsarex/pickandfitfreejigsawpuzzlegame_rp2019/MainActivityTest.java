/*
 * Robolectric tests drive MainActivity through its real views and check what it shows against what
 * BasicFunctions has stored. Each test builds a fresh activity with start(), and many tests first
 * write coins, hints, stars or preferences through a separate BasicFunctions, so the next start()
 * reads the changed state when it is created. Clicks and timed steps run queued main-looper work
 * through idle, so checks after a delay (the reward panel at 600 ms, the music service and banner
 * at 1100 ms) depend on those waits. Reflection reaches into SoundManager and ShadowSoundPool to
 * count the sounds played.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Images;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same application context the activities run in, so data written through it here is what
     * an activity started afterwards reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup() runs the lifecycle through resume, so views exist and startup handlers have run;
        // each call gives a new instance over the same stored data.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private BasicFunctions data() {
        // A fresh instance on each call, so reads made after the activity has saved something
        // return the current stored values.
        return new BasicFunctions(context, 1);
    }

    /**
     * Read, change and write back the user row: only coins and hints change and the other fields
     * keep their stored values. Call it before start() for the screen to show the new numbers.
     */
    private void setCoinsAndHints(int coins, int hints) {
        BasicFunctions bf = data();
        Users user = bf.getUser();
        user.setCoins(coins);
        user.setHints(hints);
        bf.updateUser(user);
    }

    private static String text(MainActivity main, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due within that span;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs the work the click posted, so the assertions that follow see its effects.
        idle(0);
    }

    /** How many sounds the screen's sound pool has played, as Robolectric records them. */
    private static int soundsPlayed(MainActivity main) throws Exception {
        // Both fields are private, so they are read by reflection; renaming either one makes this
        // throw NoSuchFieldException.
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
        played.setAccessible(true);
        return ((List<?>) played.get(shadowOf((SoundPool) pool.get(main.soundManager)))).size();
    }

    private static GridView grid(MainActivity main) {
        return (GridView) main.findViewById(R.id.grid);
    }

    @Test
    public void firstStartSeedsTheDatabaseAndShowsTheBuiltInGrid() {
        MainActivity main = start();

        // On first start the options panel shows and the grid lists all 88 built-in pictures with
        // zero coins, hints and stars.
        assertTrue(shown(main, R.id.firstTimeOptions));
        assertEquals(88, grid(main).getAdapter().getCount());
        assertEquals(" 0", text(main, R.id.coins));
        assertEquals("×0", text(main, R.id.hints));
        assertEquals("×0", text(main, R.id.stars));
        // The default board is 2 × 2, so 4 pieces.
        assertEquals("  4 (2 × 2)", text(main, R.id.piecesInfo));
        BasicFunctions bf = data();
        assertEquals(4, bf.getDBID());
        // These counts check that the first start seeded the frames, backgrounds and pictures.
        assertEquals(31, bf.getAllFrames().size());
        assertEquals(22, bf.getAllBGS().size());
        assertEquals("share on whatsapp", bf.getFC(5).getFcname());
        assertEquals(88, bf.getImageIDs().length);
    }

    @Test
    public void firstRunOptionsCloseWithOkThenOfferTheRewardAndCancelExits() {
        MainActivity main = start();
        // Sound and vibration start checked; music is off until its box is clicked.
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.sound_cb)).isChecked());
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.vib_cb)).isChecked());

        click(main, R.id.music_cb);
        assertTrue(data().getMusic());
        click(main, R.id.firstOkButton);
        assertFalse(shown(main, R.id.firstTimeOptions));
        // OK clears the first-time flag, so a later start skips the options panel.
        assertFalse(BasicFunctions.getFirstTime(context));
        // The reward panel is not shown at once; it appears only after the 600 ms wait, offering 5
        // coins.
        assertFalse(shown(main, R.id.dailyRew_ll));
        idle(600);
        assertTrue(shown(main, R.id.dailyRew_ll));
        assertEquals(" 5", text(main, R.id.rewardTV));

        // Setting the flag back makes the next activity show the options again, and cancelling
        // them finishes it.
        BasicFunctions.setFirstTime(context, true);
        MainActivity again = start();
        click(again, R.id.firstCancelButton);
        assertTrue(again.isFinishing());
    }

    @Test
    public void dailyRewardPaysFiveThenGrowsAfterADayAndBackAlsoPays() throws Exception {
        MainActivity main = start();
        click(main, R.id.firstOkButton);
        idle(600);
        // The ok sound on closing the options, then the alert that offers the reward.
        assertEquals(2, soundsPlayed(main));
        click(main, R.id.claimButton);
        // Claiming plays one more sound, hides the panel and adds the 5 coins.
        assertEquals(3, soundsPlayed(main));
        assertFalse(shown(main, R.id.dailyRew_ll));
        assertEquals(" 5", text(main, R.id.coins));

        // Within a day nothing is offered; the coins were saved.
        MainActivity second = start();
        assertFalse(shown(second, R.id.dailyRew_ll));
        assertEquals(" 5", text(second, R.id.coins));

        // 25 hours ago, more than a day. The stored value is a time in milliseconds, then "#",
        // then the day count with a "d".
        long dayAgo = System.currentTimeMillis() - 25L * 60 * 60 * 1000;
        BasicFunctions.setDailyTime(context, dayAgo + "#1d");
        MainActivity third = start();
        assertTrue(shown(third, R.id.dailyRew_ll));
        // With day 1 stored and more than a day passed, the offer is 10 coins.
        assertEquals(" 10", text(third, R.id.rewardTV));
        // Back while the reward panel is open claims the reward: 5 + 10 = 15 coins, saved, and the
        // stored day count becomes 2.
        third.onBackPressed();
        assertEquals(" 15", text(third, R.id.coins));
        assertEquals(15, data().getUser().getCoins());
        assertTrue(BasicFunctions.getDailyTime(context).endsWith("#2d"));
    }

    @Test
    public void boardSizeAndRotationChangeTheGridStarsAndAreSaved() {
        MainActivity main = start();
        BasicFunctions bf = data();
        // Gives the first picture 3 stars at 9 pieces and 2 stars for rotated 9 pieces, then
        // restarts so the screen reads them.
        Images first = bf.getImage(main.ids[0]);
        first.setStars_9(3);
        first.setRotate_stars_9(2);
        bf.updateImage(first);
        main = start();

        // Decreasing at 2 × 2 leaves the board at 2 × 2.
        click(main, R.id.dec_pieces);
        assertEquals("  4 (2 × 2)", text(main, R.id.piecesInfo));
        click(main, R.id.inc_pieces);
        assertEquals("  9 (3 × 3)", text(main, R.id.piecesInfo));
        assertEquals(3, BasicFunctions.getCurrent_PieceMode(context));
        // The star label follows the current mode: 3 for plain 9 pieces and, once rotation is on,
        // 2.
        assertEquals("×3", text(main, R.id.stars));
        // Three-star pictures sort last.
        assertEquals(first.getImage_id(), main.ids[87]);

        click(main, R.id.rotateSwitch);
        assertTrue(BasicFunctions.getCurrent_PieceRotation(context));
        assertEquals("×2", text(main, R.id.stars));

        // Tapping the pieces text opens the size picker and choosing an option closes it; one
        // increment after it shows 20 × 20 = 400.
        click(main, R.id.piecesInfo);
        assertTrue(shown(main, R.id.pieceOptions));
        click(main, R.id.pieceOption_20);
        assertFalse(shown(main, R.id.pieceOptions));
        click(main, R.id.inc_pieces);
        assertEquals("  400 (20 × 20)", text(main, R.id.piecesInfo));
        assertEquals(20, BasicFunctions.getCurrent_PieceMode(context));
    }

    @Test
    public void tappingAPictureStartsTheGameAndItsResultReloadsTheScreen() {
        MainActivity main = start();
        GridView grid = grid(main);
        // Item click at position 2 with a view built by the adapter itself, as a tap on the grid
        // would pass.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);

        Intent game = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(main.ids[2], game.getIntExtra("imageID", 0));
        // Pieces is the board side of the current mode, 2 for the default 2 × 2; rotation is off
        // and the picture is built in.
        assertEquals(2, game.getIntExtra("Pieces", 0));
        assertFalse(game.getBooleanExtra("Rotation", true));
        assertFalse(game.getBooleanExtra("UserImage", true));

        // Writes what a finished game would save before handing back the result; receiving
        // RESULT_OK makes the screen reload coins, hints, stars and order.
        BasicFunctions bf = data();
        Images played = bf.getImage(main.ids[2]);
        played.setStars_4(3);
        bf.updateImage(played);
        Users user = bf.getUser();
        user.setCoins(70);
        user.setHints(2);
        bf.updateUser(user);
        shadowOf(main).receiveResult(game, MainActivity.RESULT_OK, null);

        assertEquals("×3", text(main, R.id.stars));
        assertEquals(" 70", text(main, R.id.coins));
        assertEquals("×2", text(main, R.id.hints));
        // With 3 stars at 4 pieces the played picture moves to the end, index 87 of 88.
        assertEquals(played.getImage_id(), main.ids[87]);
    }

    @Test
    public void myPicturesToggleShowsThePlayersPicturesAndDeletesAfterConfirm() throws Exception {
        MainActivity main = start();
        // The toggle switches the grid to the player's pictures; with none yet it is empty and the
        // add options show.
        click(main, R.id.userImageButton);
        assertEquals(0, grid(main).getAdapter().getCount());
        assertTrue(shown(main, R.id.addImageOptions));
        assertTrue(shown(main, R.id.addImageButton));

        // A real PNG in the files directory, so this picture decodes to a thumbnail.
        File file = new File(context.getFilesDir(), "JS_test.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        data().registerImage("JS_test_USER", file.getAbsolutePath());
        // A picture whose file is gone has no thumbnail; the grid still rebuilds after a delete.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        data().registerImage("JS_gone_USER", "/nonexistent.jpg");
        // 50 coins is exactly the cost of adding a picture, enough for the delete to go ahead
        // without spending any.
        setCoinsAndHints(50, 0);
        main = start();
        click(main, R.id.userImageButton);
        GridView grid = grid(main);
        assertEquals(2, grid.getAdapter().getCount());

        // A long press on position 0 with a null view selects it and reveals the delete button.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertTrue(shown(main, R.id.deleteImage));
        click(main, R.id.deleteImage);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertEquals(1, grid.getAdapter().getCount());
        // 88 built-in plus 2 registered, minus the deleted one, leaves 89; coins stay at 50.
        assertEquals(89, data().getImageIDs().length);
        assertEquals(" 50", text(main, R.id.coins));
    }

    @Test
    public void deletingWithFewerCoinsThanAnAddCostsOpensTheCoinPrompt() {
        data().registerImage("JS_test_USER", "/nonexistent.jpg");
        // 40 coins is below the 50 an add costs.
        setCoinsAndHints(40, 0);
        MainActivity main = start();
        click(main, R.id.userImageButton);
        GridView grid = grid(main);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // Called directly after the long press; it opens the coin prompt and removes nothing.
        main.deleteImage();
        assertTrue(shown(main, R.id.get_coins_ll));
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void hintsAreBoughtWithCoins() {
        // With 130 coins and no hints the offer is 6 hints for 120 coins, leaving 10 after buying.
        setCoinsAndHints(130, 0);
        MainActivity main = start();
        click(main, R.id.hints);
        assertTrue(shown(main, R.id.buy_hint_ll));
        assertEquals("×6", text(main, R.id.buyHintsTV));
        assertEquals(" 120", text(main, R.id.buyHintButton));
        click(main, R.id.buyHintButton);

        assertFalse(shown(main, R.id.buy_hint_ll));
        assertEquals("×6", text(main, R.id.hints));
        assertEquals(" 10", text(main, R.id.coins));
        assertEquals(6, data().getUser().getHints());
        assertEquals(10, data().getUser().getCoins());
    }

    @Test
    public void hintRulesTooFewCoinsAndUnlimited() {
        // With 10 coins the offer is 5 hints; buying fails with a toast and the coin prompt, and
        // coins and hints stay as they were.
        setCoinsAndHints(10, 0);
        MainActivity main = start();
        click(main, R.id.hints);
        assertEquals("×5", text(main, R.id.buyHintsTV));
        click(main, R.id.buyHintButton);
        assertEquals("Not Enough Coins!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main, R.id.get_coins_ll));
        assertEquals(10, data().getUser().getCoins());
        assertEquals(0, data().getUser().getHints());
        // The free coins button starts FreeCoinsActivity for a result and closes the prompt.
        click(main, R.id.getFreeCoinsButton);
        assertEquals(FreeCoinsActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(shown(main, R.id.get_coins_ll));

        // A negative hint count shows as unlimited, and tapping hints then opens no buy panel.
        setCoinsAndHints(500, -5);
        main = start();
        assertEquals("× ∞", text(main, R.id.hints));
        click(main, R.id.hints);
        assertFalse(shown(main, R.id.buy_hint_ll));
    }

    @Test
    public void linksOpenInTheBrowserAfterConfirm() {
        MainActivity main = start();
        // The info text asks for confirmation first; the positive button opens the first picture's
        // link in a VIEW intent.
        click(main, R.id.info_text);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(data().getImageLinkFromName(data().getImage(main.ids[0]).getName()), link.getDataString());

        // These three links start their activity straight from the click, with no confirmation
        // step.
        click(main, R.id.rateButton);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("details?id="));
        click(main, R.id.moreAppsButton);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("developer?id="));
        click(main, R.id.privacyLink);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("privacy"));
    }

    @Test
    public void backOpensTheExitPanelAndExitLeaves() {
        MainActivity main = start();
        // Back with nothing else open shows the exit panel; stay hides it, and exit finishes the
        // activity.
        main.onBackPressed();
        assertTrue(shown(main, R.id.app_exit_ll));
        click(main, R.id.stayButton);
        assertFalse(shown(main, R.id.app_exit_ll));
        main.onBackPressed();
        click(main, R.id.exitButton);
        assertTrue(main.isFinishing());
    }

    @Test
    public void musicPlaysWhileOnAndStopsWhilePaused() throws Exception {
        // Gives every media source a 2000 ms length so the shadow MediaPlayer can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity main = start();
        // After 1100 ms the activity has started MusicService.
        idle(1100);
        assertEquals(MusicService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        BasicFunctions bf = data();
        bf.setMusic(true);
        // The started service does not run on its own under Robolectric, so it is built and given
        // a start command here (flags 0, start id 1).
        MusicService service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1).get();
        try {
            // Playback state is polled in real time, so the pause flag is seen only after the
            // service reacts to it.
            waitFor(service, true);
            BasicFunctions.setPauseMusic(context, true);
            waitFor(service, false);
        } finally {
            // Destroying in finally stops the service even when a wait fails.
            service.onDestroy();
        }
    }

    private static void waitFor(MusicService service, boolean playing) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about 2 seconds, and returns as soon as the player
        // exists and matches.
        for (int i = 0; i < 200; i++) {
            if (service.mediaPlayer != null && service.mediaPlayer.isPlaying() == playing)
                return;
            Thread.sleep(10);
        }
        // Reached only on timeout; it fails and reports the state the player was in.
        assertEquals(playing, service.mediaPlayer != null && service.mediaPlayer.isPlaying());
    }

    @Test
    public void bannerShowsOnlyWithAdvertsOnAfterThreePuzzles() {
        MainActivity main = start();
        idle(1100);
        // A new player gets no banner.
        assertFalse(shown(main, R.id.adView));

        // With weight 3 stored the banner shows after the same 1100 ms wait.
        data().setWeight(3);
        main = start();
        idle(1100);
        assertTrue(shown(main, R.id.adView));

        BasicFunctions bf = data();
        Users user = bf.getUser();
        // A negative adverts value hides the banner and also the cost label on adding a picture.
        user.setAdverts(-1);
        bf.updateUser(user);
        main = start();
        idle(1100);
        assertFalse(shown(main, R.id.adView));
        assertFalse(shown(main, R.id.add_image_cost));
    }
}
