/*
 * Lets the user crop a picked image to the screen's aspect ratio and sets the result as the system
 * wallpaper. onCreate starts the cropper right away, using the real display size with the system
 * bars included. The crop result comes back in onActivityResult, which decodes the cropped image,
 * passes it to WallpaperManager, stores WALLPAPER_NUMBER as -1 in the shared preferences and
 * finishes. A cancelled or failed crop just finishes. The permission callback restarts the cropper
 * only when no requested permission was denied, and otherwise can show a dialog that leads to the
 * app's settings page.
 */
package com.alvaria.hitech.compactlauncher.setting.wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvaria.hitech.compactlauncher.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

public class GalleryWallpaperActivity extends AppCompatActivity {

    private Activity activity;
    private Context context;

    /**
     * Set from the real display metrics in onCreate and used only as the crop aspect ratio; e.g.
     * 1080×2340 keeps the cropped area at that ratio.
     */
    private int screenWidth, screenHeight;

    /**
     * "I'M SURE" only dismisses and leaves this screen open; "RE-TRY" opens the system details
     * page for this package in a new task and finishes this screen.
     */
    private void showPermissionDeniedDialog(Context context) {
        new AlertDialog.Builder(context).setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without those permission the app is unable to save your profile. App needs to save profile image in your external storage and also need to get profile image from camera or external storage." +
                        "Are you sure you want to deny this permission?")
                .setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                GalleryWallpaperActivity.this.finish();
            }
        }).show();
    }


    /**
     * Opens the content URI read-only, decodes the whole file into a bitmap and closes the
     * descriptor; returns null on an IOException or when BitmapFactory cannot decode the data.
     */
    private Bitmap decodeBitmap(Uri type) {
        Bitmap bmp = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(type, "r");
            bmp = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the cropper's request code is handled; any other result is ignored and the screen
        // stays as it is.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = decodeBitmap(result.getUri());
                // When decoding gives null, no wallpaper is set and the screen stays open.
                if(bitmap!= null) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            wallpaperManager.setBitmap(bitmap);
                        } else {
                            wallpaperManager.setBitmap(bitmap);
                        }
                        // Reached only after setBitmap returns, so an IOException skips the
                        // preference write, the toast and finish.
                        context.getSharedPreferences("com.alvaria.hitech.compactlauncher", Context.MODE_PRIVATE).edit().putInt("WALLPAPER_NUMBER", -1).apply();
                        Toast.makeText(context, "Wallpaper Applied.", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error and any other result code both finish without changing the
                // wallpaper.
                result.getError();
                activity.finish();
            } else {
                activity.finish();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery_wallpaper);

        activity = this;
        context = this;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics includes the system bar areas, so the crop ratio matches the full
        // physical screen.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        CropImage.ActivityBuilder cropImage = CropImage.activity();
        cropImage.setGuidelines(CropImageView.Guidelines.ON);
        cropImage.setAspectRatio(screenWidth, screenHeight);
        // The screen stays open until the crop result arrives in onActivityResult, which sets the
        // wallpaper and then finishes.
        cropImage.start(GalleryWallpaperActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 11111 is handled; other codes fall through the switch.
            case 11111: {
                // flag stays true unless some result is PERMISSION_DENIED; e.g. with two
                // permissions and one denied it becomes false and the cropper is not restarted,
                // while an empty grantResults array leaves it true.
                boolean flag = true;
                for (int i = 0, len = grantResults.length; i < len; i++) {
                    String permission = permissions[i];

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        flag = false;
                        // The rationale dialog is shown for each denied permission that asks for
                        // one, only on N and later; below N a denial only stops the cropper from
                        // restarting.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            boolean showRationale = shouldShowRequestPermissionRationale(permission);
                            if (showRationale) {
                                showPermissionDeniedDialog(this);
                            }
                        }
                    }
                }
                if(flag) {
                    CropImage.ActivityBuilder cropImage = CropImage.activity();
                    cropImage.setGuidelines(CropImageView.Guidelines.ON);
                    cropImage.setAspectRatio(screenWidth, screenHeight);
                    cropImage.start(GalleryWallpaperActivity.this);
                }
            }
        }
    }
}
