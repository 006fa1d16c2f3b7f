/*
 * Shows a centered single-field edit dialog. An int type code picks its title, keyboard type,
 * length filter and starting text, and confirming hands the trimmed text to a
 * TerminalInfoCallBack. onCreate sizes the window first, then initDialogView sets up the field and
 * attaches touch listeners to the cancel and confirm buttons. Empty input never reaches the
 * callback. For type 4 (a phone number) the text must also be 2 to 24 characters long.
 */
package com.selravan.kids.mvp.terminalinfo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selravan.kids.R;
import com.selravan.kids.view.MyInputFilter;

import common.utils.DensityUtil;
import common.utils.PromptUtil;

public class MyEditDialog extends Dialog{

    private Context context;
    private TerminalInfoCallBack callBack;
    private EditText myEdit;
    /**
     * -1 matches no case in initDialogView, so a dialog left at the default gets no title, filter
     * or starting text.
     */
    private int type = -1;
    /**
     * Must be non-null for types 1, 3, 4 and 5, since each of them calls content.length().
     */
    private String content;
    /**
     * Read only for type 4, to choose between two title strings; the four-argument constructor
     * leaves it false.
     */
    private boolean isPetMode;

    public MyEditDialog(Context context, int type, String content, TerminalInfoCallBack callBack) {
        super(context);
        this.context = context;
        this.type = type;
        this.callBack = callBack;
        this.content = content;
    }

    public MyEditDialog(Context context, int type, String content, boolean isPetMode, TerminalInfoCallBack callBack) {
        super(context);
        this.context = context;
        this.type = type;
        this.callBack = callBack;
        this.content = content;
        this.isPetMode = isPetMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws;
        // setDialogAttributes comes after, once the window has its content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_myedit);
        setDialogAttributes();
        initDialogView();
    }

    public void setDialogAttributes() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the display width minus DensityUtil's pixel value for 30, so the centered
        // dialog never spans the full screen.
        lp.width = dm.widthPixels - DensityUtil.dip2px(getContext(), 30);
        dialogWindow.setAttributes(lp);
        // 背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

    }

    public void initDialogView() {

        TextView titleText = (TextView) findViewById(R.id.titleText);
        myEdit = (EditText) findViewById(R.id.myEdit);

        // Only type 1 skips setText when content is empty; types other than 1, 3, 4 and 5 leave
        // the field as the layout made it. Filters are installed after setText, so they govern
        // later typing and do not cut the starting text. For example, a 30-character number under
        // type 4 stays 30 characters and fails the confirm check unless the user shortens it.
        switch (type) {
            case 1:
                titleText.setText(context.getString(R.string.relation));
                if (content.length() != 0) {
                    myEdit.setText(content);
                    // Puts the cursor after the existing text so that typing appends to it.
                    myEdit.setSelection(content.length());
                }
                myEdit.setFilters(new InputFilter[] { new MyInputFilter() });

                break;
            case 3:
                titleText.setText(context.getString(R.string.name));
                myEdit.setText(content);
                myEdit.setSelection(content.length());
                myEdit.setFilters(new InputFilter[] { new MyInputFilter() });
                break;
            case 4:
                if (isPetMode) {
                    titleText.setText(context.getString(R.string.terminal_info_phone_number_title));
                } else {
                    titleText.setText(context.getString(R.string.watch_phone_number));
                }
                myEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                myEdit.setText(content);
                myEdit.setSelection(content.length());
                // 24 matches the upper bound of the regex checked on confirm.
                myEdit.setFilters(new InputFilter[] { new LengthFilter(24) });
                break;
            case 5:
                titleText.setText(context.getString(R.string.edit_name_dialog_title));
                myEdit.setText(content);
                myEdit.setSelection(content.length());
                myEdit.setFilters(new InputFilter[] { new LengthFilter(12) });
                break;
        }

        findViewById(R.id.cancelBtn).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP dismisses once per tap; returning false leaves the
                // event unconsumed, so the button's own touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return false;
            }
        });

        findViewById(R.id.sureBtn).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Trimming makes whitespace-only input count as empty, and the callback
                    // receives the text without surrounding spaces.
                    String str = myEdit.getText().toString().trim();
                    if (!"".equals(str)) {
                        if (type == 4) {

                            // Trimmed text of 2 to 24 characters passes. "5" shows
                            // error_phonenumber_input and keeps the dialog open; "." does not
                            // match line breaks, so text containing one also fails.
                            String regex = ".{2,24}";
                            if (!str.matches(regex)) {
                                PromptUtil.toast(getContext(), R.string.error_phonenumber_input);
                                return false;
                            }
                        }

                        // The callback runs before dismiss, so it is called while the dialog is
                        // still showing.
                        callBack.inputOver(str);
                        dismiss();
                    } else {
                        PromptUtil.toast(getContext(), R.string.input_empty);
                    }
                }
                return false;
            }
        });

    }

}
