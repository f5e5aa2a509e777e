/*
 * Shows a gift-code result in a themed dialog. init inflates the layout by resource name, binds
 * the title, content, code and copy views, and wires the close icon to dismiss. Callers fill the
 * texts through the setters and supply the copy button's listener; that button does not dismiss
 * the dialog by itself. Outside touches do not cancel the dialog, but unlike BaseHintDialog the
 * back key keeps its default behaviour.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 礼包领取成功弹出对话框
 *
 */
public class GiftDialog extends Dialog {

    TextView copyCodeView;

    public TextView giftCodeView;

    public TextView title;
    public TextView content;

    public GiftDialog(Context context) {
        super(context, context.
                getResources().
                getIdentifier("dalvotor_gift_dialog", "style", context.getPackageName()));
        init(context);
    }

    public void init(Context context) {
        setContentView(context.
                getResources().
                getIdentifier("dalvotor_dialog_gift", "layout", context.getPackageName()));

        copyCodeView = findViewById(
                context.
                        getResources().
                        getIdentifier("copy_code", "id", getContext().getPackageName()));
        title = findViewById(
                context.
                        getResources().
                        getIdentifier("title", "id", getContext().getPackageName()));
        content = findViewById(
                context.
                        getResources().
                        getIdentifier("content", "id", getContext().getPackageName()));
        giftCodeView = findViewById(context.
                getResources().
                getIdentifier("gift_code", "id", getContext().getPackageName()));

        // closeView is declared at the end of the class; Java allows a method to use a field
        // before its declaration.
        closeView = findViewById(context.
                getResources().
                getIdentifier("iv_close", "id", getContext().getPackageName()));
        setCanceledOnTouchOutside(false);


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setCode(String code) {
        giftCodeView.setText(code);
    }

    /**
     * Sets the label of copyCodeView, the same view whose clicks setCopyCodeClick handles.
     */
    public void setCloseText(String text) {
        copyCodeView.setText(text);
    }

    public void setCopyCodeClick(View.OnClickListener linListener) {
        copyCodeView.setOnClickListener(linListener);
    }

    private ImageView closeView;
}
