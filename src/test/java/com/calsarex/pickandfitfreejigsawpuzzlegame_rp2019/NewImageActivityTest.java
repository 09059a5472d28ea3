/*
 * Tests the path from the main screen's add buttons through NewImageActivity and back. open()
 * clicks a button, keeps the intent it started in the shared field started and builds
 * NewImageActivity from it; pick() answers the gallery request with a PNG file; done() presses
 * done, hands the result back to main and decodes the file named by "Final_Path". Because done()
 * replies to the intent open() kept, open() must run first in each test. The saved square's side
 * is the picture's shorter side, capped at 1000, and adding costs 50 coins.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Images;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * A picture taken or picked on NewImageActivity comes back to MainActivity as a square file.
 */
@RunWith(RobolectricTestRunner.class)
public class NewImageActivityTest {

    /**
     * Set by startMain and open; done() needs both to hand the result back to the screen that
     * started the activity.
     */
    MainActivity main;
    Intent started;

    void startMain(int coins) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Coins are written through main's own user object and saved, so its coin check sees them
        // without a restart.
        main.user.setCoins(coins);
        main.basicFunctions.updateUser(main.user);
    }

    /** A w x h picture, red above row red, blue below. */
    static Bitmap picture(int w, int h, int red) {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = i / w < red ? Color.RED : Color.BLUE;
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    static void write(Bitmap bm, Bitmap.CompressFormat format, OutputStream out) throws Exception {
        // Quality 100 (PNG ignores it); the stream is closed here, so callers pass a fresh one.
        bm.compress(format, 100, out);
        out.close();
    }

    /** Clicks an add button on the main screen and builds the NewImageActivity it starts. */
    NewImageActivity open(int button) {
        main.findViewById(button).performClick();
        // Kept so the result can later be delivered against the request that started the activity.
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(NewImageActivity.class, started).setup().get();
    }

    /** Answers the gallery pick with a PNG file of the given picture. */
    NewImageActivity pick(Bitmap bm) throws Exception {
        NewImageActivity newImage = open(R.id.galleryButton);
        Intent pickIntent = shadowOf(newImage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals("image/*", pickIntent.getType());
        File f = File.createTempFile("picked", ".png", newImage.getCacheDir());
        write(bm, Bitmap.CompressFormat.PNG, new FileOutputStream(f));
        shadowOf(newImage).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return newImage;
    }

    /** Done, and its result handed back to the main screen; returns the stored file, a side x side square. */
    Bitmap done(NewImageActivity newImage, int side) {
        newImage.findViewById(R.id.newimage_done).performClick();
        assertTrue(newImage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(newImage).getResultCode());
        Intent result = shadowOf(newImage).getResultIntent();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        Bitmap square = BitmapFactory.decodeFile(result.getStringExtra("Final_Path"));
        // A 300 × 200 pick gives a 200 × 200 square: the shorter side.
        assertEquals(side, square.getWidth());
        assertEquals(side, square.getHeight());
        return square;
    }

    @Test
    public void pickedPictureIsAddedAsSquareForFiftyCoins() throws Exception {
        startMain(60);
        // In player-picture mode main.ids lists only the player's pictures, so the new one is the
        // single entry.
        main.findViewById(R.id.userImageButton).performClick();
        done(pick(picture(300, 200, 0)), 200);

        assertEquals(1, main.ids.length);
        Images img = main.basicFunctions.getImage(main.ids[0]);
        assertTrue(img.getName().startsWith("JS_"));
        assertTrue(new File(img.getImage_path()).exists());
        // 60 - 50 = 10 coins left.
        assertEquals(10, main.basicFunctions.getUser().getCoins());
        assertEquals(" 10", ((TextView) main.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void replacingKeepsTheIdAndSwapsTheFile() throws Exception {
        // 110 coins pays two adds of 50: 110 - 50 - 50 = 10.
        startMain(110);
        main.findViewById(R.id.userImageButton).performClick();
        done(pick(picture(300, 200, 0)), 200);
        int id = main.ids[0];
        String oldPath = main.basicFunctions.getImage(id).getImage_path();

        // A long press on it, then a picture over 1000 px: the square is capped at 1000.
        main.grid.getOnItemLongClickListener().onItemLongClick(main.grid, null, 0, 0);
        done(pick(picture(1200, 1300, 0)), 1000);

        assertEquals(1, main.ids.length);
        // The id stays the same, the stored path changes, and the old file is deleted.
        assertEquals(id, main.ids[0]);
        String newPath = main.basicFunctions.getImage(id).getImage_path();
        assertFalse(newPath.equals(oldPath));
        assertFalse(new File(oldPath).exists());
        assertEquals(10, main.basicFunctions.getUser().getCoins());
    }

    @Test
    public void tooFewCoinsOpensGetCoinsPromptAndStartsNothing() {
        startMain(40);
        // The add button on the main screen starts nothing with 40 coins; it only shows the coin
        // prompt.
        main.findViewById(R.id.galleryButton).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, main.findViewById(R.id.get_coins_ll).getVisibility());
    }

    @Test
    public void squareDraggedDownCropsTheLowerPart() throws Exception {
        startMain(60);
        // 200 x 260 shown 320 px wide is 416 px tall, so the 320 px square moves down at most 96
        // px, which is row 60 of the bitmap: its lower 200 rows, all blue.
        NewImageActivity newImage = pick(picture(200, 260, 50));
        View square = newImage.findViewById(R.id.newimage_square);
        long t = SystemClock.uptimeMillis();
        // Dragging 1000 px down, far beyond the 96 px of room, still stops the square at the
        // bottom.
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 1000, 0));
        assertEquals(Color.BLUE, done(newImage, 200).getPixel(100, 0));
    }

    @Test
    public void cameraPhotoIsTurnedUprightByItsExif() throws Exception {
        startMain(60);
        NewImageActivity newImage = open(R.id.cameraButton);
        // The camera request names its output uri through the app's file provider; photoFile is
        // the file behind that uri.
        Intent capture = shadowOf(newImage).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(main.getPackageName() + ".fileprovider", out.getAuthority());
        // The camera writes a landscape photo tagged as turned 90 degrees: it is shown upright.
        write(picture(300, 200, 0), Bitmap.CompressFormat.JPEG, newImage.getContentResolver().openOutputStream(out));
        // The orientation tag is set after writing, since the JPEG written here carries none.
        ExifInterface exif = new ExifInterface(newImage.photoFile.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        // An empty result intent is enough: the photo is read from photoFile, not from the intent.
        shadowOf(newImage).receiveResult(capture, Activity.RESULT_OK, new Intent());
        ViewGroup.LayoutParams shown = newImage.findViewById(R.id.newimage_picture).getLayoutParams();
        // 300 × 200 turned 90 degrees is 200 wide and 300 tall, so the shown height is 3/2 of the
        // width.
        assertEquals(shown.width * 3 / 2, shown.height);
        done(newImage, 200);
    }

    @Test
    public void cancelledPickReturnsCanceledAndAddsNothing() {
        startMain(60);
        main.findViewById(R.id.userImageButton).performClick();
        NewImageActivity newImage = open(R.id.galleryButton);
        Intent pickIntent = shadowOf(newImage).getNextStartedActivityForResult().intent;
        // A cancelled pick finishes with RESULT_CANCELED; the main screen then adds nothing and
        // charges nothing, so coins are spent only on a completed add.
        shadowOf(newImage).receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
        assertTrue(newImage.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(newImage).getResultCode());
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(0, main.ids.length);
        assertEquals(60, main.basicFunctions.getUser().getCoins());
    }
}
