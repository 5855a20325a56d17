/*
 * Hides the soft keyboard for the window that holds the given field, using the input method
 * service from ctx.
 */
package com.brareto.managerpad.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {
    public static void hideKeyboard(EditText input, Context ctx){
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
