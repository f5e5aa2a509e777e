/*
 * Builds a notice dialog entirely in code: a bold centred title, scrollable content aligned by the
 * align string, a "查看详情" link when a url is given, and a confirm button. newNoticeDialog makes the
 * notice impossible to cancel when the caller supplies its own confirm action. The link opens its
 * url either in an external viewer or in GmPageActivity, depending on url_type.
 */
package cn.dalvotor.commonsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dalvotor.commonsdk.module.gm.impl.GmPageActivity;
import cn.dalvotor.commonsdk.util.ToastUtil;

/**
 * 文字公告：标题、按 align 对齐的内容、可选的链接和确定按钮，界面在代码中生成。
 */
public class NoticeDialog extends Dialog {

    /**
     * @param onConfirm runs on the confirm button; null means the button just closes the notice.
     */
    public NoticeDialog(final Context context, final String url, String title, String content, String align,
                        final View.OnClickListener onConfirm, final String url_type) {
        // requestWindowFeature has to come before setContentView at the end of the constructor;
        // calling it after content is set makes the system throw.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding is 16dp converted to pixels: at density 2.0 pad is 32 px, and at 3.0 it is 48
        // px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        layout.addView(titleView);

        // "center" and "right" align the text as told; any other value is left aligned.
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad, 0, pad);
        if ("center".equals(align)) {
            contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if ("right".equals(align)) {
            contentView.setGravity(Gravity.RIGHT);
        } else {
            contentView.setGravity(Gravity.LEFT);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(contentView);
        // A height of 0 with weight 1 lets the scroll area take only the space left by the title,
        // link and button. Long content then scrolls instead of pushing the button off screen.
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // The link line shows only when the notice has a url; a tap closes the notice and opens it.
        if (!TextUtils.isEmpty(url)) {
            TextView link = new TextView(context);
            link.setText("查看详情");
            link.setTextColor(Color.BLUE);
            link.setGravity(Gravity.CENTER);
            link.setPadding(0, 0, 0, pad);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notice closes before the url opens, so it is not left behind the new
                    // screen.
                    dismiss();
                    openUrl(context, url, url_type);
                }
            });
            layout.addView(link);
        }

        Button confirm = new Button(context);
        confirm.setText("确定");
        // A caller's listener replaces the default entirely, so it must dismiss the dialog itself
        // if the dialog should close.
        confirm.setOnClickListener(onConfirm != null ? onConfirm : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    public static Dialog newNoticeDialog(Activity context, String url, String title, String content, String align,
                                         View.OnClickListener onConfirm, String url_type) {
        NoticeDialog dialog = new NoticeDialog(context, url, title, content, align, onConfirm, url_type);
        // A notice with its own confirm action (maintenance) can only be closed by that button.
        dialog.setCancelable(onConfirm == null);
        // A tap outside never closes the notice, whether or not onConfirm is given.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * As NoticeAdDialog: url_type "1" opens the url in an external viewer, any other value in
     * GmPageActivity.
     */
    private static void openUrl(Context context, String url, String url_type) {
        // url_type "1" opens the url with ACTION_VIEW; "0", null or any other value goes to
        // GmPageActivity.
        if ("1".equals(url_type)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GmPageActivity.class);
        // Checks that the app declares GmPageActivity. Without that entry startActivity would
        // throw ActivityNotFoundException, so a toast is shown and nothing is opened.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            ToastUtil.toastInfo(context, "GmPageActivity未配置");
            return;
        }
        // The url travels to the page under the extra key "gm_url".
        intent.putExtra("gm_url", url);
        context.startActivity(intent);
    }
}
