/*
 * Wraps a ListView of strings in a themed dialog. setData appends to an internal list and, on the
 * first call only, creates ListDialogAdapter over that same list. Items appended later appear only
 * after notifyDataSetChanged.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvanor.game.sdk.ui.adapter.ListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView dialog
 *  List data item(text)
 */
public class ListDialog extends Dialog {
  private ListView listView;

  private ListDialogAdapter adapter;

  private Context mContext;

  private List<String> datas = null;

  /**
   * Stays -1 until setSelectPosition stores a value and passes it to the adapter.
   */
  private int selectPosition = -1;

  public ListDialog(Context context) {
    super(context,
        context.getResources()
            .getIdentifier("dalvotor_gift_dialog", "style", context.getPackageName()));
    init(context);
  }

  private void init(Context context) {
    mContext = context;
    setContentView(context.getResources().getIdentifier("dalvotor_dialog_list", "layout",
        context.getPackageName()));
    listView = (ListView) findViewById(
        context.getResources().getIdentifier("listview",
            "id", getContext().getPackageName()));
  }

  /**
   * Appends rather than replaces: setData([a,b]) followed by setData([c]) leaves [a,b,c]. A null
   * argument still creates the adapter, over an empty list.
   */
  public void setData(List<String> data) {

    if (datas == null) {
      datas = new ArrayList<>();
    }

    if (data != null) {
      datas.addAll(data);
    }

    if (adapter == null) {
      adapter = new ListDialogAdapter(mContext, datas);
      listView.setAdapter(adapter);
    }

  }

  public void notifyDataSetChanged() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
    listView.setOnItemClickListener(itemClickListener);
  }

  /**
   * setData must have run first, because the adapter is only created there.
   */
  public void setSelectPosition(int position) {
    selectPosition = position;
    adapter.setSelectPosition(selectPosition);
    adapter.notifyDataSetChanged();
  }

}
