package com.example.keyboard;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0502e8;
        public static int purple_500 = 0x7f0502e9;
        public static int purple_700 = 0x7f0502ea;
        public static int teal_200 = 0x7f0502f7;
        public static int teal_700 = 0x7f0502f8;
        public static int white = 0x7f0502fb;
    }

    public static final class drawable {
        private drawable() {}
        public static int enable_ss = 0x7f07009d;
        public static int ic_launcher_background = 0x7f0700aa;
        public static int ic_launcher_foreground = 0x7f0700ab;
        public static int key_bg = 0x7f0700b4;
        public static int suggestions_bg = 0x7f0700ff;
        public static int switch_ss = 0x7f070100;
    }

    public static final class id {
        private id() {}
        public static int adViewTop = 0x7f080046;
        public static int ad_body = 0x7f080047;
        public static int ad_call_to_action = 0x7f080048;
        public static int ad_headline = 0x7f080049;
        public static int btn_cipher = 0x7f08006d;
        public static int btn_enable = 0x7f08006e;
        public static int btn_enter = 0x7f08006f;
        public static int btn_mode = 0x7f080070;
        public static int btn_select = 0x7f080071;
        public static int btn_shift = 0x7f080072;
        public static int btn_switch = 0x7f080073;
        public static int check_updates = 0x7f080081;
        public static int iv_enable_ss = 0x7f0800f9;
        public static int iv_switch_ss = 0x7f0800fa;
        public static int key_a = 0x7f0800fd;
        public static int key_b = 0x7f0800fe;
        public static int key_c = 0x7f0800ff;
        public static int key_d = 0x7f080100;
        public static int key_delete = 0x7f080101;
        public static int key_e = 0x7f080102;
        public static int key_f = 0x7f080103;
        public static int key_g = 0x7f080104;
        public static int key_h = 0x7f080105;
        public static int key_i = 0x7f080106;
        public static int key_j = 0x7f080107;
        public static int key_k = 0x7f080108;
        public static int key_l = 0x7f080109;
        public static int key_m = 0x7f08010a;
        public static int key_n = 0x7f08010b;
        public static int key_n0 = 0x7f08010c;
        public static int key_n1 = 0x7f08010d;
        public static int key_n2 = 0x7f08010e;
        public static int key_n3 = 0x7f08010f;
        public static int key_n4 = 0x7f080110;
        public static int key_n5 = 0x7f080111;
        public static int key_n6 = 0x7f080112;
        public static int key_n7 = 0x7f080113;
        public static int key_n8 = 0x7f080114;
        public static int key_n9 = 0x7f080115;
        public static int key_o = 0x7f080116;
        public static int key_p = 0x7f080117;
        public static int key_period = 0x7f080118;
        public static int key_q = 0x7f080119;
        public static int key_r = 0x7f08011a;
        public static int key_s = 0x7f08011b;
        public static int key_space = 0x7f08011c;
        public static int key_t = 0x7f08011d;
        public static int key_u = 0x7f08011e;
        public static int key_v = 0x7f08011f;
        public static int key_w = 0x7f080120;
        public static int key_x = 0x7f080121;
        public static int key_y = 0x7f080122;
        public static int key_z = 0x7f080123;
        public static int number_row = 0x7f08017d;
        public static int suggestion_bar = 0x7f0801ec;
        public static int suggestion_scroll = 0x7f0801ed;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0b001c;
        public static int keyboard_view = 0x7f0b0032;
        public static int native_ad_layout = 0x7f0b0066;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f0f001c;
    }

    public static final class style {
        private style() {}
        public static int CipherKey = 0x7f10011c;
        public static int CipherKey_Execute = 0x7f10011d;
        public static int CipherKey_Letter = 0x7f10011e;
        public static int CipherKey_Number = 0x7f10011f;
        public static int CipherKey_Special = 0x7f100120;
        public static int Theme_CipherY19 = 0x7f10021d;
    }

    public static final class xml {
        private xml() {}
        public static int accessibility_service_config = 0x7f120000;
        public static int backup_rules = 0x7f120001;
        public static int data_extraction_rules = 0x7f120002;
        public static int method = 0x7f120005;
    }
}
