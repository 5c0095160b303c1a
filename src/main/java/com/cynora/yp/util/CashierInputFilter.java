/*
 * Restricts an edit field to a non-negative amount with at most two decimal places and a value no
 * higher than 9999. Android calls filter for every edit. Returning sourceText accepts the typed
 * text, returning "" inserts nothing, and returning the replaced part of dest cancels the edit.
 * Each rule is checked against the field's current text, dest.
 */
package com.cynora.yp.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter
{
    Pattern mPattern;

    //小数点后的数字的位数
    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    private static final int MAX_VALUE = 9999;

    public CashierInputFilter()
    {
        // Matches any run of digits and dots, so the count of dots is left to the parse step
        // below.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String sourceText = source.toString();
        String destText = dest.toString();
        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText))
        {
            // Deletions have empty source. Returning empty lets the removal go ahead.
            return "";
        }

        // 重新拼组
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER))
        {
            if (!matcher.matches())
            {
                return "";
            } else
            {
                // A second dot is refused when the field already has one.
                if (POINTER.equals(sourceText))
                {
                    return "";
                }

                // 小数点后只允许输入两位
                int index = destText.indexOf(POINTER);
                // Counts the characters after the dot, up to the end of the edit. For "12.34" with
                // the cursor at the end, dend is 5 and the index is 2, so the length is 3 and the
                // edit is cancelled. In "12.3" the length is 2, so the edit is allowed.
                int length = dend - index;
                if ( length > POINTER_LENGTH)
                {
                    // not put sourceText into builder
                    return dest.subSequence(dstart, dend);
                }
            }
        } else
        {
            if (!matcher.matches())
            {
                return "";
            } else
            {
                // An empty field cannot start with a dot or a zero.
                if ((POINTER.equals(sourceText) || ZERO.equals(sourceText)) && TextUtils.isEmpty(destText))
                {
                    return "";
                }
            }
        }

        //判断最大值
        double sumText;
        try {
            // Builds the text the edit would produce. Pasted text such as "1.2.3" fails to parse
            // and is cancelled.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        // For example, adding "9" to "9999" gives 99999, which is over the limit, so the edit is
        // cancelled.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }

}
