/*
 * Plays puzzles end to end under Robolectric: each test launches MainActivity, taps a grid picture
 * and builds GameActivity from the intent that tap sent. Pieces move through synthetic touch
 * events, so snapping goes through the real touch listener. Stored images are read back through a
 * fresh BasicFunctions. The tests cover a full solve with its stars and time, saved partial
 * progress, rotation, a tap that lifts a piece, hints, and keeping the best score.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Images;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private MainActivity main;
    private Intent gameIntent;

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a picture of the main grid and starts the game from the intent it sends. */
    private GameActivity play(int position) {
        main.grid.performItemClick(null, position, 0);
        // The game intent is kept so a result can later be delivered back to MainActivity for it.
        gameIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        GameActivity game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup().get();
        // Idles once, so work the game posts during setup has run before any piece is touched.
        shadowOf(getMainLooper()).idle();
        return game;
    }

    private static void touch(Piece p, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        p.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the piece, held at (100, 100), until its margins are (left, top). */
    private static void dragTo(Piece p, int left, int top) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) p.getLayoutParams();
        // The finger moves by the gap between the current and target margins, so the margins move
        // by the same amount; a piece at left 40 sent to 120 moves the touch from 100 to 180.
        float x = 100 + left - lp.leftMargin, y = 100 + top - lp.topMargin;
        touch(p, MotionEvent.ACTION_DOWN, 100, 100);
        touch(p, MotionEvent.ACTION_MOVE, x, y);
        touch(p, MotionEvent.ACTION_UP, x, y);
    }

    private static void tap(Piece p) {
        // A down and an up at one point with no move in between make a tap, which turns a piece
        // when rotation is on.
        touch(p, MotionEvent.ACTION_DOWN, 50, 50);
        touch(p, MotionEvent.ACTION_UP, 50, 50);
    }

    private static void solve(GameActivity game) {
        for (Piece p : game.pieces) {
            dragTo(p, p.xCoord, p.yCoord);
        }
    }

    private static Images stored(int id) {
        // A fresh BasicFunctions reads the row from storage rather than from the game's copy.
        return new BasicFunctions(RuntimeEnvironment.getApplication(), 1).getImage(id);
    }

    @Test
    public void solvingFromTheMainGridSavesStarsAndTimeShownOnReturn() {
        startMain();
        GameActivity game = play(0);
        assertEquals(4, game.pieces.length);
        // Seven seconds on the clock before the solve give the 0:00:07 shown in both the timer and
        // the result.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("0:00:07", game.timerTV.getText().toString());
        solve(game);
        for (Piece p : game.pieces) {
            assertFalse(p.canMove);
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_result_ll).getVisibility());
        assertEquals("0:00:07", ((TextView) game.findViewById(R.id.game_result_time)).getText().toString());
        int id = game.imageID;
        assertEquals(3, stored(id).getStars_4());
        assertEquals(7, stored(id).getTime_4());
        assertEquals(1, game.basicFunctions.getWeight());

        game.onBackPressed();
        assertTrue(game.isFinishing());
        shadowOf(main).receiveResult(gameIntent, Activity.RESULT_CANCELED, null);
        int pos = 0;
        // The main grid can reorder pictures, so the solved one is found by its id before its
        // stars and time are read.
        while (main.ids[pos] != id) {
            pos++;
        }
        assertEquals(3, main.img_stars[pos]);
        assertEquals(7, main.img_time[pos]);
    }

    @Test
    public void leavingSavesProgressAndReopeningStartsThosePiecesHome() {
        startMain();
        GameActivity game = play(0);
        Piece second = game.pieces[1];
        dragTo(second, second.xCoord, second.yCoord);
        game.onBackPressed();
        // One of four pieces home shows on the main grid as 25 percent.
        assertEquals("0#00", stored(game.imageID).getStatus_4());
        shadowOf(main).receiveResult(gameIntent, Activity.RESULT_CANCELED, null);
        // A started puzzle sorts first and shows its percent.
        assertEquals(game.imageID, main.ids[0]);
        assertEquals(25, main.img_status[0]);

        GameActivity again = play(0);
        // Reopening puts saved pieces at their home margins and locks them, so piecesHome starts
        // at 1.
        assertFalse(again.pieces[1].canMove);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) again.pieces[1].getLayoutParams();
        assertEquals(again.pieces[1].xCoord, lp.leftMargin);
        assertEquals(again.pieces[1].yCoord, lp.topMargin);
        assertTrue(again.pieces[0].canMove);
        assertEquals(1, again.piecesHome);
    }

    @Test
    public void aTurnedPieceSnapsOnlyOnceUpright() {
        startMain();
        main.rotationSwitch.performClick();
        GameActivity game = play(0);
        assertTrue(game.isRotation);
        Piece p = game.pieces[0];
        // Each tap turns the piece one step; the loop stops when it reaches 90.
        while (p.angle != 90) {
            tap(p);
        }
        dragTo(p, p.xCoord, p.yCoord);
        // At 90 degrees the piece sits on its home margins but stays movable.
        assertTrue(p.canMove);
        tap(p);
        tap(p);
        tap(p);
        // Three more 90-degree turns from 90 reach 360, which reads as 0.
        assertEquals(0, p.angle);
        tap(p);
        // The next tap, upright and already on its home, snaps and locks the piece without turning
        // it.
        assertFalse(p.canMove);
        assertEquals(0, p.angle);
    }

    @Test
    public void aTapThatLiftsAPieceOntoItsHomeLeavesItThere() {
        // From 7 × 7 up a touched piece is lifted 50 px, so a tap on a piece lying 50 px below
        // its home snaps it.
        BasicFunctions.setCurrent_PieceMode(RuntimeEnvironment.getApplication(), 8);
        startMain();
        Piece p = play(0).pieces[0];
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) p.getLayoutParams();
        lp.leftMargin = p.xCoord;
        lp.topMargin = p.yCoord + 50;
        p.setLayoutParams(lp);
        tap(p);
        assertFalse(p.canMove);
        assertEquals(p.yCoord, ((RelativeLayout.LayoutParams) p.getLayoutParams()).topMargin);
    }

    @Test
    public void hintsTakeOneButNoneAtZeroOrWhenUnlimited() {
        startMain();
        GameActivity game = play(0);
        // At the starting hint count the call only shows the toast and places nothing.
        game.useHint(null);
        assertEquals(game.getString(R.string.game_no_hints), ShadowToast.getTextOfLatestToast());
        assertEquals(0, game.piecesHome);

        Users user = game.basicFunctions.getUser();
        user.setHints(1);
        game.basicFunctions.updateUser(user);
        game.useHint(null);
        assertFalse(game.pieces[0].canMove);
        // One hint places the first free piece, and the stored count drops to 0.
        assertEquals(0, new BasicFunctions(RuntimeEnvironment.getApplication(), 1).getUser().getHints());

        // With -6 the next free piece goes home, and the stored count stays -6.
        user.setHints(-6);
        game.basicFunctions.updateUser(user);
        game.useHint(null);
        assertFalse(game.pieces[1].canMove);
        assertEquals(2, game.piecesHome);
        assertEquals(-6, new BasicFunctions(RuntimeEnvironment.getApplication(), 1).getUser().getHints());
    }

    @Test
    public void aSlowerFinishKeepsTheBestTimeAndStars() {
        startMain();
        // Seeds a best result of 3 stars in 5 seconds before playing.
        Images img = main.basicFunctions.getImage(main.ids[0]);
        img.setStars_4(3);
        img.setTime_4(5);
        main.basicFunctions.updateImage(img);
        GameActivity game = play(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(25));
        solve(game);
        // The 25-second finish is slower, so the stored 3 stars and 5 seconds stay.
        assertEquals(3, stored(game.imageID).getStars_4());
        assertEquals(5, stored(game.imageID).getTime_4());
    }
}
