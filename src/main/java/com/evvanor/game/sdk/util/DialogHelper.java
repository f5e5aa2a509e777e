/*
 * Single entry point for TipsDialog prompts. Four public variants fix the two flags passed to the
 * TipsDialog constructor and feed the private showTips, which sets the title, content, action and
 * cancel texts and shows the dialog. The variants without a cancel argument pass an empty cancel
 * text, and every variant returns the dialog to its caller.
 */
package com.evvanor.game.sdk.util;

import android.app.Activity;

import com.evvanor.game.sdk.ui.dialog.TipsDialog;

/**
 * @描述: 全部dialog提示信息到这里统一显示
 */
public class DialogHelper {
	private static TipsDialog showTips(Activity context,boolean showc, boolean showcancle, String title, String content, String action, String cancel) {
		TipsDialog dialog;
		// For a null or finishing activity the dialog is still built and returned, but it gets no
		// texts and is not shown.
		if (context == null || context.isFinishing()) {
			dialog = new TipsDialog(context, showc, showcancle);
		} else {
			dialog = new TipsDialog(context, showc, showcancle);
			dialog.setTitleText(title);
			dialog.setContentText(content);
			dialog.setActionText(action);
			dialog.setCancelText(cancel);
			dialog.show();
		}
		return dialog;
	}

	public static TipsDialog showTipsOnlyNoClose(Activity context, String title, String content, String action, String cancel) {
		return showTips(context, false, true, title, content, action, cancel);
	}
	
	public static TipsDialog showTipsOnlyNoCancel(Activity context, String title, String content, String action) {
		return showTips(context, true, false, title, content, action, "");
	}
	
	public static TipsDialog showTipsNoCloseAndNoCancel(Activity context, String title, String content, String action) {
		return showTips(context, false, false, title, content, action, "");
	}
	
	public static TipsDialog showTips(Activity context, String title, String content, String action, String cancel) {
		return showTips(context, true, true, title, content, action, cancel);
	}

}
