/*
 * Shows one joke at a time from a list loaded over the network, with buttons to step to the next
 * joke and to copy the current one. initView builds the title bar and a one-column list, wires the
 * buttons and asks MainPresenter for data. The presenter answers through the MainView callback
 * queryJsonSuccess, which parses the payload into jokeList and resets currentIndex. jokeList and
 * currentIndex are the shared state: the next button advances the index cyclically,
 * updateCurrentData pushes the single item at that index into the adapter, and the copy button
 * reads that same item.
 */
package com.prilania.base.ui.mime.fx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.entity.ContentWrapper;
import com.prilania.base.databinding.ActivityJokeListBinding;
import com.prilania.base.ui.mime.adapter.FxJokeAdapter;
import com.prilania.base.ui.mime.main.MainView;
import com.prilania.base.ui.mime.main.MainPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MainView so MainPresenter can deliver its results here, while the presenter is kept
 * in its own field rather than through the BasePresenter type argument.
 */
public class FxJokeActivity extends WrapperBaseActivity<ActivityJokeListBinding, BasePresenter> implements MainView {

    private MainPresenter presenter;

    private static final String TAG = "joke";

    private FxJokeAdapter adapter;
    /**
     * Starts as an empty list in initView and is replaced wholesale by queryJsonSuccess, where it
     * can become null if parsing yields nothing.
     */
    private List<ContentWrapper> jokeList;

    /**
     * Index of the joke on screen; readers rely on 0 <= currentIndex < jokeList.size(), which
     * holds because it is reset to 0 on each load and only advanced modulo the size.
     */
    private int currentIndex = 0;

    @Override
    public void initView() {
        // The title bar comes from an included layout, so its views are looked up by id, and each
        // is null-checked in case the include lacks it.
        View includeView = binding.include2.getRoot();
        ImageView ivBack = includeView.findViewById(R.id.iv_title_back);
        if (ivBack != null) {
            ivBack.setImageResource(R.mipmap.ic_back);
            ivBack.setOnClickListener(v -> onBackPressed());
        }
        TextView tvTitle = includeView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("幽默笑话");
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }
        View toolbar = includeView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.tm));
        }
        jokeList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        binding.recyclerJoke.setLayoutManager(manager);
        binding.recyclerJoke.addItemDecoration(new ItemDecorationPading(8));
        // The adapter gets its own empty list and never holds jokeList itself; it only ever
        // receives the one-item lists built by updateCurrentData.
        adapter = new FxJokeAdapter(mContext, new ArrayList<>(), R.layout.item_fx_joke);
        binding.recyclerJoke.setAdapter(adapter);
        binding.btnCopy.setOnClickListener(v -> {
            Log.d(TAG, "复制按钮被点击");
            // Before any data arrives the list is empty, and this guard keeps get(currentIndex)
            // from throwing.
            if (jokeList == null || jokeList.isEmpty()) {
                ToastUtils.showShort("暂无数据可复制");
                return;
            }
            // Copy only once the base core check has passed
            BaseCoreManager.getInstance().checkAndRun(this, new BaseCoreManager.OnCompleteListener() {
                @Override
                public void onComplete() {
                    // currentIndex is read when the callback runs, not when the button was
                    // pressed; trim() assumes getContent() is non-null.
                    String str = jokeList.get(currentIndex).getContent().trim();
                    copyToClipboard(str);
                }
            });
        });
        binding.btnNext.setOnClickListener(v -> {
            Log.d(TAG, "下一句按钮被点击");
            if (jokeList == null || jokeList.isEmpty()) {
                ToastUtils.showShort("暂无数据");
                return;
            }
            // Wraps around: with 3 jokes the index goes 0, 1, 2, then (2 + 1) % 3 = 0.
            currentIndex = (currentIndex + 1) % jokeList.size();
            updateCurrentData();
        });
        presenter = new MainPresenter(this);
        // The reply arrives through queryJsonSuccess; until then both buttons only show their
        // no-data toasts.
        presenter.requestData("http://resource.example/data/getOssUrlByDataId?dataId=CJHVIULC1147861401625440256");
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        // setDataBindingLayout binds the layout and then runs initView, which reads views from
        // the binding.
        super.onCreate(saveInstance);
        setDataBindingLayout(R.layout.activity_joke_list);
    }

    @Override
    public void queryJsonSuccess(Object data, String tag) {
        try {
            Gson gson = new Gson();
            // The presenter hands over an untyped object, so it is serialized back to JSON and
            // reparsed with the TypeToken's generic type to get typed ContentWrapper items.
            String jsonStr = gson.toJson(data);
            Log.d(TAG, "原始JSON数据: " + jsonStr);
            Type listType = new TypeToken<List<ContentWrapper>>() {
            }.getType();
            jokeList = gson.fromJson(jsonStr, listType);
            if (jokeList != null) {
                Log.d(TAG, "解析成功，数据总数: " + jokeList.size());
                if (!jokeList.isEmpty()) {
                    Log.d(TAG, "第一条数据: " + jokeList.get(0).getContent());
                } else {
                    Log.d(TAG, "解析后的数据为空列表");
                }
            } else {
                Log.d(TAG, "jokeList为null");
            }
            // On a null or empty result, currentIndex and the adapter keep their previous state.
            if (jokeList == null || jokeList.isEmpty()) {
                ToastUtils.showShort("暂无笑话数据");
                return;
            }
            // Reset before displaying, because the old index may exceed the new list's size.
            currentIndex = 0;
            updateCurrentData();
        } catch (Exception e) {
            Log.e(TAG, "数据解析失败：" + e.getMessage());
            ToastUtils.showShort("数据解析失败");
        }
    }

    /**
     * Shows only the current item by giving the adapter a fresh one-element list, so the recycler
     * always holds a single row.
     */
    private void updateCurrentData() {
        if (jokeList == null || jokeList.isEmpty()) {
            return;
        }
        List<ContentWrapper> singleList = new ArrayList<>();
        singleList.add(jokeList.get(currentIndex));
        adapter.setData(singleList);
    }

    @Override
    public void hideLoading() {
    }

    private void copyToClipboard(String text) {
        // Content that was only whitespace arrives here empty after trimming and is rejected with
        // a toast.
        if (text.isEmpty()) {
            Toast.makeText(mContext, "没有可复制的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stored as plain text under the label chat_text, replacing the current primary clip.
        ClipData clip = ClipData.newPlainText("chat_text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
