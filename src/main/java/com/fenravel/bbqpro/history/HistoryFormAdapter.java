/*
 * Turns a list of readings into RecyclerView rows, with a date label row inserted ahead of each
 * run of same-day readings. Rows whose session id is -1 are labels, and getItemViewType,
 * onBindViewHolder and the trend lookup all depend on that marker. A label row shows the date and
 * the highest and lowest temperature up to the next label. A reading row shows the time, the
 * temperature coloured by the session's preset limits, the remark and a trend arrow. Clicks on
 * either kind of row go to the listener from setItemClickListener with the adapter position, which
 * indexes the list returned by getHistoryList.
 */
package com.fenravel.bbqpro.history;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Session;
import com.fenravel.bbqpro.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryFormAdapter extends RecyclerView.Adapter {

    private final static String TAG = "HistoryFormAdapter";
    /**
     * Owned by the adapter: the caller's readings plus the inserted label rows.
     */
    private List<History> historyList;
    private Session session;
    private OnItemClickListener itemClickListener;
    public final static int TYPE_LABEL = 1;
    public final static int TYPE_FORM = 2;

    public HistoryFormAdapter(List<History> historyList, Session session) {
        this.session = session;
        // Copied so that inserting labels leaves the caller's list untouched.
        this.historyList = new ArrayList<>(historyList);
        Calendar calendar = Calendar.getInstance();
        // -1 is never a day of year, so the first reading always gets a label.
        int lastDay = -1;
        // Insert a date label entry before the first entry of each day
        for (int i = 0; i < this.historyList.size(); i++) {
            calendar.setTimeInMillis(this.historyList.get(i).getTime());
            // Compares only with the previous reading and only by day of year. A day that comes
            // back after a different day gets a second label. For example, readings on days 10, 10
            // and 11 become label, reading, reading, label, reading.
            if (lastDay != calendar.get(Calendar.DAY_OF_YEAR)) {
                lastDay = calendar.get(Calendar.DAY_OF_YEAR);
                this.historyList.add(i, new History(-1L, 0f, this.historyList.get(i).getTime()));
                // Steps i past the inserted label onto the reading it precedes, so the loop's own
                // increment moves on to the next reading.
                i++;
            }
        }
    }

    /**
     * Returns the live internal list, not a copy; the activity indexes click positions into it.
     */
    public List<History> getHistoryList() {
        return historyList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FORM:
                return new FormViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_form_item, parent, false));
            case TYPE_LABEL:
                return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_form_label, parent, false));
            // getItemViewType only yields the two types above, so this branch is not reached
            // through it.
            default:
                Log.i(TAG, "onCreateViewHolder: " + getItemViewType(viewType));
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        Log.i(TAG, "onBindViewHolder i: " + i);
        if (holder instanceof LabelViewHolder) {
            LabelViewHolder labelHolder = (LabelViewHolder) holder;
            Log.i(TAG, "onBindViewHolder: " + labelHolder.tvDate);
            Log.i(TAG, "onBindViewHolder: " + DateFormat.format("yyyy-MM-dd", historyList.get(i).getTime()));
            labelHolder.tvDate.setText(DateFormat.format("yyyy-MM-dd", historyList.get(i).getTime()));
            // The constructor only inserts a label before a reading, so row i + 1 exists and seeds
            // both extremes.
            float maxTemp = historyList.get(i + 1).getTemp();
            float minTemp = historyList.get(i + 1).getTemp();
            // Scans until the next label row, covering only this day's readings. For temperatures
            // 150, 160 and 140 it shows 160/140, highest first.
            for (int j = i + 2; j < historyList.size(); j++) {
                if (historyList.get(j).getSessionID() == -1) {
                    break;
                }
                if (historyList.get(j).getTemp() > maxTemp) {
                    maxTemp = historyList.get(j).getTemp();
                }
                if (historyList.get(j).getTemp() < minTemp) {
                    minTemp = historyList.get(j).getTemp();
                }
            }
            labelHolder.tvTempRange.setText(Utils.showTemp(maxTemp) + "/" + Utils.showTemp(minTemp));
        } else if (holder instanceof FormViewHolder) {
            FormViewHolder formHolder = (FormViewHolder) holder;
            History history = historyList.get(i);
            float temp = historyList.get(i).getTemp();

            // The remark shows when there is non-empty text or at least one image; images add a
            // "[Picture]" prefix to the text.
            if ((history.getRemark() != null && !history.getRemark().equals("")) || history.getRemarkImgs().size() != 0) {
                formHolder.tvRemark.setVisibility(View.VISIBLE);
                formHolder.tvRemark.setText((history.getRemarkImgs().size() == 0 ? "" : "[Picture]") + (history.getRemark() != null ? history.getRemark() : ""));
            } else {
                formHolder.tvRemark.setVisibility(View.GONE);
            }

            formHolder.tvTime.setText(DateFormat.format("HH:mm", historyList.get(i).getTime()));
            formHolder.tvTemp.setText(Utils.showTemp(temp));
            // The trend compares with the next entry row; a label row in between is skipped. A
            // label is only inserted before an entry, so next exists whenever i is not the last row.
            int next = i + 1 < historyList.size() && historyList.get(i + 1).getSessionID() == -1 ? i + 2 : i + 1;

            // Bit 1 of the temp type enables the low limit and bit 2 enables the high limit, so
            // type 3 checks both and type 0 checks neither. For example, with type 1, a lowest
            // limit of 60 and a temperature of 55, the reading is drawn in the out-of-range
            // colour.
            if (((session.getTempType() & 1) == 1 && temp < session.getPresetLowest()) ||
                    ((session.getTempType() & 2) == 2 && temp > session.getPresetHighest())) {
                formHolder.tvTemp.setTextColor(formHolder.tvTemp.getContext().getResources().getColor(R.color.tempOutOfRange));
                // The last row has nothing to compare with.
                if (i == historyList.size() - 1) {
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_no_change);
                } else if (temp < historyList.get(next).getTemp()) { // Lower than the next entry: show down
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_down);
                } else if (temp == historyList.get(next).getTemp()) { // Trend No change
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_no_change);
                } else { //Show up
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_up);
                }
            } else {
                // The arrow rules match the out-of-range branch; only the text colour differs.
                formHolder.tvTemp.setTextColor(formHolder.tvTemp.getContext().getResources().getColor(R.color.tempNormal));
                if (i == historyList.size() - 1) {
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_no_change);// Trend No change
                } else if (temp < historyList.get(next).getTemp()) { // Lower than the next entry: show down
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_down);
                } else if (temp == historyList.get(next).getTemp()) { // Trend No change
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_no_change);
                } else { //Show up
                    formHolder.vTrend.setImageResource(R.drawable.ic_trend_up);
                }
            }
        }
    }

    // Find the position of the first entry on the given day of the year
    public int getDatePosition(int day) {
        Calendar calendar = Calendar.getInstance();
        // A label carries its first reading's time, so the first match is the label row itself.
        // The year is ignored, and -1 comes back when no row falls on that day.
        for (int i = 0; i < this.historyList.size(); i++) {
            calendar.setTimeInMillis(this.historyList.get(i).getTime());
            if (day == calendar.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Session id -1 marks the date label rows that the constructor inserts.
        if (historyList.get(position).getSessionID() == -1) {
            return TYPE_LABEL;
        } else {
            Log.e(TAG, "getItemViewType i: " + position);
            return TYPE_FORM;
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDate;
        TextView tvTempRange;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTempRange = itemView.findViewById(R.id.tvTempRange);
            // The whole label row is clickable and passes itemView itself, so the activity tells
            // rows apart by the root view's id.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setItemClickListener must be called before the first click.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    class FormViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView vTrend;
        TextView tvTemp;
        TextView tvTime;
        TextView tvRemark;


        public FormViewHolder(@NonNull View itemView) {
            super(itemView);
            vTrend = itemView.findViewById(R.id.vTrend);
            tvTemp = itemView.findViewById(R.id.tvTemp);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            // Only the vHistoryItem child reacts to taps on a reading row, not the whole row.
            itemView.findViewById(R.id.vHistoryItem).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int i);
    }

}
