/*
 * Builds a notice dialog entirely in code. A title bar with a close button and divider sits above
 * a body holding a subtitle, a scrolling text area, a second divider and an OK button, all stacked
 * in one vertical LinearLayout. Both constructors make the window background transparent and then
 * call initView. initView sizes the parts from the screen's pixel size and orientation at
 * construction time and looks up every drawable by name. The dialog cannot be closed with back or
 * an outside touch; the setters replace the default texts, and setOkBtnListener gives both buttons
 * the caller's listener.
 */
package cn.dalvotor.commonsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 游戏公告显示页面
 */
public class BulletinBoardDialog extends Dialog {
    
    /**
     * Assigned in initView, which each constructor calls, so the setters can reach these views
     * after construction.
     */
    RelativeLayout titlelayout;
    TextView subtitleView;
    TextView contentTxtView;
    TextView titleView;
    Button okBtn;
    Button cancelBtn;
    /**
     * The listener last passed to setOkBtnListener; null until then.
     */
    View.OnClickListener clickListener;
    
    private View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(clickListener != null){
                System.out.println("............dismiss...");
                v.setOnClickListener(clickListener);
            }
            dismiss();
        }
    };
    
    /**
     * Uses the default dialog theme; the themed constructor below does the same setup.
     */
    protected BulletinBoardDialog(Context context) {
        super(context);
        // The window background is fully transparent, so only the drawables set below are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明化
        initView();
    }
    
    public BulletinBoardDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明化
        initView();
    }
    
    private void initView() {
        // requestWindowFeature must come before setContentView, which initView calls last; the
        // title bar built here stands in the place of the removed window title.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);// 不可通过返回键取消
        this.setCanceledOnTouchOutside(false);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        // For a 1080x1920 portrait screen, keywidth = 1080*4/5 = 864 px and contentheight = 1920/3
        // = 640 px; for 1920x1080 landscape they are 1536 and 360 + 50 = 410, where the 50 is raw
        // pixels, not dp.
        int keywidth = width * 4/5;
        int contentheight = height*1/3;
        if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            contentheight = contentheight + 50;
        }
        int imgWidth_margin = 8;
        int contentPadding_h = 15;
        int cancelBtnRightMargin = imgWidth_margin;
        int titlewidth = keywidth;
        int titleheight;
        int subTitleMargin = 8;
        if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            // Title height is 60dp in landscape and 55dp in portrait, e.g. 120 or 110 px at
            // density 2, with the cast truncating the float; any other orientation value falls
            // back to 50 raw pixels.
            titleheight =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
        }else if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            titleheight =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getContext().getResources().getDisplayMetrics());
        }else{
            titleheight = 50;
        }
        //整体布局
        LinearLayout.LayoutParams layoutParams_mian = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_mian.gravity = Gravity.CENTER;
        LinearLayout mainlayout = new LinearLayout(getContext());
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setLayoutParams(layoutParams_mian);

        //游戏公告标题
        RelativeLayout.LayoutParams layoutParams_title = new RelativeLayout.LayoutParams(titlewidth,titleheight);
        titlelayout = new RelativeLayout(getContext());
        // getIdentifier returns 0 when the host app has no drawable of that name, and
        // setBackgroundResource(0) leaves the view with no background, so every by-name lookup
        // here depends on the app shipping these resources.
        titlelayout.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_post_title", "drawable", getContext().getPackageName()));
        titleView = new TextView(getContext());
        titleView.setText("游戏公告");
        titleView.setTextSize(25);
        titleView.setTextColor(Color.parseColor("#e8e8e8"));
        titleView.setGravity(Gravity.CENTER);
        titlelayout.addView(titleView);
        titleView.setLayoutParams(layoutParams_title);
        //设置右上角X
        int closeWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getContext().getResources().getDisplayMetrics());
        // A 35dp square pinned to the right edge with 8 px top, right and bottom margins; it gets
        // a click listener only from setOkBtnListener.
        RelativeLayout.LayoutParams layoutParams_title_cancel = new RelativeLayout.LayoutParams(closeWidth, closeWidth);
        layoutParams_title_cancel.topMargin = imgWidth_margin;
        layoutParams_title_cancel.rightMargin = cancelBtnRightMargin;
        layoutParams_title_cancel.bottomMargin = imgWidth_margin;
        layoutParams_title_cancel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelBtn = new Button(getContext());
        cancelBtn.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_cancelbtn_selector", "drawable", getContext().getPackageName()));
        titlelayout.addView(cancelBtn, layoutParams_title_cancel);

        //设置中间分割线
        RelativeLayout.LayoutParams layoutParams_title_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_title_line.topMargin = imgWidth_margin;
        // Pinned to the bottom centre of the title bar, so it separates the title from the body
        // below.
        layoutParams_title_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_title_line.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView item = new ImageView(getContext());
        item.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_line", "drawable", getContext().getPackageName()));
        item.setLayoutParams(layoutParams_title_line);
        titlelayout.addView(item);

        mainlayout.addView(titlelayout, layoutParams_title);

        //游戏公告主体页面
        LinearLayout.LayoutParams layoutParams_post = new LinearLayout.LayoutParams(keywidth,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout postlayout = new LinearLayout(getContext());
        postlayout.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_post_bg", "drawable", getContext().getPackageName()));
        postlayout.setOrientation(LinearLayout.VERTICAL);
        //设置副标题
        LinearLayout.LayoutParams layoutParams_post_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_post_title.gravity = Gravity.CENTER;
        layoutParams_post_title.setMargins(subTitleMargin, 8, subTitleMargin, 8);
        subtitleView = new TextView(getContext());
        subtitleView.setTextSize(20);
        subtitleView.setText("34区停机维护公告");
        subtitleView.setSingleLine(true);
        subtitleView.setTextColor(Color.parseColor("#fd7774"));
        postlayout.addView(subtitleView, layoutParams_post_title);
        
        //设置文本内容内部集合
        RelativeLayout.LayoutParams layoutParams_post_content = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout contentlayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams_scroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentheight);
        // The scroll area is inset 25 px on each side (8 + 17) and has a fixed height of
        // contentheight, so longer text scrolls inside it.
        layoutParams_scroll.leftMargin = subTitleMargin + 17;
        layoutParams_scroll.rightMargin = subTitleMargin + 17;
        ScrollView contentSCV = new ScrollView(getContext());
        // IDs 1 and 2 are what the BELOW rules of the divider and the OK button refer to; they
        // must stay unique within contentlayout, and changing one means changing its rule too.
        contentSCV.setId(1);//单独设置下ID
        contentSCV.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_post_contant_bg", "drawable", getContext().getPackageName()));
        contentSCV.setLayoutParams(layoutParams_scroll);
        
        RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textparams.topMargin = 15;
        textparams.leftMargin = contentPadding_h;
        textparams.rightMargin = contentPadding_h;
        contentTxtView = new TextView(getContext());
        contentTxtView.setText("亲爱的小伙伴们，游戏将于今天（11月10日）7：00-20：00进行停机维护，届时将可能出现无法登录的现象，维护结束后，则可回复登录及游戏体验。给你带来的不便敬请谅解，更多畅爽体验，之后为您呈上。");
        contentTxtView.setTextColor(Color.parseColor("#a27e7e"));
        contentTxtView.setPadding(imgWidth_margin, 5, imgWidth_margin, 5);
        contentTxtView.setLayoutParams(textparams);
        // Linkify.ALL enables web, email, phone and map address links in the content text.
        contentTxtView.setAutoLinkMask(Linkify.ALL);
        contentSCV.addView(contentTxtView);
        contentlayout.addView(contentSCV, layoutParams_scroll);

        //设置中间分割线
        RelativeLayout.LayoutParams layoutParams_lin_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed under the scroll view (ID 1) and centred horizontally.
        layoutParams_lin_line.addRule(RelativeLayout.BELOW, 1);
        layoutParams_lin_line.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView line = new ImageView(getContext());
        line.setId(2);
        line.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_line", "drawable", getContext().getPackageName()));
        line.setLayoutParams(layoutParams_lin_line);
        contentlayout.addView(line);
        
        //设置按钮
        int btnMarginTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams_post_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed under the divider (ID 2) with a 15dp gap; the button has no text, so its look
        // comes entirely from the selector drawable.
        layoutParams_post_btn.addRule(RelativeLayout.BELOW, 2);
        layoutParams_post_btn.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams_post_btn.topMargin = btnMarginTop;
        okBtn = new Button(getContext());
        okBtn.setBackgroundResource(getContext().getResources().getIdentifier("dalvotor_board_btn_selector", "drawable", getContext().getPackageName()));
        contentlayout.addView(okBtn, layoutParams_post_btn);

        // The finished tree becomes the dialog content in a single setContentView call at the end.
        postlayout.addView(contentlayout, layoutParams_post_content);
        mainlayout.addView(postlayout, layoutParams_post);
        this.setContentView(mainlayout);
    }
    
    /**
     * Null or empty titles clear the text; this overload writes to the custom titleView, not to
     * the window title removed in initView.
     */
    public void setTitle(String title){
        if(TextUtils.isEmpty(title)){
            titleView.setText("");
        }else{
            titleView.setText(title);
        }
    }

    /**
     * Same rule as setTitle: null or empty clears the subtitle.
     */
    public void setSubTitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setText("");
        } else {
            subtitleView.setText(subtitle);
        }
    }
    /**
     * Null or empty clears the content; links in new text are detected through the auto-link mask
     * set in initView.
     */
    public void setContentText(String content) {
        if (TextUtils.isEmpty(content)) {
            contentTxtView.setText("");
        } else {
            contentTxtView.setText(content);
        }
    }
    
    /**
     * Replaces the title bar's drawable from initView; the close button and divider stay on top of
     * it.
     */
    public void setTitleViewBGByResource(int resourceId) {
        titlelayout.setBackgroundResource(resourceId);
    }
    
    /**
     * A solid colour replaces the bar's background in the same way.
     */
    public void setTitleViewBGByColor(int color) {
        titlelayout.setBackgroundColor(color);
    }
    
    /**
     * The same listener goes to both the OK and close buttons and is kept in clickListener;
     * neither button dismisses the dialog unless the listener does, and with cancelling disabled
     * that listener is the user's only way to close it.
     */
    public void setOkBtnListener(View.OnClickListener l){
        this.clickListener = l;
        okBtn.setOnClickListener(l);
        cancelBtn.setOnClickListener(clickListener);
    }

}
