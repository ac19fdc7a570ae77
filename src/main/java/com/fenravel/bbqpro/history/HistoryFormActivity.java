/*
 * Lists the readings held by myApp in reverse order, grouped under day labels by
 * HistoryFormAdapter, with a subtitle naming the probe of the session that the first listed
 * reading belongs to. onCreate must run initData before initAdapter, because the adapter is built
 * from the reversed list and the session that initData fills. Tapping a reading opens
 * HistoryRemarkActivity with request code 643, and onActivityResult redraws the row that comes
 * back. Tapping a day label opens a date picker, and the chosen date scrolls the list through
 * getDatePosition and moveToPosition.
 */
package com.fenravel.bbqpro.history;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.ActivityHistoryFormBinding;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Session;
import com.fenravel.bbqpro.history.remark.HistoryRemarkActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HistoryFormActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHistoryFormBinding binding;
    /**
     * A reversed copy of myApp's list, so the order myApp holds is left unchanged.
     */
    private List<History> historyList;
    /**
     * The adapter's own list with label rows inserted, so click positions index this list rather
     * than historyList.
     */
    private List<History> adapterHistoryList;
    private Session session;
    private HistoryFormAdapter historyFormAdapter;
    private LinearLayoutManager manager;
    /**
     * Date the picker opens on; each accepted pick moves it, so the next dialog starts from the
     * last chosen date.
     */
    private Calendar mCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set before initAdapter, because the click listener created there reads it.
        mCalendar = Calendar.getInstance();
        initData();
        initAdapter();
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvHistoryForm.setLayoutManager(manager);
        binding.rvHistoryForm.setAdapter(historyFormAdapter);
        binding.header.ivLeft.setOnClickListener(this);
        binding.header.ivRight.setOnClickListener(this);
    }


    private void initData() {
        historyList = myApp.getHistoryList();
        historyList = new ArrayList<>(historyList);
        // reverse
        Collections.reverse(historyList);
        // The list must hold at least one reading, or get(0) throws.
        session = myApp.getSessionBySessionID(historyList.get(0).getSessionID());
        // For device type 1, channel 1 is the ambient probe and later channels count from probe 1,
        // so channel 3 shows probe 2; other devices show the channel number as it is.
        if (session.getDeviceType() == 1) {
            if (session.getChannelNo() == 1) {
                binding.header.tvSubTitle.setText(R.string.probe_ambient);
            } else {
                binding.header.tvSubTitle.setText(String.format(getString(R.string.probe_pre), session.getChannelNo() - 1));
            }
        } else {
            binding.header.tvSubTitle.setText(String.format(getString(R.string.probe_pre), session.getChannelNo()));
        }
        Log.d(TAG, "initData: " + session);

    }

    /**
     * A row already on screen is brought to the top by scrolling the distance from the list top to
     * that child; getChildAt counts only visible children, hence n - firstItem. Rows off screen
     * rely on scrollToPosition, which only makes the row visible, so a row below the visible range
     * ends at the bottom edge rather than the top.
     */
    public static void moveToPosition(LinearLayoutManager linearLayoutManager, RecyclerView mRecyclerView, int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }

    }

    private void initAdapter() {
        Log.i(TAG, "initAdapter before: ");
        historyFormAdapter = new HistoryFormAdapter(historyList, session);
        // Read after construction because the adapter builds its own list with labels, and click
        // positions refer to that list.
        adapterHistoryList = historyFormAdapter.getHistoryList();
        historyFormAdapter.setItemClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.vHistoryItem:
                    // Jump to the HistoryRemarkActivity interface, and pass the entry index and
                    // database id.
                    Intent intent = new Intent(this, HistoryRemarkActivity.class);
                    // This position is an adapter position; the remark screen hands it back so
                    // onActivityResult can redraw that row.
                    intent.putExtra("extra_name_history_position", position);
                    intent.putExtra("extra_name_history_id", adapterHistoryList.get(position).getHistoryID());
                    startActivityForResult(intent, 643);
                    break;
                case R.id.vHistoryLabel:
                    new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Only dates in the calendar's current year take effect, since
                            // getDatePosition matches by day of year alone; a pick in another year
                            // changes neither mCalendar nor the scroll.
                            if (year == mCalendar.get(Calendar.YEAR)) {
                                mCalendar.set(Calendar.MONTH, monthOfYear);
                                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // For example, 5 March in a non-leap year gives day of year 64,
                                // and the first row dated that day is scrolled to.
                                int position2 = historyFormAdapter.getDatePosition(mCalendar.get(Calendar.DAY_OF_YEAR));
                                moveToPosition(manager, binding.rvHistoryForm, position2);
                            }
                        }
                    }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    break;
                default:
                    break;
            }
        });
        Log.i(TAG, "initAdapter after: ");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 643) {
            // Remark changed, refresh the entry
            int position = data.getIntExtra("extra_name_history_position", 0);
            historyFormAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                Intent intent = new Intent(this, HistoryExportActivity.class);
                startActivity(intent);
        }
    }
}
