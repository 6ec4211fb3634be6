/*
 * Text view that, from each of its three constructors, turns off the extra font padding and
 * applies a bold typeface fetched through FontCache for a bundled font file.
 */
package com.prilania.base.widget.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prilania.base.utils.FontCache;

public class YouSheHaoShenTiFontView extends AppCompatTextView {

    public YouSheHaoShenTiFontView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Removes the extra space above and below the glyphs so the text sits tight to the view
        // bounds.
        setIncludeFontPadding(false);
        Typeface typeface = FontCache.getTypeface("fonts/v_free_regular.ttf", context, Typeface.BOLD);
        setTypeface(typeface);
    }

    public YouSheHaoShenTiFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YouSheHaoShenTiFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
