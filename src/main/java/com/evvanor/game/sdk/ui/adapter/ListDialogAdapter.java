/*
 * A single-choice list adapter: each row shows a string from datas and a radio button that is
 * checked only for the row at selectPosition. Callers change the choice with setSelectPosition.
 * The adapter does not refresh itself, so the list must be redrawn, for example with
 * notifyDataSetChanged, before the new choice shows. Resources are found by name at runtime, and
 * Item caches a row's views in its tag.
 */
package com.evvanor.game.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

public class ListDialogAdapter extends BaseAdapter
{
    private List<String> datas;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * -1 means no row is selected, since no position can equal it.
     */
    int selectPosition = -1;

    public ListDialogAdapter(Context context, List<String> datas)
    {
        this.mContext = context;
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount()
    {
        return datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Item item;
        if (convertView == null)
        {
            item = new Item();
            convertView = layoutInflater.inflate(mContext
                            .getResources().getIdentifier("dalvotor_dialog_list_item", "layout",
                                    mContext.getPackageName()),
                    null);
            item.textView = (TextView) convertView.findViewById(mContext
                            .getResources().getIdentifier("textview", "id",
                                    mContext.getPackageName()));
            item.radioButton = (RadioButton) convertView.findViewById(mContext
                            .getResources().getIdentifier("rb", "id",
                                    mContext.getPackageName()));
            convertView.setTag(item);
        } else
        {
            item = (Item) convertView.getTag();
        }
        item.textView.setText(datas.get(position));
        // Both branches set the state explicitly, so a reused row loses a check left over from an
        // earlier position.
        if (selectPosition == position)
        {
            item.radioButton.setChecked(true);
        } else
        {
            item.radioButton.setChecked(false);
        }

        return convertView;
    }

    class Item
    {
        TextView textView;
        RadioButton radioButton;
    }

    /**
     * There is no bounds check, and a value outside 0 to count minus 1 leaves every button
     * unchecked. For example, setSelectPosition(2) on five rows checks the third row once the list
     * is redrawn.
     */
    public void setSelectPosition(int position)
    {
        selectPosition = position;
    }

}
