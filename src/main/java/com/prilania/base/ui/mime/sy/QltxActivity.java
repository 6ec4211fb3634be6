/*
 * Shows a two-column grid of ImageItem avatars received in the Intent extra "all_avatars". Each
 * item's view count is kept in step with the "AvatarReadCount" preferences, keyed by getImgUrl.
 * onCreate sets the layout, then runs initData before initView, because the adapter captures
 * whatever list object allAvatarList holds at that point. The result launcher is handed to the
 * adapter. When a screen launched through it returns, the counts are re-read and the grid redrawn.
 * At the end of setup, the activity attaches itself to BaseCoreManager.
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
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.entity.ImageItem;
import com.prilania.base.databinding.ActivityQltxListBinding;
import com.prilania.base.ui.mime.adapter.SyAdapter;

import java.util.ArrayList;
import java.util.List;

public class QltxActivity extends WrapperBaseActivity<ActivityQltxListBinding, BasePresenter> {
    private List<ImageItem> allAvatarList = new ArrayList<>();
    private SyAdapter adapter;
    private SharedPreferences sp;

    /**
     * Registered as a field initializer so it exists before the activity starts. The result is
     * ignored and only triggers a count refresh.
     */
    private final ActivityResultLauncher<Intent> avatarLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        refreshReadCount();
                    }
            );

    @Override
    public void initView() {


        View toolbar = binding.include2.getRoot();
        ImageView ivTitleBack = toolbar.findViewById(R.id.iv_title_back);
        if (ivTitleBack != null) {
            ivTitleBack.setImageResource(R.mipmap.ic_back);
            ivTitleBack.setOnClickListener(v -> onBackPressed());
        } else {
            Log.e("test", "未找到 iv_title_back ImageView");
        }
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("情侣头像");
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }
        View toolbarLayout = toolbar.findViewById(R.id.toolbar);
        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.tm));
        }

        // Two columns, vertical scrolling, normal order, with 8 passed as the item spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerAllTx.setLayoutManager(layoutManager);
        binding.recyclerAllTx.addItemDecoration(new ItemDecorationPading(8));

        // The adapter shares this list object and receives the launcher, so the counts refreshed
        // later apply to the exact items on screen.
        adapter = new SyAdapter(this, allAvatarList, R.layout.item_sy_qt, avatarLauncher);
        binding.recyclerAllTx.setAdapter(adapter);

        Log.e("QltxActivity", "适配器数据量：" + adapter.getItemCount());

        // Loads the stored counts before the first frame is drawn.
        sp = getSharedPreferences("AvatarReadCount", MODE_PRIVATE);
        refreshReadCount();
        // 将当前页面交给basecore
        BaseCoreManager.getInstance().attach(this);
    }

    private void initData() {
        // Unchecked cast: the sender must put an ArrayList of ImageItem. A missing extra leaves
        // the list null, and refreshReadCount returns early for that case.
        allAvatarList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("all_avatars");
        Log.e("QltxActivity", "接收后的allAvatarList大小：" + (allAvatarList == null ? 0 : allAvatarList.size()));
    }

    private void refreshReadCount() {
        // 空指针保护
        if (allAvatarList == null) {
            return;
        }
        SharedPreferences sp = getSharedPreferences("AvatarReadCount", MODE_PRIVATE);
        // Keys are image URLs, and missing keys read as 0. For example, an avatar whose URL key
        // holds 7 shows 7. Avatars sharing a URL share one count.
        for (ImageItem avatar : allAvatarList) {
            avatar.setCount(sp.getInt(avatar.getImgUrl(), 0));
        }
        // Full redraw, since any item's count may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, which reads views through binding.
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_qltx_list);
        // Must run before initView so the adapter is built around the received list rather than
        // the empty initial one.
        initData();
        initView();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
}
