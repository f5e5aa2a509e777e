/*
 * Binds a list of rows to a ListView. Each row is a map whose keys are maps from request type to
 * URL and whose values are maps from request parameters to response. getView inflates the item
 * layout only when no recycled view is given, keeps its four text views in a ViewHolder stored as
 * the view's tag, and fills them with labelled text. The holder bound last stays in the public
 * viewHolder field, which CommonDataShowDialog passes to the copy popup.
 */
package cn.dalvotor.commonsdk.module.demo.datadisplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dalvotor.commonsdk.util.FindResHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CommonDataShowAdapter extends BaseAdapter {
	// 上下文对象
	private Context mContext;
	// 数据源
	private List<Map<Map<String, String>, Map<String, String>>> mdata;
	// 定义ListView行中item的子控件集合
	public ViewHolder viewHolder;

	public CommonDataShowAdapter(Context mActivity, List<Map<Map<String, String>, Map<String, String>>> listData) {
		mContext = mActivity;
		mdata = listData;
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reset on every call, so after binding, the public field holds the holder of the row
		// drawn most recently, not necessarily one the user picked.
		viewHolder = null;
		Map<Map<String, String>, Map<String, String>> map = mdata.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// 将xml布局转换为view对象
			convertView =
					LayoutInflater.from(mContext).inflate(FindResHelper.RLayout("dalvotor_common_request_data_item"), null);
			viewHolder.type = (TextView) convertView.findViewById(FindResHelper.RId("dalvotor_common_request_type"));
			viewHolder.url = (TextView) convertView.findViewById(FindResHelper.RId("dalvotor_common_request_url"));
			viewHolder.params = (TextView) convertView.findViewById(FindResHelper.RId("dalvotor_common_request_params"));
			viewHolder.result = (TextView) convertView.findViewById(FindResHelper.RId("dalvotor_common_request_result"));
			// 保存到convertView所对应的ViewHolder对象中
			convertView.setTag(viewHolder);
		} else {
			// A recycled view already carries the holder set as its tag when it was first
			// inflated, so no lookups are repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 给每一个小项目布局中的子视图对象对应的数据
		Iterator<Entry<Map<String, String>, Map<String, String>>> entry = map.entrySet().iterator();
		// Each pass overwrites the same text views, so if a map holds several entries only the
		// last one iterated stays visible, and HashMap order decides which one that is. An empty
		// map leaves a recycled view showing its previous row's text.
		while (entry.hasNext()) {
			Map.Entry<Map<String, String>, Map<String, String>> entrys = entry.next();
			Map<String, String> key = entrys.getKey();
			Map<String, String> value = entrys.getValue();
			Iterator<Entry<String, String>> key_map = key.entrySet().iterator();
			while (key_map.hasNext()) {
				Map.Entry<String, String> keyEntry = key_map.next();
				viewHolder.type.setText("请求接口：" + keyEntry.getKey());
				viewHolder.url.setText("请求链接：" + keyEntry.getValue());
			}
			Iterator<Entry<String, String>> value_map = value.entrySet().iterator();
			while (value_map.hasNext()) {
				Map.Entry<String, String> valueEntry = value_map.next();
				viewHolder.params.setText("请求参数：" + valueEntry.getKey());
				viewHolder.result.setText("返回参数：" + valueEntry.getValue());
			}
		}
		return convertView;
	}

	public class ViewHolder {
		// 子视图
		public TextView type, url, params, result;
	}

}
