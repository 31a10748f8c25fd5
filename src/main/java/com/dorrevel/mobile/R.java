package com.dorrevel.mobile;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_p=0x7f020001;
        public static final int ic_launcher=0x7f020002;
    }
    public static final class id {
        public static final int about_back=0x7f080000;
        public static final int adview_main=0x7f080001;
        public static final int btn_Later=0x7f080008;
        public static final int btn_Rate=0x7f080009;
        public static final int events=0x7f08000f;
        public static final int friends=0x7f08000d;
        public static final int home=0x7f08000a;
        public static final int imageView1=0x7f080005;
        public static final int instructions=0x7f080011;
        public static final int messages=0x7f08000e;
        public static final int notifications=0x7f08000c;
        public static final int profile=0x7f08000b;
        public static final int progressbar_Horizontal=0x7f080003;
        public static final int progresslayout=0x7f080002;
        public static final int quit=0x7f080012;
        public static final int settings=0x7f080010;
        public static final int text_dialog_rate=0x7f080007;
        public static final int title_dialog_rate=0x7f080006;
        public static final int webviewFB=0x7f080004;
    }
    public static final class layout {
        public static final int aboutdialog=0x7f030000;
        public static final int main=0x7f030001;
        public static final int ratedialog=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class string {
        public static final int about_title=0x7f050007;
        public static final int action_settings=0x7f050006;
        public static final int app_name=0x7f050000;
        public static final int btn_later=0x7f050004;
        public static final int btn_rate=0x7f050003;
        public static final int content_image=0x7f050005;
        public static final int text_dialog_rate=0x7f050002;
        public static final int title_dialog_rate=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int Dialog_NoTitle=0x7f060002;
    }
}
