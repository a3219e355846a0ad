/*
 * Receives the result of an image crop and applies it as the device wallpaper. On a successful
 * crop it opens the cropped image's content URI read-only through the host's context, decodes it
 * into a bitmap, hands it to WallpaperManager and then stores wallpaper number -1 in the host's
 * AppPrefs. A failed crop, a decode that yields no bitmap, or an IOException leaves the wallpaper
 * and the stored number unchanged; the exception is only printed.
 */
package app.home2;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.canhub.cropper.CropImageView;

import app.util.WallpaperHost;

import java.io.IOException;


public final class WallpaperCallback implements androidx.activity.result.ActivityResultCallback<CropImageView.CropResult> {
    public final WallpaperHost host;

    public WallpaperCallback(WallpaperHost host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        // The cast requires the host to be a WallpaperHostImpl, since only that type exposes the
        // context and prefs used below.
        WallpaperHostImpl impl = (WallpaperHostImpl) host;
    
        Bitmap bitmap = null;

        if (result.getError() == null) {
        
            Uri uri = result.getUriContent();
        
            try {
            
                ParcelFileDescriptor openFileDescriptorForRead = impl.context.getContentResolver().openFileDescriptor(uri, "r");
                bitmap = BitmapFactory.decodeFileDescriptor(openFileDescriptorForRead.getFileDescriptor());
                openFileDescriptorForRead.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        
            if (bitmap != null) {
            
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(impl.context);
                try {
                
                    if (Build.VERSION.SDK_INT >= 24) {
                        wallpaperManager.setBitmap(bitmap);
                        
                    }   else {
                        wallpaperManager.setBitmap(bitmap);
                    }
                
                    impl.callback.setWallpaperNumber(-1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
