/*
 * Rejects any edit that would leave the field's text not parsing as an int no greater than
 * maxValue.
 */
package com.jallezo.brandpost.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {
    public int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder sb = new StringBuilder(dest);
            // This builds the text as it would look after the edit. For example, dest "12" with
            // "3" typed at the end gives "123".
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            int input = Integer.parseInt(sb.toString());

            // With maxValue 100, "123" fails this test and the edit is dropped. "99" passes.
            if (input <= maxValue) {
                return null; // Allow the input
            }
        } catch (NumberFormatException e) {
            // The input was not a valid number
        }

        // Returning "" replaces the inserted text with nothing. A pure deletion, whose source is
        // already empty, therefore still goes through even when the remaining text does not parse.
        return ""; // The input is not allowed
    }
}
