/*
 * Builds a tips dialog whose layout and view ids come from the plugin's resources through
 * PluginApi, while the window style is resolved from the given context. The constructor inflates
 * and binds the views. Depending on the two flags, it hides the close icon, or the cancel button
 * together with its divider. Close, action and cancel each cancel the dialog if it is showing and
 * then call their own listener. Text setters ignore empty input, and the back key is swallowed, so
 * the dialog closes only through its buttons or code.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.framework.plugin.PluginApi;
import com.evvanor.game.sdk.util.GetResouesId;

/**
 * 提示对话框
 */
public class TipsDialog extends Dialog {

    private static final String CUSTOM_DIALOG_STYLE = "dalvotorDialog";
    private TextView cancel, action;
    private ImageView close;
    private TipsCloseListener closeListener;
    private TipsCancelListener cancelListener;
    private TipsActionListener actionListener;
    private TextView title, content, content1, content2;

    /**
     * Both flags are Boolean objects unboxed in the checks below, so passing null throws a
     * NullPointerException.
     */
    public TipsDialog(Context context, Boolean isCloseEnable, Boolean isCancelEnable) {
        super(context, GetResouesId.getId(context, CUSTOM_DIALOG_STYLE, "style"));
        setCanceledOnTouchOutside(false);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with the plugin context and plugin ids rather than the dialog's own context, so
        // the views are built from the plugin's resources.
        View view = LayoutInflater.from(PluginApi.getInstance().getContext()).inflate(GetResouesId.getPluginId("dalvotor_dialog_tips", "layout"), null);
        setContentView(view);

        close = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_close", "id"));
        title = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_title", "id"));
        content = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_content", "id"));
        content1 = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_content1", "id"));
        content2 = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_content2", "id"));
        action = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_action", "id"));
        ImageView actionLine = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_action_line", "id"));
        cancel = view.findViewById(GetResouesId.getPluginId("dalvotor_dialog_cancel", "id"));

        if (!isCloseEnable) {
            close.setVisibility(View.GONE);
        }

        if (!isCancelEnable) {
            cancel.setVisibility(View.GONE);
            actionLine.setVisibility(View.GONE);
        }

        // Each button cancels the dialog when it is showing and calls its listener either way;
        // with no listener set, the button only closes the dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    cancel();
                }

                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    cancel();
                }

                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    cancel();
                }

                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public interface TipsActionListener {
        void onConfirm();
    }

    public interface TipsCancelListener {
        void onCancel();
    }

    public interface TipsCloseListener {
        void onClose();
    }

    /**
     * Null or empty text is ignored, keeping the text the layout set; the other text setters
     * follow the same rule.
     */
    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancel.setText(text);
        }
    }

    public void setActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            action.setText(text);
        }
    }

    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
        }
    }

    /**
     * The HTML is parsed and flattened to trimmed plain text, so tags are removed and entities
     * decoded: "<b>Hi</b> &amp; more " becomes "Hi & more", without bold.
     */
    public void setContentText(String text) {
        if (!TextUtils.isEmpty(text)) {
            content.setText(Html.fromHtml(text).toString().trim());
        }
    }

    /**
     * Becomes visible only when non-empty text arrives; without such a call it keeps the
     * visibility the layout gives it.
     */
    public void setContent1Text(String text) {
        if (!TextUtils.isEmpty(text)) {
            content1.setVisibility(View.VISIBLE);
            content1.setText(Html.fromHtml(text).toString().trim());
        }
    }

    public void setContent2Text(String text) {
        if (!TextUtils.isEmpty(text)) {
            content2.setVisibility(View.VISIBLE);
            content2.setText(Html.fromHtml(text).toString().trim());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void setOnConfirmListener(TipsActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * An overload of Dialog.setOnCancelListener that takes a TipsCancelListener; it is called only
     * from the cancel button, not on every cancel.
     */
    public void setOnCancelListener(TipsCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCloseListener(TipsCloseListener listener) {
        this.closeListener = listener;
    }
}
