/*
 * Shows the shared request record as a one-row list inside a dialog fragment. onCreate falls back
 * to the attached activity when setContext was not called, and onCreateView inflates the layout
 * with that context. initData builds the row from CommonDataShowInfo and the adapter, and initView
 * wires the list and the two buttons. Tapping the row copies all four labelled fields at once. The
 * copy button builds a CommonDataCopyPopView over the adapter's last bound holder and shows it
 * beside the button, and the close button dismisses the dialog; the two buttons are told apart by
 * integer tags 0 and 1.
 */
package cn.dalvotor.commonsdk.module.demo.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.dalvotor.commonsdk.module.demo.datadisplay.adapter.CommonDataShowAdapter;
import cn.dalvotor.commonsdk.module.demo.datadisplay.model.CommonDataShowInfo;
import cn.dalvotor.commonsdk.module.demo.utils.CopyButtonLibrary;
import cn.dalvotor.commonsdk.util.FindResHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonDataShowDialog extends DialogFragment implements
android.view.View.OnClickListener{
	
	private Context mContext;
	/**
	 * listview中的显示的数据
	 */
	private List<Map<Map<String,String>,Map<String,String>>> listData;
	/**
	 * 列表页Map格式
	 */
	private Map<Map<String,String>,Map<String,String>> listMap;
	/**
	 * listMap中的第一个数据
	 */
	private Map<String,String> params1; 
	/**
	 * listMap中的第二个数据
	 */
	private Map<String,String> params2;
	private View contentView;
	private CommonDataShowAdapter dataShowAdapter;
	/**
	 * 自定义的数据模型
	 */
	private CommonDataShowInfo commonDataShowInfo;
	/**
	 * 显示列表
	 */
	private ListView listView;
	/**
	 * 复制按钮
	 */
	private Button copy;
	/**
	 * 关闭按钮
	 */
	private Button close;
	/**
	 * 复制的浮层
	 */
	private PopupWindow popupWindow;
	/**
	 * 浮层控制视图层
	 */
	private CommonDataCopyPopView copyPopView;
	
    /**
     * Called before the dialog shows, since onCreateView inflates with this context and not with
     * the supplied inflater; a dialog that the system recreates uses the activity it is attached to.
     */
    public void setContext (Context context)
    {
        this.mContext = context;
    }
    
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        if (mContext == null) {
	            mContext = getActivity();
	        }
	        // setStyle only takes effect before the dialog is created, which is why it runs here
	        // and not in onCreateView.
	        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
	    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initView(mContext);
        return contentView;
    }
    
    private void initView(Context mContext) {
		commonDataShowInfo=CommonDataShowInfo.getInstance();
		contentView=LayoutInflater.from(mContext).inflate(FindResHelper.RLayout("dalvotor_common_request_data_show"), null);
		// Inflating with a null parent drops the root's layout attributes, so match-parent params
		// are set on it by hand.
		LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		listView=(ListView) contentView.findViewById(FindResHelper.RId("dalvotor_common_request_list"));
		copy=(Button) contentView.findViewById(FindResHelper.RId("dalvotor_common_request_copy"));
		copy.setTag(0);
		copy.setOnClickListener(this);
		close=(Button) contentView.findViewById(FindResHelper.RId("dalvotor_common_request_clsoe"));
		close.setTag(1);
		close.setOnClickListener(this);		
		// initData creates dataShowAdapter, so it must run before setAdapter or the list would be
		// given null.
		initData(mContext);
		listView.setAdapter(dataShowAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The row view's tag is the holder the adapter stored, and its text views already
				// hold the labelled strings.
				CommonDataShowAdapter.ViewHolder viewHolder = (CommonDataShowAdapter.ViewHolder) v.getTag();
				CopyButtonLibrary copyButtonLibrary=new CopyButtonLibrary(CommonDataShowDialog.this.mContext);
				copyButtonLibrary.copy(""+viewHolder.type.getText()+"\n"+
						viewHolder.url.getText()+"\n"+
						viewHolder.params.getText()+"\n"+
						viewHolder.result.getText());
			}
		});
	}
    
    private void initPopWindow(){
    	// The adapter's public holder belongs to the row bound most recently; with a single row,
    	// that is the shown row.
    	copyPopView=new CommonDataCopyPopView(mContext, dataShowAdapter.viewHolder);
    	popupWindow=new PopupWindow(copyPopView.mContentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	// A background is set together with outside touch and focus so that the popup can close
    	// when the user touches outside it.
    	popupWindow.setBackgroundDrawable(new ColorDrawable());
    	popupWindow.setOutsideTouchable(true);
    	popupWindow.setFocusable(true);
    }
    
    private void initData(Context mContext) {
    	listData=new ArrayList<Map<Map<String,String>,Map<String,String>>>();
    	listMap=new HashMap<Map<String,String>, Map<String,String>>();
    	params1=new HashMap<String,String>();
    	params2=new HashMap<String,String>();
    	// getType may return null, which HashMap accepts as a key; the adapter then shows the type
    	// label followed by "null".
    	params1.put(commonDataShowInfo.getType(), commonDataShowInfo.getUrl());
    	params2.put(commonDataShowInfo.getUploadParameter(), commonDataShowInfo.getResultParameter());
    	// listMap has a single entry and each inner map one pair, so the adapter's loops set each
    	// text view exactly once.
    	listMap.put(params1, params2);
		listData.add(listMap);
		dataShowAdapter=new CommonDataShowAdapter(mContext, listData);
	}
    
	@Override
	public void onClick(View view) {
		int tag=(int) view.getTag();
		switch (tag) {
		case 0:
			// A new pop view and popup are built on every press, taking the holder as it is at
			// that moment.
			initPopWindow();
			// The anchor point is the button's bottom-left corner. With a 100×40 button, the x
			// offset of 100 puts the popup at the button's right edge, and the y offset of −160
			// lifts it 160 pixels above the button's bottom.
			popupWindow.showAsDropDown(copy,copy.getWidth(),-copy.getHeight()*4);
			break;

		case 1:
			dismiss();
			break;
		}
	}
}
