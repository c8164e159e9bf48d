/*
 * Watches a group of boxes with one shared TextWatcher and reports, after every edit in any of
 * them, whether all of them now hold text.
 */
package com.melvabex.joke.baselibrary.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * Adds a listener, beside any others, that after each change in one of the boxes is told
     * whether every box holds text.
     */
    public static void addTextCompletedListener(final IOnTextCompletedListener listener, final EditText... editTexts) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is checked, not only the edited one, so the answer covers the whole
                // group; the first empty box ends the loop with false.
                for (EditText editText : editTexts) {
                    if (TextUtils.isEmpty(editText.getText())) {
                        listener.onTextChanged(false);
                        return;
                    }
                }
                // Reached only when no box is empty, for example when all four digit boxes hold
                // one character each.
                listener.onTextChanged(true);
            }
        };
        // The same watcher goes on each box, so an edit anywhere runs the full check; with no
        // boxes passed, nothing is watched and the listener is never called.
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public interface IOnTextCompletedListener {
        void onTextChanged(boolean completed);
    }
}
