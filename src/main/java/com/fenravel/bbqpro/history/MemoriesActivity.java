/*
 * Lists saved cooking memories, opens one in HistoryActivity on a row click, and deletes one after
 * a confirm dialog. The list from myApp is shared with MemoriesAdapter, so removing or replacing
 * an entry here and then notifying the adapter keeps the rows in step. showUI switches to the
 * empty view whenever the list has no entries.
 */
package com.fenravel.bbqpro.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenravel.bbqpro.BaseActivity;
import com.fenravel.bbqpro.R;
import com.fenravel.bbqpro.databinding.HistoryMemoriesBinding;
import com.fenravel.bbqpro.entity.Memories;

import java.util.List;

public class MemoriesActivity extends BaseActivity {
    private HistoryMemoriesBinding binding;
    private List<Memories> memoriesList;
    private MemoriesAdapter memoriesAdapter;
    private PopupWindow popupWindow;
    /**
     * Index of the last row opened; 0 until a row is opened.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HistoryMemoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.header.tvTitle.setText(R.string.history_cooking_memories);

        memoriesList = myApp.getMemoriesList();
        // Runs before the adapter is attached, so an empty list shows the empty view at once.
        showUI();
        binding.rvMemories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        memoriesAdapter = new MemoriesAdapter(this, memoriesList);
        // This lambda's position hides the field and is the holder's adapter position at click
        // time.
        memoriesAdapter.setOnItemClickListener((view, position) -> {
            Log.i(TAG, "onItemClick: ");
            switch (view.getId()) {
                case R.id.vRoot:
                    // Kept for the 640 result, which replaces this row.
                    this.position = position;
                    Intent intent = new Intent(MemoriesActivity.this, HistoryActivity.class);
                    intent.putExtra("extra_name_is_from_story", true);
                    intent.putExtra("extra_name_memories_id", memoriesList.get(position).getMemoriesID());
                    startActivity(intent);
                    break;
                case R.id.tvDelete:
                    new AlertDialog.Builder(this)
                        .setTitle(R.string.delete_story_hint)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            // The dialog uses the position from the click: the stored entry is
                            // deleted first, then the list entry, then the adapter is told so that
                            // only that row goes away.
                            myApp.deleteMemories(memoriesList.get(position));
                            memoriesList.remove(position);
                            memoriesAdapter.notifyItemRemoved(position);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            // Deleting the last entry switches to the empty view.
                            showUI();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {

                        })
                        .show();
                    break;
            }
        });
        binding.rvMemories.setAdapter(memoriesAdapter);
        binding.header.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows either the list or the empty view, never both, based on the list's current size.
     */
    private void showUI(){
        if (memoriesList.size() == 0){
            binding.rvMemories.setVisibility(View.GONE);
            binding.vMemoriesEmpty.setVisibility(View.VISIBLE);
        }else {
            binding.rvMemories.setVisibility(View.VISIBLE);
            binding.vMemoriesEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 640:
                    // The reloaded entry replaces the row at position, so that field must still
                    // name the row that was opened; an absent ID reads as 0.
                    long memoriesID = data.getLongExtra("extra_name_memories_id", 0);
                    Memories memories = myApp.getMemoriesByMemoriesID(memoriesID);
                    memoriesList.set(position, memories);
                    memoriesAdapter.notifyItemChanged(position);
                    break;
            }
        }
    }

}
