/*
 * Shows two centered popups over an Activity. One holds a scrolling analysis text and a close
 * icon, and the other lists the zodiac signs for the user to pick from. Each show call inflates a
 * fresh layout into the inherited view field, wraps it in a new PopupWindow stored in popWindow,
 * and wires its buttons to that window. The picker passes the chosen Constellation to the caller's
 * listener only when the user confirms.
 */
package com.prilania.base.popup;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.viterbi.common.widget.pop.PopupWindowBase;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.entity.Constellation;
import com.prilania.base.entity.ConstellationData;
import com.prilania.base.ui.mime.adapter.ConstellationPopAdapter;

import java.util.List;

public class ConstellationPopup extends PopupWindowBase {

    /**
     * Replaced on each picker call, and the confirm handler reads the current selection from it.
     */
    private ConstellationPopAdapter adapter;

    /**
     * Callback that receives the sign chosen in the picker. It runs before the popup is dismissed.
     */
    public interface ConstellationSelectListener {
        void onSelect(Constellation constellation);
    }

    public ConstellationPopup(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Inside this method, view is the anchor passed in, while this.view is the newly inflated
     * layout. showAtLocation uses the anchor only to reach its window.
     */
    public void showAnalysisPopup(View view, String analysis) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.test_answer_pop, null, false);
        popWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView iv_cancel = this.view.findViewById(R.id.iv_cancel);
        TextView tv_analysis = this.view.findViewById(R.id.tv_analysis);
        if (tv_analysis != null) {
            tv_analysis.setText(analysis);
            tv_analysis.setMovementMethod(ScrollingMovementMethod.getInstance()); // 设置滚动
        }
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    public void showConstellationPicker(View view, String type, ConstellationSelectListener listener) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.query_constellation_pop, null, false);
        popWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        ImageView ic_cancel = this.view.findViewById(R.id.ic_cancel);
        ImageView ic_confirm = this.view.findViewById(R.id.ic_confirm);
        TextView tv_title = this.view.findViewById(R.id.tv_title);
        // For a type of X, the title reads 选择X星座.
        tv_title.setText("选择" + type + "星座");
        RecyclerView recycler_xz = this.view.findViewById(R.id.recycler_xz);

        // Every call gets the same cached list.
        List<Constellation> list = ConstellationData.getConstellations();
        adapter = new ConstellationPopAdapter(mContext, list, R.layout.item_constellation_pop);
        // One span, so the signs appear in a single column.
        recycler_xz.setLayoutManager(new GridLayoutManager(mContext, 1));
        recycler_xz.addItemDecoration(new ItemDecorationPading(4));
        recycler_xz.setAdapter(adapter);

        ic_confirm.setOnClickListener(v -> {
            Constellation selected = adapter.getSelectedConstellation();
            // If either the selection or the listener is null, a toast asks for a choice and the
            // popup stays open.
            if (selected != null && listener != null) {
                listener.onSelect(selected);
                popWindow.dismiss();
            } else {
                Toast.makeText(mContext, "请选择星座", Toast.LENGTH_SHORT).show();
            }
        });

        ic_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
}
