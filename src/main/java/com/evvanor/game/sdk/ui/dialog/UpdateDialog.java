/*
 * Shows an update notice with a title, content, a progress bar and a confirm image button in a
 * transparent, title-less window. The constructor inflates the layout by resource name and fills
 * in the texts. Progress is then pushed in through setProgress. Button clicks are forwarded to the
 * listener from setBtOnclickListener without dismissing the dialog.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvanor.game.sdk.util.GetResouesId;

public class UpdateDialog extends Dialog implements View.OnClickListener{

    public ProgressBar progressBar;
    private   View mView;
    public ImageView button;
    private TextView tittle,content;
    private View.OnClickListener listener;

    public UpdateDialog(Context context,String tittleString,String contentString) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = getFatherView(context, "dalvotor_notice_action", "layout");
        setContentView(mView);
        tittle = (TextView) GetResouesId.getView(mView, context,"dalvotor_notice_action_title" , "id");
        content = (TextView) GetResouesId.getView(mView, context,"dalvotor_notice_action_content" , "id");
        button = (ImageView) GetResouesId.getView(mView, context, "dalvotor_notice_action_ok", "id");
        progressBar = (ProgressBar) GetResouesId.getView(mView, context, "dalvotor_notice_action_progress", "id");
        button.setOnClickListener(this);

        tittle.setText(tittleString);
        content.setText(contentString);


    }
    /**
     * ProgressBar clamps the value to its range of 0 to the bar's max, so out-of-range values show
     * as an empty or full bar.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }
    /**
     * Replaces any earlier listener; with none set, button clicks do nothing.
     */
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
     * Same inflation helper as in CheckWindowDialog: the parent is null, so the root's layout_
     * attributes are dropped.
     */
    public  static  View getFatherView(Context context, String name, String type){
        return LayoutInflater.from(context).inflate(getId(context, name, type), null);
    }

    public static int getId(Context context,String name,String type){
        return context.getResources().getIdentifier(name, type,
                context.getPackageName());
    }


}
