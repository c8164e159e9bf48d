/*
 * Lays out six single-character boxes in a row and treats them as one verification code field.
 * When a box gets filled, focus moves to the first empty box. Once every box holds text, the
 * joined code is passed once to the OnInputComplete listener. A delete key clears the rightmost
 * filled box. clearLastDigit and clearText reset the one-shot flag, so the next full code is
 * reported again. The view's context must be an Activity, because the focus handler and
 * isCurrentActivity cast it.
 */
package com.melvabex.joke.login.login.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.IL1Iii_2;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.iIlLiL;
import com.blankj.utilcode.util.l1IIi1u4e28;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.teenmode.widget.SingleVerificationView;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends LinearLayout {

    private String TAG = VerificationCodeView.class.getSimpleName();
    /**
     * 验证码长度
     */
    private int codeLength = 6;

    /**
     * Boxes in on-screen order; the box at index i was given setPosition(i), so index 0 is the
     * leftmost.
     */
    private List<SingleVerificationView> singleViews;
    /**
     * 事件监听
     */
    private OnInputComplete inputCompleteListener;
    /**
     * Makes getResult report a code only once; it is set when the listener is called and cleared
     * by clearLastDigit and clearText.
     */
    private boolean completeNotified = false;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal padding of the row and fixed height of each spacer, both taken from
        // iIlLiL.I11L with the given floats.
        int padding = iIlLiL.I11L(48.0F);
        int spaceHeight = iIlLiL.I11L(10.0F);
        setOrientation(HORIZONTAL);
        setPadding(padding, 0, padding, 0);
        singleViews = new ArrayList<>();
        for (int i = 0; i < codeLength; i++) {
            SingleVerificationView singleVerificationView = new SingleVerificationView(context);
            singleVerificationView.setPosition(i);
            bindItem(singleVerificationView);
            // Each spacer has zero width and weight 1, so leftover width is shared evenly; one is
            // added after every box but the last, giving five gaps for six boxes.
            LayoutParams params = new LayoutParams(0, spaceHeight, 1.0f);
            Space space = new Space(context);
            space.setLayoutParams(params);
            singleViews.add(singleVerificationView);
            addView(singleVerificationView);
            if (i < codeLength - 1) {
                addView(space);
            }
            if (i == 0) {
                singleVerificationView.getEditText().setFocusable(true);
            }
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.lI丨lii(IL1Iii_2.L11丨());
            }
        });
    }

    /**
     * 删除最后一位
     */
    private void clearLastDigit() {
        completeNotified = false;
        // Scans from the last box back, so the rightmost box holding one character is emptied and
        // refocused with a visible cursor; e.g. with three digits entered, index 2 is cleared.
        // With all boxes empty nothing changes.
        for (int i = singleViews.size() - 1; i >= 0; i--) {
            EditText editText = singleViews.get(i).getEditText();
            if (editText.getText().length() == 1) {
                editText.setText("");
                editText.setCursorVisible(true);
                editText.requestFocus();
                return;
            }
        }
    }

    /**
     * 获取最后的结果
     */
    private void getResult() {
        // Concatenates the box texts in order, e.g. boxes 1..6 give "123456"; the listener is
        // called only if one is set and this code was not reported yet.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            builder.append(singleViews.get(i).getEditText().getText());
        }
        if (inputCompleteListener != null && !completeNotified) {
            completeNotified = true;
            inputCompleteListener.onInputCompleteListener(builder.toString());
        }
    }

    /**
     * 绑定编辑框各种事件
     */
    private void bindItem(final SingleVerificationView item) {
        item.getEditText().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete is consumed on both down and up, so the EditText never deletes by itself;
                // clearing happens only on key up, so one press removes one digit.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        clearLastDigit();
                    }
                    return true;
                }
                return false;
            }
        });

        item.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only when this view's activity is the top one and KeyboardUtils.IL丨丨l returns
                // true is the focused box passed to KeyboardUtils.iIi1 and focus sent to the first
                // empty box.
                if (hasFocus) {
                    if (isCurrentActivity()) {
                        if (KeyboardUtils.IL丨丨l((Activity) getContext())) {
                            KeyboardUtils.iIi1(v);
                            LogUtils.LlLI1(TAG ,"获取焦点");
                            moveFocusAndCheckComplete();
                        }
                    }
                }
            }
        });
        // A true enable moves focus on and may complete the code; the box's line colour follows
        // the same flag either way.
        EditTextUtils.addTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean enable) {
                if (enable) {
                    moveFocusAndCheckComplete();
                }
                item.updateLineColor(enable);
            }
        }, item.getEditText());
    }

    /**
     * 移动焦点或检测完成
     */
    private void moveFocusAndCheckComplete() {
        // Walks the boxes left to right: filled boxes hide their cursor, and the first empty one
        // gets focus and a cursor, ending the call; if all six are filled the loop finishes and
        // getResult runs.
        for (int i = 0; i < codeLength; i++) {
            EditText editText = singleViews.get(i).getEditText();
            if (editText.getText().length() < 1) {
                editText.setCursorVisible(true);
                editText.requestFocus();
                return;
            } else {
                editText.setCursorVisible(false);
            }
        }
        EditText lastEditText = singleViews.get(codeLength - 1).getEditText();
        if (lastEditText.getText().length() > 0) {
            getResult();
        }
    }

    public void clearText() {
        // Reset comes before the early return, so even a skipped clear lets the next full code be
        // reported.
        completeNotified = false;
        if (l1IIi1u4e28.Lil(singleViews)) {
            return;
        }
        for (SingleVerificationView view : singleViews) {
            view.getEditText().setText("");
        }
    }


    /**
     * 是否是当前的Activity
     *
     * @return 是否是当前的Activity
     */
    public boolean isCurrentActivity() {
        Activity topActivity = IL1Iii_2.L11丨();
        Activity activity = (Activity) getContext();
        // True only when the top activity from IL1Iii_2.L11丨 is this view's own context instance.
        return topActivity != null && activity != null && topActivity == activity;
    }


    /**
     * 重写该函数，子view也可以响应事件
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Applies the enabled state to each box's EditText so the boxes themselves accept or
        // refuse input.
        int size = singleViews.size();
        for (int i = 0; i < size; i++) {
            singleViews.get(i).getEditText().setEnabled(enabled);
        }
    }

    /**
     * 输入监听
     */
    public interface OnInputComplete {

        void onInputCompleteListener(String content);
    }

    public void setOnInputCompleteListener(OnInputComplete listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * Places one character per box from the start of code; characters beyond the box count are
     * dropped, e.g. an 8-character code fills six boxes, and boxes past a shorter code keep their
     * text.
     */
    public void setText(String code) {
        if (l1IIi1u4e28.lIi丨I(code)) {
            return;
        }
        if (l1IIi1u4e28.Lil(singleViews)) {
            return;
        }
        for (int i = 0; i < code.length(); i++) {
            if (singleViews.size() > i) {
                singleViews.get(i).getEditText().setText(String.valueOf(code.charAt(i)));
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the row becomes VISIBLE, focus goes to the first empty box, or a fully filled,
        // unreported code is reported.
        if (visibility == View.VISIBLE) {
            if (!l1IIi1u4e28.Lil(singleViews)) {
                moveFocusAndCheckComplete();
            }
        }
    }
}
