/*
 * Lists every stored diary in a two-column grid, or a notice when there are none, and opens
 * AddDiaryActivity to add or edit one. loadDiaryData subscribes to the DAO's stream of all diaries
 * and switches between the grid and the notice on each emission. It runs in onCreate and again on
 * every onResume, so coming back from the editor refreshes the list. Each subscription goes into
 * one CompositeDisposable, which onDestroy disposes.
 */
package com.prilania.base.ui.mime.fx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.databinding.ActivityFxDiaryBinding;
import com.prilania.base.ui.mime.adapter.DiaryAdapter;
import com.prilania.base.ui.mime.dao.DatabaseManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class FxDiaryActivity extends WrapperBaseActivity<ActivityFxDiaryBinding, BasePresenter>{
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private DiaryAdapter adapter;
    /**
     * Collects every load subscription, including those added by later onResume calls, until
     * onDestroy disposes them all together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private DatabaseManager db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_fx_diary);
        db = DatabaseManager.getInstance(this);
        // The callbacks use recyclerView, tvEmpty and adapter, so initView must set these before
        // any emission arrives.
        loadDiaryData();


    }

    private void loadDiaryData() {
        Disposable loadDisposable = db.getDiaryDao().getAllDiaries()
                .subscribe(
                        diaryList -> {
                            // An empty list hides the grid and shows the notice; the adapter keeps
                            // its old data, which stays hidden.
                            if (diaryList.isEmpty()) {
                                // 没数据：显示提示文字
                                recyclerView.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                // 有数据：显示列表
                                recyclerView.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                                adapter.setData(diaryList);
                            }
                        },
                        throwable -> {
                            // After the toast, a failed load is handled like an empty one: the
                            // grid is hidden and the notice is shown.
                            ToastUtils.showShort("加载日记失败");
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                );
        disposable.add(loadDisposable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadDiaryData(); // 重新加载日记
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // 1. 标题栏个性化设置
        // 直接访问 Toolbar 内的控件
        View toolbarView = binding.include2.getRoot();

        // 获取返回按钮并设置图标
        ImageView ivBack = toolbarView.findViewById(R.id.iv_title_back);
        // Each toolbar view is null-checked, so a toolbar layout missing one of these ids just
        // skips that step.
        if (ivBack != null) {
            ivBack.setImageResource(R.mipmap.ic_back); // 使用自定义返回图标
            ivBack.setOnClickListener(v -> {
                // 处理返回按钮点击事件
                onBackPressed();
            });
        }

        // 设置标题文字
        TextView tvTitle = toolbarView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("心情日记");
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlackFF0)); // 设置标题颜色
        }
        // 设置 Toolbar 背景色（需要找到父容器）
        View parentLayout = toolbarView.findViewById(R.id.toolbar);
        if (parentLayout != null) {
            parentLayout.setBackgroundColor(getResources().getColor(R.color.tm)); // 使用统一背景色
        }
        recyclerView = binding.recycler;
        tvEmpty = binding.ivWarn;

        // 设置网格布局管理器，每行显示2个item
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemDecorationPading(8));

        adapter = new DiaryAdapter(this, (t, type) -> {
            // Only ACTION_EDIT is handled. It passes the diary's id as "diary_id", which puts
            // AddDiaryActivity into edit mode; other action types do nothing here.
            if(type == DiaryAdapter.ACTION_EDIT){
                Intent intent = new Intent(FxDiaryActivity.this, AddDiaryActivity.class);
                intent.putExtra("diary_id", t.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        BaseCoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // No extra is passed, so AddDiaryActivity reads its default of -1 and starts in
                // add mode.
                Intent intent = new Intent(this, AddDiaryActivity.class);
                startActivity(intent);
                break;
        }
    }
}
