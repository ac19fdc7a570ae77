/*
 * Binds each probe Channel of a list into one RecyclerView row: a probe label, a countdown dial
 * and its texts, the live temperature coloured against the channel's preset limits, the elapsed
 * cooking time and a picture read from app storage. onCreateViewHolder inflates a row, and its
 * ChannelViewHolder looks up the views once and forwards taps on several sub-views to the listener
 * given to setOnItemClickListener. Every bind reads the current clock, so the times shown are only
 * as fresh as the last rebind of the rows. The list is kept by reference and handed back as is by
 * getData.
 */
package com.fenravel.bbqpro.current;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.MyApp;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.channel.view.ProbeLabelView;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ChannelAdapter";

    private List<Channel> channelList;

    private Context mContext;

    //条目点击监听
    private ChannelAdapter.OnItemClickListener itemClickListener;

    private Typeface normalTypeface;
    private Typeface noDataTypeface;

    /**
     * Dial frames for the countdown, ordered from least to most time left; index i is chosen when
     * the remaining share falls below (i+1)/12, so the list has to keep twelve entries to match
     * that divisor.
     */
    private List<Integer> timerProgressList = new ArrayList<>();

    /**
     * Both typefaces are loaded from assets once here and shared by every row; createFromAsset
     * throws if an asset file is missing.
     */
    ChannelAdapter(List<Channel> channelList, Context context) {
        timerProgressList.add(R.drawable.ic_timer_1);
        timerProgressList.add(R.drawable.ic_timer_2);
        timerProgressList.add(R.drawable.ic_timer_3);
        timerProgressList.add(R.drawable.ic_timer_4);
        timerProgressList.add(R.drawable.ic_timer_5);
        timerProgressList.add(R.drawable.ic_timer_6);
        timerProgressList.add(R.drawable.ic_timer_7);
        timerProgressList.add(R.drawable.ic_timer_8);
        timerProgressList.add(R.drawable.ic_timer_9);
        timerProgressList.add(R.drawable.ic_timer_10);
        timerProgressList.add(R.drawable.ic_timer_11);
        timerProgressList.add(R.drawable.ic_timer_on);
        this.channelList = channelList;
        this.mContext = context;
        normalTypeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Bold.ttf");
        noDataTypeface = Typeface.createFromAsset(mContext.getAssets(), "LET'S-GO-DIGITAL-REGULAR.TTF");
    }

    /**
     * 设置回调接口
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * Returns the same list the adapter draws from, so changes made through it appear only after
     * the caller notifies the adapter.
     */
    public List<Channel> getData(){
        return channelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.probe_item, parent, false);

        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;

        // A position past the end of the list is not bound, and the row keeps whatever it showed
        // last.
        if (position < channelList.size()) {
            Channel channel = channelList.get(position);
            //PointView显示
            viewHolder.vProbeLabel.setDeviceType(MyApp.getInstance().getDeviceType());
            viewHolder.vProbeLabel.setNumber(channel.getChannelNo());
            viewHolder.vProbeLabel.setColor(channel.getChannelColor());

            //从频道中最开始的倒计时时间（目标时间，单位秒）——Channel的_countdownTime
            //再减去频道中设置的本次倒计时间戳与当前时间戳的差值——（System.currentTimeMillis()
            // - channel.getCountdownStartTime()）/ 1000
            //得到剩余时间（单位秒）
            if (channel.isCountdown()) {
                // For a 300 s countdown begun 120000 ms ago this gives 300000 − 120000 = 180000
                // ms, and 180 is then shown as seconds.
                long remainCountdownTime = channel.getCountdownTime() * 1000 - (System.currentTimeMillis() - channel.getCountdownStartTime());
                if (remainCountdownTime > 0) {
                    //倒计时未结束，设置定时器图片值
                    for (int i = 0; i < timerProgressList.size(); i++) {
                        // Picks the first frame whose upper bound is above the remaining share:
                        // with 150000 of 600000 ms left the share is 0.25, i = 2 fails because
                        // 0.25 < 0.25 is false, and i = 3 sets ic_timer_4.
                        if ((float) remainCountdownTime / (channel.getCountdownTime() * 1000) < (float)(i+1)/12) {
                            viewHolder.ivTimer.setImageResource(timerProgressList.get(i));
                            break;
                        }
                    }

                    viewHolder.tvTimer.setTextColor(mContext.getResources().getColor(R.color.colorTimerOn));
                    viewHolder.tvRemainTimer.setTextColor(mContext.getResources().getColor(R.color.colorTimerUnfinish));
                    viewHolder.tvRemainTimer.setText(Utils.time2CountdownTime(remainCountdownTime / 1000));
                } else {
                    //倒计时结束
                    viewHolder.ivTimer.setImageResource(R.drawable.ic_timer_off);
                    viewHolder.tvTimer.setTextColor(mContext.getResources().getColor(R.color.colorTimerOff));
                    viewHolder.tvRemainTimer.setTextColor(mContext.getResources().getColor(R.color.colorTimerFinished));
                    viewHolder.tvRemainTimer.setText(mContext.getResources().getString(R.string.done));
                }

                // The total duration is shown both while running and when finished; only the
                // remaining text and colours differ.
                viewHolder.tvTimer.setText(Utils.time2CountdownTime(channel.getCountdownTime()));
            } else {
                // With no countdown the dial shows off and both texts are cleared, because a
                // recycled holder may still carry another channel's timer.
                viewHolder.ivTimer.setImageResource(R.drawable.ic_timer_off);
                viewHolder.tvTimer.setText("");
                viewHolder.tvRemainTimer.setText("");
            }

            // A temperature of -1 marks a probe with no reading; any other value gets the normal
            // font and a clear background, undoing the offline look a recycled row may carry.
            if (channel.getTemp() != -1) {
                viewHolder.tvTemp.setTypeface(normalTypeface);
                viewHolder.tvTemp.setBackgroundColor(Color.TRANSPARENT);

                //显示运行时间
                if (channel.getStartTime() != 0) {
                    viewHolder.vRunningTime.setVisibility(View.VISIBLE);
                    // Elapsed whole seconds since the channel's start time, e.g. 5400000 ms
                    // becomes 5400 before time2HMFloor formats it.
                    viewHolder.tvRunningTime.setText(Utils.time2HMFloor((int)((System.currentTimeMillis() - channel.getStartTime()) / 1000)));
                } else {
                    viewHolder.vRunningTime.setVisibility(View.INVISIBLE);
                }

                //判断是否设置了预设
                if (channel.getPresetTempType() != 0) {
                    //超过告警间隔时间则显示红色
                    if (System.currentTimeMillis() > channel.getLastStartCoolingTime() + MyApp.getInstance().getAlarmIntervalTime() * 60 * 1000) {
                        // The alarm interval is multiplied by 60 * 1000, so it is in minutes: with
                        // 5, the preset text turns red once 300000 ms have passed since the last
                        // cooling start.
                        viewHolder.tvPresetTemp.setTextColor(mContext.getResources().getColor(R.color.tempOutOfRange));
                    } else {
                        viewHolder.tvPresetTemp.setTextColor(mContext.getResources().getColor(R.color.textGrayDark));
                    }

                    // Preset name and cook type fill the two slots of the preset_name_with_point
                    // format; getPresetDetail is read whenever the preset type is non-zero, so
                    // such a channel must also carry its detail.
                    viewHolder.tvPresetName.setText(String.format(mContext.getResources().getString(R.string.preset_name_with_point), Utils.presetNameTrans(mContext, channel.getPresetDetail().getPresetName()), Utils.cookTypeToString(mContext, channel.getPresetDetail().getCookType())));
                    viewHolder.tvPresetTemp.setText(Utils.getDevicePresetValueStr(channel.getPresetDetail().getTempType(), channel.getPresetDetail().getHighestTemp(), channel.getPresetDetail().getLowestTemp()));

                    //设置显示温度颜色(下限告警超过，上限告警超过，上限告警未达到(+5)，正常)
                    if (((channel.getPresetDetail().getTempType() & 1) == 1 && channel.getTemp() <= channel.getPresetDetail().getLowestTemp())
                            || ((channel.getPresetDetail().getTempType() & 2) == 2 && channel.getTemp() >= channel.getPresetDetail().getHighestTemp())) {
                        // Bit 1 of the temp type enables the low limit and bit 2 the high limit;
                        // touching or passing either enabled limit wins over the nearness check
                        // below.
                        viewHolder.tvTemp.setTextColor(mContext.getResources().getColor(R.color.tempOutOfRange));
                    } else if ((channel.getPresetDetail().getTempType() & 2) == 2 && channel.getTemp() + 5.0F >= channel.getPresetDetail().getHighestTemp()) {
                        // Within 5 degrees under an enabled high limit gives the warning colour:
                        // with a high of 70, a reading of 66 gives 71 ≥ 70, while 64 gives 69 and
                        // stays normal.
                        viewHolder.tvTemp.setTextColor(mContext.getResources().getColor(R.color.tempCloseToHighest));
                    } else {
                        viewHolder.tvTemp.setTextColor(mContext.getResources().getColor(R.color.tempNormal));
                    }
                } else {
                    // Without a preset the colours are reset as well, since a recycled holder may
                    // keep the red or warning colour of its previous channel.
                    viewHolder.tvPresetTemp.setTextColor(mContext.getResources().getColor(R.color.textGrayDark));
                    viewHolder.tvPresetName.setText(mContext.getResources().getString(R.string.no_preset));
                    viewHolder.tvPresetTemp.setText("");
                    viewHolder.tvTemp.setTextColor(mContext.getResources().getColor(R.color.tempNormal));
                }

                String tempWithDegree = Utils.showTemptrueGrillStr(channel.getTemp());
                SpannableString spannableString = new SpannableString(tempWithDegree);
                //°前一个字符使用固定字号
                spannableString.setSpan(new AbsoluteSizeSpan(30, true), tempWithDegree.indexOf("°")-1, tempWithDegree.indexOf("°"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Uniform auto-size lets the temperature text scale to fit its view.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(viewHolder.tvTemp, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                viewHolder.tvTemp.setText(spannableString);
            } else {
                // Offline look: the digital typeface, an empty text and a cover drawable as
                // background; the preset name and limits are still filled in, but no temperature
                // colour is worked out.
                viewHolder.tvTemp.setTypeface(noDataTypeface);
                viewHolder.tvTemp.setTextColor(mContext.getResources().getColor(R.color.tempOffline));
                viewHolder.tvTemp.setText("");
                viewHolder.tvTemp.setBackgroundResource(R.drawable.fugai_tu);
                viewHolder.tvPresetTemp.setTextColor(mContext.getResources().getColor(R.color.textGrayDark));
                viewHolder.vRunningTime.setVisibility(View.INVISIBLE);
                if (channel.getPresetTempType() != 0) {
                    viewHolder.tvPresetName.setText(String.format(mContext.getResources().getString(R.string.preset_name_with_point), Utils.presetNameTrans(mContext, channel.getPresetDetail().getPresetName()), Utils.cookTypeToString(mContext, channel.getPresetDetail().getCookType())));
                    viewHolder.tvPresetTemp.setText(Utils.getDevicePresetValueStr(channel.getPresetDetail().getTempType(), channel.getPresetDetail().getHighestTemp(), channel.getPresetDetail().getLowestTemp()));
                } else {
                    viewHolder.tvPresetName.setText(mContext.getResources().getString(R.string.no_preset));
                    viewHolder.tvPresetTemp.setText("");
                }
            }

            String imgPath = mContext.getFilesDir().getPath();
            String imgName = channel.getImgName();
            Uri imageUri = Uri.parse("file://" + new File(imgPath, imgName).getPath());
            Bitmap bitmap;
            // A missing or undecodable picture shows the default one.
            viewHolder.ivChannel.setImageResource(R.drawable.img_big_preset_default);
            viewHolder.vCamera.setImageResource(R.drawable.ic_camera_light);
            try {
                // openInputStream throws FileNotFoundException, an IOException, when the file is
                // absent; the empty catch then leaves the default picture and light camera icon
                // set above.
                InputStream in = mContext.getContentResolver().openInputStream(imageUri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();

                // decodeStream gives null for data it cannot decode.
                if (bitmap != null) {
                    viewHolder.ivChannel.setImageBitmap(bitmap);
                    // A light picture gets the dark camera icon and a dark one the light icon, so
                    // the icon stands out against it.
                    if (Utils.bitmapIsLight(bitmap)) {
                        viewHolder.vCamera.setImageResource(R.drawable.ic_camera_dark);
                    } else {
                        viewHolder.vCamera.setImageResource(R.drawable.ic_camera_light);
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    //这里是监听的接口，需要传入viewholder中
    public interface OnItemClickListener {
        /**
         * Receives the tapped sub-view as well as the adapter position, so the listener can tell
         * which part of the row was touched.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Holds one row's views, found once per inflated row, and routes taps on six areas of the row
     * to the adapter's listener.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView ivChannel;
        ImageView ivTimer;
        ImageView vCamera;
        View vPreset;
        View vRunningTime;
        ProbeLabelView vProbeLabel;
        TextView tvRunningTime;
        TextView tvPresetTemp;
        TextView tvPresetName;
        TextView tvTemp;
        TextView tvTimer;
        TextView tvRemainTimer;

        ChannelViewHolder(View view) {
            super(view);

            ivChannel = view.findViewById(R.id.ivChannel);
            ivTimer = view.findViewById(R.id.ivTimer);
            vCamera = view.findViewById(R.id.vCamera);
            vPreset = view.findViewById(R.id.vPreset);
            vRunningTime = view.findViewById(R.id.vRunningTime);
            vProbeLabel = view.findViewById(R.id.vProbeLabel);
            tvRunningTime = view.findViewById(R.id.tvRunningTime);
            tvPresetTemp = view.findViewById(R.id.tvPresetTemp);
            tvPresetName = view.findViewById(R.id.tvPresetName);
            tvTemp = view.findViewById(R.id.tvTemp);
            tvTimer = view.findViewById(R.id.tvTimer);
            tvRemainTimer = view.findViewById(R.id.tvRemainTimer);

            vCamera.setOnClickListener(this);
            view.findViewById(R.id.flChannelInfo).setOnClickListener(this);
            view.findViewById(R.id.vTimer).setOnClickListener(this);
            view.findViewById(R.id.clTempInfo).setOnClickListener(this);
            vProbeLabel.setOnClickListener(this);
            vPreset.setOnClickListener(this);
        }

        /**
         * setOnItemClickListener has to be called before the first tap, as the listener is used
         * without a null check; getAdapterPosition gives the row's current place in the data.
         */
        @Override
        public void onClick(View view) {
            //这里回调
            itemClickListener.onItemClick(view, this.getAdapterPosition());
        }
    }
}
