/*
 * Shows an image dialog whose picture is loaded from noticeImageUrl and whose tap leads to
 * noticeJumpUrl. The constructor inflates a portrait or landscape layout found by resource name,
 * wires the close icon and the image click, and starts the image load before setting the content.
 * newNoticeAdDialog builds one that closes on back but not on an outside touch.
 */
package cn.dalvotor.commonsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.dalvotor.commonsdk.httpdns.ImageCache;
import cn.dalvotor.commonsdk.module.gm.impl.GmPageActivity;
import cn.dalvotor.commonsdk.util.ToastUtil;

/**
 * 悬浮的公告墙
 */
@SuppressWarnings("deprecation")
public class NoticeAdDialog extends Dialog {

	public NoticeAdDialog(final Context context, String noticeImageUrl, final String noticeJumpUrl, final String adTitle, final String url_type){
		super(context);
		//去标题
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView;
		// Any orientation other than portrait, undefined included, uses the landscape layout.
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			dialogView = LayoutInflater.from(context).inflate(findResId(context, "layout", "dalvotor_commonsdk_notice_ad"), null);
		}else{
			dialogView = LayoutInflater.from(context).inflate(findResId(context, "layout", "dalvotor_commonsdk_notice_ad_land"), null);
		}
		ImageView closeBtn = (ImageView) dialogView.findViewById(findResId(context, "id", "dalvotor_commonsdk_notice_ad_close"));
		//关闭按钮
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (NoticeAdDialog.this.isShowing()){
					NoticeAdDialog.this.dismiss();
				}
			}
		});

		ImageView imageView = (ImageView) dialogView.findViewById(findResId(context, "id", "dalvotor_commonsdk_notice_ad_img"));
		//跳转到公告墙页面
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes first on every tap, even when there is no URL to open.
				if (NoticeAdDialog.this.isShowing()){
					NoticeAdDialog.this.dismiss();
				}

				if (TextUtils.isEmpty(noticeJumpUrl)) {
					return;
				}
				// Type "1" opens the URL in an external viewer; any other value, null too, opens it
				// in GmPageActivity.
				if ("1".equals(url_type)) {
					Uri uri = Uri.parse(noticeJumpUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				} else {
					//检查GmPageActivity
					Intent intent = new Intent();
					intent.setClass(context, GmPageActivity.class);
					// Checks that the manifest declares GmPageActivity; without it a toast is
					// shown instead of startActivity throwing ActivityNotFoundException.
					if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
						ToastUtil.toastInfo(context, "GmPageActivity未配置");
						return;
					}
					// The page receives the URL through the gm_url extra.
					intent.putExtra("gm_url", noticeJumpUrl);
					context.startActivity(intent);
				}
			}
		});

		//loading 图片，以及获取网络图片
		try {
			// A failed load is only printed; the dialog still opens with whatever the layout puts
			// in the image view.
			ImageCache.getNetImage(context, noticeImageUrl, imageView);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		setContentView(dialogView);
	}

	public static Dialog newNoticeAdDialog(Context context , String noticeImageUrl, String noticeJumpUrl, String adTitle, String url_type) {
		NoticeAdDialog dialog = new NoticeAdDialog(context, noticeImageUrl, noticeJumpUrl, adTitle , url_type);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	//按名称获取资源ID
	private int findResId(Context context, String type, String name){
		// Returns 0 when the host app has no resource of that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

}
