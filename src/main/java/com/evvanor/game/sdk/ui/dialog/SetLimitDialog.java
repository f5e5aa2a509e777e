/*
 * Asks the user for a limit value in a themed dialog whose layout mirrors BaseHintDialog, except
 * that the content area is an EditText. init binds the views by resource name, hides the close
 * icon, ignores outside touches and consumes the back key. The dialog therefore closes only
 * through code or listeners a caller attaches. Callers choose one action or the bottom pair with
 * showBottomAction, attach listeners and read the entry with getLimit.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Limit input dialog
 *  Action in left-bottom and right-bottom or only one button
 */
public class SetLimitDialog extends Dialog {


  private LinearLayout llActionView;

  public TextView tvActionView;

  public TextView bottomLeftView;

  public TextView bottomRightView;

  public TextView tvTitleView;
  public EditText etContentView;

  private ImageView closeView;

  public SetLimitDialog(Context context) {
    super(context, context.
        getResources().
        getIdentifier("dalvotor_gift_dialog", "style", context.getPackageName()));
    init(context);
  }


  public void init(Context context) {
    setContentView(context.
        getResources().
        getIdentifier("dalvotor_set_limit_dialog", "layout", context.getPackageName()));
    tvTitleView = findViewById(
        context.
            getResources().
            getIdentifier("tv_title", "id", getContext().getPackageName()));
    // The EditText is looked up under the id name tv_content, the same name BaseHintDialog uses
    // for its content TextView.
    etContentView = findViewById(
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

    closeView.setVisibility(View.GONE);
    setCanceledOnTouchOutside(false);
    // Returns true for the back key on both down and up events, so back never cancels this dialog;
    // other keys keep their default handling.
    setOnKeyListener(new OnKeyListener() {

      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        return false;
      }
    });

  }

  public void setTitle(String str) {
    tvTitleView.setText(str);
  }

  /**
   * Returns the raw entered text without parsing or trimming, so it may be empty; any conversion
   * to a number is left to the caller.
   */
  public String getLimit() {
    return etContentView.getText().toString();
  }

  public void setAction(String str) {
    tvActionView.setText(str);
  }

  public void setAction(String left, String right) {

    bottomLeftView.setText(left);
    bottomRightView.setText(right);
  }

  public void showCloseImage() {
    closeView.setVisibility(View.VISIBLE);
  }

  /**
   * Switches from the single action to the two-button row; no method in this class switches back.
   */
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

}
