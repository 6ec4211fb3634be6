/*
 * Shows one sentence at a time from a list fetched through MainPresenter, with buttons to move to
 * the next sentence and to copy the one shown. initView sets up the title bar, a one-column list
 * and both button handlers, then starts the request and calls BaseCoreManager.attach. The result
 * comes back through queryJsonSuccess, which turns the payload into sentenceList and resets
 * currentIndex to 0. Those two fields drive everything else: the next button advances the index
 * cyclically, updateCurrentData gives the adapter only the item at that index, and the copy button
 * reads that item.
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
import com.prilania.base.entity.SentenceItem;
import com.prilania.base.databinding.ActivityWaListBinding;
import com.prilania.base.ui.mime.adapter.FxWaAdapter;
import com.prilania.base.ui.mime.main.MainView;
import com.prilania.base.ui.mime.main.MainPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FxWaActivity extends WrapperBaseActivity<ActivityWaListBinding, BasePresenter> implements MainView {

    private MainPresenter presenter;

    private static final String TAG = "wa";

    private FxWaAdapter adapter;
    /**
     * Empty after initView, then replaced by each parse result, which may be null.
     */
    private List<SentenceItem> sentenceList;

    /**
     * Kept within 0 to size - 1 by the reset on load and the modulo step in the next handler.
     */
    private int currentIndex = 0;

    @Override
    public void initView() {
        // Title views are found inside the included toolbar layout and null-checked before use.
        View includeView = binding.include2.getRoot();
        ImageView ivBack = includeView.findViewById(R.id.iv_title_back);
        if (ivBack != null) {
            ivBack.setImageResource(R.mipmap.ic_back);
            ivBack.setOnClickListener(v -> onBackPressed());
        }
        TextView tvTitle = includeView.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText("每日文案");
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }
        View toolbar = includeView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.tm));
        }
        sentenceList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        binding.recyclerWa.setLayoutManager(manager);
        binding.recyclerWa.addItemDecoration(new ItemDecorationPading(8));
        // The adapter starts with a separate empty list and is fed only single-item lists from
        // updateCurrentData.
        adapter = new FxWaAdapter(mContext, new ArrayList<>(), R.layout.item_fx_wa);
        binding.recyclerWa.setAdapter(adapter);
        binding.btnCopy.setOnClickListener(v -> {
            Log.d(TAG, "复制按钮被点击");
            // Guards get(currentIndex) while no sentences have loaded or after an empty result.
            if (sentenceList == null || sentenceList.isEmpty()) {
                ToastUtils.showShort("暂无数据可复制");
                return;
            }
            // Copies straight away with no check step; trim() assumes getSentence() is non-null.
            String str = sentenceList.get(currentIndex).getSentence().trim();
            copyToClipboard(str);
        });
        binding.btnNext.setOnClickListener(v -> {
            Log.d(TAG, "下一句按钮被点击");
            if (sentenceList == null || sentenceList.isEmpty()) {
                ToastUtils.showShort("暂无数据");
                return;
            }
            // Cycles through the list: with 4 sentences, index 3 becomes (3 + 1) % 4 = 0.
            currentIndex = (currentIndex + 1) % sentenceList.size();
            updateCurrentData();
        });
        presenter = new MainPresenter(this);
        presenter.requestData("http://resource.example/data/getOssUrlByDataId?dataId=ISJRUSHJ987804466621460480");
        // attach runs only after the request has been sent.
        BaseCoreManager.getInstance().attach(this);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        // setDataBindingLayout binds the layout before it runs initView, which reaches into it.
        super.onCreate(saveInstance);
        setDataBindingLayout(R.layout.activity_wa_list);
    }

    @Override
    public void queryJsonSuccess(Object data, String tag) {
        try {
            Gson gson = new Gson();
            // The untyped payload is turned back into JSON so Gson can parse it as a List of
            // SentenceItem using the TypeToken's generic type.
            String jsonStr = gson.toJson(data);
            Log.d(TAG, "原始JSON数据: " + jsonStr);
            Type listType = new TypeToken<List<SentenceItem>>() {
            }.getType();
            sentenceList = gson.fromJson(jsonStr, listType);
            if (sentenceList != null) {
                Log.d(TAG, "解析成功，数据总数: " + sentenceList.size());
                if (!sentenceList.isEmpty()) {
                    Log.d(TAG, "第一条数据: " + sentenceList.get(0).getSentence());
                } else {
                    Log.d(TAG, "解析后的数据为空列表");
                }
            } else {
                Log.d(TAG, "sentenceList为null");
            }
            // A null or empty result leaves the current index and the displayed item unchanged.
            if (sentenceList == null || sentenceList.isEmpty()) {
                ToastUtils.showShort("暂无每日文案数据");
                return;
            }
            // Start from the first sentence, since the previous index may be out of range for the
            // new list.
            currentIndex = 0;
            updateCurrentData();
        } catch (Exception e) {
            // Failures are only logged and toasted; sentenceList is unchanged if fromJson threw
            // before the assignment.
            Log.e(TAG, "数据解析失败：" + e.getMessage());
            ToastUtils.showShort("数据解析失败");
        }
    }

    /**
     * Wraps the current sentence in a new one-element list so the recycler shows exactly one row.
     */
    private void updateCurrentData() {
        if (sentenceList == null || sentenceList.isEmpty()) {
            return;
        }
        List<SentenceItem> singleList = new ArrayList<>();
        singleList.add(sentenceList.get(currentIndex));
        adapter.setData(singleList);
    }

    @Override
    public void hideLoading() {
    }

    private void copyToClipboard(String text) {
        // Text that was only whitespace is empty after trim() and ends here with a toast.
        if (text.isEmpty()) {
            Toast.makeText(mContext, "没有可复制的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Placed on the clipboard as plain text with the label chat_text.
        ClipData clip = ClipData.newPlainText("chat_text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
