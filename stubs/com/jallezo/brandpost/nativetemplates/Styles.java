// Stand-in for NativeTemplateStyle of Google's native-ad templates (nativetemplates, not served): the
// app builds it with no settings.
package com.jallezo.brandpost.nativetemplates;

public class Styles {
    public static class StylesBuilder {
        public Styles build() {
            return new Styles();
        }
    }
}
