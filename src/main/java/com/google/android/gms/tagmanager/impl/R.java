package com.google.android.gms.tagmanager.impl;

public final class R {

    public static final class string {
        public static final int tagmanager_preview_dialog_button = 0x7f130394;
        public static final int tagmanager_preview_dialog_message = 0x7f130395;
        public static final int tagmanager_preview_dialog_title = 0x7f130396;

        private string() {}
    }

    private R() {}
}
