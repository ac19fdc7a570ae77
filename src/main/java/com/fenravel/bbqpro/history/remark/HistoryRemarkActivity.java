/*
 * Screen for editing a history record's note and its pictures. onCreate looks up the History by
 * the id extra, then initView builds a thumbnail adapter and a full-size PagerAdapter over that
 * history's image list and shows RemarkEditFragment. The fragments call back through setAdapter,
 * setPagerViewAdapter, remarkChanged, deleteImg, getHistory and back. Tapping the slot after the
 * last image opens a camera/gallery popup; the chosen app's result comes back to onActivityResult
 * under request 631 or 632. saveImg then stores a rotated copy in internalPrivateDir, and both
 * adapters are notified whenever the list changes.
 */
package com.fenravel.bbqpro.history.remark;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.RemarkImg;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

public class HistoryRemarkActivity extends BaseActivity implements View.OnClickListener {
    // Camera & Gallery
    private PopupWindow popupWindowSelectPicture;
    /**
     * chooseType records which popup option was tapped, so the permission-result path can resume
     * the same action.
     */
    private final int TYPE_CAMERA = 1;
    private final int TYPE_GALLERY = 2;
    private int chooseType = 0;
    /**
     * Capture target that onActivityResult passes to saveImg for request 631.
     */
    private Uri imageUriTemp;

    private History mHistory;
    /**
     * List position received from the caller and returned unchanged in onBackPressed.
     */
    private int historyPosition;

    private PagerAdapter galleryAdapter;
    private LayoutInflater inflater;
    private ProgressDialog progressDialog;
    private RemarkImgAdapter imgAdapter;
    // view
    LinearLayout root;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_remark);

        root = findViewById(R.id.root);

        // A missing extra gives 0 for both the position and the id.
        historyPosition = getIntent().getIntExtra("extra_name_history_position", 0);
        long historyID = getIntent().getLongExtra("extra_name_history_id", 0);
        mHistory = myApp.getHistoryByID(historyID);

        // Default capture target. startCamera, from onClick or the permission-result path,
        // replaces it with a new file before starting the camera.
        imageUriTemp = Uri.parse("file:///sdcard/thermoPlus/temp");

        // Makes sure the parent folder of the default capture path exists.
        File pathFile = new File(imageUriTemp.getPath());
        if (!pathFile.getParentFile().exists()) {
            pathFile.getParentFile().mkdirs();
        }

        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        // The thumbnail adapter gets the history's image list and the folder where the saved files
        // are kept.
        imgAdapter = new RemarkImgAdapter(mHistory.getRemarkImgs(), internalPrivateDir);
        imgAdapter.setItemClickListener(new RemarkImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to the image count lies past the last image, so it acts as the
                // add-picture slot; any other position opens the gallery at that image.
                if(mHistory.getRemarkImgs().size() == position){
                    View contentView=LayoutInflater.from(HistoryRemarkActivity.this).inflate(
                            R.layout.popview_select_remark_image, null, false);
                    contentView.findViewById(R.id.tvCamera).setOnClickListener(HistoryRemarkActivity.this);
                    contentView.findViewById(R.id.tvGallery).setOnClickListener(HistoryRemarkActivity.this);
                    contentView.findViewById(R.id.tvCancel).setOnClickListener(HistoryRemarkActivity.this);

                    // The focusable flag lets the popup take touches and be dismissed by back or
                    // an outside tap.
                    popupWindowSelectPicture = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindowSelectPicture.setContentView(contentView);

                    // Dims the window while the popup is open; the dismiss listener restores full
                    // alpha.
                    setAlpha(0.5f);
                    popupWindowSelectPicture.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                    popupWindowSelectPicture.setAnimationStyle(android.R.style.Animation_InputMethod);
                    popupWindowSelectPicture.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setAlpha(1f);
                        }
                    });
                }else {
                    // The gallery fragment goes on the back stack, so back returns to the edit
                    // fragment.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, RemarkGalleryFragment.newInstance(position)).addToBackStack(null).commit();
                }
            }
        });
        // The edit fragment is not on the back stack, so back from it finishes the activity.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, new RemarkEditFragment()).commit();

        Log.i(TAG, "initView: ");
        galleryAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is read from the live list, so additions and deletions show after a
                // notify.
                return mHistory.getRemarkImgs().size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = inflater.inflate(R.layout.remark_gallery_item, null);
                // Each page loads its picture by file name from internalPrivateDir.
                Glide.with(container).load(new File(internalPrivateDir,mHistory.getRemarkImgs().get(position).getImgName())).into((ImageView) view.findViewById(R.id.ivRemark));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes every page rebuild on notifyDataSetChanged, so
                // added or deleted images appear without stale pages.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
    }

    void setAdapter(RecyclerView recyclerView){
        recyclerView.setAdapter(imgAdapter);
    }

    /**
     * Runs on every text change, updating and persisting the note each time.
     */
    void remarkChanged(String remark){
        mHistory.setRemark(remark);
        myApp.updateHistory(mHistory);
    }

    /**
     * Attaches the shared gallery adapter and opens it at the tapped image.
     */
    void setPagerViewAdapter(ViewPager viewPager, int initPosition){
        viewPager.setAdapter(galleryAdapter);
        viewPager.setCurrentItem(initPosition);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The popup is dismissed before the permission check, so it closes whether or not the
            // action can start right away.
            case R.id.tvCamera:
                chooseType = TYPE_CAMERA;
                if (popupWindowSelectPicture!=null) {
                    popupWindowSelectPicture.dismiss();
                }
                // When the check returns false nothing starts here; onRequestPermissionsResult for
                // request 933 resumes the action from chooseType.
                if(checkCameraPermission()){
                    Log.i(TAG, "onClick: camera");
                    startCamera();
                }
                break;
            case R.id.tvGallery:
                chooseType = TYPE_GALLERY;
                if (popupWindowSelectPicture!=null) {
                    popupWindowSelectPicture.dismiss();
                }
                // Gallery picking is gated by the same permission check as the camera.
                if(checkCameraPermission()){
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 632);
                }
                break;
            case R.id.tvCancel:
                if (popupWindowSelectPicture!=null) {
                    popupWindowSelectPicture.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 933 is handled, and an empty or denied result does nothing.
        switch (requestCode) {
            case 933:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    switch (chooseType) {
                        case TYPE_CAMERA:
                            startCamera();
                            break;
                        case TYPE_GALLERY:
                            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent2, 632);
                            break;
                    }
                }
                break;
        }
    }

    private void startCamera() {
        // A timestamped name gives each capture its own file in externalPubDir.
        File outputImage = new File(externalPubDir,
                "cache_image_" + System.currentTimeMillis() + ".jpg");

        // From Android 7 the camera gets a FileProvider content URI, since a file URI
        // in an intent throws there; below that, a plain file URI.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageUriTemp = FileProvider.getUriForFile(getApplicationContext(),
                    file_provider, outputImage);
        }else {
            imageUriTemp = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The write grant lets the camera app write into the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriTemp);
        startActivityForResult(intent, 631);
    }

    History getHistory(){
        return mHistory;
    }

    /**
     * A null uri is ignored. Decoding, rotating and writing run on a background thread behind a
     * modal dialog. The finally block refreshes both adapters and dismisses the dialog even when
     * an IOException is caught, as it is for a picture that cannot be decoded.
     */
    private void saveImg(Uri uri){
        // A null uri arrives, for example, from a gallery result that carries no data.
        if(uri == null)return;
        // The dialog is indeterminate, and the field is replaced on every call.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.save_image_now), true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ExifInterface exif = null;
                    // The camera's FileProvider Uri has no file path, so from Android 7 the
                    // descriptor is read.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        exif = new ExifInterface(getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor());
                    } else {
                        exif = new ExifInterface(getPath(HistoryRemarkActivity.this, uri));
                    }
                    int orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    // Flipped or transposed orientations fall through and keep 0, so only the
                    // three plain rotations are corrected.
                    int rotationAngle = 0;
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotationAngle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotationAngle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotationAngle = 270;
                            break;
                    }
                    Log.i(TAG, "saveImg: " + rotationAngle);

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationAngle);

                    Bitmap src = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                    if (src == null) throw new IOException("Not a picture: " + uri);
                    // Applies the rotation while copying the bitmap; for example, a 4000x3000
                    // source with a 90 degree tag becomes 3000x4000.
                    Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);

                    // The name is the history id followed by the current millis, with no
                    // extension; for example, id 12 at millis 5000 gives "125000".
                    String filename = mHistory.getHistoryID() + "" + System.currentTimeMillis();
                    saveBitmap(bitmap, Uri.fromFile(new File(internalPrivateDir, filename)));

                    // The record is stored first, then appended to the in-memory list on the UI
                    // thread, where the adapters read it, then the history is saved.
                    RemarkImg remarkImg = new RemarkImg(mHistory.getHistoryID(), filename);
                    myApp.addRemarkImg(remarkImg);
                    runOnUiThread(() -> mHistory.getRemarkImgs().add(remarkImg));
                    myApp.updateHistory(mHistory);
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the list was changed on the UI thread, so both adapters
                            // are notified here on the UI thread.
                            imgAdapter.notifyDataSetChanged();
                            galleryAdapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Removes the image at the pager's current page from the list, the store and the history, then
     * refreshes both views. When no image is left, it leaves the gallery via onBackPressed.
     */
    void deleteImg(ViewPager viewPager){
        int pos = viewPager.getCurrentItem();
        RemarkImg remarkImg = mHistory.getRemarkImgs().get(pos);
        mHistory.getRemarkImgs().remove(pos);
        myApp.deleteRemarkImg(remarkImg);
        myApp.updateHistory(mHistory);

        // This is the same galleryAdapter set in setPagerViewAdapter.
        viewPager.getAdapter().notifyDataSetChanged();
        imgAdapter.notifyDataSetChanged();

        if(mHistory.getRemarkImgs().size() == 0){
            // super.onBackPressed pops the gallery fragment off the back stack, returning to the
            // edit fragment.
            onBackPressed();
        }
    }

    void back(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_name_history_position", historyPosition);
        // The result is set on every back press, including one that only pops a fragment.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, and imageUriTemp keeps its last value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 631:
                    Log.i(TAG, "onActivityResult: camera");
                    saveImg(imageUriTemp);
                    break;
                case 632:
                    // The gallery returns the picked image's URI in the intent data.
                    saveImg(data.getData());
                    break;
            }
        }
    }


}
