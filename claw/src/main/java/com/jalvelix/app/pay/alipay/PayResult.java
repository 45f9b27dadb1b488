/*
 * Cuts Alipay's raw result text into its resultStatus and result values when the object is built,
 * each through getValue. A null or empty text leaves both fields null, and so does a key that is
 * missing from the text.
 */
package com.jalvelix.app.pay.alipay;

import android.text.TextUtils;

/**
 * Alipay's result text, "resultStatus={9000};memo={...};result={...}". resultStatus 9000 is paid,
 * 8000 still being confirmed, anything else not paid (6001: cancelled by the user).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes it: the next "};", or the last "}".
     */
    private static String getValue(String rawResult, String key) {
        int start = rawResult.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        // Moves start past the key and the two characters "={", so it points at the value's first
        // character: in "resultStatus={9000};..." that is the 9.
        start += key.length() + 2;
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            // The last value in the text has no "};" after it, so it ends at the text's final "}".
            end = rawResult.lastIndexOf("}");
        }
        // If the only "}" lies before the value, null is returned instead of a reversed substring;
        // "result={}" gives an empty string.
        return end < start ? null : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
