/*
 * Shows a page for when no device is present: a start button that asks the hosting CurrentActivity
 * to add one, and a carousel of six food pictures that a java.util.Timer advances every two
 * seconds while a label shows the selected food's name. onCreateView builds the pages and their
 * names as two lists kept in the same order, sets up the pager and starts the timer; onDestroyView
 * cancels the timer and drops the references. The host has to be a CurrentActivity, since
 * getActivity is cast to it.
 */
package com.fenravel.bbqpro.current;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.bbqpro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceEmptyFragment extends Fragment {
    private static final String TAG = "DeviceEmptyFragment";

    /**
     * Set from getActivity in onCreateView; the click listener reads it only when the button is
     * tapped, so it may be assigned after the listener is attached.
     */
    private CurrentActivity currentActivity;

    private List<View> viewList;
    private List<String> scenesNameList;

    private Timer mTimer;

    private int currentPosition = 0;
    /**
     * Replaced with the number of pages before the timer starts; it is the modulus that wraps the
     * carousel index.
     */
    private int size = 6;

    MyViewPager vp;
    TextView tvScenes;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepare, container, false);

        vp = view.findViewById(R.id.vp);
        tvScenes = view.findViewById(R.id.tvScenes);

        final View btnStart = view.findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentActivity.addDevice();
            }
        });

        currentActivity = (CurrentActivity) getActivity();

        viewList = new ArrayList<>();
        scenesNameList = new ArrayList<>();
        // Names follow the order of the pictures below, because onPageSelected looks a name up by
        // page index.
        scenesNameList.add(currentActivity.getResources().getString(R.string.beef));
        scenesNameList.add(currentActivity.getResources().getString(R.string.veal));
        scenesNameList.add(currentActivity.getResources().getString(R.string.lamb));
        scenesNameList.add(currentActivity.getResources().getString(R.string.chicken));
        scenesNameList.add(currentActivity.getResources().getString(R.string.turkey));
        scenesNameList.add(currentActivity.getResources().getString(R.string.fish));

        //将图片layout转为view
        View v1 = inflater.inflate(R.layout.scenes_item, null);
        View v2 = inflater.inflate(R.layout.scenes_item, null);
        View v3 = inflater.inflate(R.layout.scenes_item, null);
        View v4 = inflater.inflate(R.layout.scenes_item, null);
        View v5 = inflater.inflate(R.layout.scenes_item, null);
        View v6 = inflater.inflate(R.layout.scenes_item, null);

        ((ImageView)v1.findViewById(R.id.ivScenes)).setImageResource(R.drawable.img_food_beef);
        ((ImageView)v2.findViewById(R.id.ivScenes)).setImageResource(R.drawable.img_food_veal);
        ((ImageView)v3.findViewById(R.id.ivScenes)).setImageResource(R.drawable.img_food_lamb);
        ((ImageView)v4.findViewById(R.id.ivScenes)).setImageResource(R.drawable.img_food_chicken);
        ((ImageView)v5.findViewById(R.id.ivScenes)).setImageResource(R.drawable.img_food_turkey);
        ((ImageView)v6.findViewById(R.id.ivScenes)).setImageResource(R.drawable.img_food_fish);

        viewList.add(v1);
        viewList.add(v2);
        viewList.add(v3);
        viewList.add(v4);
        viewList.add(v5);
        viewList.add(v6);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are the view objects themselves, so identity is enough to match a page to
                // its view.
                return view == object;
            }
        });
        vp.setScroll(false);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvScenes.setText(scenesNameList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the second page; the label is set by onPageSelected when the selection
        // changes.
        vp.setCurrentItem(1);

        //开始定时轮播
        size = viewList.size();
        currentPosition = 0;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first run fires at once and moves to page 1; with six pages, index 5 wraps
                // to (5 + 1) % 6 = 0.
                currentPosition = (currentPosition + 1) % size;
                //定时器运行在后台线程，切换页面需回到UI线程
                vp.post(new Runnable() {
                    @Override
                    public void run() {
                        vp.setCurrentItem(currentPosition);
                    }
                });
            }
        }, 0, 2000);//这里可以控制滑动间隔

        return view;
    }

    /**
     * A cancelled Timer cannot schedule again, so onCreateView makes a new one. Nulling it makes
     * repeated calls do nothing.
     */
    private void cancelTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks once the pager's view is gone.
        cancelTimer();
        currentActivity = null;
        viewList = null;
        scenesNameList = null;
    }
}
