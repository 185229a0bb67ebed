package com.elnoto.info.edurelation;

/**
 * The look of a TemplateView; the app only ever uses the default one.
 */
public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            // Takes no settings, so every style it builds is the same default.
            return new NativeTemplateStyle();
        }
    }
}
