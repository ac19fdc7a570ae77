/*
 * Note-editing page inside HistoryRemarkActivity. onCreateView finds the header, note field and
 * thumbnail list. initView then fills the note from the host's history, reports each edit back
 * through remarkChanged, and lets the host attach its image adapter to a horizontal list. The back
 * icon calls the host's back.
 */
package com.fenravel.bbqpro.history.remark;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.bbqpro.R;

public class RemarkEditFragment extends RemarkBaseFragment {

    TextView tvTitle;
    ImageView ivBack;
    TextView vRight;

    EditText etRemark;
    RecyclerView vgImgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remark_edit, container, false);

        tvTitle = view.findViewById(R.id.tvTitle);
        ivBack = view.findViewById(R.id.ivBack);
        vRight = view.findViewById(R.id.vRight);
        etRemark = view.findViewById(R.id.etRemark);
        vgImgs = view.findViewById(R.id.vgImgs);

        ivBack.setOnClickListener(this::onViewClicked);
        vRight.setOnClickListener(this::onViewClicked);

        initView();

        return view;
    }

    private void initView(){
        tvTitle.setText(R.string.title_note);
        // The right header action is blanked; its clicks reach onViewClicked, which has no case
        // for them.
        vRight.setText("");

        // With a null note the field stays empty.
        if(mActivity.getHistory().getRemark() != null){
            etRemark.setText(mActivity.getHistory().getRemark());
        }
        // The watcher is added after setText, so filling in the saved note does not trigger a
        // save.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is handed over on each change, not just the edited part.
                mActivity.remarkChanged(s.toString());
            }
        });

        vgImgs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        // mActivity was set in onCreate, which runs before onCreateView, so it is available here.
        mActivity.setAdapter(vgImgs);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                mActivity.back();
                break;
        }
    }
}
