/*
 * Builds the content view of a popup whose four buttons copy text from a row's ViewHolder through
 * CopyButtonLibrary.copy. initView gives each button an integer tag from 0 to 3, and the shared
 * onClick switches on that tag to pick the URL, the parameters, the result, or all four fields.
 * The holder is fixed at construction, so a click copies whatever that holder's views show at that
 * moment.
 */
package cn.dalvotor.commonsdk.module.demo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.dalvotor.commonsdk.module.demo.datadisplay.adapter.CommonDataShowAdapter;
import cn.dalvotor.commonsdk.module.demo.utils.CopyButtonLibrary;
import cn.dalvotor.commonsdk.util.FindResHelper;

public class CommonDataCopyPopView implements
android.view.View.OnClickListener {
	
	private Button copy_url;
	
	private Button copy_params;
	
	private Button copy_result;
	
	private Button copy_all;
	
	public View mContentView;
	
	private CopyButtonLibrary copyButtonLibrary;
	
	private CommonDataShowAdapter.ViewHolder mviewHolder;
	
	public CommonDataCopyPopView(Context context,CommonDataShowAdapter.ViewHolder holder){
		mviewHolder=holder;
		copyButtonLibrary=new CopyButtonLibrary(context);
		initView(context);
	}

	private void initView(Context mContext){
		mContentView=LayoutInflater.from(mContext).inflate(FindResHelper.RLayout("dalvotor_common_data_copy_pop"),null);
		
		copy_url=(Button) mContentView.findViewById(FindResHelper.RId("dalvotor_common_request_copy_url"));
		copy_params=(Button) mContentView.findViewById(FindResHelper.RId("dalvotor_common_request_copy_params"));
		copy_result=(Button) mContentView.findViewById(FindResHelper.RId("dalvotor_common_request_copy_result"));
		copy_all=(Button) mContentView.findViewById(FindResHelper.RId("dalvotor_common_request_copy_all"));	
		// These tags are the keys of the switch in onClick; changing one means changing its
		// matching case.
		copy_url.setTag(0);
		copy_params.setTag(1);		
		copy_result.setTag(2);
		copy_all.setTag(3);
		
		copy_url.setOnClickListener(this);
		copy_params.setOnClickListener(this);
		copy_result.setOnClickListener(this);
		copy_all.setOnClickListener(this);		
	}
	
	@Override
	public void onClick(View v) {
		// Unboxes the Integer tag, so only views that were given a tag in initView can use this
		// listener.
		int tag=(int) v.getTag();
		switch (tag) {
			case 0:
				// getText returns the whole shown string, so the copied text includes the label
				// prefix set by the adapter.
				copyButtonLibrary.copy(mviewHolder.url.getText()+"");
				break;
			case 1:
				copyButtonLibrary.copy(mviewHolder.params.getText()+"");
				break;
			case 2:
				copyButtonLibrary.copy(mviewHolder.result.getText()+"");
				break;
			case 3:
				// Only this option includes the request type, joining the four fields in display
				// order with newlines.
				copyButtonLibrary.copy(mviewHolder.type.getText()+"\n"+
						mviewHolder.url.getText()+"\n"+
						mviewHolder.params.getText()+"\n"+
						mviewHolder.result.getText());
				break;

			default:
				break;
		}
		
	}
}
