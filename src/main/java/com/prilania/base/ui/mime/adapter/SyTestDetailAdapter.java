/*
 * Turns each Story's raw text into a branching quiz that shows one question at a time inside the
 * item's container. convert parses the content once through parseContent, which stores the
 * question groups and the answer analysis on the Story, then draws the question at
 * currentQuestionIndex, an index that every item shares. Each option button jumps to the question
 * its text names, or else to the next one, by calling setCurrentQuestionIndex, which rebinds every
 * item. Options carrying a letter marker also open a popup with that letter's section of the
 * analysis.
 */
package com.prilania.base.ui.mime.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fymykm.qx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.base.popup.ConstellationPopup;
import com.prilania.base.entity.StringGroup;
import com.prilania.base.entity.Story;
import com.prilania.base.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyTestDetailAdapter extends BaseRecylerAdapter<Story> {
    private Context context;
    /**
     * Matches an arrow or a run of hyphens followed by digits, and group 2 is the 1-based question
     * number, so "是→3" yields 3 and "否--2" yields 2.
     */
    private static final Pattern TARGET_PATTERN = Pattern.compile("(→|-+)(\\d+)");
    /**
     * Zero-based index of the question that every item shows; it starts at 0, and setData does not
     * reset it.
     */
    private int currentQuestionIndex = 0;
    /**
     * Set on each bind, so the popup reads the summary of whichever story was bound most recently.
     */
    private Story currentLoveTest;

    public SyTestDetailAdapter(Context context, List<Story> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Story loveTest = mDatas.get(position);
        currentLoveTest = loveTest;
        if (loveTest == null) return;
        // Parsing runs only while getGroups() is null; parseContent always sets a list, even an
        // empty one, so later binds reuse the stored result.
        if (loveTest.getGroups() == null) {
            parseContent(loveTest.getContent(), loveTest);
        }
        List<StringGroup> groups = loveTest.getGroups();
        // A story with no parsed questions returns here, before the container is cleared.
        if (groups == null || groups.isEmpty()) return;
        LinearLayout container = holder.getView(R.id.container);
        if (container == null) return;
        // Each bind rebuilds the views from scratch, so old views are removed first; without this,
        // questions would pile up on every rebind.
        container.removeAllViews();
        // 仅展示当前单题
        StringGroup question = groups.get(currentQuestionIndex);
        addQuestionToContainer(container, question, groups.size());
    }

    /**
     * Each option pairs tags.get(i), which drives the jump and the popup, with aliases.get(i) as
     * the button label; parseContent adds one entry to both lists per token, so their lengths
     * match.
     */
    private void addQuestionToContainer(LinearLayout container, StringGroup group, int totalQuestions) {
        container.addView(createQuestionTextView(group.getName()));
        List<String> tags = group.getTags();
        List<String> aliases = group.getAliases();
        for (int i = 0; i < tags.size(); i++) {
            String responseText = tags.get(i);
            String buttonText = aliases.get(i);
            int targetIndex = parseTargetIndex(responseText, totalQuestions);
            container.addView(createOptionButton(buttonText, targetIndex, responseText));
        }
    }

    /**
     * Strips letter markers first and jump markers second, so "否-->B" loses "-->B" in the first
     * pass and "是→3" loses "→3" in the second, leaving "否" and "是".
     */
    private String cleanOptionText(String rawText) {
        if (rawText == null) return "";
        // 先去除指定格式的字母选项
        String cleanedTemp = rawText.trim().replaceAll("[-→>]+\\s?[A-D]", "").trim();
        // 再去除所有箭头跳题
        String cleaned = TARGET_PATTERN.matcher(cleanedTemp).replaceAll("");
        // 清理后二次去空（避免多余空格）
        cleaned = cleaned.trim();
        Log.d("CleanText", "原始文本：" + rawText + " → 清理后：" + cleaned);
        return cleaned;
    }

    private TextView createOptionButton(String buttonText, int targetIndex, String originalText) {
        TextView button = new TextView(context);
        button.setId(View.generateViewId());
        button.setText(buttonText);
        button.setTextSize(14);
        button.setTextColor(ContextCompat.getColor(context, R.color.quest));
        button.setBackgroundResource(R.mipmap.test_view);
        button.setGravity(Gravity.CENTER);
        // The button is 250 by 60 dp with a 38 dp gap above it, all converted to pixels through
        // DimenUtil.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DimenUtil.dp2px(context, 250),
                DimenUtil.dp2px(context, 60)
        );
        params.topMargin = DimenUtil.dp2px(context, 38);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(params);
        // The index is set before the letter check, so every item rebinds to the target question
        // before any popup opens; targetIndex was fixed when the button was built.
        button.setOnClickListener(v -> {
            Log.d("OptionClick", "点击选项：原始文本=" + originalText + "，目标索引=" + targetIndex);
            setCurrentQuestionIndex(targetIndex);
            if (isABCDOption(originalText)) {
                Log.d("OptionClick", "匹配ABCD选项，准备弹窗");
                String targetLetter = extractOptionLetter(originalText);
                Log.d("OptionLetter", "提取到选项字母：" + targetLetter);
                showAnalysisPopup(v, targetLetter);
            } else {
                Log.d("OptionClick", "未匹配ABCD选项，不弹窗");
            }
        });
        return button;
    }

    private TextView createQuestionTextView(String questionText) {
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setText(questionText);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.quest));
        textView.setPadding(0, 0, 0, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Unlike the option buttons, these margins and the padding above are raw pixel values, not
        // dp.
        params.setMargins(16, 8, 16, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    private boolean isABCDOption(String optionText) {
        if (optionText == null) return false;
        String cleanText = optionText.trim();
        // True when a dash or arrow, in ASCII or full-width form, is followed by optional spaces
        // and a capital A to D anywhere in the text, for example "否→B" but not "是→3".
        return cleanText.matches(".*[->→\\-—－＞]+\\s*[A-D].*");
    }

    private String extractOptionLetter(String optionText) {
        if (optionText == null) return null;
        // Takes the first capital A to D anywhere in the text, so "→C" gives "C", but a capital
        // letter placed before the marker would be returned instead.
        Pattern pattern = Pattern.compile("[A-D]");
        Matcher matcher = pattern.matcher(optionText);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    private String getFilteredAnalysis(String fullAnalysis, String targetLetter) {
        // With no letter or no analysis, the input comes back unchanged.
        if (fullAnalysis == null || targetLetter == null) return fullAnalysis;
        // Each match is a letter followed by a dot or an enumeration comma, and its text runs
        // lazily up to the next such marker or the end; DOTALL lets a section span lines. For
        // example, "A.心细 B.大方" with target "B" gives "大方".
        Pattern pattern = Pattern.compile(
                "([A-D])[\\.、](.*?)(?=[A-D][\\.、]|$)",
                Pattern.DOTALL
        );
        Matcher matcher = pattern.matcher(fullAnalysis);
        while (matcher.find()) {
            String letter = matcher.group(1);
            String content = matcher.group(2).trim();
            if (letter.equals(targetLetter)) {
                return content;
            }
        }
        // When no section matches the letter, the whole analysis is returned behind a fixed
        // prefix.
        return "测试结果请看 A:\n" + fullAnalysis;
    }

    private void showAnalysisPopup(View anchorView, String targetLetter) {
        Log.d("ShowPopup", "开始显示弹窗：currentLoveTest=" + (currentLoveTest != null));
        if (currentLoveTest == null) {
            Log.e("AnalysisPopup", "测试数据为空，无法显示解析");
            return;
        }
        String fullAnalysis = currentLoveTest.getSummary();
        // An empty summary is replaced with placeholder text, so the popup always has something to
        // show.
        if (fullAnalysis == null || fullAnalysis.isEmpty()) {
            fullAnalysis = "暂无解析内容";
        }
        String filteredAnalysis = getFilteredAnalysis(fullAnalysis, targetLetter);
        // The context is cast to Activity, so the adapter must be built with an Activity.
        new ConstellationPopup((Activity) context).showAnalysisPopup(anchorView, filteredAnalysis);
    }

    private void parseContent(String content, Story loveTest) {
        List<StringGroup> groups = new ArrayList<>();
        String summary = "暂无解析";
        // content must be non-null. Line endings are normalised first, so the newline-based splits
        // below also work on CRLF text.
        content = content.replaceAll("\r\n", "\n");
        String analysisMarker = "答案解析[：:]";
        // Text before the analysis heading, with either colon form, is the question text; the
        // trimmed text after it becomes the summary, and otherwise the fallback stays.
        String[] mainAndAnalysis = content.split(analysisMarker);
        if (mainAndAnalysis.length > 0) {
            content = mainAndAnalysis[0];
        }
        if (mainAndAnalysis.length > 1 && !mainAndAnalysis[1].trim().isEmpty()) {
            summary = mainAndAnalysis[1].trim();
        }
        loveTest.setSummary(summary);
        Log.d("ParseContentAnalysis", "提取的解析内容：" + summary);

        // Splits before every line that starts with digits and a dot, so "1.问\n是→2 否→3\n2.问" gives
        // one block per numbered question.
        String[] questions = content.split("\n\\s*(?=\\d+\\.)");
        for (String question : questions) {
            question = question.trim();
            if (question.isEmpty()) continue;

            // The first line is the question, and a block with no second line produces no group.
            String[] lines = question.split("\n", 2);
            if (lines.length >= 2) {
                String name = lines[0].trim();
                // Options are whitespace-separated tokens, so "是→2 否→3" gives two options and no
                // single option can contain a space.
                String[] options = lines[1].trim().split("\\s+");
                List<String> aliases = new ArrayList<>();
                List<String> tags = new ArrayList<>();

                for (String option : options) {
                    option = option.trim();
                    if (!option.isEmpty()) {
                        // aliases keep the raw token and tags the cleaned text; StringGroup takes
                        // them in the other order, so its tags are the raw tokens that the jump and
                        // letter rules read, and its aliases the cleaned button texts.
                        aliases.add(option);
                        // 打印未处理的原始选项
                        Log.d("OriginalOptionRaw", "原始选项未修剪：[" + option + "]");
                        String cleanedTag = cleanOptionText(option);
                        tags.add(cleanedTag);
                    }
                }
                groups.add(new StringGroup(name, aliases, tags));
            }
        }
        loveTest.setGroups(groups);
    }

    private int parseTargetIndex(String responseText, int totalQuestions) {
        Matcher matcher = TARGET_PATTERN.matcher(responseText);
        if (matcher.find()) {
            try {
                // Converts the 1-based number to an index clamped to the valid range, so "→5" with
                // 3 questions gives 4, which is clamped to 2. A number too large for int throws
                // and falls through to the default below.
                int index = Integer.parseInt(matcher.group(2)) - 1;
                return Math.max(0, Math.min(index, totalQuestions - 1));
            } catch (NumberFormatException e) {
                Log.e("ParseIndex", "解析数字失败：" + responseText);
            }
        }
        // Without a jump marker the option moves to the next question and stays on the last one;
        // from index 2 of 3, min(3, 2) is 2.
        return Math.min(currentQuestionIndex + 1, totalQuestions - 1);
    }

    /**
     * Triggers a full rebind, so every item redraws at the new index.
     */
    public void setCurrentQuestionIndex(int index) {
        this.currentQuestionIndex = index;
        notifyDataSetChanged();
    }

    /**
     * The adapter's list is cleared first, so a null argument leaves it empty.
     */
    public void setData(List<Story> dataList) {
        mDatas.clear();
        if (dataList != null) {
            mDatas.addAll(dataList);
        }
        notifyDataSetChanged();
    }
}
