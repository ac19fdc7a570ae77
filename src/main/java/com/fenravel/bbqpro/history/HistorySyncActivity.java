/*
 * Fetches a probe channel's logged temperatures over local broadcasts and stores them before the
 * history screen opens. onCreate registers SyncHisBroadCastReceiver and then asks for channel
 * running times. The running-time reply picks or creates the session, loads its stored records
 * into histories and asks for the record count through getHistorySize. The count reply works out
 * how many records are missing, and the handler requests them in chunks of at most lengthMax; each
 * chunk reply stores its records and requests the next. syncFinished ends the flow and opens
 * HistoryActivity only when more than one record is held.
 */
package com.fenravel.bbqpro.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityHistorySyncBinding;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Session;
import com.fenravel.bbqpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HistorySyncActivity extends BaseActivity {

    /**
     * Message code for a chunk request; arg1 carries the start index and arg2 the record count.
     */
    private static final int SYNC_DATA = 0x13C;
    private ActivityHistorySyncBinding binding;
    private boolean syncFinished = false;

    private long channelID;
    private Animation animation;
    private LocalBroadcastManager localBroadcastManager;

    private Channel mChannel;
    private SyncHisBroadCastReceiver mReceiver;
    /**
     * Total records the device reports for this channel, from the count reply; each next chunk
     * starts at countAll minus countUnfinished.
     */
    private int countAll;
    /**
     * Copy of countAll; once histories.size() reaches it, the sync ends.
     */
    private int needCount;
    /**
     * Records still to fetch; each chunk reply lowers it, and zero or less means done.
     */
    private int countUnfinished;
    /**
     * Missing count when fetching began, the fixed denominator of the progress bar.
     */
    private int countAllUnfinished;
    //一次取得的個數
    private int lengthMax = 7;
    /**
     * Stored records of the current session; null until the running-time reply loads it, and set
     * back to null in onDestroy.
     */
    private List<History> histories;
    /**
     * Session that fetched records are saved under; set in the running-time reply.
     */
    private long sessionID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        binding = ActivityHistorySyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.e(TAG, "onCreate: ");
        syncFinished = false;
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_rotation);
        binding.ivLoading.startAnimation(animation);

        Intent intent = getIntent();
        // mChannel is used unchecked from here on, so the extra must name a known channel.
        channelID = intent.getLongExtra("extra_name_channel_id", 0);
        mChannel = myApp.getChannelByID(channelID);

        mReceiver = new SyncHisBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE");
        filter.addAction("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME");
        // The receiver is registered before the read request goes out, so the reply is not missed.
        localBroadcastManager.registerReceiver(mReceiver, filter);

        Intent intentRead = new Intent("com.fenravel.bbqpro.BROADCAST_READ_CHANNEL_RUNNING_TIME");
        localBroadcastManager.sendBroadcast(intentRead);

        binding.include.tvTitle.setText(R.string.logger_logger);
        // On device type 1, channel 1 is shown as the ambient probe and channel n as probe n-1; on
        // other types, channel n is shown as probe n.
        if (myApp.getDeviceType() == 1) {
            if (mChannel.getChannelNo() == 1) {
                binding.include.tvSubTitle.setText(R.string.probe_ambient);
            } else {
                binding.include.tvSubTitle.setText(String.format(getString(R.string.probe_pre), mChannel.getChannelNo() - 1));
            }
        }else {
            binding.include.tvSubTitle.setText(String.format(getString(R.string.probe_pre), mChannel.getChannelNo()));
        }

        binding.include.ivLeft.setOnClickListener(this::onViewClicked);
        binding.btnRetry.setOnClickListener(this::onViewClicked);
        binding.btnGoNext.setOnClickListener(this::onViewClicked);

    }

    private void showEmptyHistory(){
        binding.vHistory.setVisibility(View.GONE);
        binding.vHistoryEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Shared click handler: the back arrow cancels, continue opens the history only if enough
     * records were fetched, and retry sends the running-time request again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                syncCancel();
                break;
            case R.id.btnGoNext:
                syncFinished();
                break;
            case R.id.btnRetry:
                // Starts the sync over, as onCreate does.
                binding.vHistoryEmpty.setVisibility(View.GONE);
                binding.vHistory.setVisibility(View.VISIBLE);
                localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_READ_CHANNEL_RUNNING_TIME"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        syncCancel();
    }

    private void syncFinished() {
        // More than one record is needed to open the history view; zero or one record, or no
        // reply yet, shows the empty state instead.
        if (histories != null && histories.size() > 1) {
            Log.i(TAG, "syncFinished: ");
            syncFinished = true;
            // The bar is forced full because the handler sets progress before each request's
            // records arrive, so the last request shows less than 100.
            binding.pbSync.setProgress(100);
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("extra_name_channel_id", mChannel.getChannelID());
            startActivity(intent);
            finish();
        }else {
            showEmptyHistory();
        }
    }

    /**
     * Leaves without opening the history; used by both the back arrow and the back key.
     */
    private void syncCancel() {
        Log.i(TAG, "syncCancel: ");
        syncFinished = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        // Pairs with the registration in onCreate.
        localBroadcastManager.unregisterReceiver(mReceiver);
        histories = null;
        super.onDestroy();
    }

    /**
     * Handles both reply kinds on the main thread, where LocalBroadcastManager delivers them; for
     * history replies, byte 0 picks the kind: 1 is the record count and 7 is a chunk of records.
     */
    class SyncHisBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE")) {
                byte[] content = intent.getByteArrayExtra("com.fenravel.bbqpro.BROADCAST_HISTORY_TEMPERATURE");
                switch (content[0]){
                    case 1:
                        // Byte 1 holds the zero-based channel index, so replies meant for other
                        // channels are dropped.
                        if (content[1] + 1 != mChannel.getChannelNo()) {
                            return;
                        }
                        // Bytes 2 and 3 hold the total count, little-endian.
                        countAll = Utils.littleEndianDataParse(content, 2, 2);
                        needCount = countAll;
                        Log.i(TAG, "onCharacteristicChanged allCount: " + countAll);
                        Log.i(TAG, "onCharacteristicChanged size: " + histories.size());
                        ((ArrayList<History>)histories).ensureCapacity(countAll);
                        //起始下标
                        int index = histories.size();
                        // The cast above expects an ArrayList from getHistoryBySessionID.
                        // histories is already loaded here because getHistorySize is called only
                        // after it is set. Stored records count as the first ones, so fetching
                        // starts at their count: with 20 on the device and 6 stored, 14 are
                        // missing, and the first request asks for 7 from index 6.
                        countUnfinished = countAll - index;
                        // Nothing is missing, or more is stored than reported, so the sync ends;
                        // posting runs syncFinished after this receive returns.
                        if (countUnfinished <= 0) {
                            Log.e(TAG, "onCharacteristicChanged index: " + index);
                            handler.post(() -> syncFinished());
                        } else {
                            countAllUnfinished = countUnfinished;
                            Log.i(TAG, "onCharacteristicChanged countUnfinished: " + countUnfinished);
                            int length = countUnfinished >= lengthMax ? lengthMax : countUnfinished;
                            Message message = handler.obtainMessage(SYNC_DATA, index, length);
                            handler.sendMessageDelayed(message, 100);
                        }
                        break;
                    case 7:
                        if (content[1] + 1 != mChannel.getChannelNo()) {
                            return;
                        }
                        //每次返回的個數
                        int length = content[4] & 0xFF;
                        Log.i(TAG, "onCharacteristicChanged length: " + length);
                        // Each record is a signed 2-byte little-endian value from byte 5 on, so
                        // length records span bytes 5 to 2*length+4.
                        for (int i = 5; i < 2 * length + 5; i+= 2) {
                            int temperature = Utils.littleEndianDataParseHaveSign(content, i, 2);
                            // (short) 0xFFFF is -1 and is kept as is; other values are tenths,
                            // rounded to whole units, so 1234 gives 123 and 1235 gives 124.
                            if (temperature != (short) 0xFFFF){
                                temperature = Math.round((float)temperature / 10);
                            }
                            // Timestamps are one minute apart, counted from the channel start time
                            // by the number of records in histories.
                            History history = new History(sessionID, temperature, mChannel.getStartTime() + histories.size() * 60 * 1000);
                            myApp.addHistory(history);
                        }
                        // Continuing the example, 14 missing becomes 7, so the next request asks
                        // for 7 from index 20-7=13; after that reply the count reaches 0.
                        countUnfinished -= length;
                        Log.i(TAG, "onCharacteristicWrite countUnfinished: " + countUnfinished);
                        if (countUnfinished > 0) {
                            Message message = handler.obtainMessage(SYNC_DATA, countAll - countUnfinished, countUnfinished >= lengthMax ? lengthMax : countUnfinished);
                            handler.sendMessage(message);
                        }

                        Log.i(TAG, "onCharacteristicChanged history size: " + histories.size());
                        // Either test ends the sync; syncFinished then decides whether enough
                        // records exist.
                        if (needCount == histories.size() || countUnfinished == 0) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    syncFinished();
                                }
                            });
                        }
                        break;
                }

            }
            else if (action.equals("com.fenravel.bbqpro.BROADCAST_CHANNEL_RUNNING_TIME")) {
                // Index i holds channel i+1, so only this channel's entry is handled, and the loop
                // stops after it.
                int[] runningTimes = intent.getIntArrayExtra("com.fenravel.bbqpro.CHANNEL_RUNNING_TIME");
                for (int channelNo = 0; channelNo < runningTimes.length; channelNo++) {
                    if (channelNo + 1 == mChannel.getChannelNo()){

                        int runningTime = runningTimes[channelNo];
                        Log.e(TAG, "onReceive: runningTime: " + runningTime);

                        // A value of 0xFFFF, or under 60 seconds of running, leaves nothing to
                        // sync.
                        if (runningTime == 0xFFFF || runningTime < 60){
                            showEmptyHistory();
                            break;
                        }else {

                            // Running time is in seconds, so this is the wall-clock moment the
                            // channel started.
                            long startTime = System.currentTimeMillis() - runningTime * 1000;

                            // A session ID of 0 means the channel has none, so one starting at
                            // that moment is created and saved on the channel.
                            if (mChannel.getSessionID() == 0) {
                                Log.d(TAG, "onReceive: new session 0");
                                // As for a new session below, record timestamps count from its start.
                                mChannel.setStartTime(startTime);
                                sessionID = myApp.addSession(new Session(mChannel.getChannelNo(), myApp.getDeviceType(), startTime));
                                mChannel.setSessionID(sessionID);
                                myApp.updateChannel(mChannel);
                                histories = myApp.getHistoryBySessionID(sessionID);
                                getHistorySize();
                                break;
                            } else {
                                Session session = myApp.getSessionBySessionID(mChannel.getSessionID());

                                Log.d(TAG, "onReceive: startTime: " + startTime + ", sessionStartTime: " + session.getStartTime());

                                // The stored session is kept only if its start matches to within 2
                                // s plus 1 s per 10000 s of running, in whole seconds. A 5 s gap
                                // at 3600 s running gives 5-2=3 > 0, so a new session starts. At
                                // 36000 s the allowance is 3, so the same gap keeps the session.
                                if (Math.abs(startTime - session.getStartTime()) / 1000 - 2 > runningTime / 10000) {
                                    Log.d(TAG, "onReceive: new session ");

                                    mChannel.setStartTime(startTime);

                                    sessionID = myApp.addSession(new Session(mChannel.getChannelNo(), myApp.getDeviceType(), startTime));
                                    mChannel.setSessionID(sessionID);
                                    myApp.updateChannel(mChannel);
                                    histories = myApp.getHistoryBySessionID(sessionID);
                                    getHistorySize();
                                    break;
                                } else {
                                    Log.d(TAG, "onReceive: old session");
                                    sessionID = mChannel.getSessionID();
                                    // Same session: the records already stored are reused, and
                                    // only the missing ones are fetched.
                                    histories = myApp.getHistoryBySessionID(sessionID);
                                    if (histories.size() > 1){
                                        // If the newest stored record is less than a minute old,
                                        // the stored records are shown directly, without asking
                                        // for the count.
                                        long rTime = System.currentTimeMillis() - histories.get(histories.size() - 1).getTime();
                                        if (rTime < 60 * 1000)  syncFinished();
                                        else getHistorySize();
                                    }else {
                                        getHistorySize();
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Built on the main thread with no looper argument, so it runs on the same thread as the
     * receiver, and the count fields are touched from one thread only.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SYNC_DATA) {
                // Progress counts fetched records against countAllUnfinished before this request's
                // records arrive: 14 missing with 7 left gives 50.
                int progress = (countAllUnfinished - countUnfinished) * 100 / countAllUnfinished;
                binding.pbSync.setProgress(progress);
                // Request bytes are two fixed bytes, the zero-based channel index, the start index
                // as low byte then high byte, and the count, which fits one byte because it is at
                // most lengthMax.
                byte[] bs = new byte[]{0x09, 0x07, (byte) (mChannel.getChannelNo() - 1), (byte) (msg.arg1 & 0xFF), (byte) (msg.arg1 >> 8 & 0xFF), (byte) msg.arg2};
                Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_READ_HISTORY");
                Log.i(TAG, "handleMessage: ");
                intent.putExtra("com.fenravel.bbqpro.GET_HISTORY", bs);
                localBroadcastManager.sendBroadcast(intent);
            }
        }
    };



    /**
     * Asks for this channel's record count by channel number; histories must be loaded first,
     * because the count reply reads it.
     */
    private void getHistorySize(){
        Intent intent = new Intent("com.fenravel.bbqpro.BROADCAST_READ_HISTORY_SIZE");
        intent.putExtra("EXTRA_NAME_CHANNEL_NO", mChannel.getChannelNo());
        localBroadcastManager.sendBroadcast(intent);
    }
}
