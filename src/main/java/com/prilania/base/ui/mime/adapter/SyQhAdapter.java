/*
 * Shows TermTriple entries as rows of three terms, each with its own copy icon. Tapping an icon
 * trims the text its TextView currently shows and places it on the system clipboard. A toast
 * reports success, or reports that there was nothing to copy.
 */
package com.prilania.base.ui.mime.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.entity.TermTriple;

import java.util.List;

public class SyQhAdapter extends BaseRecylerAdapter<TermTriple> {

    private Context context;
    /**
     * Holds the constructor's list. setData replaces mDatas but leaves this field pointing at the
     * original list.
     */
    private List<TermTriple> mDialogList;

    public SyQhAdapter(Context context, List<TermTriple> dialogList, int layoutResId) {
        super(context, dialogList, layoutResId);
        this.context = context;
        mDialogList = dialogList;
    }

    /**
     * Callers trim before calling, so whitespace-only text arrives empty and only triggers the
     * notice toast. Otherwise the text replaces the primary clip as plain text labelled
     * "chat_text".
     */
    private void copyToClipboard(String text) {
        if (text.isEmpty()) {
            Toast.makeText(context, "没有可复制的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("chat_text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TermTriple item = mDatas.get(position);

        TextView tv1 = holder.getTextView(R.id.qh_text1);
        TextView tv2 = holder.getTextView(R.id.qh_text2);
        TextView tv3 = holder.getTextView(R.id.qh_text3);

        tv1.setText(item.getFirstTerm());
        tv2.setText(item.getSecondTerm());
        // The count is not shown here. Each of the three getters fills one TextView in the same
        // left-to-right order as the copy icons.
        tv3.setText(item.getThirdTerm());

        ImageView btn1 = holder.getView(R.id.ic_copy1);
        ImageView btn2 = holder.getView(R.id.ic_copy2);
        ImageView btn3 = holder.getView(R.id.ic_copy3);

        // Each listener reads its TextView at click time, so it copies exactly what the row shows.
        // Listeners are replaced on every bind, so a recycled row never copies an earlier entry's
        // text.
        btn1.setOnClickListener(v -> {
            String text = tv1.getText().toString().trim();
            copyToClipboard(text);
        });

        btn2.setOnClickListener(v -> {
            String text = tv2.getText().toString().trim();
            copyToClipboard(text);
        });

        btn3.setOnClickListener(v -> {
            String text = tv3.getText().toString().trim();
            copyToClipboard(text);
        });

    }

    /**
     * Swaps the reference without copying, then redraws all rows.
     */
    public void setData(List<TermTriple> data) {
        mDatas = data;
        notifyDataSetChanged();
    }
}
