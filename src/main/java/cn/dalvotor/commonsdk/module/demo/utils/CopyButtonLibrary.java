package cn.dalvotor.commonsdk.module.demo.utils;

import android.content.Context;
import android.widget.TextView;

import com.evvanor.game.sdk.util.ShareUtils;

/**
 * 复制文字到剪贴板；绑定了 TextView 时 init() 复制它的文字。
 */
public class CopyButtonLibrary {

    private Context context;
    private TextView textView;

    /**
     * No TextView is bound with this constructor, so only copy(String) applies.
     */
    public CopyButtonLibrary(Context context) {
        this.context = context;
    }

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /** Called from the TextView's tap: copies the text it shows now. */
    public void init() {
        // The text is read at call time, so later changes to the TextView are copied.
        copy(textView.getText().toString());
    }

    public void copy(String text) {
        ShareUtils.copy(context, text);
    }
}
