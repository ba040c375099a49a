package com.elbelio.aircon;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int hold=0x7f040002;
        public static final int slide_down_out=0x7f040003;
        public static final int slide_up_in=0x7f040004;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int RED=0x7f050003;
        public static final int black=0x7f050002;
        public static final int grey=0x7f050000;
        public static final int light_grey=0x7f050004;
        public static final int white=0x7f050001;
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int bar=0x7f020001;
        public static final int br=0x7f020002;
        public static final int chair=0x7f020003;
        public static final int email=0x7f020004;
        public static final int email_icon=0x7f020005;
        public static final int english=0x7f020006;
        public static final int english_on=0x7f020007;
        public static final int facebook=0x7f020008;
        public static final int favorite=0x7f020009;
        public static final int favorite_empty=0x7f02000a;
        public static final int french=0x7f02000b;
        public static final int french_on=0x7f02000c;
        public static final int german=0x7f02000d;
        public static final int german_on=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int italian=0x7f020010;
        public static final int italian_on=0x7f020011;
        public static final int linkedin=0x7f020012;
        public static final int online=0x7f020013;
        public static final int pdficon=0x7f020014;
        public static final int phone=0x7f020015;
        public static final int spanish=0x7f020016;
        public static final int spanish_on=0x7f020017;
        public static final int tb_help=0x7f020018;
        public static final int tb_help_on=0x7f020019;
        public static final int tb_lang=0x7f02001a;
        public static final int tb_lang_on=0x7f02001b;
        public static final int tb_news=0x7f02001c;
        public static final int tb_news_on=0x7f02001d;
        public static final int tb_prod=0x7f02001e;
        public static final int tb_prod_on=0x7f02001f;
        public static final int tick=0x7f020020;
        public static final int toolbarbg_1px_phone=0x7f020021;
        public static final int twitter=0x7f020022;
        public static final int viewicon=0x7f020023;
        public static final int web=0x7f020024;
    }
    public static final class id {
        public static final int LL_language=0x7f070024;
        public static final int RLHelp=0x7f070014;
        public static final int RLHome=0x7f07001f;
        public static final int RLLang=0x7f070021;
        public static final int RLNews=0x7f070000;
        public static final int RLSplash=0x7f070043;
        public static final int TLMenu=0x7f07000f;
        public static final int TLMenuBar=0x7f070015;
        public static final int btn_done=0x7f07003a;
        public static final int btn_favs=0x7f070042;
        public static final int ib_call=0x7f070010;
        public static final int ib_de=0x7f070027;
        public static final int ib_dist=0x7f07003b;
        public static final int ib_email=0x7f070011;
        public static final int ib_en=0x7f070025;
        public static final int ib_es=0x7f070028;
        public static final int ib_face=0x7f07002e;
        public static final int ib_fav=0x7f070034;
        public static final int ib_fr=0x7f070026;
        public static final int ib_help=0x7f070018;
        public static final int ib_hide=0x7f070032;
        public static final int ib_it=0x7f070029;
        public static final int ib_lang=0x7f070017;
        public static final int ib_link=0x7f07002f;
        public static final int ib_news=0x7f070019;
        public static final int ib_onli=0x7f070030;
        public static final int ib_prod=0x7f070016;
        public static final int ib_twit=0x7f07002d;
        public static final int ib_web=0x7f070012;
        public static final int imageView1=0x7f070020;
        public static final int iv_banner=0x7f070001;
        public static final int iv_bar=0x7f070023;
        public static final int iv_view=0x7f07002b;
        public static final int lv_dist=0x7f070013;
        public static final int lv_files=0x7f070036;
        public static final int sp_hp=0x7f070040;
        public static final int sp_model=0x7f07003e;
        public static final int sp_type=0x7f07003c;
        public static final int startBtn=0x7f070045;
        public static final int sv1=0x7f070022;
        public static final int sv_select=0x7f070037;
        public static final int text=0x7f07002c;
        public static final int tv_add1=0x7f070007;
        public static final int tv_add2=0x7f070008;
        public static final int tv_add3=0x7f070009;
        public static final int tv_add4=0x7f07000a;
        public static final int tv_add5=0x7f07000b;
        public static final int tv_country=0x7f070005;
        public static final int tv_dist=0x7f070006;
        public static final int tv_ec=0x7f070033;
        public static final int tv_email=0x7f07000d;
        public static final int tv_fname=0x7f070035;
        public static final int tv_help=0x7f07001c;
        public static final int tv_hp=0x7f07003f;
        public static final int tv_intro=0x7f070039;
        public static final int tv_lang=0x7f07001b;
        public static final int tv_model=0x7f07003d;
        public static final int tv_news=0x7f07001d;
        public static final int tv_prod=0x7f07001a;
        public static final int tv_tel=0x7f07000c;
        public static final int tv_tit_country=0x7f070002;
        public static final int tv_title=0x7f07002a;
        public static final int tv_title_address=0x7f070004;
        public static final int tv_title_dist=0x7f070003;
        public static final int tv_type=0x7f070041;
        public static final int tv_web=0x7f07000e;
        public static final int tv_welc=0x7f070044;
        public static final int wheel=0x7f070038;
        public static final int wv_help=0x7f07001e;
        public static final int wv_nd=0x7f070031;
    }
    public static final class layout {
        public static final int distributordetail=0x7f030000;
        public static final int distributorlist=0x7f030001;
        public static final int help=0x7f030002;
        public static final int home=0x7f030003;
        public static final int language=0x7f030004;
        public static final int list_item_enclosure=0x7f030005;
        public static final int news=0x7f030006;
        public static final int productlist_item=0x7f030007;
        public static final int productpreview=0x7f030008;
        public static final int products=0x7f030009;
        public static final int row_style=0x7f03000a;
        public static final int splash=0x7f03000b;
        public static final int test=0x7f03000c;
    }
    public static final class string {
        public static final int app_indoor=0x7f060015;
        public static final int app_name=0x7f060000;
        public static final int app_outdoor=0x7f060016;
        public static final int bt_done=0x7f06000c;
        public static final int bt_fav=0x7f06000b;
        public static final int di_addr=0x7f060019;
        public static final int di_country=0x7f060017;
        public static final int di_dist=0x7f060018;
        public static final int dl_busy=0x7f060011;
        public static final int dl_extract=0x7f060010;
        public static final int dl_files=0x7f06001a;
        public static final int dl_status=0x7f06000f;
        public static final int fv_add=0x7f06000d;
        public static final int fv_removed=0x7f06000e;
        public static final int hm_first=0x7f060013;
        public static final int hm_welc=0x7f060014;
        public static final int pr_intro=0x7f060012;
        public static final int sel_lan=0x7f060001;
        public static final int sel_news=0x7f060002;
        public static final int sel_prod=0x7f060003;
        public static final int sp_hp=0x7f060009;
        public static final int sp_model=0x7f060008;
        public static final int sp_type=0x7f06000a;
        public static final int tb_help=0x7f060005;
        public static final int tb_lang=0x7f060006;
        public static final int tb_news=0x7f060004;
        public static final int tb_prod=0x7f060007;
    }
}
