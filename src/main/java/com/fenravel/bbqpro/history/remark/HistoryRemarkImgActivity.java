/*
 * Each path is decoded once in initView into a prebuilt page view, and the pager adapter only adds
 * and removes those views. viewList and imgPath stay aligned by index: a delete removes the same
 * index from both, rebuilds the pages, and sets the remaining paths as the result each time. The
 * back icon's case in the click handler does nothing.
 */
package com.fenravel.bbqpro.history.remark;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityHistoryRemarkImgBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pager over image files whose paths arrive as a string-array extra; delete drops the shown page
 * and hands the remaining paths back. All page views are built once in initView.
 */
public class HistoryRemarkImgActivity extends BaseActivity {
    private ActivityHistoryRemarkImgBinding binding;
    private LayoutInflater inflater;

    /**
     * imgPath[i] is the file shown by viewList.get(i); a delete keeps both in step.
     */
    private String[] imgPath;
    private List<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryRemarkImgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imgPath = getIntent().getStringArrayExtra("extra_name_remark_img_path");

        binding.header.vRight.setOnClickListener(this::onViewClicked);
        binding.header.ivBack.setOnClickListener(this::onViewClicked);
        initView();
        binding.vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The prebuilt view is reused; destroyItem removes it before the same view can be
                // added again.
                container.addView(viewList.get(position));

                return viewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The page's own view: after a delete, position no longer indexes viewList.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged, so
                // a deleted page goes.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    private void initView(){
        binding.header.vRight.setText(R.string.delete);
        binding.header.tvTitle.setText("Picture");

        inflater = LayoutInflater.from(this);
        viewList = new ArrayList<>();
        for(String path:imgPath){
            View view = inflater.inflate(R.layout.remark_gallery_item, null);
            // decodeFile gives null for an unreadable path, which leaves that page's ImageView
            // empty.
            Bitmap bm = BitmapFactory.decodeFile(path);
            ((ImageView)view.findViewById(R.id.ivRemark)).setImageBitmap(bm);
            viewList.add(view);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.vRight:
                // RESULT_OK is set before the branch, so finishing on an empty list still reports
                // OK with no data.
                setResult(RESULT_OK);
                if(viewList.size() == 0){
                    finish();
                }else {
                    // Removes the page view and its path; the result carries the paths left.
                    int position = binding.vp.getCurrentItem();
                    viewList.remove(position);
                    List<String> paths = new ArrayList<>(Arrays.asList(imgPath));
                    // remove(int) removes by index; for example, [a, b, c] with position 1 becomes
                    // [a, c].
                    paths.remove(position);
                    imgPath = paths.toArray(new String[0]);
                    setResult(RESULT_OK, new Intent().putExtra("extra_name_remark_img_path", imgPath));
                    binding.vp.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.ivBack:
                break;
        }
    }
}
