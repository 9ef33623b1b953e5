// Stand-in for input-mask's MaskedTextChangedListener (com.redmadrobot.inputmask): a TextWatcher
// and OnFocusChangeListener that keeps an EditText formatted by a mask such as
// "+375 [00] [000]-[00]-[00]". Inside brackets each 0 is one required digit; characters outside
// brackets are literals the listener writes itself. With autocomplete the literals up to the next
// digit are added while typing, and on focus an empty field gets the leading literals.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    /** Told after each change whether every digit of the mask is filled, and the digits typed. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    /** A digit slot in the parsed mask; any other char is a literal. */
    private static final char DIGIT = 0;

    private final char[] mMask;
    private final int mSlots;
    private final int mLeadingLiterals;
    private final boolean mAutocomplete;
    private final EditText mField;
    private final TextWatcher mListener;
    private final ValueListener mValueListener;

    private boolean mFormatting;
    private boolean mDeleting;
    private int mCaret;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        StringBuilder mask = new StringBuilder();
        boolean inBrackets = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                inBrackets = c == '[';
            } else {
                mask.append(inBrackets && c == '0' ? DIGIT : c);
            }
        }
        mMask = mask.toString().toCharArray();
        int slots = 0;
        int leading = -1;
        for (int k = 0; k < mMask.length; k++) {
            if (mMask[k] == DIGIT) {
                slots++;
                if (leading < 0) {
                    leading = k;
                }
            }
        }
        mSlots = slots;
        mLeadingLiterals = leading < 0 ? mMask.length : leading;
        mAutocomplete = autocomplete;
        mField = field;
        mListener = listener;
        mValueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mListener != null) {
            mListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!mFormatting) {
            mDeleting = count < before;
            mCaret = start + count;
        }
        if (mListener != null) {
            mListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!mFormatting) {
            format(s, mCaret, mAutocomplete && !mDeleting);
        }
        if (mListener != null) {
            mListener.afterTextChanged(s);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mAutocomplete) {
            Editable text = mField.getText();
            format(text, text.length(), true);
        }
    }

    private void format(Editable s, int caret, boolean autocomplete) {
        StringBuilder out = new StringBuilder();
        StringBuilder pending = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int i = 0;
        int newCaret = -1;
        // A literal takes the typed char equal to it; after a mismatch the rest of that literal
        // run takes nothing, so a digit typed in place of the prefix still goes to a slot.
        boolean aligned = true;
        for (char m : mMask) {
            if (m != DIGIT) {
                pending.append(m);
                if (aligned && i < s.length() && s.charAt(i) == m) {
                    i++;
                    if (i <= caret) {
                        newCaret = out.length() + pending.length();
                    }
                } else {
                    aligned = false;
                }
                continue;
            }
            while (i < s.length() && !Character.isDigit(s.charAt(i))) {
                i++;
            }
            if (i >= s.length()) {
                break;
            }
            out.append(pending);
            pending.setLength(0);
            out.append(s.charAt(i));
            extracted.append(s.charAt(i));
            i++;
            aligned = true;
            if (i <= caret) {
                newCaret = out.length();
            }
        }
        boolean filled = extracted.length() == mSlots;
        if (autocomplete || filled) {
            // The literals up to the next slot, or the mask's trailing literals.
            out.append(pending);
        }
        if (caret >= s.length()) {
            newCaret = out.length();
        } else if (newCaret < 0) {
            newCaret = mLeadingLiterals;
        }

        if (!out.toString().contentEquals(s)) {
            mFormatting = true;
            s.replace(0, s.length(), out);
            mFormatting = false;
        }
        mField.setSelection(Math.min(newCaret, s.length()));
        if (mValueListener != null) {
            mValueListener.onTextChanged(filled, extracted.toString());
        }
    }
}
