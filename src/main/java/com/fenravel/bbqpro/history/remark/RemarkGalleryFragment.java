/*
 * Shows a remark's pictures in a ViewPager that starts on a given index; the fragment only builds
 * the view, and the pager adapter, back and delete are all handled by mActivity from
 * RemarkBaseFragment.
 */
package com.fenravel.bbqpro.history.remark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ToolbarDefaultTextRightBinding;

/**
 * The remark's pictures one per page, opened at the tapped one, with back and delete.
 */
public class RemarkGalleryFragment extends RemarkBaseFragment {
    private static final String ARG_POSITION = "position";

    /**
     * The start index goes into the arguments Bundle, which Android restores when it recreates the
     * fragment; onCreateView reads it back from there.
     */
    public static RemarkGalleryFragment newInstance(int position) {
        RemarkGalleryFragment fragment = new RemarkGalleryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remark_gallery, container, false);
        ToolbarDefaultTextRightBinding header = ToolbarDefaultTextRightBinding.bind(view.findViewById(R.id.header));
        ViewPager viewPager = view.findViewById(R.id.vp);

        header.tvTitle.setText(R.string.remark_picture);
        header.vRight.setText(R.string.delete);
        header.ivBack.setOnClickListener(v -> mActivity.back());
        // The pager itself is passed, so the activity can act on it while deleting.
        header.vRight.setOnClickListener(v -> mActivity.deleteImg(viewPager));
        mActivity.setPagerViewAdapter(viewPager, getArguments().getInt(ARG_POSITION));
        return view;
    }
}
