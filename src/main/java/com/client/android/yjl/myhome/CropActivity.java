/*
 * Lets the user crop a photo and hands the result back to the caller. onCreate reads the image
 * path from the "path" extra, decodes the image at reduced size, turns it upright from its EXIF
 * orientation and shows it in the ClipImageLayout. Save clips the visible area, writes it as a
 * JPEG under lordofrap/pic on external storage and returns its absolute path as "uploadPath" with
 * result code 102. Back returns the same code with an empty path. The bitmaps are kept in fields
 * so onDestroy can recycle them.
 */
package com.client.android.yjl.myhome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends BaseBackgroundActivity implements View.OnClickListener {
    private ClipImageLayout clipLayout;
    private ImageView cropBackButton;
    private TextView saveButton;

    /**
     * original is the decoded file, rotated is what the clip view shows, and clipped is the crop
     * being saved; onDestroy recycles all three.
     */
    private Bitmap originalBitmap, rotatedBitmap, clippedBitmap;
    /**
     * Stays "" until saveBitmap creates its file, so a save that fails before that point returns
     * an empty "uploadPath".
     */
    private String savedPath = "";

    private static final String TAG = "CropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        Bundle b = getIntent().getExtras();
        String imgPath = b.getString("path");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Halves each side, so a 4000x3000 photo decodes as 2000x1500, a quarter of the pixels.
        options.inSampleSize = 2;
        originalBitmap = BitmapFactory.decodeFile(imgPath, options);
        int degree = readExifRotation(imgPath);
        rotatedBitmap = rotateBitmap(originalBitmap, degree);
        
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        clipLayout.getZoomImage().setImageBitmap(rotatedBitmap);

        saveButton = (TextView) findViewById(R.id.save);
        cropBackButton = (ImageView) findViewById(R.id.back);
        saveButton.setOnClickListener(this);
        cropBackButton.setOnClickListener(this);
        
    }

    /**
     * Null or already recycled bitmaps are skipped, so the same bitmap can pass through here
     * twice; a GC is requested on every call.
     */
    private void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        System.gc();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                try {
                    // An OutOfMemoryError here is swallowed and clippedBitmap keeps its previous
                    // value; if that is null the click does nothing.
                    clippedBitmap = clipLayout.getClippedBitmap();
                } catch (OutOfMemoryError e) {
                }
                if (clippedBitmap != null) {
                    try {
                        // without a mounted sdcard nothing is saved and the screen stays open
                        if (!isSdCardMounted()) {
                            break;
                        }
                        // The millisecond timestamp gives each save its own file name, so earlier
                        // crops are not overwritten.
                        saveBitmap("save_pic_" + System.currentTimeMillis() + ".jpg", clippedBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Also reached when saveBitmap threw, in which case the caller gets whatever
                    // savedPath held at that point.
                    Intent intent = new Intent();
                    intent.putExtra("uploadPath", savedPath);
                    setResult(102, intent);
                    finish();
                }
                break;
            case R.id.back:
                Intent intent2 = new Intent();
                intent2.putExtra("uploadPath", "");
                setResult(102, intent2);
                finish();
                break;
        }
    }
    //判断sdcard是否被加载
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void saveBitmap(String pictureName,Bitmap bitmap) throws IOException {
        String Path = Environment.getExternalStorageDirectory()+"/lordofrap/pic/";
        File filePicture = new File(Path);
        if (!filePicture.exists()){
            filePicture.mkdirs();
        }

        File file = new File(filePicture, pictureName);
        file.createNewFile();
        // Recorded as soon as the file exists; onClick sends this value back to the caller.
        savedPath = file.getAbsolutePath();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Quality 100 is the highest JPEG quality setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);

        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the EXIF orientation to clockwise degrees: 90, 180 or 270. A missing tag, a normal or
     * mirrored orientation, or an unreadable file all give 0.
     */
    public int readExifRotation(String path) {

        int orientation = 0;

        // read exif orientation
        try {
            ExifInterface exif = new ExifInterface(path);

            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                orientation = 90;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                orientation = 180;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                orientation = 270;
                break;
            }
            default:
                break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }
    /**
     * Rotates the whole bitmap, and createBitmap sizes the result to the rotated bounds, so at 90
     * or 270 degrees a 2000x1500 image becomes 1500x2000; filtering is on to smooth the result.
     */
    public Bitmap rotateBitmap(Bitmap src, int degree) {

        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the crop first, then the rotated image and finally the decoded source.
        recycleBitmap(clippedBitmap);
        recycleBitmap(rotatedBitmap);
        recycleBitmap(originalBitmap);
    }

}
