/*
 * Gates app start on a runtime permission, then hands over to CurrentActivity. onCreate calls
 * checkAllPermission, which asks for the Bluetooth scan permission on Android 12 and later, or the
 * location permission on earlier releases. The callback re-enters checkAllPermission after a grant
 * or a retryable denial. Once the needed flag is set, next seeds the preset images into private
 * storage on the first run and, one second later, starts CurrentActivity and finishes this screen.
 * All callbacks share one failure counter that sends the user to the permission page on the sixth
 * failure.
 */
package com.fenravel.bbqpro;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.fenravel.bbqpro.current.CurrentActivity;

import java.io.File;

public class LauncherActivity extends BaseActivity {
    private boolean haveStoragePermission = false;
    private boolean haveLocationPermission = false;
    private boolean haveBlePermission = false;
    /**
     * Failure count shared by every permission callback and never reset. When a failure takes it
     * past 5 (the sixth failure, whichever permission failed), the user is sent to the permission
     * page instead of being asked again.
     */
    private int times = 0;

    /**
     * Closes this launcher when run; it is handed to goToPermissionPage.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            LauncherActivity.this.finish();
        }
    };

    private BaseActivity.PermissionCallback locationCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void onPermissionSuccess() {
            // Record the grant and re-run the check so the flow moves on to next.
            haveLocationPermission = true;
            checkAllPermission();
        }

        @Override
        public void onPermissionFailed(int errorCode) {
            // Only PERMISSION_DENIED_FOREVER and PERMISSION_DENIED trigger a new request. Any other
            // code leaves the launcher waiting until the counter passes 5.
            times++;
            haveLocationPermission = false;
            if (times > 5) {
                goToPermissionPage(finishRunnable);
            } else if (errorCode == PERMISSION_DENIED_FOREVER ||
                    errorCode == PERMISSION_DENIED) {
                checkAllPermission();
            }
        }
    };

    private BaseActivity.PermissionCallback storageCallback = new BaseActivity.PermissionCallback() {

        @Override
        public void onPermissionSuccess() {
            haveStoragePermission = true;
            checkAllPermission();
        }

        @Override
        public void onPermissionFailed(int errorCode) {
            times++;
            haveStoragePermission = false;
            if (times > 5) {
                goToPermissionPage(finishRunnable);
            } else if (errorCode == PERMISSION_DENIED_FOREVER ||
                    errorCode == PERMISSION_DENIED) {
                checkAllPermission();
            }
        }
    };
    private PermissionCallback bleCallback = new PermissionCallback() {
        @Override
        public void onPermissionSuccess() {
            // This callback is used only on Android 12 and later. A grant sets the flag, so the
            // next checkAllPermission call passes straight to next.
            haveBlePermission = true;
            checkAllPermission();
        }

        @Override
        public void onPermissionFailed(int errorCode) {
            // Same retry rule as the location callback. On the fifth failure (times 5) a plain or
            // permanent denial asks again; on the sixth failure (times 6) the permission page
            // opens.
            times++;
            haveBlePermission = false;
            if (times > 5) {
                goToPermissionPage(finishRunnable);
            } else if (errorCode == PERMISSION_DENIED_FOREVER ||
                    errorCode == PERMISSION_DENIED) {
                checkAllPermission();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        checkAllPermission();
    }

    /**
     * Asks for at most one permission per call and returns. Each answer arrives through its
     * callback, which calls back in here, so next runs only once the permission for this release
     * is held.
     */
    private void checkAllPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!haveBlePermission) {
                checkBlueScanPermission(bleCallback);
                return;
            }
        } else {
            if (!haveLocationPermission) {
                checkLocationPermission(locationCallback);
                return;
            }
        }
        next();

    }

    private void goNextPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(new Intent(LauncherActivity.this, CurrentActivity.class));

            }
        }, 1000);
    }

    private void next() {
        // The default of true means a fresh install seeds the images once. The flag is cleared at
        // the end of initDefaultPresetImages, so later launches skip the decoding.
        if (mSharedPreferences.getBoolean("need_update_preset_img", true)) {
            initDefaultPresetImages();
        }

        // Posted on the main looper, so the activity switch runs on the UI thread after a 1000 ms
        // delay.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LauncherActivity.this,
                        CurrentActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startActivity(intent);
                } else {
                    Resources resources = getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    Configuration config = resources.getConfiguration();
                    config.setLocale(myApp.getAppCustomArea());
                    resources.updateConfiguration(config, dm);
                    myApp.getResources().updateConfiguration(config, dm);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Removes the launcher from the back stack, so Back from CurrentActivity does not
                // return here.
                finish();
            }
        }, 1000);

    }

    /**
     * Decodes each bundled preset drawable and writes it under the preset's name in
     * internalPrivateDir. The flag is cleared after all eleven attempts, even if some decodes
     * returned null and were skipped.
     */
    private void initDefaultPresetImages() {
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_default), "Default");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_beef), "Beef");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_veal), "Veal");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_lamb), "Lamb");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_pork), "Pork");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_chicken), "Chicken");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_turkey), "Turkey");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_fish), "Fish");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_hamburger), "Hamburger");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_smoke), "Smoke");
        saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_big_preset_custom), "Costom");
        mEditor.putBoolean("need_update_preset_img", false).apply();
    }

    private void saveBitmap(Bitmap bitmap, String name) {
        if (bitmap != null) saveBitmap(bitmap, Uri.parse("file://" + new File(internalPrivateDir, name).getPath()));
    }
}
