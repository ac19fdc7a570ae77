/*
 * Robolectric tests for the remark screen of a logged entry: a typed remark, pictures added from
 * the gallery or the camera, the picture viewer that deletes, and choices that are cancelled or
 * fail. openRemark builds a session through HistoryTest's helpers, opens the history screen, then
 * the table, taps the newest row and opens the remark screen from the intent the table started. It
 * leaves table, toRemark, remark and historyID set, and the other helpers read them, so each test
 * that uses them calls openRemark first. Results are checked in the app's SQLite file through
 * stored, and in the table row once backToTable hands the remark screen's result back. Picture
 * saving ends off the main thread, so waitForSave idles the main looper until the saving dialog
 * closes.
 */
package com.fenravel.bbqpro.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.system.Os;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.RemarkImg;
import com.fenravel.bbqpro.history.remark.HistoryRemarkActivity;
import com.fenravel.bbqpro.history.remark.HistoryRemarkImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The dup shadow below replaces Os for every test in this class, so each picture opened here is
 * read through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HistoryRemarkTest.OsWithDup.class)
public class HistoryRemarkTest {

    /**
     * Robolectric leaves the native dup() under Os unimplemented (it answers null), and
     * ExifInterface dups the descriptor the app opens on a picture; this hands the same descriptor
     * back. It stands in for Robolectric's ShadowOs in this class only.
     */
    @Implements(Os.class)
    public static class OsWithDup {
        @Implementation
        protected static FileDescriptor dup(FileDescriptor fd) {
            // No new descriptor is made: the caller gets back the very object it passed in.
            return fd;
        }
    }

    /** The media store's part for a picked picture: content://media/.../N is the cache folder's N.png. */
    public static class Gallery extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png"),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * onCreate answers true so the provider counts as loaded; the other calls are inert, so
         * only openFile and the fixed PNG type serve the app.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The table screen opened by openRemark; backToTable delivers the remark screen's result to
     * it.
     */
    private HistoryFormActivity table;
    /**
     * The intent the table started for the remark screen, reused as the request when its result is
     * handed back.
     */
    private Intent toRemark;
    private HistoryRemarkActivity remark;
    /**
     * The newest entry's ID, bound to the single placeholder of every query that stored runs.
     */
    private long historyID;

    private static void idle() {
        // Runs the main looper's queued tasks, where clicks and results post their follow-up work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writePng(File file, int width, int height) throws IOException {
        // An all-black RGB picture; the tests check only its width and height.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    private String stored(String sql) {
        // Opens the app's database file by name from the remark screen's context, which shares the
        // app's data folder.
        SQLiteDatabase db = remark.openOrCreateDatabase("thermo_plus.db", 0, null);
        // Returns the first column of the first row; each SQL given must hold exactly one ? for
        // the entry's ID.
        return DatabaseUtils.stringForQuery(db, sql, new String[]{String.valueOf(historyID)});
    }

    private int storedImgs() {
        // Counts the entry's picture rows, e.g. 2 after one gallery and one camera picture.
        return Integer.parseInt(stored("SELECT COUNT(*) FROM REMARK_IMG WHERE HISTORY_ID = ?"));
    }

    private RecyclerView strip() {
        // The picture strip; its last child is the add tile, so it holds one child more than the
        // entry has pictures.
        return remark.findViewById(R.id.vgImgs);
    }

    /** A logged session of three entries; the newest gets `pictures` pictures; its table row is tapped. */
    private void openRemark(int pictures) throws IOException {
        // The FileProvider keeps the folders of its first use in this class loader: this test's are new.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The app object holds the data that the helpers below add.
        MyApp app = MyApp.getInstance();
        // Three entries, one a minute, from ten minutes ago.
        HistoryActivity history = HistoryTest.openHistory(HistoryTest.channelWithLog(System.currentTimeMillis() - 10 * 60000, 3));
        // The third entry listed; the assert further on checks it is the one whose table row gets
        // tapped.
        long newest = app.getHistoryList().get(2).getHistoryID();
        // Each picture is a real 20 by 20 file in the files folder, stored under its bare name p0,
        // p1 and so on.
        for (int i = 0; i < pictures; i++) {
            writePng(new File(history.getFilesDir(), "p" + i), 20, 20);
            app.addRemarkImg(new RemarkImg(newest, "p" + i));
        }
        // vRight1 on the history screen starts the table screen.
        history.findViewById(R.id.vRight1).performClick();
        table = HistoryTest.open(HistoryFormActivity.class, HistoryTest.next(history, HistoryFormActivity.class));
        tableRow().performClick();
        toRemark = HistoryTest.next(table, HistoryRemarkActivity.class);
        // 0 when the extra is missing, which fails the assert that follows.
        historyID = toRemark.getLongExtra("extra_name_history_id", 0);
        assertEquals(newest, historyID);
        remark = HistoryTest.open(HistoryRemarkActivity.class, toRemark);
    }

    /** The newest entry's row: the first under the day's label. */
    private View tableRow() {
        RecyclerView rows = table.findViewById(R.id.rvHistoryForm);
        // Looked up on each call, so a check made after the table refreshes reads the row as it is
        // now.
        return rows.getLayoutManager().findViewByPosition(1);
    }

    /** Leaves the remark screen by its back arrow and hands its result to the table. */
    private TextView backToTable() {
        // The back arrow finishes the screen with a result, as the assert checks.
        remark.findViewById(R.id.ivBack).performClick();
        assertTrue(remark.isFinishing());
        // The result is handed over by hand, with the intent the table started and the code and
        // data the remark screen set.
        shadowOf(table).receiveResult(toRemark, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        // Lets the table rebind its rows before the newest row is read.
        idle();
        return tableRow().findViewById(R.id.tvRemark);
    }

    private PopupWindow tapAddPicture() {
        RecyclerView strip = strip();
        // The last child is the add tile; tapping it shows the chooser popup.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        // The chooser is the latest popup the application shadow saw.
        return shadowOf(remark.getApplication()).getLatestPopupWindow();
    }

    /** Saving runs on its own thread behind a dialog: wait until the dialog goes. */
    private void waitForSave() throws InterruptedException {
        // The latest dialog has to be the saving dialog shown when the result arrived.
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        // At most 500 rounds of 10 ms, about five seconds; each round idles the looper so a
        // dismissal posted from the saving thread can run.
        for (int i = 0; i < 500 && saving.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails if the save has not ended within that time.
        assertFalse(saving.isShowing());
    }

    @Test
    public void aTypedRemarkIsStoredAndShownInTheTableRow() throws Exception {
        openRemark(0);
        // With no remark yet, the row's remark text is hidden.
        assertEquals(View.GONE, tableRow().findViewById(R.id.tvRemark).getVisibility());
        ((EditText) remark.findViewById(R.id.etRemark)).setText("Wrapped at 70");
        // The database holds the text right after it is typed, with no save step, so the screen
        // stores it as the text changes.
        assertEquals("Wrapped at 70", stored("SELECT REMARK FROM HISTORY WHERE HISTORY_ID = ?"));

        // The table shows the remark once it gets the result.
        TextView tvRemark = backToTable();
        assertEquals(View.VISIBLE, tvRemark.getVisibility());
        assertEquals("Wrapped at 70", tvRemark.getText().toString());
        // Reopening the remark screen loads the stored text back into the field.
        tableRow().performClick();
        remark = HistoryTest.open(HistoryRemarkActivity.class, HistoryTest.next(table, HistoryRemarkActivity.class));
        assertEquals("Wrapped at 70", ((EditText) remark.findViewById(R.id.etRemark)).getText().toString());
    }

    @Test
    public void picturesFromTheGalleryAndTheCameraAreSavedAndShown() throws Exception {
        openRemark(0);
        // Only the add tile before any picture is chosen.
        assertEquals(1, strip().getChildCount());

        // The gallery, first without the camera permission: the app asks, and goes on when granted.
        tapAddPicture().getContentView().findViewById(R.id.tvGallery).performClick();
        // Choosing the gallery without the camera permission first asks for CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(remark).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as an activity started for result; taking it
        // off the queue leaves the pick intent next.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(remark).getNextStartedActivityForResult().intent.getAction());
        shadowOf(remark.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered by hand with request code 933; after it the screen goes on to the
        // gallery.
        remark.onRequestPermissionsResult(933, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(remark).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 30 picture named 7.png in the cache folder, which Gallery serves for a Uri
        // ending in 7.
        writePng(new File(remark.getCacheDir(), "7.png"), 40, 30);
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The gallery's answer names the picked picture in its data Uri.
        shadowOf(remark).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitForSave();
        // One row stored after the save.
        assertEquals(1, storedImgs());

        // The camera writes its picture to the Uri the app put in EXTRA_OUTPUT.
        tapAddPicture().getContentView().findViewById(R.id.tvCamera).performClick();
        // The permission is already granted, so the camera intent is started directly.
        Intent capture = shadowOf(remark).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera's output Uri is served by the app's FileProvider.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenravel.bbqpro.fileprovider", output.getAuthority());
        // Writes the picture into the external Pictures folder under the Uri's file name, as the
        // camera would.
        writePng(new File(remark.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()), 30, 40);
        // The result carries no data: the picture is already at the output Uri.
        shadowOf(remark).receiveResult(capture, Activity.RESULT_OK, null);
        waitForSave();
        assertEquals(2, storedImgs());

        // Each is saved under the files folder by the name stored with it: the entry's ID, then the time.
        int[][] sizes = {{40, 30}, {30, 40}};
        for (int i = 0; i < 2; i++) {
            // Rows in REMARK_IMG_ID order; OFFSET 0 is the gallery picture and OFFSET 1 the camera
            // picture.
            String name = stored("SELECT IMG_NAME FROM REMARK_IMG WHERE HISTORY_ID = ? ORDER BY REMARK_IMG_ID LIMIT 1 OFFSET " + i);
            // The stored name begins with the entry's ID.
            assertTrue(name.startsWith(String.valueOf(historyID)));
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Reads only the size, so the saved file can be matched to its source: 40 by 30, then
            // 30 by 40.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(remark.getFilesDir(), name).getPath(), size);
            assertEquals(sizes[i][0], size.outWidth);
            assertEquals(sizes[i][1], size.outHeight);
        }
        // Two pictures plus the add tile.
        assertEquals(3, strip().getChildCount());
        // With pictures but no text, the table row shows "[Picture]".
        assertEquals("[Picture]", backToTable().getText().toString());
    }

    @Test
    public void theCameraChosenBeforeThePermissionIsGrantedGetsAFileProviderUri() throws Exception {
        openRemark(0);
        // The camera is chosen while the permission is still missing, so a request comes first.
        tapAddPicture().getContentView().findViewById(R.id.tvCamera).performClick();
        shadowOf(remark.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the grant arrives, the screen starts the camera capture it was asked for.
        remark.onRequestPermissionsResult(933, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(remark).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenravel.bbqpro.fileprovider", output.getAuthority());
        // The write grant lets the camera app write to the app's FileProvider Uri.
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        writePng(new File(remark.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()), 30, 40);
        shadowOf(remark).receiveResult(capture, Activity.RESULT_OK, null);
        waitForSave();
        // The picture taken after the grant is stored like any other.
        assertEquals(1, storedImgs());
    }

    @Test
    public void aPictureIsOpenedSwipedToAndDeletedUntilTheGalleryCloses() throws Exception {
        // Three pictures give a strip of four children with the add tile.
        openRemark(3);
        assertEquals(4, strip().getChildCount());
        // Tapping the second picture opens the gallery in this screen at that picture.
        strip().getChildAt(1).performClick();
        idle();
        ViewPager pager = remark.findViewById(R.id.vp);
        // The pager starts at the tapped picture, index 1.
        assertEquals(1, pager.getCurrentItem());
        // Moves to the third picture, p2, which the delete below removes.
        pager.setCurrentItem(2);
        // The gallery view is kept so that it can be checked after it closes.
        View gallery = (View) pager.getParent();
        // vRight deletes the picture shown.
        gallery.findViewById(R.id.vRight).performClick();
        idle();
        assertEquals(2, storedImgs());
        // The deleted row is p2's, the one shown, and no other.
        assertEquals("0", stored("SELECT COUNT(*) FROM REMARK_IMG WHERE HISTORY_ID = ? AND IMG_NAME = 'p2'"));
        assertEquals(2, pager.getAdapter().getCount());
        // The strip drops it too: two pictures plus the add tile.
        assertEquals(3, strip().getChildCount());

        gallery.findViewById(R.id.vRight).performClick();
        // Two more deletes remove the last two pictures.
        gallery.findViewById(R.id.vRight).performClick();
        idle();
        assertEquals(0, storedImgs());
        // With no picture left, the gallery's back-stack entry is popped.
        assertEquals(0, remark.getSupportFragmentManager().getBackStackEntryCount());
        // The gallery view is detached from the screen.
        assertNull(gallery.getParent());
        // The remark screen itself stays open.
        assertFalse(remark.isFinishing());
        assertEquals(1, strip().getChildCount());
        // With no text and no picture, the table row hides its remark.
        assertEquals(View.GONE, backToTable().getVisibility());
    }

    @Test
    public void thePictureViewerDeletesTheShownPictureAndHandsBackTheRest() throws Exception {
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            // Three 20 by 20 pictures in the cache folder, handed to the viewer by path.
            paths[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png").getPath();
            writePng(new File(paths[i]), 20, 20);
        }
        // The viewer is started with just the array of paths.
        HistoryRemarkImgActivity viewer = HistoryTest.open(HistoryRemarkImgActivity.class, new Intent().putExtra("extra_name_remark_img_path", paths));
        ViewPager pager = viewer.findViewById(R.id.vp);
        pager.setCurrentItem(2);
        // Deleting index 2 leaves [0, 1].
        viewer.findViewById(R.id.vRight).performClick();
        idle();
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        // Deleting index 0 of that leaves only paths[1].
        viewer.findViewById(R.id.vRight).performClick();
        idle();
        assertEquals(1, pager.getChildCount());
        // The viewer's result hands back the remaining path.
        assertArrayEquals(new String[]{paths[1]}, shadowOf(viewer).getResultIntent().getStringArrayExtra("extra_name_remark_img_path"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as Android does, and fails on what is no picture
    public void cancelledChoicesAndResultsAddNothing() throws Exception {
        openRemark(0);
        // Granting first means no permission request comes before the picks below.
        shadowOf(remark.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PopupWindow chooser = tapAddPicture();
        // The chooser dims the screen to half alpha while it shows.
        assertEquals(0.5f, remark.getWindow().getAttributes().alpha, 0);
        chooser.getContentView().findViewById(R.id.tvCancel).performClick();
        assertFalse(chooser.isShowing());
        // Cancel closes the chooser and restores full alpha.
        assertEquals(1f, remark.getWindow().getAttributes().alpha, 0);
        // Cancel starts nothing.
        assertNull(shadowOf(remark).getNextStartedActivity());

        // The gallery closed without a choice, then a result that names no picture.
        for (Intent result : new Intent[]{null, new Intent()}) {
            tapAddPicture().getContentView().findViewById(R.id.tvGallery).performClick();
            Intent pick = shadowOf(remark).getNextStartedActivityForResult().intent;
            // null is sent as RESULT_CANCELED with no data; the empty intent is RESULT_OK with no
            // Uri.
            shadowOf(remark).receiveResult(pick, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        idle();
        // Neither result shows a saving dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, storedImgs());
        // The strip keeps only the add tile.
        assertEquals(1, strip().getChildCount());

        // A picked file that is no picture: the save ends without a crash.
        List<Throwable> crashes = new ArrayList<>();
        // Collects any exception thrown on the saving thread, which would otherwise be lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Bytes that are no image, under a .png name that Gallery serves for the Uri ending in 8.
        Files.write(new File(remark.getCacheDir(), "8.png").toPath(), "not a picture".getBytes());
        // Registers Gallery again for this picture.
        Robolectric.setupContentProvider(Gallery.class, "media");
        tapAddPicture().getContentView().findViewById(R.id.tvGallery).performClick();
        Intent pick = shadowOf(remark).getNextStartedActivityForResult().intent;
        shadowOf(remark).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        waitForSave();
        // Puts back the default handler so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The failed decode ended the save without any exception escaping.
        assertEquals(Collections.emptyList(), crashes);
        // Nothing is stored for a file that is no picture.
        assertEquals(0, storedImgs());
    }
}
