/*
 * Builds a themed hint dialog from resources looked up by name at runtime. It shows a title, a
 * content text, and either one action button or a left/right pair. The constructor applies the
 * theme and calls init, which inflates the layout, binds the views, hides the close icon and
 * blocks both the back key and outside touches. The dialog therefore closes only through code or a
 * control the caller enables. Callers fill the texts with the setters, choose the button mode with
 * showBottomAction and attach click listeners; the action buttons never dismiss the dialog
 * themselves.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseHintDialog extends Dialog {

  private LinearLayout llActionView;

  public TextView tvActionView;

  public TextView bottomLeftView;

  public TextView bottomRightView;

  public TextView tvTitleView;
  public TextView tvContentView;

  private ImageView closeView;

 /**
  * The style is resolved by name; if it is not found, getIdentifier returns 0 and Dialog falls
  * back to the default dialog theme.
  */
 public BaseHintDialog(Context context) {
    super(context, context.
        getResources().
        getIdentifier("dalvotor_gift_dialog", "style", context.getPackageName()));
    init(context);
  }

  private RelativeLayout rootView;
  /**
   * Public and callable again, but each call sets a new content view and rebinds every field to
   * the new views, so listeners attached earlier are lost.
   */
  public void init(Context context) {
    setContentView(context.
        getResources().
        getIdentifier("dalvotor_base_dialog", "layout", context.getPackageName()));
    tvTitleView = findViewById(
        context.
            getResources().
            getIdentifier("tv_title", "id", getContext().getPackageName()));
    tvContentView = findViewById(
        context.
            getResources().
            getIdentifier("tv_content", "id", getContext().getPackageName()));
    tvActionView = findViewById(
        context.
            getResources().
            getIdentifier("tv_action", "id", getContext().getPackageName()));
    closeView = findViewById(
        context.
            getResources().
            getIdentifier("iv_close", "id", getContext().getPackageName()));

    llActionView = findViewById(
        context.
            getResources().
            getIdentifier("ll_action", "id", getContext().getPackageName()));
    bottomLeftView = findViewById(
        context.
            getResources().
            getIdentifier("tv_left", "id", getContext().getPackageName()));
    bottomRightView = findViewById(
        context.
            getResources().
            getIdentifier("tv_right", "id", getContext().getPackageName()));

    // Hidden by default; showCloseImage reveals it, and the click handler below dismisses the
    // dialog.
    closeView.setVisibility(View.GONE);
    rootView = findViewById(context.
        getResources().
        getIdentifier("dalvotor_base_dialog_parent", "id", getContext().getPackageName()));
    setCanceledOnTouchOutside(false);
    // Consumes the back key on both down and up events, so back never cancels the dialog; all
    // other keys pass through.
    setOnKeyListener(new OnKeyListener() {

      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        return false;
      }
    });

    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  public void setTitle(String str) {
    tvTitleView.setText(str);
  }

  public void setContent(String str) {
    tvContentView.setText(str);
  }

  public void setAction(String str) {
    tvActionView.setText(str);
  }

/**
 * Sets only the texts of the two bottom buttons; showBottomAction is what shows their row and
 * hides the single action.
 */
public void setAction(String left,String right){

  bottomLeftView.setText(left);
  bottomRightView.setText(right);
}
  public void showCloseImage() {
    closeView.setVisibility(View.VISIBLE);
  }

  public void showBottomAction() {
    tvActionView.setVisibility(View.GONE);
    llActionView.setVisibility(View.VISIBLE);
  }

  public void setActionClick(View.OnClickListener linListener) {
    tvActionView.setOnClickListener(linListener);
  }

  public void setBottomActionClick(View.OnClickListener leftListener, View.OnClickListener rightListener) {
    bottomLeftView.setOnClickListener(leftListener);
    bottomRightView.setOnClickListener(rightListener);
  }

  /**
   * Centres the root's children horizontally and replaces the root's layout params.
   */
  public void setRootView(LinearLayout.LayoutParams layout) {
    rootView.setGravity(Gravity.CENTER_HORIZONTAL);
    rootView.setLayoutParams(layout);
  }

  /**
   * One-call setup for single-button mode. A null layout keeps the current root params, but title,
   * content, action text and listener are always overwritten, so null strings leave those texts
   * empty.
   */
  public void setDialog(LinearLayout.LayoutParams layout,String title,String content,String action,View.OnClickListener linListener){
    if(layout!=null)
    setRootView(layout);
    tvTitleView.setText(title);
    tvContentView.setText(content);
    tvActionView.setText(action);
    tvActionView.setOnClickListener(linListener);
  }

}
