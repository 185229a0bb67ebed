/*
 * Callback that receives the entered OTP once input is complete.
 */
package com.elnoto.info.edurelation;

public interface OnOtpCompletionListener {
    public void onOtpCompleted(String otp);
}
