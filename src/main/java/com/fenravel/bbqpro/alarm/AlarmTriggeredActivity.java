/*
 * Lists the alarms held by the application and marks them as read. On open it broadcasts a
 * reset-all action. It then either shows an empty placeholder, or binds the list to an
 * AlarmTriggeredAdapter and reports the unread alarms to myApp.readAlarm. The delete button clears
 * every alarm through myApp and closes the screen.
 */
package com.fenravel.bbqpro.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.Alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmTriggeredActivity extends BaseActivity implements View.OnClickListener {

    private LocalBroadcastManager localBroadcastManager;
    private AlarmTriggeredAdapter mAdapter;
    private List<Alarm> alarmList;
    TextView tvTitle;
    RecyclerView rvAlarms;
    RelativeLayout vNoAlarm;
    ImageView ivDelete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_triggered);
        tvTitle = findViewById(R.id.tvTitle);
        rvAlarms = findViewById(R.id.rvAlarms);
        vNoAlarm = findViewById(R.id.vNoAlarm);
        ivDelete = findViewById(R.id.ivDelete);
        View ivBack = findViewById(R.id.ivBack);
        ivDelete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Sent on every open, before the list is read, whether or not any alarm exists.
        localBroadcastManager.sendBroadcast(new Intent("com.fenravel.bbqpro.BROADCAST_RESET_ALL"));
        tvTitle.setText(R.string.triggered_alarms);
        alarmList = myApp.getAlarmList();
        // An empty list hides the delete button as well, so deleteAllAlarm cannot be reached from
        // an empty screen.
        if (alarmList.size() == 0) {
            vNoAlarm.setVisibility(View.VISIBLE);
            rvAlarms.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        } else {
            vNoAlarm.setVisibility(View.GONE);
            rvAlarms.setVisibility(View.VISIBLE);
            mAdapter = new AlarmTriggeredAdapter(this, alarmList);
            rvAlarms.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvAlarms.setAdapter(mAdapter);
            // Copies of the unread alarms with isNew set to false. The objects shown by the adapter
            // are left unchanged.
            List<Alarm> readAlarmList = new ArrayList<>();
            for (Alarm alarm : alarmList) {
                if (alarm.getIsNew())
                    readAlarmList.add(new Alarm(alarm.getAlarmID(), alarm.getChannelNo(), alarm.getAlarmType(), alarm.getDeviceType(), alarm.getAlarmTitle(), alarm.getAlarmDesc(), alarm.getAlarmTriggeredTime(), false));
            }
            // Called once per open with only the alarms that were new; when every alarm was
            // already read, it receives an empty list.
            myApp.readAlarm(readAlarmList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivDelete) {
            // Deletion goes through myApp, and the screen then closes instead of refreshing its
            // list.
            myApp.deleteAllAlarm();
            finish();
        }
    }
}
