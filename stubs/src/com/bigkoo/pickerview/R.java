// Stand-in for Android-PickerView (com.bigkoo.pickerview): the library's R members that the app reads; the stand-in makes no resources.
package com.bigkoo.pickerview;

/**
 * btnSubmit is the id the stand-in's submit button gets with setId, and the value the app's merged
 * id table gives the name btnSubmit (between btnSave and btnSure). The style is a framework
 * slide-up animation.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static int btnSubmit = 0x7f0a01c4;

        private id() {
        }
    }

    public static final class style {
        public static int picker_view_slide_anim = android.R.style.Animation_InputMethod;

        private style() {
        }
    }
}
