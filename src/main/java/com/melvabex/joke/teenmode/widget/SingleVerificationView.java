/*
 * One box of the password entry: a vertical layout that inflates an EditText above an underline
 * view and reports its index to a listener when its text is completed. TeenPasswordView creates
 * one box per digit, sets its position and switches the underline between two colours read once in
 * the constructor. The listener and position are set after construction, so a completed-text event
 * that fires before setOnEmptyWatchListener is ignored.
 */
package com.melvabex.joke.teenmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.lIu4e28lii;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.baselibrary.utils.EditTextHelper;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

public class SingleVerificationView extends LinearLayout {

    @BindView(R2.id.editText)
    EditText editText;
    @BindView(R2.id.line_view)
    View lineView;

    private int activeLineColor;
    private int inactiveLineColor;

    private OnEmptyWatch emptyWatchListener;

    /**
     * Stays 0 until setPosition is called, so any box left unpositioned reports index 0.
     */
    private int position; // 在列表中的位置

    public SingleVerificationView(Context context) {
        this(context, null);
    }

    public SingleVerificationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleVerificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        activeLineColor = lIu4e28lii.IL1Iii(R.color.app_primary_color);
        inactiveLineColor = lIu4e28lii.IL1Iii(R.color.app_divider_color);
        // Binding runs on the layout inflated into this view, so editText and lineView are
        // non-null only from here on; the calls below depend on that.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.user_layout_single_verifivation, this));
        EditTextHelper.getInstance().configure(editText);
        // emptyWatchListener and position are read when the event fires, not when it is
        // registered, so later setter calls take effect; a not-completed event is ignored.
        EditTextUtils.addTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean completed) {
                if (emptyWatchListener != null && completed) {
                    emptyWatchListener.onEmptyWatchListener(position);
                }
            }
        }, editText);
    }

    public void updateLineColor(boolean isFilled) {
        // true shows activeLineColor and false shows inactiveLineColor, both fixed at
        // construction.
        lineView.setBackgroundColor(isFilled ? activeLineColor : inactiveLineColor);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnEmptyWatchListener(OnEmptyWatch listener) {
        this.emptyWatchListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnEmptyWatch {
        void onEmptyWatchListener(int position);
    }
}
