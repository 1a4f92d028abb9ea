package com.sdk.filedown.x;

public final class R {

    private R() {
    }


    public static final class drawable {
        private drawable() {
        }


        public static final int downloadback = 0x7f060061;
        public static final int icon_play_press = 0x7f06006c;
        public static final int icon_stop_press = 0x7f060070;
        public static final int myseekbar_thumb = 0x7f0600cc;
        public static final int progress_horizontal = 0x7f0600da;
        public static final int security_progress = 0x7f0600db;
        public static final int security_progress_bg = 0x7f0600dc;
        public static final int seekbar_thumb_normal = 0x7f0600dd;
        public static final int seekbar_thumb_pressed = 0x7f0600de;
    }

    public static final class id {
        private id() {
        }


        public static final int pb = 0x7f0700d4;
        public static final int tv = 0x7f070114;
    }

    public static final class layout {

        private layout() {
        }


        public static final int dialog_download = 0x7f09001e;
    }

    public static final class string {
        private string() {
        }


        public static final int downLoad_text_check_network = 0x7f0b004a;
        public static final int downLoad_text_find_in_file = 0x7f0b004b;
        public static final int downLoad_text_isLoading = 0x7f0b004c;
        public static final int downLoad_text_later = 0x7f0b004d;
        public static final int downLoad_text_loading = 0x7f0b004e;
        public static final int downLoad_text_loading_break = 0x7f0b004f;
        public static final int downLoad_text_loading_check_restart = 0x7f0b0050;
        public static final int downLoad_text_loading_error = 0x7f0b0051;
        public static final int downLoad_text_loading_fail = 0x7f0b0052;
        public static final int downLoad_text_loading_fail_restart = 0x7f0b0053;
        public static final int downLoad_text_loading_link_time_out = 0x7f0b0054;
        public static final int downLoad_text_loading_storage = 0x7f0b0055;
        public static final int downLoad_text_now = 0x7f0b0056;
        public static final int downLoad_text_pause = 0x7f0b0057;
        public static final int downLoad_text_restart_install = 0x7f0b0058;
    }

    public static final class style {


        private style() {
        }


        public static final int MyDialog = 0x7f0c00a3;
    }

    public static final class xml {
        private xml() {
        }


        public static final int file_provider = 0x7f0e0000;
    }
}
