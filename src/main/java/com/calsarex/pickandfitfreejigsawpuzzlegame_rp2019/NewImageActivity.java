package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.layout.SquareLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Takes a photo (isCamera true) or picks one from the gallery, shows it at the screen's width
 * with a square over it that the player drags up and down, and on Done stores that square, at most
 * 1000 px, returning its path as "Final_Path". A cancelled or unanswered request returns
 * RESULT_CANCELED.
 */
public class NewImageActivity extends Activity {

    boolean isCamera;
    File photoFile;
    Bitmap bitmap;
    ImageView imageView;
    SquareLayout squareLayout;
    /**
     * The width the picture is shown at, in screen pixels. The square's top is scaled by
     * bitmap width / shownWidth to find its row in the bitmap.
     */
    int shownWidth;
    /**
     * As in SettingsActivity: shouldPauseMusic is cleared when leaving through Done or Cancel, and
     * isPause records that this screen paused the music, so only this screen resumes it.
     */
    boolean shouldPauseMusic = true, isPause = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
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
            makeFullScreen();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void makeFullScreen() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_image);
        makeFullScreen();
        BasicFunctions.setPauseMusic(this, false);
        imageView = findViewById(R.id.newimage_picture);
        squareLayout = findViewById(R.id.newimage_square);
        isCamera = getIntent().getBooleanExtra("isCamera", false);
        Intent intent;
        if (isCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes into a file of this app, named once so each capture replaces the
            // last. The FileProvider covers it through its external-files-path.
            photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photoFile));
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, isCamera ? 201 : 10235);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                bitmap = getPicFromUri(isCamera ? Uri.fromFile(photoFile) : data.getData());
                showPicture();
                return;
            } catch (Exception e) {
            }
        }
        // Cancelled, or the answer could not be read as a picture.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Decodes the whole picture and turns it upright by its EXIF orientation, as MainActivity does.
     * A gallery picture's EXIF can only be read from its stream from API 24 on.
     */
    private Bitmap getPicFromUri(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        Bitmap bm = BitmapFactory.decodeStream(in);
        in.close();
        ExifInterface exif = null;
        if (isCamera) {
            exif = new ExifInterface(photoFile.getAbsolutePath());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            in = getContentResolver().openInputStream(uri);
            exif = new ExifInterface(in);
            in.close();
        }
        if (exif != null) {
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bm = MainActivity.rotateImage(bm, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bm = MainActivity.rotateImage(bm, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bm = MainActivity.rotateImage(bm, 270);
                    break;
            }
        }
        return bm;
    }

    /**
     * Shows the picture at the screen's width and puts the square over it, as wide as the picture
     * is shown (or as tall, for a wide picture, where the square is centred and cannot move). The
     * square is kept within the shown picture and the screen.
     */
    private void showPicture() {
        shownWidth = getResources().getDisplayMetrics().widthPixels;
        int shownHeight = shownWidth * bitmap.getHeight() / bitmap.getWidth();
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(shownWidth, shownHeight));
        int size = Math.min(shownWidth, shownHeight);
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) squareLayout.getLayoutParams();
        lParams.width = size;
        squareLayout.setLayoutParams(lParams);
        squareLayout.setOnTouchListener(new ImageTouchListener(size, Math.min(shownHeight, getResources().getDisplayMetrics().heightPixels), this));
        squareLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Crops the square from the bitmap: its side is the bitmap's shorter side, its top the
     * square's top margin scaled back to bitmap pixels. For example, a 1000 × 1500 picture shown
     * 500 px wide with the square at 100 keeps rows 200–1199.
     */
    public void done(View v) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        int top = (int) ((long) squareLayout.getY1() * width / shownWidth);
        Bitmap square = Bitmap.createBitmap(bitmap, (width - side) / 2, top, side, side);
        if (side > 1000)
            square = Bitmap.createScaledBitmap(square, 1000, 1000, true);
        // Milliseconds keep a replacement from taking the name of the file it replaces, which
        // MainActivity deletes.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        Intent result = new Intent();
        result.putExtra("Final_Path", MainActivity.store(this, square, "JS_" + timeStamp + "_USER"));
        setResult(RESULT_OK, result);
        shouldPauseMusic = false;
        finish();
    }

    public void cancel(View v) {
        setResult(RESULT_CANCELED);
        shouldPauseMusic = false;
        finish();
    }

    @Override
    protected void onResume() {
        if (isPause) {
            BasicFunctions.setPauseMusic(this, false);
        }
        isPause = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (!isPause && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(this, true);
            isPause = true;
        }
        super.onPause();
    }
}
