/*
 * Runs one jigsaw round. It reads the picture and the board size from the launching intent, cuts
 * the picture into a square grid of pieces once the board view has a size, and hands each piece a
 * TouchListener. Every piece fixed by a drag (through checkGameOver) or by a hint goes through
 * pieceHome, and the last one ends the round in gameOver. gameOver scores the round, saves the
 * Images row and shows the result panel with a sparkle. The Images row keeps separate stars, time
 * and progress for each board size and rotation mode, and setScore chooses among them. A Handler
 * advances the timer once a second while the screen is resumed. Leaving through back saves an
 * unfinished round as a status string, which loadGame uses to restore fixed pieces.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Images;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

import java.io.IOException;
import java.util.Random;

/**
 * The puzzle screen. MainActivity starts it for request 101 with the extras imageID (database id),
 * Pieces (pieces per row), Rotation and UserImage. The picture is cut into Pieces × Pieces pieces
 * over a framed board; stars, best time and progress are saved for that board size and mode.
 */
public class GameActivity extends Activity {
    BasicFunctions basicFunctions;
    SoundManager soundManager;
    Images image;
    int imageID;
    int rowPieces;
    boolean isRotation;
    boolean isUserImage;
    /**
     * In board order: row by row from the top left. The status string uses the same order.
     */
    Piece[] pieces;
    /**
     * Counts fixed pieces, whether fixed at load, by a drag or by a hint. When it reaches
     * pieces.length the round ends.
     */
    int piecesHome;
    /**
     * Seconds elapsed in this round. It only grows while the timer runs, that is, while the screen
     * is resumed.
     */
    int seconds;
    /**
     * Once set, startTimer does nothing and goBack skips saving progress. loadGame clears it for
     * the next round.
     */
    boolean isFinished = false;
    RelativeLayout board;
    TextView timerTV;
    TextView hintTV;
    LinearLayout previewLL;
    ImageView previewImage;
    /**
     * The picture area inside the frame, in board-view pixels. showSparkle centres its burst on
     * it.
     */
    int boardLeft, boardTop, boardWidth, boardHeight;
    Handler handler = new Handler();
    /**
     * Guards against posting tick twice, which would count two seconds per real second.
     */
    boolean isTimerRunning = false;
    /**
     * Same music rule as SettingsActivity: onPause leaves the music running when shouldPauseMusic
     * is false, and isPause records that this screen paused it.
     */
    boolean shouldPauseMusic = true, isPause = false;

    /**
     * Each run re-posts itself one second later. stopTimer's removeCallbacks is the only thing
     * that ends the chain.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            timerTV.setText(ImageAdapter.getTimeText(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * A tap on a loose piece turns it a quarter turn clockwise. TouchListener also fires the click
     * on a tap that snapped the piece home, so a fixed piece is left upright.
     */
    private final View.OnClickListener turn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Piece piece = (Piece) v;
            if (piece.canMove) {
                // Example: 270 + 90 = 360, and % 360 gives 0, so the angle always stays within 0,
                // 90, 180 and 270.
                piece.angle = (piece.angle + 90) % 360;
                piece.setRotation(piece.angle);
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Uses the same pause and resume rule as CustomizeActivity. isPause is set even when the
        // pause is skipped, so regaining focus resumes the music.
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
        catch (Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        makeFullScreen();
        // Lets the volume keys control the music stream while this screen is shown.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Clears any pause left by the previous screen so the music continues here.
        BasicFunctions.setPauseMusic(this, false);
        imageID = getIntent().getIntExtra("imageID", 0);
        // Without a Pieces extra, the board is 2 by 2.
        rowPieces = getIntent().getIntExtra("Pieces", 2);
        isRotation = getIntent().getBooleanExtra("Rotation", false);
        isUserImage = getIntent().getBooleanExtra("UserImage", false);
        // The sorted lists that decideNextImage needs are built here.
        basicFunctions = new BasicFunctions(getApplicationContext(), 1, rowPieces, isRotation);
        soundManager = new SoundManager(getApplicationContext(), basicFunctions, true);
        board = findViewById(R.id.game_board);
        timerTV = findViewById(R.id.game_timer);
        hintTV = findViewById(R.id.game_hint);
        previewLL = findViewById(R.id.game_preview_ll);
        previewImage = findViewById(R.id.game_preview_image);
        // Uses the background and top-bar colour saved on the customize screen.
        findViewById(R.id.mainll).setBackground(getResources().getDrawable(basicFunctions.getCurrentBGImageID()));
        findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID()));
        showHints();
        // The board is cut once it has been laid out and has its size.
        board.post(new Runnable() {
            @Override
            public void run() {
                loadGame();
            }
        });
    }

    /**
     * Builds the puzzle for imageID at rowPieces per row: the frame, the picture's pieces (those
     * the status string marks '#' start home and fixed, the rest lie scattered below the board)
     * and the preview, then starts the timer from 0.
     */
    void loadGame() {
        // Clears the previous round's frame, pieces and sparkle, so nextPuzzle can rebuild the
        // round on the same board.
        board.removeAllViews();
        image = basicFunctions.getImage(imageID);
        Bitmap picture = loadPicture();
        int w = board.getWidth();
        int h = board.getHeight();
        // The frame's border around the picture
        int f = w / 20;
        // The board keeps the picture's shape and leaves one row of pieces' room below it for the
        // loose pieces.
        int bw = w - 2 * f;
        // Example: a board of 1000 by 1600 gives f = 50 and bw = 900. A 600×1200 picture then
        // gives bh = 1800. At 3 per row, maxH = 1500 × 3 / 4 = 1125, so bh becomes 1125 and bw
        // becomes 562.
        int bh = bw * picture.getHeight() / picture.getWidth();
        int maxH = (h - 2 * f) * rowPieces / (rowPieces + 1);
        if (bh > maxH) {
            bh = maxH;
            bw = bh * picture.getWidth() / picture.getHeight();
        }
        // Integer division trims the board to a whole number of pieces. In the example, pw = 187
        // and boardWidth = 561, and boardLeft = (1000 − 561) / 2 = 219 re-centres it.
        int pw = bw / rowPieces;
        int ph = bh / rowPieces;
        boardWidth = pw * rowPieces;
        boardHeight = ph * rowPieces;
        boardLeft = (w - boardWidth) / 2;
        boardTop = f;
        ImageView frame = new ImageView(this);
        frame.setBackground(getResources().getDrawable(basicFunctions.getCurrentFrameImageID()));
        // The frame is larger than the picture by f on every side. Its top margin stays 0, which
        // equals boardTop − f because boardTop is f.
        RelativeLayout.LayoutParams fp = new RelativeLayout.LayoutParams(boardWidth + 2 * f, boardHeight + 2 * f);
        fp.leftMargin = boardLeft - f;
        board.addView(frame, fp);

        // Scaled to exactly boardWidth by boardHeight, so each slice below is pw by ph with no
        // remainder.
        Bitmap scaled = Bitmap.createScaledBitmap(picture, boardWidth, boardHeight, true);
        // A status shorter than the piece count, or an empty one, leaves the remaining pieces
        // loose.
        String status = basicFunctions.getstatus(image, rowPieces, isRotation);
        // Loose pieces are placed below this line, one border below the frame's bottom edge.
        int trayTop = boardTop + boardHeight + f;
        Random random = new Random();
        pieces = new Piece[rowPieces * rowPieces];
        piecesHome = 0;
        for (int i = 0; i < pieces.length; i++) {
            Piece piece = new Piece(this);
            // Piece i is cut from column i % rowPieces and row i / rowPieces. Example: at 3 per
            // row, i = 5 is column 2, row 1.
            piece.setImageBitmap(Bitmap.createBitmap(scaled, (i % rowPieces) * pw, (i / rowPieces) * ph, pw, ph));
            piece.pieceHeight = ph;
            // The piece's home margins; useHint moves a piece here.
            piece.xCoord = boardLeft + (i % rowPieces) * pw;
            piece.yCoord = boardTop + (i / rowPieces) * ph;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pw, ph);
            if (i < status.length() && status.charAt(i) == '#') {
                lp.leftMargin = piece.xCoord;
                lp.topMargin = piece.yCoord;
                piece.canMove = false;
                piecesHome++;
            } else {
                // Math.max(1, …) keeps the nextInt bound positive, because nextInt throws on 0.
                // topMargin ends up between trayTop and one below h − ph.
                lp.leftMargin = random.nextInt(Math.max(1, w - pw));
                lp.topMargin = trayTop + random.nextInt(Math.max(1, h - ph - trayTop));
                if (isRotation) {
                    // In rotation mode a loose piece starts at a random quarter turn, and only
                    // loose pieces get the turn listener. Pieces fixed at load stay upright with
                    // no click handling.
                    piece.angle = 90 * random.nextInt(4);
                    piece.setRotation(piece.angle);
                    piece.setOnClickListener(turn);
                }
            }
            // Every piece, fixed or loose, gets its own TouchListener with this activity and the
            // row count.
            piece.setOnTouchListener(new TouchListener(this, rowPieces));
            board.addView(piece, lp);
            pieces[i] = piece;
        }

        previewImage.setImageBitmap(picture);
        // The preview is half the board in each direction, and ScaleTouchListener is given the
        // board view's size.
        previewImage.setLayoutParams(new LinearLayout.LayoutParams(boardWidth / 2, boardHeight / 2));
        previewImage.setOnTouchListener(new ScaleTouchListener(this, w, h));
        // Resets the round: preview and result hidden, finished flag cleared, and the clock shown
        // at 0 before it starts.
        previewLL.setVisibility(View.GONE);
        findViewById(R.id.game_result_ll).setVisibility(View.GONE);
        isFinished = false;
        seconds = 0;
        timerTV.setText(ImageAdapter.getTimeText(seconds));
        // stopTimer in gameOver cleared isTimerRunning, so a round started by nextPuzzle gets a
        // fresh timer.
        startTimer();
    }

    /**
     * A built-in picture is the asset getAssetFromName names; the player's own is its stored file.
     */
    private Bitmap loadPicture() {
        if (isUserImage) {
            // The player's own picture is decoded from the file path that getImageURI returns for
            // this id.
            return BitmapFactory.decodeFile(basicFunctions.getImageURI(imageID));
        }
        try {
            return BitmapFactory.decodeStream(getAssets().open(basicFunctions.getAssetFromName(image.getName())));
        } catch (IOException e) {
            // Returns null when the asset cannot be opened.
            return null;
        }
    }

    private void startTimer() {
        // Does nothing while the timer already runs or after the round is finished, so onResume
        // cannot restart the clock on the result screen.
        if (!isTimerRunning && !isFinished) {
            isTimerRunning = true;
            handler.postDelayed(tick, 1000);
        }
    }

    private void stopTimer() {
        isTimerRunning = false;
        handler.removeCallbacks(tick);
    }

    void bringToFront(Piece piece) {
        piece.bringToFront();
    }

    void playPickUP() {
        soundManager.playPickUpSound();
    }

    void playPutDown() {
        soundManager.playPutDownSound();
    }

    /**
     * TouchListener calls this once the piece has snapped home and been fixed.
     */
    void checkGameOver(Piece piece) {
        // The fixed sound plays before the count, so the completed sound in gameOver follows it on
        // the last piece.
        soundManager.playPieceFixedSound();
        pieceHome();
    }

    private void pieceHome() {
        piecesHome++;
        // Uses equality, because the count rises by exactly one per fixed piece.
        if (piecesHome == pieces.length) {
            gameOver();
        }
    }

    /**
     * Stars by MainActivity's target time for this size and mode: within it 3, within twice it 2,
     * else 1. The better stars and the smaller time are kept (a stored time of 0 or below is none
     * yet: new pictures start at -1), and the progress string is cleared.
     */
    private void gameOver() {
        isFinished = true;
        stopTimer();
        // Example with a target of 60: 45 s gives 3 stars, 100 s gives 2, and 130 s gives 1.
        int target = MainActivity.getTargetTime(rowPieces, isRotation);
        int stars = 1;
        if (seconds <= target) {
            stars = 3;
        } else if (seconds <= 2 * target) {
            stars = 2;
        }
        int oldTime = basicFunctions.getTime(image, rowPieces, isRotation);
        // Keeps the better of the old and new stars. Example: 3 stored and 1 earned keeps 3. For
        // time, a stored −1 is replaced by this run, and a stored 50 beats a new 70. The empty
        // status means the next load starts with every piece loose.
        setScore(Math.max(stars, basicFunctions.getStars(image, rowPieces, isRotation)),
                (oldTime <= 0 || seconds < oldTime) ? seconds : oldTime, "");
        basicFunctions.updateImage(image);
        // Finished puzzles count towards the banner rule (getWeight() > 2).
        basicFunctions.setWeight(basicFunctions.getWeight() + 1);
        // The result panel is filled after the sound and sparkle start.
        soundManager.playGameCompletedSound();
        showSparkle();
        ((ImageView) findViewById(R.id.game_star2)).setImageResource(stars >= 2 ? R.drawable.star : R.drawable.star_hollow);
        ((ImageView) findViewById(R.id.game_star3)).setImageResource(stars >= 3 ? R.drawable.star : R.drawable.star_hollow);
        ((TextView) findViewById(R.id.game_result_time)).setText(ImageAdapter.getTimeText(seconds));
        ((TextView) findViewById(R.id.game_credit)).setText(basicFunctions.getAuthorFromName(image.getName()));
        findViewById(R.id.game_result_ll).setVisibility(View.VISIBLE);
    }

    /**
     * Draws one Bursts sparkle from the board's centre for about three seconds.
     */
    private void showSparkle() {
        Bitmap[] sparkles = new Bitmap[]{
                BitmapFactory.decodeResource(getResources(), R.drawable.game_sparkle_1),
                BitmapFactory.decodeResource(getResources(), R.drawable.game_sparkle_2),
                BitmapFactory.decodeResource(getResources(), R.drawable.game_sparkle_3),
                BitmapFactory.decodeResource(getResources(), R.drawable.game_sparkle_4)};
        // The burst is centred on the picture area; the other arguments go to Bursts as they
        // stand.
        final Bursts burst = new Bursts(2, -1, -1, boardLeft + boardWidth / 2, boardTop + boardHeight / 2, 0, 0, 10, 0, 0, 1, sparkles);
        View sparkleView = new View(this) {
            Paint paint = new Paint();
            Matrix matrix = new Matrix();
            int frames = 0;

            @Override
            protected void onDraw(Canvas canvas) {
                // Each draw counts one frame and asks for the next after 30 ms, so 100 frames last
                // about three seconds. After that the burst is closed and the view hides itself.
                if (++frames > 100) {
                    burst.closeBurst();
                    setVisibility(View.GONE);
                    return;
                }
                burst.update();
                paint.setAlpha(burst.getALPHA());
                for (int i = 0; i < burst.getNoOfBursts(); i++) {
                    Bitmap b = burst.getBitmap()[i];
                    matrix.reset();
                    // The transforms apply in order: centre the bitmap on the origin, scale it,
                    // rotate it about its own centre, then move it to the particle's position.
                    matrix.postTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
                    matrix.postScale(burst.getScale()[i], burst.getScale()[i]);
                    matrix.postRotate(burst.getAngle()[i]);
                    matrix.postTranslate(burst.getX()[i], burst.getY()[i]);
                    canvas.drawBitmap(b, matrix, paint);
                }
                postInvalidateDelayed(30);
            }
        };
        // Added last, so it covers the board including the pieces.
        board.addView(sparkleView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Writes stars, time and status for this size and mode into image: the fields getStars,
     * getTime and getstatus read.
     */
    private void setScore(int stars, int time, String status) {
        // rowPieces picks the field set named by the piece count (2 → 4, up to 40 → 1600). Any
        // other row count matches no case and nothing is written.
        switch (rowPieces) {
            case 2:
                if (isRotation) {
                    image.setRotate_stars_4(stars);
                    image.setRotate_time_4(time);
                    image.setRotate_status_4(status);
                } else {
                    image.setStars_4(stars);
                    image.setTime_4(time);
                    image.setStatus_4(status);
                }
                break;
            case 3:
                if (isRotation) {
                    image.setRotate_stars_9(stars);
                    image.setRotate_time_9(time);
                    image.setRotate_status_9(status);
                } else {
                    image.setStars_9(stars);
                    image.setTime_9(time);
                    image.setStatus_9(status);
                }
                break;
            case 4:
                if (isRotation) {
                    image.setRotate_stars_16(stars);
                    image.setRotate_time_16(time);
                    image.setRotate_status_16(status);
                } else {
                    image.setStars_16(stars);
                    image.setTime_16(time);
                    image.setStatus_16(status);
                }
                break;
            case 5:
                if (isRotation) {
                    image.setRotate_stars_25(stars);
                    image.setRotate_time_25(time);
                    image.setRotate_status_25(status);
                } else {
                    image.setStars_25(stars);
                    image.setTime_25(time);
                    image.setStatus_25(status);
                }
                break;
            case 6:
                if (isRotation) {
                    image.setRotate_stars_36(stars);
                    image.setRotate_time_36(time);
                    image.setRotate_status_36(status);
                } else {
                    image.setStars_36(stars);
                    image.setTime_36(time);
                    image.setStatus_36(status);
                }
                break;
            case 8:
                if (isRotation) {
                    image.setRotate_stars_64(stars);
                    image.setRotate_time_64(time);
                    image.setRotate_status_64(status);
                } else {
                    image.setStars_64(stars);
                    image.setTime_64(time);
                    image.setStatus_64(status);
                }
                break;
            case 9:
                if (isRotation) {
                    image.setRotate_stars_81(stars);
                    image.setRotate_time_81(time);
                    image.setRotate_status_81(status);
                } else {
                    image.setStars_81(stars);
                    image.setTime_81(time);
                    image.setStatus_81(status);
                }
                break;
            case 10:
                if (isRotation) {
                    image.setRotate_stars_100(stars);
                    image.setRotate_time_100(time);
                    image.setRotate_status_100(status);
                } else {
                    image.setStars_100(stars);
                    image.setTime_100(time);
                    image.setStatus_100(status);
                }
                break;
            case 12:
                if (isRotation) {
                    image.setRotate_stars_144(stars);
                    image.setRotate_time_144(time);
                    image.setRotate_status_144(status);
                } else {
                    image.setStars_144(stars);
                    image.setTime_144(time);
                    image.setStatus_144(status);
                }
                break;
            case 15:
                if (isRotation) {
                    image.setRotate_stars_225(stars);
                    image.setRotate_time_225(time);
                    image.setRotate_status_225(status);
                } else {
                    image.setStars_225(stars);
                    image.setTime_225(time);
                    image.setStatus_225(status);
                }
                break;
            case 18:
                if (isRotation) {
                    image.setRotate_stars_324(stars);
                    image.setRotate_time_324(time);
                    image.setRotate_status_324(status);
                } else {
                    image.setStars_324(stars);
                    image.setTime_324(time);
                    image.setStatus_324(status);
                }
                break;
            case 20:
                if (isRotation) {
                    image.setRotate_stars_400(stars);
                    image.setRotate_time_400(time);
                    image.setRotate_status_400(status);
                } else {
                    image.setStars_400(stars);
                    image.setTime_400(time);
                    image.setStatus_400(status);
                }
                break;
            case 25:
                if (isRotation) {
                    image.setRotate_stars_625(stars);
                    image.setRotate_time_625(time);
                    image.setRotate_status_625(status);
                } else {
                    image.setStars_625(stars);
                    image.setTime_625(time);
                    image.setStatus_625(status);
                }
                break;
            case 32:
                if (isRotation) {
                    image.setRotate_stars_1024(stars);
                    image.setRotate_time_1024(time);
                    image.setRotate_status_1024(status);
                } else {
                    image.setStars_1024(stars);
                    image.setTime_1024(time);
                    image.setStatus_1024(status);
                }
                break;
            case 40:
                if (isRotation) {
                    image.setRotate_stars_1600(stars);
                    image.setRotate_time_1600(time);
                    image.setRotate_status_1600(status);
                } else {
                    image.setStars_1600(stars);
                    image.setTime_1600(time);
                    image.setStatus_1600(status);
                }
                break;
        }
    }

    /**
     * One character per piece in board order, '#' for a piece at home.
     */
    private void saveProgress() {
        // Example: a 2 by 2 board with the top-left and bottom-right pieces fixed gives "#00#".
        // Loose pieces' places and angles are not kept, so loadGame scatters them again.
        StringBuilder status = new StringBuilder();
        for (Piece piece : pieces) {
            status.append(piece.canMove ? '0' : '#');
        }
        // Writes back the stored stars and time unchanged, so only the progress changes.
        setScore(basicFunctions.getStars(image, rowPieces, isRotation), basicFunctions.getTime(image, rowPieces, isRotation), status.toString());
        basicFunctions.updateImage(image);
    }

    private void showHints() {
        int hints = basicFunctions.getUser().getHints();
        // A negative hint count is shown as ∞.
        hintTV.setText(getString(R.string.game_hint, hints < 0 ? "∞" : String.valueOf(hints)));
    }

    /**
     * Puts the first loose piece home, fixed. Above 0 it takes a hint; below 0 hints are
     * unlimited; at 0 it only shows a toast.
     */
    public void useHint(View v) {
        basicFunctions.vibrate();
        // The user is read fresh from the store on each tap, so the hint count is always the saved
        // one.
        Users user = basicFunctions.getUser();
        if (user.getHints() == 0) {
            Toast.makeText(this, R.string.game_no_hints, Toast.LENGTH_SHORT).show();
            return;
        }
        for (Piece piece : pieces) {
            if (piece.canMove) {
                // Only a positive count is lowered; a negative count stays as it is.
                if (user.getHints() > 0) {
                    user.setHints(user.getHints() - 1);
                    basicFunctions.updateUser(user);
                    showHints();
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) piece.getLayoutParams();
                lp.leftMargin = piece.xCoord;
                lp.topMargin = piece.yCoord;
                piece.setLayoutParams(lp);
                // Set upright and fixed, so the turn listener ignores later taps on it.
                piece.angle = 0;
                piece.setRotation(0);
                piece.canMove = false;
                soundManager.playHintSound();
                // Counts the piece and may end the round, exactly as a dragged piece does.
                pieceHome();
                return;
            }
        }
    }

    public void showPreview(View v) {
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {}
        // Toggles the preview between shown and hidden.
        previewLL.setVisibility(previewLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void shareResult(View v) {
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {}
        // The shared line carries the total piece count and this round's time.
        BasicFunctions.share(this, getString(R.string.game_share_line, rowPieces * rowPieces, ImageAdapter.getTimeText(seconds)));
    }

    /**
     * The next puzzle as BasicFunctions decides it, on this screen.
     */
    public void nextPuzzle(View v) {
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {}
        // The decide call stores its choice in nextImageId and nextRowPieces. The rotation mode
        // and isUserImage stay as they were.
        if (isUserImage) {
            basicFunctions.decideNextUserImage(imageID, rowPieces, isRotation);
        } else {
            basicFunctions.decideNextImage(imageID, rowPieces, isRotation);
        }
        imageID = basicFunctions.nextImageId;
        rowPieces = basicFunctions.nextRowPieces;
        loadGame();
    }

    @Override
    public void onBackPressed() {
        goBack(null);
    }

    /**
     * Saves an unfinished puzzle's progress and returns to the main screen with the music on.
     */
    public void goBack(View v) {
        // Keeps the music playing, because onPause skips the pause.
        shouldPauseMusic = false;
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        } catch (Exception e) {}
        // pieces is null when back is pressed before the board was laid out and loadGame had run.
        if (!isFinished && pieces != null) {
            saveProgress();
        }
        // Calls the platform's back handling directly, because this class's onBackPressed leads
        // here.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        if (isPause) {
            BasicFunctions.setPauseMusic(this, false);
        }
        isPause = false;
        shouldPauseMusic = true;
        // The timer resumes only after a round exists, and startTimer itself refuses a finished
        // round.
        if (pieces != null) {
            startTimer();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (!isPause && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(this, true);
            isPause = true;
        }
        // Stopping here means seconds only count while the screen is in front.
        stopTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so no tick is left queued on the handler after the screen is
        // gone.
        stopTimer();
        super.onDestroy();
        basicFunctions.close();
        soundManager.end();
    }
}
