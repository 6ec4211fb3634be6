/*
 * Home screen. It fetches avatar and sticker lists through MainPresenter and shows the first few
 * of each with their view counts. It shows every stored article from Room in a two-column grid
 * that updates by itself, and it routes icon and banner taps to the feature screens. The fetched
 * lists are kept whole, so the more buttons can pass the full list while the grids show only a
 * slice. refreshCounts re-reads the counts after each answer and after each return through
 * viewLauncher, so a viewer's increment appears on return.
 */
package com.prilania.base.ui.mime.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.base.databinding.FraMain01Binding;
import com.prilania.base.entity.ImageItem;
import com.prilania.base.entity.NavItem;
import com.prilania.base.ui.mime.adapter.SyAdapter;
import com.prilania.base.ui.mime.adapter.SyAlAdapter;
import com.prilania.base.ui.mime.adapter.SyBqbAdapter;
import com.prilania.base.ui.mime.bz.WallpaperActivity;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.fx.ConstellationActivity;
import com.prilania.base.ui.mime.fx.FxDiaryActivity;
import com.prilania.base.ui.mime.fx.FxJokeActivity;
import com.prilania.base.ui.mime.fx.FxWaActivity;
import com.prilania.base.ui.mime.sy.BqbActivity;
import com.prilania.base.ui.mime.sy.QltxActivity;
import com.prilania.base.ui.mime.sy.SyAlActivity;
import com.prilania.base.ui.mime.sy.SyAlDetailActivity;
import com.prilania.base.ui.mime.sy.SyTestActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：头像、表情包与情感案例预览，以及各功能入口
 */
public class MainActivity extends WrapperBaseActivity<FraMain01Binding, BasePresenter> implements MainView {

    /**
     * Each URL is also the tag that queryJsonSuccess compares against, so the two must differ.
     */
    private static final String AVATARS_URL = "http://resource.example/data/getOssUrlByDataId?dataId=QLTXAVAT1100000000000000001";
    private static final String STICKERS_URL = "http://resource.example/data/getOssUrlByDataId?dataId=BQBSTICK1100000000000000002";
    // 首页每类预览的条数
    private static final int PREVIEW_SIZE = 3;

    /**
     * These are ArrayLists so putExtra takes them as Serializable. They are refilled in place and
     * read at click time, so a tap before the answer arrives sends an empty list.
     */
    private final ArrayList<ImageItem> allAvatars = new ArrayList<>();
    private final ArrayList<NavItem> allStickers = new ArrayList<>();
    private SyAdapter avatarAdapter;
    private SyBqbAdapter stickerAdapter;

    // 查看页返回后刷新预览的浏览量
    private final ActivityResultLauncher<Intent> viewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> refreshCounts());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.fra_main_01);
    }

    @Override
    public void initView() {
        avatarAdapter = new SyAdapter(this, new ArrayList<>(), R.layout.item_sy_qt, viewLauncher);
        // The column count equals PREVIEW_SIZE, so a full preview fills exactly one row.
        binding.recyclerTx.setLayoutManager(new GridLayoutManager(mContext, PREVIEW_SIZE));
        binding.recyclerTx.setAdapter(avatarAdapter);

        stickerAdapter = new SyBqbAdapter(this, new ArrayList<>(), R.layout.item_sy_qt, viewLauncher);
        binding.recyclerBqb.setLayoutManager(new GridLayoutManager(mContext, PREVIEW_SIZE));
        binding.recyclerBqb.setAdapter(stickerAdapter);

        SyAlAdapter articleAdapter = new SyAlAdapter(this, new ArrayList<>(), R.layout.item_al_list);
        // The detail screen reads article_id with getLongExtra, defaulting to -1.
        articleAdapter.setOnItemClickListener(entity -> {
            Intent intent = new Intent(this, SyAlDetailActivity.class);
            intent.putExtra("article_id", entity.getId());
            intent.putExtra("article_title", entity.getTitle());
            startActivity(intent);
        });
        binding.recyclerAl.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recyclerAl.setAdapter(articleAdapter);
        // The observer is tied to this activity's lifecycle, and Room re-emits whenever the
        // article table changes, so the read count that SyAlDetailActivity raises shows here
        // without a manual refresh.
        DatabaseManager.getInstance(this).getArticleDao().getAllLiveData().observe(this, articleAdapter::setData);

        // Neither request is awaited; each answer is matched against these URLs in
        // queryJsonSuccess.
        MainPresenter presenter = new MainPresenter(this);
        presenter.requestData(AVATARS_URL);
        presenter.requestData(STICKERS_URL);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.more1:
                startActivity(new Intent(this, QltxActivity.class).putExtra("all_avatars", allAvatars));
                break;
            case R.id.more2:
                startActivity(new Intent(this, BqbActivity.class).putExtra("all_bq_avatars", allStickers));
                break;
            // more3 and iv_al fall through to the same article list screen.
            case R.id.more3:
            case R.id.iv_al:
                startActivity(new Intent(this, SyAlActivity.class));
                break;
            // These three tiles open the same screen, distinguished by the KIND extra.
            case R.id.iv_test:
                startActivity(new Intent(this, SyTestActivity.class).putExtra(SyTestActivity.KIND, SyTestActivity.KIND_TEST));
                break;
            case R.id.iv_qh:
                startActivity(new Intent(this, SyTestActivity.class).putExtra(SyTestActivity.KIND, SyTestActivity.KIND_PHRASE));
                break;
            case R.id.iv_ds:
                startActivity(new Intent(this, SyTestActivity.class).putExtra(SyTestActivity.KIND, SyTestActivity.KIND_TOPIC));
                break;
            case R.id.iv_icon:
                startActivity(new Intent(this, FxJokeActivity.class));
                break;
            case R.id.iv_icon02:
                startActivity(new Intent(this, FxWaActivity.class));
                break;
            case R.id.iv_icon03:
                startActivity(new Intent(this, FxDiaryActivity.class));
                break;
            case R.id.iv_icon04:
                startActivity(new Intent(this, ConstellationActivity.class));
                break;
            case R.id.iv_banner:
                startActivity(new Intent(this, WallpaperActivity.class));
                break;
        }
    }

    @Override
    public void queryJsonSuccess(Object object, String tag) {
        Gson gson = new Gson();
        // The object is serialised to JSON and parsed again with a TypeToken to get a typed list.
        String json = gson.toJson(object);
        if (AVATARS_URL.equals(tag)) {
            List<ImageItem> list = gson.fromJson(json, new TypeToken<List<ImageItem>>() {}.getType());
            allAvatars.clear();
            allAvatars.addAll(list);
        } else if (STICKERS_URL.equals(tag)) {
            List<NavItem> list = gson.fromJson(json, new TypeToken<List<NavItem>>() {}.getType());
            allStickers.clear();
            allStickers.addAll(list);
        }
        // Runs after either answer, so the list that has not arrived yet shows an empty preview
        // until it does.
        refreshCounts();
    }

    // 预览使用各列表页相同的计数文件：头像按图片地址，表情包按url
    private void refreshCounts() {
        // These files are only read here. A key with no entry reads 0, so an avatar that was never
        // viewed shows 0.
        SharedPreferences avatarSp = getSharedPreferences("AvatarReadCount", MODE_PRIVATE);
        for (ImageItem item : allAvatars) {
            // setCount writes onto the ImageItem objects held in allAvatars, which are the same
            // objects more1 sends.
            item.setCount(avatarSp.getInt(item.getImgUrl(), 0));
        }
        SharedPreferences stickerSp = getSharedPreferences("bqbReadCount", MODE_PRIVATE);
        for (NavItem item : allStickers) {
            item.setCount(stickerSp.getInt(item.getUrl(), 0));
        }
        // subList is a view of allAvatars, not a copy: with 10 avatars it covers indices 0 to 2,
        // with 2 it covers both, and with none it is empty. A clear() of allAvatars invalidates
        // the old view, and each refresh hands the adapter a new one.
        avatarAdapter.setData(allAvatars.subList(0, Math.min(PREVIEW_SIZE, allAvatars.size())));
        stickerAdapter.setData(allStickers.subList(0, Math.min(PREVIEW_SIZE, allStickers.size())));
    }

    @Override
    public void hideLoading() {
    }
}
