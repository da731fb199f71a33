package com.galdelia.appto3520;

public final class R {

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorPrimary = 2131034159;
        public static final int colorPrimary_200 = 2131034160;
        public static final int color_008577 = 2131034161;
        public static final int color_188FFF = 2131034162;
        public static final int color_FF773D = 2131034163;
        public static final int ic_launcher_background = 2131034212;
        public static final int purple_200 = 2131034696;
        public static final int purple_500 = 2131034697;
        public static final int purple_700 = 2131034698;
        public static final int teal_200 = 2131034712;
        public static final int teal_700 = 2131034713;
        public static final int white = 2131034719;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_selector_bg = 2131165272;
        public static final int bg_btn_selector_bg_1 = 2131165273;
        public static final int bt_bg = 2131165274;
        public static final int dialog_bg = 2131165288;
        public static final int ic_baseline_arrow_circle_down_24 = 2131165289;
        public static final int ic_baseline_chevron_right_24 = 2131165290;
        public static final int ic_baseline_clear_24 = 2131165291;
        public static final int ic_baseline_settings_24 = 2131165292;
        public static final int ic_launcher_background = 2131165295;
        public static final int ic_launcher_foreground = 2131165296;
        public static final int loading = 2131165304;
        public static final int loading_bg = 2131165305;
        public static final int press_bg = 2131165347;
        public static final int tv_bg = 2131165352;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_setting_language = 2131230784;
        public static final int blue_divicenoadd = 2131230807;
        public static final int blue_divicenoname = 2131230808;
        public static final int blue_findbluedevice = 2131230809;
        public static final int bluetooth_list = 2131230810;
        public static final int bt_disconnect = 2131230813;
        public static final int bt_getAllTotalRecord = 2131230814;
        public static final int bt_getNormalData = 2131230815;
        public static final int bt_getRampData = 2131230816;
        public static final int bt_getStepData = 2131230817;
        public static final int bt_getUserData = 2131230818;
        public static final int center_title = 2131230826;
        public static final int dialog_message = 2131230869;
        public static final int dialog_title = 2131230870;
        public static final int get_normal_button_tv = 2131230916;
        public static final int get_ramp_button_tv = 2131230917;
        public static final int get_step_button_tv = 2131230918;
        public static final int get_uset_button_tv = 2131230919;
        public static final int ll_data_send_receive = 2131230960;
        public static final int loading = 2131230961;
        public static final int no = 2131231025;
        public static final int normalData_ll = 2131231029;
        public static final int normalData_tv = 2131231030;
        public static final int normal_cap_tv = 2131231031;
        public static final int normal_dar_tv = 2131231032;
        public static final int normal_dd_tv = 2131231033;
        public static final int normal_down_bt = 2131231034;
        public static final int normal_duration_tv = 2131231035;
        public static final int normal_gear_tv = 2131231036;
        public static final int normal_go_bt = 2131231037;
        public static final int normal_humidity_tv = 2131231038;
        public static final int normal_id_tv = 2131231039;
        public static final int normal_input_et = 2131231040;
        public static final int normal_mode_cap_cb = 2131231041;
        public static final int normal_mode_dar_cb = 2131231042;
        public static final int normal_mode_dd_cb = 2131231043;
        public static final int normal_mode_pi_cb = 2131231044;
        public static final int normal_pi_tv = 2131231045;
        public static final int normal_r15s_tv = 2131231046;
        public static final int normal_r1800s_tv = 2131231047;
        public static final int normal_r300s_tv = 2131231048;
        public static final int normal_r30s_tv = 2131231049;
        public static final int normal_r600s_tv = 2131231050;
        public static final int normal_r60s_tv = 2131231051;
        public static final int normal_records_details_device_tv = 2131231052;
        public static final int normal_records_details_local_tv = 2131231053;
        public static final int normal_records_details_tv = 2131231054;
        public static final int normal_show_page_tv = 2131231055;
        public static final int normal_temperature_tv = 2131231056;
        public static final int normal_time_tv = 2131231057;
        public static final int normal_up_bt = 2131231058;
        public static final int progress_search_bluetooth = 2131231082;
        public static final int rampData_ll = 2131231084;
        public static final int rampData_tv = 2131231085;
        public static final int ramp_down_bt = 2131231086;
        public static final int ramp_duration_tv = 2131231087;
        public static final int ramp_gear_tv = 2131231088;
        public static final int ramp_go_bt = 2131231089;
        public static final int ramp_humidity_tv = 2131231090;
        public static final int ramp_id_tv = 2131231091;
        public static final int ramp_input_et = 2131231092;
        public static final int ramp_linechart_r = 2131231093;
        public static final int ramp_linechart_v = 2131231094;
        public static final int ramp_records_details_device_tv = 2131231095;
        public static final int ramp_records_details_local_tv = 2131231096;
        public static final int ramp_records_details_tv = 2131231097;
        public static final int ramp_show_page_tv = 2131231098;
        public static final int ramp_temperature_tv = 2131231099;
        public static final int ramp_time_tv = 2131231100;
        public static final int ramp_up_bt = 2131231101;
        public static final int record_list = 2131231103;
        public static final int record_list_item = 2131231104;
        public static final int record_list_item_id = 2131231105;
        public static final int record_list_item_time = 2131231106;
        public static final int search_button = 2131231127;
        public static final int stepData_ll = 2131231166;
        public static final int stepData_tv = 2131231167;
        public static final int step_down_bt = 2131231168;
        public static final int step_duration_tv = 2131231169;
        public static final int step_gear_tv = 2131231170;
        public static final int step_go_bt = 2131231171;
        public static final int step_humidity_tv = 2131231172;
        public static final int step_id_tv = 2131231173;
        public static final int step_input_et = 2131231174;
        public static final int step_linechart_r = 2131231175;
        public static final int step_linechart_v = 2131231176;
        public static final int step_records_details_device_tv = 2131231177;
        public static final int step_records_details_local_tv = 2131231178;
        public static final int step_records_details_tv = 2131231179;
        public static final int step_show_page_tv = 2131231180;
        public static final int step_temperature_tv = 2131231181;
        public static final int step_time_tv = 2131231182;
        public static final int step_up_bt = 2131231183;
        public static final int title_tool_menu_button = 2131231226;
        public static final int toolbar = 2131231228;
        public static final int tv_address = 2131231240;
        public static final int tv_content = 2131231241;
        public static final int tv_name = 2131231242;
        public static final int tv_receive_result = 2131231243;
        public static final int usetData_ll = 2131231249;
        public static final int usetData_tv = 2131231250;
        public static final int uset_cap_tv = 2131231251;
        public static final int uset_dar_tv = 2131231252;
        public static final int uset_dd_tv = 2131231253;
        public static final int uset_down_bt = 2131231254;
        public static final int uset_duration_tv = 2131231255;
        public static final int uset_go_bt = 2131231256;
        public static final int uset_humidity_tv = 2131231257;
        public static final int uset_id_tv = 2131231258;
        public static final int uset_input_et = 2131231259;
        public static final int uset_mode_cap_cb = 2131231260;
        public static final int uset_mode_dar_cb = 2131231261;
        public static final int uset_mode_dd_cb = 2131231262;
        public static final int uset_mode_pi_cb = 2131231263;
        public static final int uset_pi_tv = 2131231264;
        public static final int uset_r15s_tv = 2131231265;
        public static final int uset_r1800s_tv = 2131231266;
        public static final int uset_r300s_tv = 2131231267;
        public static final int uset_r30s_tv = 2131231268;
        public static final int uset_r600s_tv = 2131231269;
        public static final int uset_r60s_tv = 2131231270;
        public static final int uset_records_details_device_tv = 2131231271;
        public static final int uset_records_details_local_tv = 2131231272;
        public static final int uset_records_details_tv = 2131231273;
        public static final int uset_show_page_tv = 2131231274;
        public static final int uset_temperature_tv = 2131231275;
        public static final int uset_time_tv = 2131231276;
        public static final int uset_up_bt = 2131231277;
        public static final int uset_v_tv = 2131231278;
        public static final int yes = 2131231289;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_menu = 2131427357;
        public static final int activity_normal = 2131427358;
        public static final int activity_ramp = 2131427359;
        public static final int activity_record_list = 2131427360;
        public static final int activity_record_list_item = 2131427361;
        public static final int activity_show_data = 2131427362;
        public static final int activity_step = 2131427363;
        public static final int activity_uset = 2131427364;
        public static final int bluetooth_list_item = 2131427365;
        public static final int dialog_loading = 2131427382;
        public static final int my_dialog = 2131427431;
        public static final int my_marker_textview = 2131427432;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main_toolbar_menu = 2131492866;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int Total = 2131689472;
        public static final int app_name = 2131689501;
        public static final int authorization_failure = 2131689503;
        public static final int button_search_bluetooth = 2131689506;
        public static final int button_searching_bluetooth = 2131689507;
        public static final int change = 2131689508;
        public static final int connecting = 2131689514;
        public static final int device_total = 2131689515;
        public static final int dialog_cancel = 2131689516;
        public static final int dialog_confirm = 2131689517;
        public static final int dialog_openpgs_message = 2131689518;
        public static final int dialog_title = 2131689519;
        public static final int dialog_to_setting = 2131689520;
        public static final int disconnection = 2131689521;
        public static final int down_page = 2131689522;
        public static final int getDataFail = 2131689527;
        public static final int get_data = 2131689528;
        public static final int get_location_failure = 2131689529;
        public static final int go = 2131689530;
        public static final int input_tips = 2131689533;
        public static final int is_new = 2131689534;
        public static final int language = 2131689537;
        public static final int loading = 2131689538;
        public static final int local_total = 2131689539;
        public static final int maina_ctivity_title = 2131689555;
        public static final int no_data = 2131689612;
        public static final int normalRecord = 2131689613;
        public static final int notknown_device = 2131689614;
        public static final int rampRecord = 2131689620;
        public static final int ramp_R_linechart = 2131689621;
        public static final int ramp_V_linechart = 2131689622;
        public static final int show_page = 2131689624;
        public static final int stepRecord = 2131689626;
        public static final int test_cap = 2131689627;
        public static final int test_dar = 2131689628;
        public static final int test_dd = 2131689629;
        public static final int test_duration = 2131689630;
        public static final int test_endV = 2131689631;
        public static final int test_gear = 2131689632;
        public static final int test_humidity = 2131689633;
        public static final int test_id = 2131689634;
        public static final int test_mode = 2131689635;
        public static final int test_normal = 2131689636;
        public static final int test_pi = 2131689637;
        public static final int test_r15s = 2131689638;
        public static final int test_r1800s = 2131689639;
        public static final int test_r300s = 2131689640;
        public static final int test_r30s = 2131689641;
        public static final int test_r600s = 2131689642;
        public static final int test_r60s = 2131689643;
        public static final int test_ramp = 2131689644;
        public static final int test_step = 2131689645;
        public static final int test_temperature = 2131689646;
        public static final int test_time = 2131689647;
        public static final int test_uset = 2131689648;
        public static final int test_voltage = 2131689649;
        public static final int up_page = 2131689650;
        public static final int usetRecord = 2131689651;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomDialog = 2131755280;
        public static final int Theme_AppTo3520 = 2131755535;
        public static final int mydialog = 2131756063;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
