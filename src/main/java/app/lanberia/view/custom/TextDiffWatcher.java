/*
 * Splits each edit into the text before the changed span, the removed span, the inserted span and
 * the text after, and reports all four once the edit is finished.
 */
package app.lanberia.view.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Simple wrapper for TextWatcher to simplify text diff
 */
public abstract class TextDiffWatcher implements TextWatcher {

    private String textBefore;
    private String textRemoved;
    private String textAdded;
    private String textAfter;
    private boolean ignoreNext = false;

    @Override
    public void afterTextChanged(Editable editable) {
        onTextEdited(textBefore, textRemoved, textAdded, textAfter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        textBefore = charSequence.subSequence(0, start).toString();
        // Example: replacing "bc" in "abcd" with "X" gives start 1 and count 2, so before is "a",
        // removed is "bc" and after is "d". onTextChanged then reads added as "X", and before +
        // added + after is "aXd".
        textRemoved = charSequence.subSequence(start, start + count).toString();
        textAfter = charSequence.subSequence(start + count, charSequence.length()).toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        textAdded = charSequence.subSequence(start, start + count).toString();
    }

    protected abstract void onTextEdited(String before, String removed, String added, String after);

}
