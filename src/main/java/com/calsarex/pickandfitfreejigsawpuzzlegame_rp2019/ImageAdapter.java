/*
 * Supplies the cells of a grid of puzzle images, one cell per entry of imageIds, each showing a
 * framed picture and either a star rating with elapsed time or a progress bar with a percentage.
 * The arrays stars, time and status are read at the same position as imageIds, so each must be at
 * least as long. At construction, resource images are loaded once into two parallel lists that
 * getDrawable later searches by id. Cells whose id has no drawable take a bitmap from bitmaps at
 * the index that getBitID finds for the id's absolute value.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * A positive entry is a drawable resource id; a negative entry marks a bitmap image, and its
     * absolute value is what bitIDs is searched for.
     */
    int[] imageIds;
    ArrayList<Drawable> drawables;
    Bitmap[] bitmaps;
    /**
     * Kept in the same order as drawables, so an id's index here is the index of its Drawable;
     * negative image ids are stored as their absolute value next to a null Drawable.
     */
    ArrayList<Integer> drawableIDs;
    int bitIDs[];
    int[] stars;
    int[] time;
    /**
     * Completion percentage per image, used only when the star count is not 1 to 3; zero means no
     * progress is shown.
     */
    int[] status;
    BasicFunctions basicFunctions;
    private Drawable star_filled;
    private Drawable star_hollow;
    private Drawable ic_time;
    Drawable frame;

    public ImageAdapter(Context c,int[] imageIds,int[] stars,int time[],int status[],BasicFunctions basicFunctions,Drawable frame) {
        mContext = c;
        this.stars = stars;
        this.imageIds = imageIds;
        this.status = status;
        this.time = time;
        this.basicFunctions = basicFunctions;
        // Must come after imageIds is assigned, because setDrawables loops over it.
        setDrawables();
        star_filled = mContext.getResources().getDrawable(R.drawable.star_small);
        star_hollow = mContext.getResources().getDrawable(R.drawable.star_hollow_small);
        ic_time = mContext.getResources().getDrawable(R.drawable.ic_access_time_white_18dp);
        this.frame = frame;
        runGC();
    }

    public int getCount() {
        return imageIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled convertView still holds the previous cell's stars, texts and visibilities, so
     * every branch below sets all of them again instead of relying on layout defaults.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int star = stars[position];
        int seconds = time[position];

        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_element, null);
        } else {
            view = convertView;
        }
        ImageView gridImageview = view.findViewById(R.id.gridImageview);
        ImageView star1 = view.findViewById(R.id.star1);
        ImageView star2 = view.findViewById(R.id.star2);
        ImageView star3 = view.findViewById(R.id.star3);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout);
        TextView percentDone = view.findViewById(R.id.percentDone);
        TextView filler = view.findViewById(R.id.filler);

        // The in-progress branch hides filler, so visibility is restored here before the branches
        // run.
        star1.setVisibility(View.VISIBLE);
        star2.setVisibility(View.VISIBLE);
        star3.setVisibility(View.VISIBLE);
        filler.setVisibility(View.VISIBLE);

        // A zero or negative time shows no clock icon beside the time text.
        if (seconds<=0)
            filler.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        else
            filler.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_access_time_white_18dp,0,0,0);

        //set stars
        if(star==3){
            percentDone.setText(" ");
            star1.setImageDrawable(star_filled);
            star2.setImageDrawable(star_filled);
            star3.setImageDrawable(star_filled);
            progressBar.setVisibility(View.GONE);
            filler.setText(getTimeText(seconds));
        } else if(star==2){
            percentDone.setText(" ");
            star1.setImageDrawable(star_filled);
            star2.setImageDrawable(star_filled);
            star3.setImageDrawable(star_hollow);
            progressBar.setVisibility(View.GONE);
            filler.setText(getTimeText(seconds));
        } else if(star==1){
            percentDone.setText(" ");
            star1.setImageDrawable(star_filled);
            star2.setImageDrawable(star_hollow);
            star3.setImageDrawable(star_hollow);
            progressBar.setVisibility(View.GONE);
            filler.setText(getTimeText(seconds));
        } else {
            // With no stars, a nonzero status shows the percentage and progress bar in place of
            // the stars and time; for example status 40 shows "40%" and a bar at 40.
            if(status[position]!=0){
                percentDone.setText(status[position]+"%");
                filler.setVisibility(View.GONE);
                star1.setImageDrawable(null);
                star2.setImageDrawable(null);
                star3.setImageDrawable(null);
                filler.setText("");
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(status[position]);
            }
            else {
                filler.setText("");
                percentDone.setText(" ");
                star1.setImageDrawable(star_hollow);
                star2.setImageDrawable(star_hollow);
                star3.setImageDrawable(star_hollow);
                progressBar.setVisibility(View.GONE);
            }
        }
        //set image
        if(getDrawable(imageIds[position])==null){
            gridImageview.setImageBitmap(bitmaps[getBitID(imageIds[position]*-1)]);
        } else {
            gridImageview.setImageDrawable(getDrawable(imageIds[position]));
        }
        constraintLayout.setBackground(frame);
        return view;
    }
    /**
     * Splits a second count into hours, minutes and seconds; 3725 gives s=5, then 62 minutes gives
     * m=2 and h=1, so "1:02:05". Hours are not wrapped, so 90000 gives "25:00:00".
     */
    static String getTimeText(int seconds){
        int s = seconds%(60);
        seconds = seconds/60;
        int m =  seconds%60;
        seconds = seconds/60;
        int h = seconds;
        return h+":"+ String.format(Locale.ENGLISH,"%02d",m)+":"+String.format(Locale.ENGLISH,"%02d",s);
    }
    /**
     * Linear scan returning the first index whose value equals id; when bitIDs is null or holds no
     * match the result is 0, the first bitmap.
     */
    int getBitID(int id){
        if(bitIDs!=null) {
            for (int i = 0; i < bitIDs.length; i++) {
                if (bitIDs[i] == id) {
                    runGC();
                    return i;
                }
            }
        }
        runGC();
        return 0;
    }

    /**
     * Decodes an image file at a reduced size for the view, then turns it upright according to its
     * EXIF orientation tag.
     */
    private void setPicFromPath(String path, ImageView imageView) {
        // Get the dimensions of the View
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // This first pass reads only the image's width and height into bmOptions without
        // allocating pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        int scaleFactor;

        // Determine how much to scale down the image
        if ((targetW == 0) && (targetH == 0))
            scaleFactor = 1;
        else if ((targetW == 0) && (targetH != 0))
            scaleFactor = photoH / targetH;
        else if ((targetW != 0) && (targetH == 0))
            scaleFactor = photoW / targetW;
        else
            scaleFactor = Math.max(photoW/targetW, photoH/targetH);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);

        try {
            ExifInterface ei = new ExifInterface(path);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three rotation tags change the bitmap; any other orientation value leaves
            // it as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    bitmap = rotateImage(bitmap, 90);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    bitmap = rotateImage(bitmap, 180);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    bitmap = rotateImage(bitmap,270);
                    break;
                }
            }
        } catch (IOException e){
            // When the EXIF data cannot be read, the message is shown and the unrotated bitmap is
            // still set below.
            Toast.makeText(mContext,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
        }
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Returns a new Bitmap rotated by angle degrees about its origin; the true flag filters pixels
     * so that rotated edges are smoothed.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Rebuilds both lists from imageIds in order, so index i of each list belongs to imageIds[i].
     */
    void setDrawables(){
        drawables = new ArrayList<>();
        drawableIDs = new ArrayList<>();
        for(int i = 0; i<imageIds.length; i++){
            if(imageIds[i]<0){
                drawables.add(null);
                drawableIDs.add(imageIds[i]*-1);
            } else {
                drawables.add(mContext.getResources().getDrawable(imageIds[i]));
                drawableIDs.add(imageIds[i]);
            }
        }
        runGC();
    }
    /**
     * Negative ids mean bitmap images and return null straight away.
     */
    Drawable getDrawable(int id){
        if(id<0)
            return null;
        else {
            try{
                // An id not in the list gives indexOf -1, and the exception from get is caught so
                // the result is null; after removeDrawables the null list also ends up here.
                return drawables.get(drawableIDs.indexOf(id));
            } catch (Exception e){
                return null;
            }
        }
    }
    /**
     * Each call sits in its own try so that a failure in one still lets the next run; the runtime
     * may treat these requests only as hints.
     */
    void runGC() {
        try {
            System.runFinalization();
        } catch (Exception ex){}
        try {
            Runtime.getRuntime().gc();
        } catch (Exception ex){}
        try {
            System.gc();
        } catch (Exception ex) {}
    }
    /**
     * After this, getDrawable returns null for every id, so getView falls back to the bitmap path
     * for all cells.
     */
    void  removeDrawables(){
        try {
            for (int i = 0; i < drawableIDs.size(); i++) {
                drawableIDs.remove(0);
                drawables.remove(0);
            }
            drawables = null;
            drawableIDs = null;
            runGC();
        }catch (Exception e){

        }
    }
}
