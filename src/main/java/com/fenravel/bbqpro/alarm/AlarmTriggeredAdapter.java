/*
 * Turns a flat list of alarms into RecyclerView rows with headers. The constructor buckets the
 * alarms by group string id and flattens the buckets into rows, each header followed by its
 * alarms. getItemViewType picks the holder from the row's class. Binding a header shows its name
 * and the size of its bucket. Binding an alarm shows its icon, probe label, text and time, plus a
 * connecting line above and below that runs only between alarms of the same group.
 */
package com.fenravel.bbqpro.alarm;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.TriggeredAlarmItemBinding;
import com.fenravel.bbqpro.databinding.TriggeredAlarmTypeBinding;
import com.fenravel.bbqpro.entity.Alarm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the alarms grouped by type: temperature, countdown, disconnect and low battery. Each group
 * is a triggered_alarm_type row with its name and count, followed by a triggered_alarm_item row per
 * alarm in the order of the given list.
 */
public class AlarmTriggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ALARM = 1;

    private Context mContext;
    /**
     * Rows in display order: an Integer is a group's name string, an Alarm is one alarm.
     */
    private List<Object> rows = new ArrayList<>();
    /**
     * Keyed by the group's string id. LinkedHashMap keeps the groups in the order their first
     * alarm appears, not in a fixed order of types.
     */
    private Map<Integer, List<Alarm>> groups = new LinkedHashMap<>();

    public AlarmTriggeredAdapter(Context context, List<Alarm> alarmList) {
        mContext = context;
        for (Alarm alarm : alarmList) {
            int group = groupName(alarm.getAlarmType());
            // A group is created the first time one of its alarms is seen; later alarms of that
            // type join it.
            if (!groups.containsKey(group)) groups.put(group, new ArrayList<>());
            groups.get(group).add(alarm);
        }
        // Example: [disconnect A, temp B, disconnect C] gives rows: disconnect header, A, C, temp
        // header, B. An empty list gives no rows at all.
        for (Map.Entry<Integer, List<Alarm>> entry : groups.entrySet()) {
            rows.add(entry.getKey());
            rows.addAll(entry.getValue());
        }
    }

    private static int groupName(int alarmType) {
        // The exact matches for disconnect and low battery are tested before the range test, so
        // those two types are never counted as countdowns, whatever their values. Other types at
        // or above TIME_ALARM_CH1 are countdowns; the rest are temperature alarms.
        if (alarmType == AlarmManager.DISCONNECT_ALARM) return R.string.alarm_type_disconnect;
        if (alarmType == AlarmManager.LOW_BATTERY_ALARM) return R.string.alarm_type_low_battery;
        if (alarmType >= AlarmManager.TIME_ALARM_CH1) return R.string.alarm_type_time;
        return R.string.alarm_type_temp;
    }

    /**
     * Tests in the same order as groupName, so a row's icon always matches the group it is listed
     * under.
     */
    private static int typeImg(int alarmType) {
        if (alarmType == AlarmManager.DISCONNECT_ALARM) return R.drawable.ic_alarm_disconnect;
        if (alarmType == AlarmManager.LOW_BATTERY_ALARM) return R.drawable.ic_battery_1;
        if (alarmType >= AlarmManager.TIME_ALARM_CH1) return R.drawable.ic_timer_on;
        return R.drawable.ic_alarm_temp;
    }

    @Override
    public int getItemViewType(int position) {
        // rows holds only Alarm objects and Integer keys, so anything that is not an Alarm is a
        // header.
        return rows.get(position) instanceof Alarm ? TYPE_ALARM : TYPE_GROUP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(TriggeredAlarmTypeBinding.inflate(inflater, parent, false));
        }
        return new AlarmViewHolder(TriggeredAlarmItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof GroupViewHolder) {
            TriggeredAlarmTypeBinding binding = ((GroupViewHolder) holder).binding;
            // The row is the Integer key: setText(int) loads it as a string resource, and the same
            // key finds the group's list for the count.
            binding.tvType.setText((Integer) row);
            binding.tvSize.setText(String.valueOf(groups.get(row).size()));
            return;
        }
        Alarm alarm = (Alarm) row;
        TriggeredAlarmItemBinding binding = ((AlarmViewHolder) holder).binding;
        binding.ivAlarmType.setImageResource(typeImg(alarm.getAlarmType()));
        // Channel -1 marks an alarm of the whole thermometer. For device type 1, channel 1 is the
        // ambient probe and later channels are labelled one lower.
        String probe;
        if (alarm.getChannelNo() == -1) {
            probe = null;
        } else if (alarm.getDeviceType() == 1) {
            probe = alarm.getChannelNo() == 1 ? mContext.getString(R.string.probe_ambient)
                    : String.format(mContext.getString(R.string.probe_pre), alarm.getChannelNo() - 1);
        } else {
            probe = String.format(mContext.getString(R.string.probe_pre), alarm.getChannelNo());
        }
        // An alarm for the whole thermometer shows only its title; a probe alarm passes the probe
        // label and the title to alarm_item_title.
        binding.tvAlarmTitle.setText(probe == null ? alarm.getAlarmTitle()
                : String.format(mContext.getString(R.string.alarm_item_title), probe, alarm.getAlarmTitle()));
        binding.tvAlarmMsg.setText(alarm.getAlarmDesc());
        // The trigger time is epoch milliseconds, formatted to the minute.
        binding.tvAlarmTriggeredTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", alarm.getAlarmTriggeredTime()));
        // The time line joins the rows of one group: no line above its first row or below its last.
        binding.vTopLine.setVisibility(rows.get(position - 1) instanceof Alarm ? View.VISIBLE : View.INVISIBLE);
        // The bounds check covers the last row of the list. A header as the next row also ends the
        // line.
        binding.vBottomLine.setVisibility(position + 1 < rows.size() && rows.get(position + 1) instanceof Alarm ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TriggeredAlarmTypeBinding binding;

        GroupViewHolder(TriggeredAlarmTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class AlarmViewHolder extends RecyclerView.ViewHolder {
        TriggeredAlarmItemBinding binding;

        AlarmViewHolder(TriggeredAlarmItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
