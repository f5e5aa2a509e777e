/*
 * Shows a titled list of seven fixed check labels in a borderless, transparent window with one
 * confirm image button. initView inflates the layout, binds the views, copies the labels into
 * mList and passes that list and an empty stateMap to CheckDialogAdapter. Both are public, so
 * callers can change them and refresh dialogAdapter. Button clicks are only forwarded to the
 * listener set through setBtOnclickListener, so closing the dialog is left to that listener.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvanor.game.sdk.ui.adapter.CheckDialogAdapter;
import com.evvanor.game.sdk.util.GetResouesId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckWindowDialog extends Dialog implements View.OnClickListener{
    private   View mView;
    public ImageView button;
    private TextView tittle;
    private ListView listView;
    private View.OnClickListener listener;
    public List<String> mList;
    private String[] checkItem = {"初始化", "登录", "角色创建", "角色登录", "角色升级", "切换账号", "退出界面"};
    public CheckDialogAdapter dialogAdapter;
    public Map<Integer,Boolean> stateMap;
    public CheckWindowDialog(Context context, String tittleString) {
        super(context);
        initView(context,tittleString);
    }
    private void initView(Context context, String tittleString) {
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows. The
        // title feature must be requested before setContentView, or Android throws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = getFatherView(context, "dalvotor_check_dialog", "layout");
        setContentView(mView);
        tittle = (TextView) GetResouesId.getView(mView, context,"dalvotor_checkwindow_title" , "id");
        button = (ImageView) GetResouesId.getView(mView, context, "dalvotor_checkwindow_ok", "id");
        button.setOnClickListener(this);
        tittle.setText(tittleString);
        listView = (ListView) GetResouesId.getView(mView, context, "dalvotor_check_lv", "id");
        mList = new ArrayList<>();
        for (String s : checkItem) {
            mList.add(s);
        }
        // Starts empty and is passed to the adapter by reference, so entries a caller puts here
        // reach the adapter without rebuilding it.
        stateMap = new HashMap<>();
        dialogAdapter = new CheckDialogAdapter(context, mList,stateMap);
        listView.setAdapter(dialogAdapter);
    }

    public void setBtOnclickListener(View.OnClickListener listener){
        this.listener =  listener;
    }
    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.onClick(v);
        }
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the layout's root are ignored. A name
     * that cannot be resolved gives id 0, and inflation then throws.
     */
    public  static  View getFatherView(Context context, String name, String type){
        return LayoutInflater.from(context).inflate(getId(context, name, type), null);
    }

    public static int getId(Context context,String name,String type){
        return context.getResources().getIdentifier(name, type,
                context.getPackageName());
    }


}
