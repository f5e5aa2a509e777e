/*
 * Backs a list of text rows, each with a checked or unchecked image. Row text comes from data and
 * check state from map, keyed by position. The layout, ids and drawables are looked up by name at
 * runtime. Rows reuse recycled views through ViewHolder.
 */
package com.evvanor.game.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class CheckDialogAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<String> data;
	/**
	 * Must hold an entry for every position in data. A missing key makes map.get return null, and
	 * unboxing it in getView throws NullPointerException.
	 */
	Map<Integer, Boolean> map;

	public CheckDialogAdapter(Context context, List<String> data,
			Map<Integer, Boolean> map) {
		super();
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		this.map = map;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHodler;
		if (convertView == null) {
			viewHodler = new ViewHolder();
			convertView = inflater.inflate(context.getResources()
					.getIdentifier("dalvotor_check_item", "layout",
							context.getPackageName()), null);
			viewHodler.check_tv = (TextView) convertView.findViewById(context
					.getResources().getIdentifier("dalvotor_check_tv", "id",
							context.getPackageName()));
			viewHodler.check_img = (ImageView) convertView.findViewById(context
					.getResources().getIdentifier("dalvotor_check_img", "id",
							context.getPackageName()));
			// The tag keeps the holder, so recycled views skip the findViewById lookups.
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHolder) convertView.getTag();
		}
		viewHodler.check_tv.setText(data.get(position));
		
		// The true image is set first and replaced with the false image when the map says false.
		// Every row therefore gets its state set again, and a recycled view never keeps a stale
		// image.
		viewHodler.check_img.setImageResource(context.getResources()
				.getIdentifier("dalvotor_check_true", "drawable",
						context.getPackageName()));
		if (!map.get(position)) {
			viewHodler.check_img.setImageResource(context.getResources()
					.getIdentifier("dalvotor_check_false", "drawable",
							context.getPackageName()));
		}
		return convertView;
	}

	class ViewHolder {
		TextView check_tv;
		ImageView check_img;
	}

}
