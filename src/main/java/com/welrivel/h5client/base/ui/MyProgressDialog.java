/*
 * Dialog with a transparent, strongly dimmed, untitled window. Its content is a layout found by
 * name through FindResHelper and holds a message text and an animated image. The start and stop
 * methods check the animation's state, so calling either one repeatedly is harmless.
 */
package com.welrivel.h5client.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotor.utils.FindResHelper;

class MyProgressDialog extends Dialog {
    private TextView mMessage;
    private AnimationDrawable animationDrawable;

    public MyProgressDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.8f);
        // The title feature is requested before setContentView, because window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(FindResHelper.RLayout("qxyx_h5_loading_layout"), null);
        mMessage = view.findViewById(FindResHelper.RId("dalvotor_loading_message"));
        ImageView iv = view.findViewById(FindResHelper.RId("dalvotor_loading_img"));
        // A null drawable casts to null, which the null checks in the start and stop methods then
        // handle.
        animationDrawable = (AnimationDrawable) iv.getDrawable();
        setContentView(view);
    }

    void setMessage(String message) {
        mMessage.setText(message);
    }

    void startAnimation() {
        if (animationDrawable == null) {
            return;
        }
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    void stopAnimation() {
        if (animationDrawable == null) {
            return;
        }
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
