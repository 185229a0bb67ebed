/*
 * Callback reporting which option number was chosen for a question number.
 */
package com.elnoto.info.edurelation;

public interface OnOptionSelected {
    public void onOptionSelected(int qnNo, int optNo);
}
