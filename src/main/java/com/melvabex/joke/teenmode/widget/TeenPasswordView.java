/*
 * Horizontal row of passwordLength (4) SingleVerificationView boxes, separated by weighted spaces,
 * that makes up a PIN entry. Typing a digit colours that box's underline and moves focus to the
 * first empty box; backspace clears the last filled box. When no box is empty, the digits are
 * joined and passed to the OnInputComplete listener once, guarded by inputCompleted until
 * clearInput or clearLastDigit resets it. clearInput empties and disables the boxes, and
 * requestFocusDelayed re-enables them 500 ms later, so callers use the two in that order.
 */
package com.melvabex.joke.teenmode.widget;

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
import com.blankj.utilcode.util.lIu4e28lii;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.login.R;

import java.util.ArrayList;
import java.util.List;

public class TeenPasswordView extends LinearLayout {

    private String tag = TeenPasswordView.class.getSimpleName();

    /**
     * Read by the constructor loop to create the boxes, and later by getResult and focusNextEmpty
     * as an index bound, so it must match verificationViews.size().
     */
    private int passwordLength = 4;
    private List<SingleVerificationView> verificationViews;
    private OnInputComplete inputCompleteListener;

    /**
     * Set when getResult calls the listener; while true, getResult does not call it again.
     * clearLastDigit and clearInput reset it to false.
     */
    private boolean inputCompleted = false; // 输入是否完成

    public TeenPasswordView(Context context) {
        this(context, null);
    }

    public TeenPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeenPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = iIlLiL.I11L(70.0F);
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(margin, 0, margin, 0);
        verificationViews = new ArrayList<>();

        for (int i = 0; i < passwordLength; i++) {
            SingleVerificationView singleVerificationView = new SingleVerificationView(context);
            singleVerificationView.setPosition(i);
            bindListeners(singleVerificationView);
            // Width 0 with weight 1 makes the spaces share the leftover width equally, spreading
            // the boxes across the row.
            LayoutParams params = new LayoutParams(0, 0, 1);
            Space space = new Space(context);
            space.setLayoutParams(params);
            verificationViews.add(singleVerificationView);
            addView(singleVerificationView);
            // A space is added only between boxes, so 4 boxes get 3 spaces and none follows the
            // last box.
            if (i < passwordLength - 1) {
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
     * 监听事件
     */
    private void bindListeners(final SingleVerificationView single) {
        // 退格事件监控，用于删除上一个填充的空间
        single.getEditText().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true for both down and up consumes the delete key, so the EditText
                // never deletes by itself; only the up event clears a digit, so one press clears
                // exactly one box.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        clearLastDigit();
                    }
                    return true;
                }
                return false;
            }
        });
        single.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when this view's activity is the top one per isCurrentActivity and the
                // KeyboardUtils check on it passes; focus is then redirected to the first empty
                // box, so tapping a later box still fills the boxes in order.
                if (hasFocus && isCurrentActivity()) {
                    if (KeyboardUtils.IL丨丨l((Activity) getContext())) {
                        KeyboardUtils.iIi1(v);
                        LogUtils.LlLI1(tag, "获取焦点");
                        focusNextEmpty();
                    }
                }
            }
        });

        // 动态更新下划线颜色
        EditTextUtils.addTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean completed) {
                // The underline turns active when the box completes and back when it empties; a
                // completed box pushes focus on, which reaches getResult once the final box is
                // filled.
                single.updateLineColor(completed);
                if (completed) {
                    focusNextEmpty();
                }
            }
        }, single.editText);
    }

    /**
     * 清除最后一个
     */
    private void clearLastDigit() {
        // Reset first so the next completed entry is reported again.
        inputCompleted = false;
        // Walking from the end finds the last box holding one character; e.g. with 7,3,_,_ it
        // clears index 1 and focuses it.
        for (int i = verificationViews.size() - 1; i >= 0; i--) {
            EditText editText = verificationViews.get(i).getEditText();
            if (editText.getText().length() == 1) {
                editText.setText("");
                editText.setCursorVisible(true);
                editText.requestFocus();
                break;
            }
        }
    }

    /**
     * 获取输入的结果
     */
    private void getResult() {
        // Joins each box's text, checking the length before each append; with four one-character
        // boxes all are kept, e.g. 1,2,3,4 gives "1234".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < passwordLength; i++) {
            EditText editText = verificationViews.get(i).getEditText();
            // 判断是否长度超出内容
            if (result.length() < 5) {
                result.append(editText.getText());
            }
        }
        if (inputCompleteListener != null) {
            // focusNextEmpty can run again from focus changes or setVisibility while every box is
            // still full, and this flag keeps those runs from calling the listener again.
            if (!inputCompleted) {
                inputCompleted = true;
                inputCompleteListener.onInputCompleteListener(result.toString());
            }
        }
    }

    /**
     * 聚焦空的控件
     */
    private void focusNextEmpty() {
        for (int i = 0; i < passwordLength; i++) {
            EditText currentEditText = verificationViews.get(i).getEditText();
            // Boxes before the first empty one hide their cursor; the first empty one gets the
            // cursor and focus and ends the search, so the result check after the loop is reached
            // only when every box has text.
            if (currentEditText.getText().length() < 1) {
                currentEditText.setCursorVisible(true);
                currentEditText.requestFocus();
                return;
            } else {
                currentEditText.setCursorVisible(false);
            }
        }

        // 判断最后一个控件是否有文本
        if (verificationViews.get(passwordLength - 1).getEditText().getText().length() > 0) {
            // 结束输入
            getResult();
        }
    }

    public void clearInput() {
        inputCompleted = false;
        // Returns early when l1IIi1u4e28.Lil(verificationViews) is true; the flag above is reset
        // in either case.
        if (l1IIi1u4e28.Lil(verificationViews)) return;
        for (SingleVerificationView singleVerificationView : verificationViews) {
            singleVerificationView.getEditText().setText("");
            // The colour is set directly instead of through updateLineColor, from the same
            // resource used for the inactive line.
            singleVerificationView.lineView.setBackgroundColor(lIu4e28lii.IL1Iii(R.color.app_divider_color));
            // These are this class's overrides, applied to each box's EditText, so after clearing
            // no box accepts input until requestFocusDelayed re-enables them.
            setEnabled(false);
            setFocusable(false);
        }
    }

    /**
     * 当前Activity是否为最顶层Activity
     */
    public boolean isCurrentActivity() {
        Activity topActivity = IL1Iii_2.L11丨();
        Activity context = (Activity) getContext();
        // Returns false when either activity is null; getContext must return an Activity or the
        // cast above throws ClassCastException.
        if (topActivity == null || context == null) return false;
        return topActivity == context;
    }

    /**
     * 延时请求焦点
     */
    public void requestFocusDelayed() {
        // Runs 500 ms later on the view's message queue and undoes clearInput's disabling box by
        // box; because the loop finishes at index 0, the last KeyboardUtils.iIi1 call is made with
        // the first box.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                List<SingleVerificationView> views = getViewList();
                // Walks the boxes from last to first.
                for (int i = passwordLength - 1; i > -1; i--) {
                    EditText view = views.get(i).getEditText();
                    view.setFocusable(true);
                    view.setEnabled(true);
                    view.setCursorVisible(true);
                    KeyboardUtils.iIi1(view);
                }
            }
        }, 500);
    }

    public List<SingleVerificationView> getViewList() {
        // Returns the live list, not a copy, so changes by callers affect the view's own boxes.
        return verificationViews;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super is not called, so only the boxes' EditTexts change state, not this layout.
        int size = verificationViews.size();
        for (int i = 0; i < size; i++) {
            verificationViews.get(i).getEditText().setEnabled(enabled);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        int size = verificationViews.size();
        for (int i = 0; i < size; i++) {
            verificationViews.get(i).getEditText().setFocusable(focusable);
        }
    }

    public void setOnInputCompleteListener(OnInputComplete listener) {
        this.inputCompleteListener = listener;
    }

    public void setText(String text) {
        // Returns early when l1IIi1u4e28.lIi丨I(text) is true; otherwise each character goes into
        // the box of the same index and characters past the last box are dropped, e.g. "12345"
        // fills 1,2,3,4.
        if (l1IIi1u4e28.lIi丨I(text)) return;
        if (l1IIi1u4e28.Lil(verificationViews)) return;
        for (int i = 0; i < text.length(); i++) {
            if (verificationViews.size() > i) {
                verificationViews.get(i).getEditText().setText(String.valueOf(text.charAt(i)));
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible moves focus to the first empty box. If every box is already filled,
        // this reports the result instead, unless it was reported already.
        if (visibility == View.VISIBLE) {
            if (l1IIi1u4e28.Lil(verificationViews)) return;
            focusNextEmpty();
        }
    }

    /**
     * Receives the joined text of all boxes, once per completed entry.
     */
    public interface OnInputComplete {
        void onInputCompleteListener(String value);
    }
}
