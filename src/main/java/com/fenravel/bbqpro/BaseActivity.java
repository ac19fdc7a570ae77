/*
 * Base screen that every activity here extends. Before any layout is built, attachBaseContext
 * swaps in MyApp's language. onCreate then loads the shared state the subclasses use: the app, its
 * preferences, its folders and a FileProvider authority. Permission checks take a callback and
 * store it, because the answer arrives later in onRequestPermissionsResult, which routes it back
 * by request code. Only the location and Bluetooth-scan checks report back that way. The camera
 * and connect checks just start the request.
 */
package com.fenravel.bbqpro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenravel.bbqpro.utils.Utils;

import java.io.File;

/**
 * Base of the app's screens: the app, its preferences and folders, the language MyApp holds, and
 * runtime permission requests.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * getSimpleName is read from the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    protected MyApp myApp;
    protected SharedPreferences mSharedPreferences;
    /**
     * One editor is shared by all subclasses; nothing is written to the file until apply or commit
     * is called on it.
     */
    protected SharedPreferences.Editor mEditor;
    /** Files folder that the adapters read saved pictures from. */
    protected String internalPrivateDir;
    /**
     * getExternalFilesDir returns null when shared storage is not available, so this can be null.
     */
    protected File externalPubDir;
    /**
     * FileProvider authority made of the package name plus ".fileprovider".
     */
    protected String file_provider;

    /** The user refused; asking again shows the request again. */
    public static final int PERMISSION_DENIED = 683;
    /** The user refused and asked not to be asked again. */
    public static final int PERMISSION_DENIED_FOREVER = 684;
    /**
     * These codes tell the answers apart in onRequestPermissionsResult; only 931 and 932 lead to a
     * stored callback there.
     */
    private static final int REQUEST_LOCATION = 931;
    private static final int REQUEST_BLUE_SCAN = 932;
    private static final int REQUEST_CAMERA = 933;
    private static final int REQUEST_BLUETOOTH = 934;

    /**
     * Kept until the answer comes back; a second check of the same kind before then replaces the
     * first callback.
     */
    private PermissionCallback locationCallback;
    private PermissionCallback blueScanCallback;

    public interface PermissionCallback {
        void onPermissionSuccess();

        void onPermissionFailed(int errorCode);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the myApp field is still unset and the
        // singleton is read directly. Working on a copy leaves the incoming configuration
        // unchanged.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(MyApp.getInstance().getAppCustomArea());
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApp = MyApp.getInstance();
        mSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        internalPrivateDir = getFilesDir().getPath();
        externalPubDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file_provider = getPackageName() + ".fileprovider";
    }

    public void checkLocationPermission(PermissionCallback callback) {
        locationCallback = callback;
        // When the permission is already held, the callback runs synchronously, before this method
        // returns.
        checkPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION, callback);
    }

    public void checkBlueScanPermission(PermissionCallback callback) {
        blueScanCallback = callback;
        // Both permissions are asked for together; one missing one is enough to request both.
        checkPermission(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUE_SCAN, callback);
    }

    /**
     * From Android S the connection to the thermometer needs BLUETOOTH_CONNECT; asks for it when
     * missing, with no callback.
     */
    public void checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH);
        }
    }

    /**
     * True when the camera may be used; otherwise asks with request code 933 and returns false.
     */
    public boolean checkCameraPermission() {
        if (isGranted(Manifest.permission.CAMERA)) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        return false;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the whole array as soon as any entry is missing, so the answer lists every entry.
     * When all are held, no request is made and success is reported at once.
     */
    private void checkPermission(String[] permissions, int requestCode, PermissionCallback callback) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        callback.onPermissionSuccess();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera and connect requests map to null and end at the return below, so their answers
        // reach no callback.
        PermissionCallback callback = requestCode == REQUEST_LOCATION ? locationCallback
                : requestCode == REQUEST_BLUE_SCAN ? blueScanCallback : null;
        if (callback == null) {
            return;
        }
        if (grantResults.length == 0) {
            // An interrupted request hands back empty arrays: nothing was granted.
            Log.i(TAG, "onRequestPermissionsResult: interrupted");
            callback.onPermissionFailed(PERMISSION_DENIED);
            return;
        }
        // The first refused entry decides. After a refusal, shouldShowRequestPermissionRationale
        // returns false once the user has chosen not to be asked again, which gives 684; true
        // gives 683. Example: location refused once gives 683.
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "onRequestPermissionsResult: denied " + permissions[i]);
                callback.onPermissionFailed(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])
                        ? PERMISSION_DENIED : PERMISSION_DENIED_FOREVER);
                return;
            }
        }
        callback.onPermissionSuccess();
    }

    /**
     * Opens the app's page in the system settings, where the user can grant what was refused,
     * then runs next.
     */
    public void goToPermissionPage(Runnable next) {
        // A "package:" uri with the app's own package opens its details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        // startActivity only launches the settings page, so next runs right away, before the user
        // comes back.
        if (next != null) {
            next.run();
        }
    }

    public Uri saveBitmap(Bitmap bitmap, Uri uri) {
        return Utils.saveBitmap(bitmap, uri);
    }

    /**
     * The file path behind a file or media content uri, or null.
     */
    public String getPath(Context context, Uri uri) {
        // A file uri already holds the path. Other uris are looked up through the content
        // resolver's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor and accepts a null one; a null or empty result
        // falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }

    /**
     * Dims the window behind a popup: 1 is no dimming.
     */
    public void setAlpha(float alpha) {
        // This changes the alpha of this activity's own window; calling setAlpha(1f) restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
