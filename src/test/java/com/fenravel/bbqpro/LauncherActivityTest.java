/*
 * Drives LauncherActivity under Robolectric by answering its runtime permission request by hand.
 * answer() reads the last request, checks that it includes BLUETOOTH_SCAN, gives every requested
 * permission the same result and delivers them as the result of the permission activity the
 * launcher started. The tests check three paths. Granting saves picture files and opens
 * CurrentActivity after exactly one second of idle time. A cancelled request is asked again. Five
 * denials are asked again, and the sixth opens the app's settings page.
 */
package com.fenravel.bbqpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.fenravel.bbqpro.current.CurrentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private void answer(LauncherActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.BLUETOOTH_SCAN));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is applied to TestDevices only for a granted answer, and before the result
            // is delivered, so the activity's handling of that result already runs with it in
            // place.
            TestDevices.grantPermissions();
        }
        // Android hands the answers back as the result of its permission dialog.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void asksForScanPermissionSavesPicturesAndOpensMainScreen() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        answer(activity, PackageManager.PERMISSION_GRANTED);
        File beef = new File(activity.getFilesDir(), "Beef");
        assertTrue(beef.length() > 0);
        assertTrue(new File(activity.getFilesDir(), "Default").exists());

        // 999 ms is one short of the delay. Nothing has started yet, and one more millisecond
        // starts CurrentActivity and finishes the launcher.
        TestDevices.idle(999);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        TestDevices.idle(1);
        assertEquals(CurrentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The pictures are saved once.
        beef.delete();
        // The second launch gets no permission answer, yet it still opens the main screen after
        // 1000 ms. The deleted Beef file is not written again.
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestDevices.idle(1000);
        assertFalse(beef.exists());
        assertEquals(CurrentActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInterruptedRequestIsAskedAgain() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // An interrupted dialog hands back no answers.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The next started intent is a fresh permission request, so a cancelled dialog with null
        // data is not treated as a denial, and the launcher stays open.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        TestDevices.idle(1000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPermissionIsAskedAgainThenTheSettingsPageOpens() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Each of the first five denials asks again and keeps the launcher open. The sixth denial,
        // below, opens the settings page and finishes, so the limit falls between the fifth and
        // sixth answers.
        for (int i = 0; i < 5; i++) {
            answer(activity, PackageManager.PERMISSION_DENIED);
            assertFalse(activity.isFinishing());
        }
        answer(activity, PackageManager.PERMISSION_DENIED);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(activity.isFinishing());
    }
}
