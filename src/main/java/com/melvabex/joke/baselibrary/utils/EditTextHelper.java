/*
 * Keeps one shared helper that limits an EditText to a single digit typed from the number
 * keyboard.
 */
package com.melvabex.joke.baselibrary.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

public class EditTextHelper {

    private static final EditTextHelper INSTANCE = new EditTextHelper();

    public static EditTextHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the box take one digit, from the number keyboard.
     */
    public void configure(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters puts this array in place of any filters already set, and LengthFilter(1)
        // drops input that would make the text longer than one character.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
    }
}
