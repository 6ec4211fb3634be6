/*
 * Shows a two-column grid of NavItem stickers received in the Intent extra "all_bq_avatars". Each
 * item's view count is kept in step with the "bqbReadCount" preferences, keyed by the item's URL.
 * onCreate sets the layout, then runs initData before initView. That order matters: the adapter is
 * built around whatever list object allBqList holds at that moment, so running initView first
 * would bind the empty initial list. The result launcher is handed to the adapter. Whenever a
 * screen launched through it returns, the counts are re-read and the grid redrawn.
 */
package com.prilania.base.ui.mime.sy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.entity.NavItem;
import com.prilania.base.databinding.ActivityBqbListBinding;
import com.prilania.base.ui.mime.adapter.SyBqbAdapter;

import java.util.ArrayList;
import java.util.List;

public class BqbActivity extends WrapperBaseActivity<ActivityBqbListBinding, BasePresenter> {
    private static final String TAG = "BqActivity";

    private List<NavItem> allBqList = new ArrayList<>();
    private SyBqbAdapter adapter;
    private SharedPreferences sp;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. The returned result is ignored; it only triggers a count
     * refresh.
     */
    private final ActivityResultLauncher<Intent> bqLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        refreshReadCount();
                    }
            );

    private void initData() {
        // Unchecked cast: the sender must put an ArrayList of NavItem. A missing extra leaves
        // allBqList null, and refreshReadCount returns early for that case.
        allBqList = (ArrayList<NavItem>) getIntent().getSerializableExtra("all_bq_avatars");
        Log.e(TAG, "接收后的表情包列表大小：" + (allBqList == null ? 0 : allBqList.size()));
    }

    private void refreshReadCount() {
        // 空指针保护
        if (allBqList == null) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("bqbReadCount", MODE_PRIVATE);
        // Unseen items default to 0. For example, if the key for a sticker's URL holds 3, that
        // sticker shows 3. Items that share a URL share one count.
        for (NavItem sticker : allBqList) {
            sticker.setCount(sp.getInt(sticker.getUrl(), 0));
        }
        // Redraws everything, since any item's count may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
    @Override
    public void initView() {
        View toolbar = binding.include2.getRoot();
        ImageView ivTitleBack = toolbar.findViewById(R.id.iv_title_back);
        if (ivTitleBack != null) {
            ivTitleBack.setImageResource(R.mipmap.ic_back);
            ivTitleBack.setOnClickListener(v -> onBackPressed());
        }
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("表情包");
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }
        View toolbarLayout = toolbar.findViewById(R.id.toolbar);
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.tm));
        }

        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerAllBqb.setLayoutManager(layoutManager);
        binding.recyclerAllBqb.addItemDecoration(new ItemDecorationPading(8));

        // The adapter gets this activity's own list object, so counts set in refreshReadCount land
        // on the very items it displays.
        adapter = new SyBqbAdapter(this, allBqList, R.layout.item_sy_qt, bqLauncher);
        binding.recyclerAllBqb.setAdapter(adapter);

        Log.e(TAG, "表情包适配器数据量：" + adapter.getItemCount());
        sp = getSharedPreferences("bqbReadCount", MODE_PRIVATE);
        // Initial pass so stored counts appear on first display, not only after returning from a
        // launched screen.
        refreshReadCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_bqb_list);
        initData();
        initView();
    }
}
