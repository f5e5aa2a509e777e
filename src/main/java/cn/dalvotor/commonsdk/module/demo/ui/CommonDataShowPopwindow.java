/*
 * Popup that shows the shared request record: the URL on a single line, and either the uploaded or
 * the returned JSON, chosen by a radio group. getColorStr rebuilds the JSON with keys and leaf
 * values wrapped in HTML font tags, getLineBreak adds a line break after each comma, and
 * Html.fromHtml renders the result. Tapping either text view hands it to a new CopyButtonLibrary
 * and calls init. showPopupWindow shows the popup below an anchor or hides it if it is already
 * showing.
 */
package cn.dalvotor.commonsdk.module.demo.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.dalvotor.commonsdk.module.demo.datadisplay.model.CommonDataShowInfo;
import cn.dalvotor.commonsdk.module.demo.utils.CopyButtonLibrary;
import cn.dalvotor.commonsdk.util.FindResHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CommonDataShowPopwindow extends PopupWindow implements OnCheckedChangeListener {

	public View contentView;
	private int mFloatShowViewWidth;
	TextView tv_showurl, tv_showdata;
	private Activity mContext;
	private int mScreenHeight;
	private int mScreenWidth;
	RadioButton rb_show_upload, rb_show_result;

	public CommonDataShowPopwindow(final Activity context) {
		super(context);
		mContext = context;
		contentView = LayoutInflater.from(context).inflate(FindResHelper.RLayout("dalvotor_common_data_show_popwindow"), null);
		tv_showurl = (TextView) contentView.findViewById(FindResHelper.RId("tv_dalvotor_common_show_url"));
		tv_showdata = (TextView) contentView.findViewById(FindResHelper.RId("tv_dalvotor_common_show_data"));
		CommonDataShowInfo commonDataShowInfo = CommonDataShowInfo.getInstance();
		tv_showurl.setText(commonDataShowInfo.getUrl());
		tv_showurl.setSingleLine();
		tv_showurl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new helper is built on each tap and given the application context rather than
				// the activity.
				CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(context.getApplicationContext(), tv_showurl);
				copyButtonLibrary.init();
			}
		});
		tv_showdata.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(context.getApplicationContext(), tv_showdata);
				copyButtonLibrary.init();
			}
		});

		RadioGroup rg = (RadioGroup) contentView.findViewById(FindResHelper.RId("rg_dalvotor_common"));
		rb_show_upload = (RadioButton) contentView.findViewById(FindResHelper.RId("rb_dalvotor_common_uploaddata_show"));
		rb_show_result = (RadioButton) contentView.findViewById(FindResHelper.RId("rb_dalvotor_common_resultdata_show"));
		// The first text follows whichever radio button the layout checks by default; later
		// switches go through onCheckedChanged.
		if (rb_show_upload.isChecked()) {
			tv_showdata.setText(Html.fromHtml(getLineBreak(getColorStr(commonDataShowInfo.getUploadParameter()))));
		} else {
			tv_showdata.setText(Html.fromHtml(getLineBreak(getColorStr(commonDataShowInfo.getResultParameter()))));
		}
		rg.setOnCheckedChangeListener(this);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		mScreenHeight = wm.getDefaultDisplay().getHeight();
		this.setOutsideTouchable(true);
		update();
		this.setContentView(contentView);
	}

	// 换行
	private String getLineBreak(JSONObject jsonStr) {
		// A line break is added after every comma, including commas inside string values, not only
		// those between members.
		return jsonStr.toString().replace(",", "," + System.lineSeparator());
	}

	/**
	 * Nested objects are handled recursively and kept under their plain key. Every other value,
	 * arrays included, is turned into a string inside a font tag, with its key wrapped too. Input
	 * that does not parse as a JSON object prints the exception and returns an empty object, which
	 * is shown as {}.
	 */
	private JSONObject getColorStr(String jsonStr) {
		JSONObject map = new JSONObject();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			Iterator iterator = jsonObject.keys();
			String key = null;
			while (iterator.hasNext()) {
				key = iterator.next().toString();
				if (jsonObject.get(key) instanceof JSONObject) {
					map.put(key, getColorStr(((JSONObject) jsonObject.get(key)).toString()));
				} else {
					map.put("<font color='#51f9d3'>" + key + "</font>", "<font color='#f9c451'>" + jsonObject.get(key) + "</font>");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public void showPopupWindow(View view) {
		// Each call flips the state: it shows the popup below the view when hidden, and dismisses
		// it when showing.
		if (!this.isShowing()) {
			showAsDropDown(view);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The ids are looked up by name at run time and are not constants, so they are compared
		// with if statements instead of switch cases.
		if (checkedId == FindResHelper.RId("rb_dalvotor_common_uploaddata_show")) {
			tv_showdata.setText(Html.fromHtml(getLineBreak(getColorStr(CommonDataShowInfo.getInstance().getUploadParameter()))));
		}
		if (checkedId == FindResHelper.RId("rb_dalvotor_common_resultdata_show")) {
			tv_showdata.setText(Html.fromHtml(getLineBreak(getColorStr(CommonDataShowInfo.getInstance().getResultParameter()))));
		}
	}
}
