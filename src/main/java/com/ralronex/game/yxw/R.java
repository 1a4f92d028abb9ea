package com.ralronex.game.yxw;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int drawerArrowStyleCHK = 2130771968;
    }

    public static final class id {
        private id() {
        }

        public static final int thinking_analytics_tag_view_fragment_name = 2130837504;
        public static final int thinking_analytics_tag_view_id = 2130837505;
        public static final int thinking_analytics_tag_view_ignored = 2130837506;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 2130837507;
        public static final int thinking_analytics_tag_view_properties = 2130837508;
        public static final int thinking_analytics_tag_view_value = 2130837509;
    }

    public static final class layout {

        private layout() {
        }

        public static final int load = 2130903040;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 2130968576;
        public static final int img_bg = 2130968577;
    }


    public static final class string {

        private string() {
        }


        public static final int app_name = 2131034112;
    }


    public static final class style {

        private style() {
        }


        public static final int MyAppTheme = 2131099648;
        public static final int Theme_launch = 2131099649;
    }

}
