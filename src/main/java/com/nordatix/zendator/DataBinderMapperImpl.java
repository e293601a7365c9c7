/*
 * Maps Android layout resource ids and view tag strings to data binding objects for 185 layouts,
 * following the androidx DataBinderMapper contract. A static block fills a sparse table from each
 * R.layout id to a private constant from 1 to 185. getDataBinder looks an id up in that table,
 * requires the view's tag to equal that layout's "layout/<name>_0" string, and constructs the
 * matching binding class; it throws when the tag is missing or different, and returns null for ids
 * it doesn't hold. getLayoutId works the other way, from a tag string to an R.layout id, through a
 * map built in a nested holder class, and convertBrIdToString reads a one-entry table. The
 * constants, the sparse table, the switch cases and the tag map must agree entry by entry, or a
 * tag-to-binding round trip fails.
 */
package com.nordatix.zendator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields: every method reads static tables that are filled once during class
 * initialization, so separate instances behave identically. A full round trip for about_act goes
 * like this: getLayoutId("layout/about_act_0") returns R.layout.about_act from the inner tag map,
 * the sparse table turns that id into 2, and case 2 of getDataBinder accepts the identical tag and
 * constructs the about_act binding. Breaking any one of those three links for a layout makes that
 * layout fail, either by returning null or by throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the private constants 1 to 185. SparseIntArray.get
   * returns 0 for a key it lacks, so a positive result is what marks a layout as handled here,
   * which is why no constant uses 0. Keys are kept sorted and found by binary search, at most
   * about 8 probes for 185 keys because 2^8 = 256 exceeds 185. The capacity of 185 matches the
   * number of puts in the static block, so filling it needs no regrowth, and a larger count would
   * still work because the arrays grow on demand.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(185);

  /**
   * These constants are the switch labels in getDataBinder, numbered 1 to 185 with no gaps or
   * repeats; Java requires case labels to be distinct compile-time constants, so reusing a value
   * stops compilation. The pairing with a layout lives in the static block, not in the name: this
   * constant, value 1, is paired with a_demo_act, whose name carries no ACTIVITY.
   */
  private static final int LAYOUT_ADEMOACTACTIVITY = 1;

  /**
   * Paired with about_act in the static block, so value 2 is reached through R.layout.about_act;
   * the ACTIVITY in the constant's name has no effect on any lookup.
   */
  private static final int LAYOUT_ABOUTACTIVITY = 2;

  /**
   * Paired with activity_add_health_data. The constant's name puts the words in a different order,
   * and because every lookup goes by R.layout id, the name never has to match the layout.
   */
  private static final int LAYOUT_ADDHEALTHDATAACTIVITY = 3;

  /**
   * Value 4, paired with activity_device_connected; value 5 below goes with
   * activity_device_search. The two share a prefix, yet they are separate entries in the sparse
   * table, the switch and the tag map.
   */
  private static final int LAYOUT_DEVICECONNECTEDACTIVITY = 4;

  private static final int LAYOUT_DEVICESEARCHACTIVITY = 5;

  /**
   * Value 6, paired with activity_health_history; value 7 below goes with activity_manual_upload,
   * and both tags keep the activity_ prefix of their layout names.
   */
  private static final int LAYOUT_HEALTHHISTORYACTIVITY = 6;

  private static final int LAYOUT_MANUALUPLOADACTIVITY = 7;

  /**
   * Paired with add_device_greet_act. The constant ends in ACTACTIVITY while the tag its case
   * checks ends in _act_0; the spelling of the label has no bearing on what the case accepts.
   */
  private static final int LAYOUT_ADDDEVICEGREETACTACTIVITY = 8;

  /**
   * Value 9 for add_device_l and 10 (next) for add_device_r. The names differ by one letter, and
   * so do the tags "layout/add_device_l_0" and "layout/add_device_r_0" that their cases check, so
   * each case rejects the other's view.
   */
  private static final int LAYOUT_ADDDEVICEL = 9;

  private static final int LAYOUT_ADDDEVICER = 10;

  /**
   * Values 11 to 19 all end in ACTACTIVITY while their layouts end in _act, for example 16 for
   * ai_dialogue_act and 19 for ambient_light_act; only the pairing in the static block counts.
   */
  private static final int LAYOUT_ADDRECORDACTACTIVITY = 11;

  private static final int LAYOUT_ADDRESSINFOACTACTIVITY = 12;

  private static final int LAYOUT_ADDRESSLISTACTACTIVITY = 13;

  private static final int LAYOUT_ADULTPROFILEACTACTIVITY = 14;

  private static final int LAYOUT_AFTERACTACTIVITY = 15;

  private static final int LAYOUT_AIDIALOGUEACTACTIVITY = 16;

  private static final int LAYOUT_AIRECORDACTACTIVITY = 17;

  private static final int LAYOUT_AISLEEPACTACTIVITY = 18;

  private static final int LAYOUT_AMBIENTLIGHTACTACTIVITY = 19;

  /**
   * Values 20 to 23 go with the four archives_*_act layouts. Value 20 is archives_babyinfo_act,
   * whose tag keeps babyinfo as one word, unlike baby_info_act, which has value 26 below.
   */
  private static final int LAYOUT_ARCHIVESBABYINFOACT = 20;

  private static final int LAYOUT_ARCHIVESGENDERACT = 21;

  private static final int LAYOUT_ARCHIVESGREETACT = 22;

  private static final int LAYOUT_ARCHIVESOLDACT = 23;

  /**
   * Value 24, paired with asthma_layout; the word LAYOUT in this name comes from the layout name
   * itself, as the tag "layout/asthma_layout_0" shows.
   */
  private static final int LAYOUT_ASTHMALAYOUT = 24;

  /**
   * Value 25, for b_crib_br_layout. Three constants end in CRIBBRLAYOUT: 25 (b_crib_br_layout), 30
   * (beianp_crib_br_layout) and 41 (crib_br_layout). Their tag strings differ only before crib, so
   * an edit meant for one of those cases must not be copied into the others.
   */
  private static final int LAYOUT_BCRIBBRLAYOUT = 25;

  private static final int LAYOUT_BABYINFOACTACTIVITY = 26;

  /**
   * Value 27, paired with bbs_fragment; layout_bbs_head, further down at 79, is a separate layout
   * with its own value and tag.
   */
  private static final int LAYOUT_BBSFRAGMENT = 27;

  private static final int LAYOUT_BEDCHILDDEVICEINFO = 28;

  private static final int LAYOUT_BEDSETACTACTIVITY = 29;

  private static final int LAYOUT_BEIANPCRIBBRLAYOUT = 30;

  /**
   * Value 31 is big_bed_set_act and 32 (next) is bigbed_child_device_info. The layout names split
   * the words differently, and the tag strings follow the layout names, so the child device tag
   * reads "layout/bigbed_child_device_info_0" with no underscore between big and bed.
   */
  private static final int LAYOUT_BIGBEDSETACTACTIVITY = 31;

  private static final int LAYOUT_BIGBEDCHILDDEVICEINFO = 32;

  private static final int LAYOUT_BODYRECORDACTACTIVITY = 33;

  private static final int LAYOUT_CANCELLACT = 34;

  /**
   * Value 35 for child_device_info and 36 for child_device_wristband. bed_child_device_info (28)
   * and bigbed_child_device_info (32) end the same way, but each has its own id, value and tag.
   */
  private static final int LAYOUT_CHILDDEVICEINFO = 35;

  private static final int LAYOUT_CHILDDEVICEWRISTBAND = 36;

  private static final int LAYOUT_CHOOSEDELACT = 37;

  private static final int LAYOUT_CONTENTFRAG = 38;

  private static final int LAYOUT_COUNTDOWNACT = 39;

  private static final int LAYOUT_COUPONACT = 40;

  private static final int LAYOUT_CRIBBRLAYOUT = 41;

  private static final int LAYOUT_CRIBLAYOUT = 42;

  private static final int LAYOUT_DEVICECALIBACT = 43;

  private static final int LAYOUT_DEVICECONNECTSTATEACT = 44;

  /**
   * Value 45, paired with device_home_panel_yyc5; the suffix belongs to the layout name and
   * appears unchanged in the tag "layout/device_home_panel_yyc5_0".
   */
  private static final int LAYOUT_DEVICEHOMEPANELYYC5 = 45;

  private static final int LAYOUT_DEVICEINSTALLGUIDEACT = 46;

  private static final int LAYOUT_DEVICEREPACT = 47;

  private static final int LAYOUT_DEVICEREPCONFIGACT = 48;

  /**
   * Values 49 to 60 are the twelve device_rep_item_* layouts, in the same alphabetical order as
   * the layout names: 49 is device_rep_item_calendar and 60 is device_rep_item_weather.
   */
  private static final int LAYOUT_DEVICEREPITEMCALENDAR = 49;

  private static final int LAYOUT_DEVICEREPITEMGAME = 50;

  private static final int LAYOUT_DEVICEREPITEMHEALTH = 51;

  private static final int LAYOUT_DEVICEREPITEMHEARTBREATH = 52;

  /**
   * Value 53, for device_rep_item_heart_breath_thndency. The tag literal in its switch case and
   * the key in the inner tag map both use the spelling thndency, and they must stay equal
   * character for character, or getDataBinder rejects a view that getLayoutId accepted.
   */
  private static final int LAYOUT_DEVICEREPITEMHEARTBREATHTHNDENCY = 53;

  private static final int LAYOUT_DEVICEREPITEMHEARTRATE = 54;

  private static final int LAYOUT_DEVICEREPITEMMOOD = 55;

  private static final int LAYOUT_DEVICEREPITEMPIE = 56;

  private static final int LAYOUT_DEVICEREPITEMRISK = 57;

  private static final int LAYOUT_DEVICEREPITEMSTARSIGN = 58;

  private static final int LAYOUT_DEVICEREPITEMU = 59;

  private static final int LAYOUT_DEVICEREPITEMWEATHER = 60;

  private static final int LAYOUT_DRUGINFOACT = 61;

  private static final int LAYOUT_DRUGRECORDACT = 62;

  private static final int LAYOUT_EDITDEVICENAMEACT = 63;

  private static final int LAYOUT_EDITUSERINFOACT = 64;

  /**
   * Values 65 to 71 are the seven empty_* layouts, from empty_center_item (65) to empty_warn_item
   * (71); each has its own tag, and String.equals compares whole strings, so no empty_* tag passes
   * another's check.
   */
  private static final int LAYOUT_EMPTYCENTERITEM = 65;

  private static final int LAYOUT_EMPTYCOUPONLAYOUT = 66;

  private static final int LAYOUT_EMPTYDEVICEORDERITEM = 67;

  private static final int LAYOUT_EMPTYITEM = 68;

  private static final int LAYOUT_EMPTYLIMITSITEM = 69;

  private static final int LAYOUT_EMPTYORDERITEM = 70;

  private static final int LAYOUT_EMPTYWARNITEM = 71;

  private static final int LAYOUT_FEEDBACKACTACTIVITY = 72;

  private static final int LAYOUT_FOLLOWFRAG = 73;

  private static final int LAYOUT_GIFTACT = 74;

  private static final int LAYOUT_GUIDEDEVICEFRAGMENT = 75;

  private static final int LAYOUT_HEIGHTPREDICTIONACT = 76;

  private static final int LAYOUT_INVOICEACT = 77;

  private static final int LAYOUT_ITEMSLEEPCHAT = 78;

  private static final int LAYOUT_LAYOUTBBSHEAD = 79;

  private static final int LAYOUT_LEAVEBEDWARNSETACT = 80;

  private static final int LAYOUT_LIFTSETACT = 81;

  private static final int LAYOUT_LIGHTSETACT = 82;

  /**
   * Values 83 to 85 are login_b_phone_activity, login_phone_activity and login_sms_activity;
   * one_login_activity comes later at 114, because the values follow alphabetical order of the
   * layout names.
   */
  private static final int LAYOUT_LOGINBPHONEACTIVITY = 83;

  private static final int LAYOUT_LOGINPHONEACTIVITY = 84;

  private static final int LAYOUT_LOGINSMSACTIVITY = 85;

  private static final int LAYOUT_LOGISTICSACT = 86;

  private static final int LAYOUT_MAINTABACTIVITY = 87;

  /**
   * Value 88 goes with mall_act despite the ACTIVITY in the name; value 89 goes with
   * mall_fragment, a different layout with a different tag.
   */
  private static final int LAYOUT_MALLACTIVITY = 88;

  private static final int LAYOUT_MALLFRAGMENT = 89;

  private static final int LAYOUT_MATTREAREABEDACT = 90;

  private static final int LAYOUT_MATTRESSFRAG = 91;

  private static final int LAYOUT_MEMBERSHAREACT = 92;

  private static final int LAYOUT_MONITORACT = 93;

  private static final int LAYOUT_MONITORSET = 94;

  private static final int LAYOUT_MOTIONRECORDACT = 95;

  private static final int LAYOUT_MSGMAINACT = 96;

  private static final int LAYOUT_MUSICHOMEACT = 97;

  private static final int LAYOUT_MUSICLISTACT = 98;

  private static final int LAYOUT_MUSICLISTFRAGMENT = 99;

  private static final int LAYOUT_MUSICPLAYACT = 100;

  private static final int LAYOUT_MYDEVICEACT = 101;

  private static final int LAYOUT_MYDEVICEINFOACT = 102;

  private static final int LAYOUT_MYPLAYLISTACT = 103;

  private static final int LAYOUT_NEARFRAG = 104;

  /**
   * Value 105, for net_work_act. The constant joins the words, but the tag "layout/net_work_act_0"
   * keeps both underscores, and only that exact text is accepted.
   */
  private static final int LAYOUT_NETWORKACT = 105;

  private static final int LAYOUT_NEWSPORTSUGACT = 106;

  /**
   * Values 107 to 113 are new_sug_step1 to new_sug_step7, so value = 106 + step; step 4 gives 110,
   * matching LAYOUT_NEWSUGSTEP4.
   */
  private static final int LAYOUT_NEWSUGSTEP1 = 107;

  private static final int LAYOUT_NEWSUGSTEP2 = 108;

  private static final int LAYOUT_NEWSUGSTEP3 = 109;

  private static final int LAYOUT_NEWSUGSTEP4 = 110;

  private static final int LAYOUT_NEWSUGSTEP5 = 111;

  private static final int LAYOUT_NEWSUGSTEP6 = 112;

  private static final int LAYOUT_NEWSUGSTEP7 = 113;

  private static final int LAYOUT_ONELOGINACTIVITY = 114;

  private static final int LAYOUT_OPERATIONACT = 115;

  private static final int LAYOUT_ORDERACT = 116;

  private static final int LAYOUT_ORDERLISTACT = 117;

  private static final int LAYOUT_ORDERLISTFRAGMENT = 118;

  private static final int LAYOUT_PARENREMINDERSACT = 119;

  private static final int LAYOUT_PASTOVERVIEWACT = 120;

  /**
   * Value 121, for pay_act. The ACTACTIVITY ending in the name is not reflected in the layout name
   * or in the tag "layout/pay_act_0".
   */
  private static final int LAYOUT_PAYACTACTIVITY = 121;

  private static final int LAYOUT_PLATEACT = 122;

  private static final int LAYOUT_PLAYBACKACT = 123;

  private static final int LAYOUT_PLAYDETLISTACT = 124;

  /**
   * Value 125, for player_act. Its neighbours 123 and 124 are play_back_act and play_det_list_act;
   * play and player are different prefixes, and each tag matches its own layout name.
   */
  private static final int LAYOUT_PLAYERACTIVITY = 125;

  private static final int LAYOUT_POSTDETAILSACT = 126;

  private static final int LAYOUT_PUBLISHACT = 127;

  private static final int LAYOUT_QCCODEACT = 128;

  private static final int LAYOUT_RECORDACT = 129;

  private static final int LAYOUT_RECORDDETACT = 130;

  private static final int LAYOUT_REGIONSELECTACT = 131;

  private static final int LAYOUT_SCREENSETACT = 132;

  private static final int LAYOUT_SEARCHACT = 133;

  /**
   * Value 134, for setting_act; the accepted tag is "layout/setting_act_0", not an activity-named
   * string.
   */
  private static final int LAYOUT_SETTINGACTIVITY = 134;

  private static final int LAYOUT_SHAREDETAILSACT = 135;

  private static final int LAYOUT_SHUCONTROLS = 136;

  private static final int LAYOUT_SHUIDAILAYOUT = 137;

  private static final int LAYOUT_SKUDETACT = 138;

  private static final int LAYOUT_SKUSELECTACT = 139;

  private static final int LAYOUT_SLEEPREPACT = 140;

  /**
   * Value 141, for splash, the one layout here whose name has no underscore; its tag is
   * "layout/splash_0".
   */
  private static final int LAYOUT_SPLASH = 141;

  private static final int LAYOUT_SPORTDETACT = 142;

  private static final int LAYOUT_SPORTRUNSTOPACT = 143;

  private static final int LAYOUT_SPORTSETACT = 144;

  private static final int LAYOUT_SPORTSUGACT = 145;

  private static final int LAYOUT_SPORTSUGLOADACT = 146;

  private static final int LAYOUT_SPORTSUGRURACT = 147;

  private static final int LAYOUT_SPORTTARGETACT = 148;

  /**
   * Values 149 to 152 are start_move_act, start_move_end_act, start_move_result_act and
   * start_moveing_act. Value 149's name says ACTIVITY, and value 152's spelling MOVEING follows
   * its layout name.
   */
  private static final int LAYOUT_STARTMOVEACTIVITY = 149;

  private static final int LAYOUT_STARTMOVEENDACT = 150;

  private static final int LAYOUT_STARTMOVERESULTACT = 151;

  private static final int LAYOUT_STARTMOVEINGACT = 152;

  /**
   * Value 153, for survey_act; value 154 below is system_log_act.
   */
  private static final int LAYOUT_SURVEYACTIVITY = 153;

  private static final int LAYOUT_SYSTEMLOGACT = 154;

  /**
   * Values 155 to 158 are tabbar2_fragment, tabbar2_header, tabbar3_fragment and tabbar4_fragment.
   * The digit in the name does not line up with any offset from the value: tabbar3_fragment is
   * 157.
   */
  private static final int LAYOUT_TABBAR2FRAGMENT = 155;

  private static final int LAYOUT_TABBAR2HEADER = 156;

  private static final int LAYOUT_TABBAR3FRAGMENT = 157;

  private static final int LAYOUT_TABBAR4FRAGMENT = 158;

  private static final int LAYOUT_TEENPROFILEACTACTIVITY = 159;

  private static final int LAYOUT_TESTACT = 160;

  private static final int LAYOUT_TRENDSFRAG = 161;

  private static final int LAYOUT_UPGRADEACT = 162;

  private static final int LAYOUT_USERHOMEACT = 163;

  private static final int LAYOUT_VACCINEDET = 164;

  private static final int LAYOUT_VACCINESCHEDULEACT = 165;

  private static final int LAYOUT_VIRTUALACT = 166;

  private static final int LAYOUT_WARNSETACT = 167;

  private static final int LAYOUT_WARNTOUCHACT = 168;

  private static final int LAYOUT_WARNINGLOGDETAILS = 169;

  private static final int LAYOUT_WEBACT = 170;

  private static final int LAYOUT_WIFIINPUTACT = 171;

  /**
   * Value 172, for wonder_moment_act; value 173 below is wonder_moment_choose_act, and the two
   * tags differ by the _choose part.
   */
  private static final int LAYOUT_WONDERMOMENTACTIVITY = 172;

  private static final int LAYOUT_WONDERMOMENTCHOOSEACT = 173;

  /**
   * Values 174 to 176 go with the three xiao_bei_* layouts, whose tags keep xiao_bei as two words
   * separated by an underscore.
   */
  private static final int LAYOUT_XIAOBEIAGENTDETAILACT = 174;

  private static final int LAYOUT_XIAOBEIAGENTINFOACT = 175;

  private static final int LAYOUT_XIAOBEIAIAGREEMENTACT = 176;

  /**
   * Values 177 to 185 are the remaining layouts in name order, yao_controls through
   * z_new_controls.
   */
  private static final int LAYOUT_YAOCONTROLS = 177;

  private static final int LAYOUT_YAOLAYOUT = 178;

  private static final int LAYOUT_YAOLIGHT = 179;

  private static final int LAYOUT_YAOMASSAGE = 180;

  private static final int LAYOUT_YINCONTROLS = 181;

  private static final int LAYOUT_YUECONTROLS = 182;

  private static final int LAYOUT_YYC2CRIBLAYOUT = 183;

  private static final int LAYOUT_YZB2CRIBLAYOUT = 184;

  /**
   * The highest value, 185, equal to the entry count and to the capacity given to both lookup
   * tables. Those capacities are sizing hints, so a 186th layout would still work, but the tables
   * might grow during static initialization.
   */
  private static final int LAYOUT_ZNEWCONTROLS = 185;

  static {
    // Runs once during class initialization, before any method of this class can read the table,
    // and nothing in this class writes to it afterwards. SparseIntArray.put inserts in sorted key
    // order, so the order of these lines does not affect lookups, and a second put for the same
    // key would overwrite the first value. After this line, get(R.layout.a_demo_act) returns 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_demo_act, LAYOUT_ADEMOACTACTIVITY);
    // R.layout.about_act maps to 2, and getDataBinder switches on that 2 to reach the about_act
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_act, LAYOUT_ABOUTACTIVITY);
    // The R.layout id for activity_add_health_data maps to 3; the value is what matters, not the
    // constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_health_data, LAYOUT_ADDHEALTHDATAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_connected, LAYOUT_DEVICECONNECTEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_search, LAYOUT_DEVICESEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_history, LAYOUT_HEALTHHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_upload, LAYOUT_MANUALUPLOADACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_device_greet_act, LAYOUT_ADDDEVICEGREETACTACTIVITY);
    // add_device_l and add_device_r get 9 and 10. Swapping the two values here would send each
    // layout's view to the other's case, where its tag check would fail with
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_device_l, LAYOUT_ADDDEVICEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_device_r, LAYOUT_ADDDEVICER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_record_act, LAYOUT_ADDRECORDACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_info_act, LAYOUT_ADDRESSINFOACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_list_act, LAYOUT_ADDRESSLISTACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adult_profile_act, LAYOUT_ADULTPROFILEACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.after_act, LAYOUT_AFTERACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_dialogue_act, LAYOUT_AIDIALOGUEACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_record_act, LAYOUT_AIRECORDACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_sleep_act, LAYOUT_AISLEEPACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ambient_light_act, LAYOUT_AMBIENTLIGHTACTACTIVITY);
    // archives_babyinfo_act maps to 20; its case accepts only "layout/archives_babyinfo_act_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archives_babyinfo_act, LAYOUT_ARCHIVESBABYINFOACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archives_gender_act, LAYOUT_ARCHIVESGENDERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archives_greet_act, LAYOUT_ARCHIVESGREETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archives_old_act, LAYOUT_ARCHIVESOLDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.asthma_layout, LAYOUT_ASTHMALAYOUT);
    // b_crib_br_layout maps to 25; beianp_crib_br_layout maps to 30 and crib_br_layout to 41
    // further down, three distinct ids with three distinct values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b_crib_br_layout, LAYOUT_BCRIBBRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baby_info_act, LAYOUT_BABYINFOACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbs_fragment, LAYOUT_BBSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bed_child_device_info, LAYOUT_BEDCHILDDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bed_set_act, LAYOUT_BEDSETACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beianp_crib_br_layout, LAYOUT_BEIANPCRIBBRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_bed_set_act, LAYOUT_BIGBEDSETACTACTIVITY);
    // bigbed_child_device_info maps to 32, one more than big_bed_set_act on the line above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bigbed_child_device_info, LAYOUT_BIGBEDCHILDDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.body_record_act, LAYOUT_BODYRECORDACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancell_act, LAYOUT_CANCELLACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_device_info, LAYOUT_CHILDDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_device_wristband, LAYOUT_CHILDDEVICEWRISTBAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_del_act, LAYOUT_CHOOSEDELACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_frag, LAYOUT_CONTENTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.count_down_act, LAYOUT_COUNTDOWNACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_act, LAYOUT_COUPONACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crib_br_layout, LAYOUT_CRIBBRLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crib_layout, LAYOUT_CRIBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_calib_act, LAYOUT_DEVICECALIBACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connect_state_act, LAYOUT_DEVICECONNECTSTATEACT);
    // device_home_panel_yyc5 maps to 45.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_home_panel_yyc5, LAYOUT_DEVICEHOMEPANELYYC5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_install_guide_act, LAYOUT_DEVICEINSTALLGUIDEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_act, LAYOUT_DEVICEREPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_config_act, LAYOUT_DEVICEREPCONFIGACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_calendar, LAYOUT_DEVICEREPITEMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_game, LAYOUT_DEVICEREPITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_health, LAYOUT_DEVICEREPITEMHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_heart_breath, LAYOUT_DEVICEREPITEMHEARTBREATH);
    // device_rep_item_heart_breath_thndency maps to 53, while device_rep_item_heart_breath on the
    // line above maps to 52; the longer name is a separate layout, not a variant of the shorter
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_heart_breath_thndency, LAYOUT_DEVICEREPITEMHEARTBREATHTHNDENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_heart_rate, LAYOUT_DEVICEREPITEMHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_mood, LAYOUT_DEVICEREPITEMMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_pie, LAYOUT_DEVICEREPITEMPIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_risk, LAYOUT_DEVICEREPITEMRISK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_star_sign, LAYOUT_DEVICEREPITEMSTARSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_u, LAYOUT_DEVICEREPITEMU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_rep_item_weather, LAYOUT_DEVICEREPITEMWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drug_info_act, LAYOUT_DRUGINFOACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drug_record_act, LAYOUT_DRUGRECORDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_device_name_act, LAYOUT_EDITDEVICENAMEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_user_info_act, LAYOUT_EDITUSERINFOACT);
    // First of the seven empty_* entries, 65 to 71.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_center_item, LAYOUT_EMPTYCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_coupon_layout, LAYOUT_EMPTYCOUPONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_device_order_item, LAYOUT_EMPTYDEVICEORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_item, LAYOUT_EMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_limits_item, LAYOUT_EMPTYLIMITSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_order_item, LAYOUT_EMPTYORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_warn_item, LAYOUT_EMPTYWARNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_act, LAYOUT_FEEDBACKACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_frag, LAYOUT_FOLLOWFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_act, LAYOUT_GIFTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_device_fragment, LAYOUT_GUIDEDEVICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.height_prediction_act, LAYOUT_HEIGHTPREDICTIONACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_act, LAYOUT_INVOICEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_chat, LAYOUT_ITEMSLEEPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bbs_head, LAYOUT_LAYOUTBBSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_bed_warn_set_act, LAYOUT_LEAVEBEDWARNSETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lift_set_act, LAYOUT_LIFTSETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.light_set_act, LAYOUT_LIGHTSETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_b_phone_activity, LAYOUT_LOGINBPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_phone_activity, LAYOUT_LOGINPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sms_activity, LAYOUT_LOGINSMSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logistics_act, LAYOUT_LOGISTICSACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_tab_activity, LAYOUT_MAINTABACTIVITY);
    // mall_act maps to 88 and mall_fragment, next, to 89.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_act, LAYOUT_MALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_fragment, LAYOUT_MALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mattre_area_bed_act, LAYOUT_MATTREAREABEDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mattress_frag, LAYOUT_MATTRESSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_share_act, LAYOUT_MEMBERSHAREACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_act, LAYOUT_MONITORACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.monitor_set, LAYOUT_MONITORSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.motion_record_act, LAYOUT_MOTIONRECORDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_main_act, LAYOUT_MSGMAINACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_home_act, LAYOUT_MUSICHOMEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_list_act, LAYOUT_MUSICLISTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_list_fragment, LAYOUT_MUSICLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_play_act, LAYOUT_MUSICPLAYACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_device_act, LAYOUT_MYDEVICEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_device_info_act, LAYOUT_MYDEVICEINFOACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_play_list_act, LAYOUT_MYPLAYLISTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.near_frag, LAYOUT_NEARFRAG);
    // net_work_act maps to 105.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_work_act, LAYOUT_NETWORKACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sport_sug_act, LAYOUT_NEWSPORTSUGACT);
    // new_sug_step1 maps to 107; the next six lines continue to 113 for new_sug_step7.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step1, LAYOUT_NEWSUGSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step2, LAYOUT_NEWSUGSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step3, LAYOUT_NEWSUGSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step4, LAYOUT_NEWSUGSTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step5, LAYOUT_NEWSUGSTEP5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step6, LAYOUT_NEWSUGSTEP6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_sug_step7, LAYOUT_NEWSUGSTEP7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_login_activity, LAYOUT_ONELOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.operation_act, LAYOUT_OPERATIONACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_act, LAYOUT_ORDERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_act, LAYOUT_ORDERLISTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_fragment, LAYOUT_ORDERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paren_reminders_act, LAYOUT_PARENREMINDERSACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.past_overview_act, LAYOUT_PASTOVERVIEWACT);
    // pay_act maps to 121.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_act, LAYOUT_PAYACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plate_act, LAYOUT_PLATEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_back_act, LAYOUT_PLAYBACKACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_det_list_act, LAYOUT_PLAYDETLISTACT);
    // player_act maps to 125.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_act, LAYOUT_PLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_details_act, LAYOUT_POSTDETAILSACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_act, LAYOUT_PUBLISHACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qc_code_act, LAYOUT_QCCODEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_act, LAYOUT_RECORDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_det_act, LAYOUT_RECORDDETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_select_act, LAYOUT_REGIONSELECTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_set_act, LAYOUT_SCREENSETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_act, LAYOUT_SEARCHACT);
    // setting_act maps to 134.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_act, LAYOUT_SETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_details_act, LAYOUT_SHAREDETAILSACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shu_controls, LAYOUT_SHUCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shuidai_layout, LAYOUT_SHUIDAILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sku_det_act, LAYOUT_SKUDETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sku_select_act, LAYOUT_SKUSELECTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_rep_act, LAYOUT_SLEEPREPACT);
    // splash maps to 141.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash, LAYOUT_SPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_det_act, LAYOUT_SPORTDETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_run_stop_act, LAYOUT_SPORTRUNSTOPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_set_act, LAYOUT_SPORTSETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_sug_act, LAYOUT_SPORTSUGACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_sug_load_act, LAYOUT_SPORTSUGLOADACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_sug_rur_act, LAYOUT_SPORTSUGRURACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_target_act, LAYOUT_SPORTTARGETACT);
    // start_move_act maps to 149; the three start_move* entries after it take 150, 151 and 152.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_move_act, LAYOUT_STARTMOVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_move_end_act, LAYOUT_STARTMOVEENDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_move_result_act, LAYOUT_STARTMOVERESULTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.start_moveing_act, LAYOUT_STARTMOVEINGACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_act, LAYOUT_SURVEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_log_act, LAYOUT_SYSTEMLOGACT);
    // tabbar2_fragment maps to 155 and tabbar2_header, next, to 156.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabbar2_fragment, LAYOUT_TABBAR2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabbar2_header, LAYOUT_TABBAR2HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabbar3_fragment, LAYOUT_TABBAR3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tabbar4_fragment, LAYOUT_TABBAR4FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teen_profile_act, LAYOUT_TEENPROFILEACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_act, LAYOUT_TESTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trends_frag, LAYOUT_TRENDSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_act, LAYOUT_UPGRADEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_home_act, LAYOUT_USERHOMEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vaccine_det, LAYOUT_VACCINEDET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vaccine_schedule_act, LAYOUT_VACCINESCHEDULEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_act, LAYOUT_VIRTUALACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_set_act, LAYOUT_WARNSETACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warn_touch_act, LAYOUT_WARNTOUCHACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_log_details, LAYOUT_WARNINGLOGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_act, LAYOUT_WEBACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_input_act, LAYOUT_WIFIINPUTACT);
    // wonder_moment_act maps to 172.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wonder_moment_act, LAYOUT_WONDERMOMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wonder_moment_choose_act, LAYOUT_WONDERMOMENTCHOOSEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiao_bei_agent_detail_act, LAYOUT_XIAOBEIAGENTDETAILACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiao_bei_agent_info_act, LAYOUT_XIAOBEIAGENTINFOACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiao_bei_ai_agreement_act, LAYOUT_XIAOBEIAIAGREEMENTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yao_controls, LAYOUT_YAOCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yao_layout, LAYOUT_YAOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yao_light, LAYOUT_YAOLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yao_massage, LAYOUT_YAOMASSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yin_controls, LAYOUT_YINCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yue_controls, LAYOUT_YUECONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yyc2_crib_layout, LAYOUT_YYC2CRIBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yzb2_crib_layout, LAYOUT_YZB2CRIBLAYOUT);
    // The last put. The table now holds 185 entries, one for each of the 185 layouts named in this
    // block, with values 1 to 185.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.z_new_controls, LAYOUT_ZNEWCONTROLS);
  }

  /**
   * Builds a new list on each call holding one mapper: the base-adapters DataBinderMapperImpl from
   * the androidx data binding library, which shares this class's simple name but lives in another
   * package, hence the fully qualified name. The data binding library consults the mappers listed
   * here as well as this one, so a layout id this class answers with null can still be handled by
   * that one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns an R.layout id into a binding for the given view in three steps: the sparse table maps
   * the id to a constant, the view must have a tag, and the case for that constant requires the
   * tag to equal one fixed string before constructing the binding with the component and the view.
   * For layoutId = R.layout.splash the table gives 141, a view tagged "layout/splash_0" gets a
   * SplashBindingImpl, a view tagged "layout/splash_1" gets IllegalArgumentException, and an
   * untagged one gets RuntimeException. An id not in the table returns null with no tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was not put in the static block comes back as 0, the SparseIntArray.get default
    // for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Constants start at 1, so 0 here means "not handled by this mapper"; negative values cannot
    // come out of the table, since none were put in.
    if(localizedLayoutId > 0) {
      // Read once into a final local, so the null check and the string comparison in the chosen
      // case both see the same object.
      final Object tag = view.getTag();
      // Checked before the switch, so for a known layout an untagged view fails here with a
      // generic RuntimeException rather than with the layout-specific IllegalArgumentException.
      // Views of layouts not in the table are never asked for their tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 185 has a case, and each case ends by returning or throwing, so
      // for a positive value this switch never falls through or completes; the return null after
      // it is reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ADEMOACTACTIVITY: {
          // equals is called on the literal, not on the tag, so a non-String tag compares unequal
          // (String.equals returns false for a non-String argument) and the tag's own equals never
          // runs. Only the exact text "layout/a_demo_act_0" passes; letter case and the _0 suffix
          // both count.
          if ("layout/a_demo_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ADemoActBindingImpl(component, view);
          }
          // String concatenation converts the tag with String.valueOf, so the message shows its
          // toString text. This throw is reached for any non-null tag that failed the comparison
          // above.
          throw new IllegalArgumentException("The tag for a_demo_act is invalid. Received: " + tag);
        }
        // Reached for R.layout.about_act. The case is chosen by layoutId, not by the tag, so a
        // view tagged "layout/after_act_0" but passed with R.layout.about_act still lands here and
        // fails the check below.
        case  LAYOUT_ABOUTACTIVITY: {
          if ("layout/about_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AboutActBindingImpl(component, view);
          }
          // An about_act view whose tag is anything other than "layout/about_act_0", for example
          // "layout/about_act_1", ends here, and the message names the received tag.
          throw new IllegalArgumentException("The tag for about_act is invalid. Received: " + tag);
        }
        // The tag checked here begins with activity_, as the layout name does, even though the
        // case label reads ADDHEALTHDATAACTIVITY.
        case  LAYOUT_ADDHEALTHDATAACTIVITY: {
          if ("layout/activity_add_health_data_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ActivityAddHealthDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_health_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTEDACTIVITY: {
          if ("layout/activity_device_connected_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ActivityDeviceConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESEARCHACTIVITY: {
          if ("layout/activity_device_search_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ActivityDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_search is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHHISTORYACTIVITY: {
          if ("layout/activity_health_history_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ActivityHealthHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_history is invalid. Received: " + tag);
        }
        case  LAYOUT_MANUALUPLOADACTIVITY: {
          if ("layout/activity_manual_upload_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ActivityManualUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDEVICEGREETACTACTIVITY: {
          if ("layout/add_device_greet_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AddDeviceGreetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_device_greet_act is invalid. Received: " + tag);
        }
        // Cases 9 and 10 differ only in the l/r letter of the tag and of the binding class; each
        // accepts its own tag and rejects the other's.
        case  LAYOUT_ADDDEVICEL: {
          if ("layout/add_device_l_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AddDeviceLBindingImpl(component, view);
          }
          // A view tagged "layout/add_device_r_0" but passed with R.layout.add_device_l reaches
          // this throw, because the case is picked from the id and the tag belongs to case 10.
          throw new IllegalArgumentException("The tag for add_device_l is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDEVICER: {
          if ("layout/add_device_r_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AddDeviceRBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_device_r is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRECORDACTACTIVITY: {
          if ("layout/add_record_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AddRecordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_record_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSINFOACTACTIVITY: {
          if ("layout/address_info_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AddressInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLISTACTACTIVITY: {
          if ("layout/address_list_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AddressListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_list_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ADULTPROFILEACTACTIVITY: {
          if ("layout/adult_profile_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AdultProfileActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adult_profile_act is invalid. Received: " + tag);
        }
        case  LAYOUT_AFTERACTACTIVITY: {
          if ("layout/after_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AfterActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for after_act is invalid. Received: " + tag);
        }
        case  LAYOUT_AIDIALOGUEACTACTIVITY: {
          if ("layout/ai_dialogue_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AiDialogueActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_dialogue_act is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRECORDACTACTIVITY: {
          if ("layout/ai_record_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AiRecordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_record_act is invalid. Received: " + tag);
        }
        case  LAYOUT_AISLEEPACTACTIVITY: {
          if ("layout/ai_sleep_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AiSleepActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_sleep_act is invalid. Received: " + tag);
        }
        case  LAYOUT_AMBIENTLIGHTACTACTIVITY: {
          if ("layout/ambient_light_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AmbientLightActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ambient_light_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVESBABYINFOACT: {
          if ("layout/archives_babyinfo_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ArchivesBabyinfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archives_babyinfo_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVESGENDERACT: {
          if ("layout/archives_gender_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ArchivesGenderActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archives_gender_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVESGREETACT: {
          if ("layout/archives_greet_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ArchivesGreetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archives_greet_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVESOLDACT: {
          if ("layout/archives_old_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ArchivesOldActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archives_old_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ASTHMALAYOUT: {
          if ("layout/asthma_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.AsthmaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for asthma_layout is invalid. Received: " + tag);
        }
        // Three cases, this one (25), 30 and 41, check tags ending in crib_br_layout_0; the part
        // before crib is what tells them apart, and equals rejects a tag with the wrong prefix.
        case  LAYOUT_BCRIBBRLAYOUT: {
          if ("layout/b_crib_br_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BCribBrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for b_crib_br_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BABYINFOACTACTIVITY: {
          if ("layout/baby_info_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BabyInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baby_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_BBSFRAGMENT: {
          if ("layout/bbs_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BbsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BEDCHILDDEVICEINFO: {
          if ("layout/bed_child_device_info_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BedChildDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bed_child_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BEDSETACTACTIVITY: {
          if ("layout/bed_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BedSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bed_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_BEIANPCRIBBRLAYOUT: {
          if ("layout/beianp_crib_br_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BeianpCribBrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beianp_crib_br_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BIGBEDSETACTACTIVITY: {
          if ("layout/big_bed_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BigBedSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for big_bed_set_act is invalid. Received: " + tag);
        }
        // Case 32 expects "layout/bigbed_child_device_info_0"; a tag spelled
        // "layout/big_bed_child_device_info_0", with the extra underscore, fails here.
        case  LAYOUT_BIGBEDCHILDDEVICEINFO: {
          if ("layout/bigbed_child_device_info_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BigbedChildDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bigbed_child_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BODYRECORDACTACTIVITY: {
          if ("layout/body_record_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.BodyRecordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for body_record_act is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELLACT: {
          if ("layout/cancell_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.CancellActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancell_act is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDDEVICEINFO: {
          if ("layout/child_device_info_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ChildDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDDEVICEWRISTBAND: {
          if ("layout/child_device_wristband_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ChildDeviceWristbandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_device_wristband is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEDELACT: {
          if ("layout/choose_del_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ChooseDelActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_del_act is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTFRAG: {
          if ("layout/content_frag_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ContentFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNACT: {
          if ("layout/count_down_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.CountDownActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_down_act is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONACT: {
          if ("layout/coupon_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.CouponActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_act is invalid. Received: " + tag);
        }
        case  LAYOUT_CRIBBRLAYOUT: {
          if ("layout/crib_br_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.CribBrLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crib_br_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CRIBLAYOUT: {
          if ("layout/crib_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.CribLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crib_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECALIBACT: {
          if ("layout/device_calib_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceCalibActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_calib_act is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTSTATEACT: {
          if ("layout/device_connect_state_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceConnectStateActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_connect_state_act is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEHOMEPANELYYC5: {
          if ("layout/device_home_panel_yyc5_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceHomePanelYyc5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_home_panel_yyc5 is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEINSTALLGUIDEACT: {
          if ("layout/device_install_guide_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceInstallGuideActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_install_guide_act is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPACT: {
          if ("layout/device_rep_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_act is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPCONFIGACT: {
          if ("layout/device_rep_config_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepConfigActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_config_act is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMCALENDAR: {
          if ("layout/device_rep_item_calendar_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMGAME: {
          if ("layout/device_rep_item_game_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_game is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMHEALTH: {
          if ("layout/device_rep_item_health_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_health is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMHEARTBREATH: {
          if ("layout/device_rep_item_heart_breath_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemHeartBreathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_heart_breath is invalid. Received: " + tag);
        }
        // The same spelling, thndency, appears in the label, the tag and the binding class; this
        // tag literal and the matching key in the inner tag map must stay equal, or getLayoutId
        // and getDataBinder disagree about this layout.
        case  LAYOUT_DEVICEREPITEMHEARTBREATHTHNDENCY: {
          if ("layout/device_rep_item_heart_breath_thndency_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemHeartBreathThndencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_heart_breath_thndency is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMHEARTRATE: {
          if ("layout/device_rep_item_heart_rate_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMMOOD: {
          if ("layout/device_rep_item_mood_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemMoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_mood is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMPIE: {
          if ("layout/device_rep_item_pie_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemPieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_pie is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMRISK: {
          if ("layout/device_rep_item_risk_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemRiskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_risk is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMSTARSIGN: {
          if ("layout/device_rep_item_star_sign_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemStarSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_star_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMU: {
          if ("layout/device_rep_item_u_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemUBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_u is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEREPITEMWEATHER: {
          if ("layout/device_rep_item_weather_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DeviceRepItemWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_rep_item_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_DRUGINFOACT: {
          if ("layout/drug_info_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DrugInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drug_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_DRUGRECORDACT: {
          if ("layout/drug_record_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.DrugRecordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drug_record_act is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITDEVICENAMEACT: {
          if ("layout/edit_device_name_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EditDeviceNameActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_device_name_act is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITUSERINFOACT: {
          if ("layout/edit_user_info_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EditUserInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_user_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCENTERITEM: {
          if ("layout/empty_center_item_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCOUPONLAYOUT: {
          if ("layout/empty_coupon_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyCouponLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_coupon_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYDEVICEORDERITEM: {
          if ("layout/empty_device_order_item_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyDeviceOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_device_order_item is invalid. Received: " + tag);
        }
        // empty_item has the shortest of the seven empty_* tags. "layout/empty_item_0" does not
        // match "layout/empty_order_item_0" or any other of them, since equals compares whole
        // strings.
        case  LAYOUT_EMPTYITEM: {
          if ("layout/empty_item_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLIMITSITEM: {
          if ("layout/empty_limits_item_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyLimitsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_limits_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYORDERITEM: {
          if ("layout/empty_order_item_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYWARNITEM: {
          if ("layout/empty_warn_item_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.EmptyWarnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_warn_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTACTIVITY: {
          if ("layout/feedback_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.FeedbackActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWFRAG: {
          if ("layout/follow_frag_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.FollowFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for follow_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTACT: {
          if ("layout/gift_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.GiftActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_act is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEDEVICEFRAGMENT: {
          if ("layout/guide_device_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.GuideDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_device_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEIGHTPREDICTIONACT: {
          if ("layout/height_prediction_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.HeightPredictionActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for height_prediction_act is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICEACT: {
          if ("layout/invoice_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.InvoiceActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invoice_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLEEPCHAT: {
          if ("layout/item_sleep_chat_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ItemSleepChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sleep_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBBSHEAD: {
          if ("layout/layout_bbs_head_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LayoutBbsHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bbs_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAVEBEDWARNSETACT: {
          if ("layout/leave_bed_warn_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LeaveBedWarnSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_bed_warn_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_LIFTSETACT: {
          if ("layout/lift_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LiftSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lift_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_LIGHTSETACT: {
          if ("layout/light_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LightSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBPHONEACTIVITY: {
          if ("layout/login_b_phone_activity_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LoginBPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_b_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPHONEACTIVITY: {
          if ("layout/login_phone_activity_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LoginPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSMSACTIVITY: {
          if ("layout/login_sms_activity_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LoginSmsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_sms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGISTICSACT: {
          if ("layout/logistics_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.LogisticsActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logistics_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTABACTIVITY: {
          if ("layout/main_tab_activity_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MainTabActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_tab_activity is invalid. Received: " + tag);
        }
        // Case 88, reached through R.layout.mall_act; the fragment layout mall_fragment has its
        // own case, 89, just below, with a different tag and binding class.
        case  LAYOUT_MALLACTIVITY: {
          if ("layout/mall_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MallActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLFRAGMENT: {
          if ("layout/mall_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MallFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MATTREAREABEDACT: {
          if ("layout/mattre_area_bed_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MattreAreaBedActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mattre_area_bed_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MATTRESSFRAG: {
          if ("layout/mattress_frag_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MattressFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mattress_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERSHAREACT: {
          if ("layout/member_share_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MemberShareActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_share_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORACT: {
          if ("layout/monitor_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MonitorActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MONITORSET: {
          if ("layout/monitor_set_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MonitorSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for monitor_set is invalid. Received: " + tag);
        }
        case  LAYOUT_MOTIONRECORDACT: {
          if ("layout/motion_record_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MotionRecordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for motion_record_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGMAINACT: {
          if ("layout/msg_main_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MsgMainActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_main_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICHOMEACT: {
          if ("layout/music_home_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MusicHomeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_home_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICLISTACT: {
          if ("layout/music_list_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MusicListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_list_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICLISTFRAGMENT: {
          if ("layout/music_list_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MusicListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICPLAYACT: {
          if ("layout/music_play_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MusicPlayActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_play_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MYDEVICEACT: {
          if ("layout/my_device_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MyDeviceActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_device_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MYDEVICEINFOACT: {
          if ("layout/my_device_info_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MyDeviceInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_device_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPLAYLISTACT: {
          if ("layout/my_play_list_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.MyPlayListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_play_list_act is invalid. Received: " + tag);
        }
        case  LAYOUT_NEARFRAG: {
          if ("layout/near_frag_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NearFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for near_frag is invalid. Received: " + tag);
        }
        // Case 105. The accepted tag spells net_work with an underscore, so a view tagged
        // "layout/network_act_0" would throw below.
        case  LAYOUT_NETWORKACT: {
          if ("layout/net_work_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NetWorkActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for net_work_act is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSPORTSUGACT: {
          if ("layout/new_sport_sug_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSportSugActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sport_sug_act is invalid. Received: " + tag);
        }
        // First of the seven new_sug_step cases, 107 to 113. Each accepts only its own step number
        // in the tag, so a view tagged "layout/new_sug_step2_0" but passed with
        // R.layout.new_sug_step1 throws here.
        case  LAYOUT_NEWSUGSTEP1: {
          if ("layout/new_sug_step1_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSUGSTEP2: {
          if ("layout/new_sug_step2_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSUGSTEP3: {
          if ("layout/new_sug_step3_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSUGSTEP4: {
          if ("layout/new_sug_step4_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step4 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSUGSTEP5: {
          if ("layout/new_sug_step5_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step5 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSUGSTEP6: {
          if ("layout/new_sug_step6_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step6 is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSUGSTEP7: {
          if ("layout/new_sug_step7_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.NewSugStep7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_sug_step7 is invalid. Received: " + tag);
        }
        case  LAYOUT_ONELOGINACTIVITY: {
          if ("layout/one_login_activity_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.OneLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OPERATIONACT: {
          if ("layout/operation_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.OperationActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for operation_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACT: {
          if ("layout/order_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.OrderActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTACT: {
          if ("layout/order_list_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.OrderListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTFRAGMENT: {
          if ("layout/order_list_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.OrderListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARENREMINDERSACT: {
          if ("layout/paren_reminders_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ParenRemindersActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paren_reminders_act is invalid. Received: " + tag);
        }
        case  LAYOUT_PASTOVERVIEWACT: {
          if ("layout/past_overview_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PastOverviewActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for past_overview_act is invalid. Received: " + tag);
        }
        // Case 121, for pay_act; the tag is "layout/pay_act_0", with no activity in it.
        case  LAYOUT_PAYACTACTIVITY: {
          if ("layout/pay_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PayActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_act is invalid. Received: " + tag);
        }
        case  LAYOUT_PLATEACT: {
          if ("layout/plate_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PlateActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plate_act is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKACT: {
          if ("layout/play_back_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PlayBackActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_back_act is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYDETLISTACT: {
          if ("layout/play_det_list_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PlayDetListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_det_list_act is invalid. Received: " + tag);
        }
        // Case 125, reached through R.layout.player_act; play_back_act and play_det_list_act have
        // cases 123 and 124 above, with their own tags.
        case  LAYOUT_PLAYERACTIVITY: {
          if ("layout/player_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PlayerActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_act is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTDETAILSACT: {
          if ("layout/post_details_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PostDetailsActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_details_act is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACT: {
          if ("layout/publish_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.PublishActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_act is invalid. Received: " + tag);
        }
        case  LAYOUT_QCCODEACT: {
          if ("layout/qc_code_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.QcCodeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qc_code_act is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDACT: {
          if ("layout/record_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.RecordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_act is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDDETACT: {
          if ("layout/record_det_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.RecordDetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_det_act is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONSELECTACT: {
          if ("layout/region_select_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.RegionSelectActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_select_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENSETACT: {
          if ("layout/screen_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ScreenSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACT: {
          if ("layout/search_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SearchActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_act is invalid. Received: " + tag);
        }
        // Case 134, reached through R.layout.setting_act; the accepted tag is
        // "layout/setting_act_0".
        case  LAYOUT_SETTINGACTIVITY: {
          if ("layout/setting_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SettingActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDETAILSACT: {
          if ("layout/share_details_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ShareDetailsActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_details_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SHUCONTROLS: {
          if ("layout/shu_controls_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ShuControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shu_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_SHUIDAILAYOUT: {
          if ("layout/shuidai_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ShuidaiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shuidai_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKUDETACT: {
          if ("layout/sku_det_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SkuDetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sku_det_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SKUSELECTACT: {
          if ("layout/sku_select_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SkuSelectActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sku_select_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SLEEPREPACT: {
          if ("layout/sleep_rep_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SleepRepActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sleep_rep_act is invalid. Received: " + tag);
        }
        // Case 141. The tag splash_0 carries the same _0 suffix as every other accepted tag here,
        // so "layout/splash" without it throws below.
        case  LAYOUT_SPLASH: {
          if ("layout/splash_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SplashBindingImpl(component, view);
          }
          // Reached by any non-null splash tag other than "layout/splash_0", such as
          // "layout/splash", and the message quotes the received value.
          throw new IllegalArgumentException("The tag for splash is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTDETACT: {
          if ("layout/sport_det_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportDetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_det_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTRUNSTOPACT: {
          if ("layout/sport_run_stop_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportRunStopActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_run_stop_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTSETACT: {
          if ("layout/sport_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTSUGACT: {
          if ("layout/sport_sug_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportSugActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_sug_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTSUGLOADACT: {
          if ("layout/sport_sug_load_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportSugLoadActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_sug_load_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTSUGRURACT: {
          if ("layout/sport_sug_rur_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportSugRurActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_sug_rur_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPORTTARGETACT: {
          if ("layout/sport_target_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SportTargetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sport_target_act is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTMOVEACTIVITY: {
          if ("layout/start_move_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.StartMoveActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_move_act is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTMOVEENDACT: {
          if ("layout/start_move_end_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.StartMoveEndActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_move_end_act is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTMOVERESULTACT: {
          if ("layout/start_move_result_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.StartMoveResultActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_move_result_act is invalid. Received: " + tag);
        }
        // Case 152. The tag and the binding class both keep the spelling moveing from the layout
        // name, while start_move_act at 149 uses move.
        case  LAYOUT_STARTMOVEINGACT: {
          if ("layout/start_moveing_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.StartMoveingActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for start_moveing_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYACTIVITY: {
          if ("layout/survey_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SurveyActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SYSTEMLOGACT: {
          if ("layout/system_log_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.SystemLogActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for system_log_act is invalid. Received: " + tag);
        }
        // Cases 155 to 158 cover the tabbar layouts. tabbar2 has two of them, fragment and header,
        // each with its own tag and binding class.
        case  LAYOUT_TABBAR2FRAGMENT: {
          if ("layout/tabbar2_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.Tabbar2FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabbar2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TABBAR2HEADER: {
          if ("layout/tabbar2_header_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.Tabbar2HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabbar2_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TABBAR3FRAGMENT: {
          if ("layout/tabbar3_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.Tabbar3FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabbar3_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TABBAR4FRAGMENT: {
          if ("layout/tabbar4_fragment_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.Tabbar4FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tabbar4_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TEENPROFILEACTACTIVITY: {
          if ("layout/teen_profile_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.TeenProfileActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teen_profile_act is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTACT: {
          if ("layout/test_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.TestActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_act is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDSFRAG: {
          if ("layout/trends_frag_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.TrendsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trends_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADEACT: {
          if ("layout/upgrade_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.UpgradeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERHOMEACT: {
          if ("layout/user_home_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.UserHomeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_home_act is invalid. Received: " + tag);
        }
        case  LAYOUT_VACCINEDET: {
          if ("layout/vaccine_det_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.VaccineDetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vaccine_det is invalid. Received: " + tag);
        }
        case  LAYOUT_VACCINESCHEDULEACT: {
          if ("layout/vaccine_schedule_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.VaccineScheduleActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vaccine_schedule_act is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALACT: {
          if ("layout/virtual_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.VirtualActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_act is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNSETACT: {
          if ("layout/warn_set_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WarnSetActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warn_set_act is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNTOUCHACT: {
          if ("layout/warn_touch_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WarnTouchActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warn_touch_act is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNINGLOGDETAILS: {
          if ("layout/warning_log_details_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WarningLogDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_log_details is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBACT: {
          if ("layout/web_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WebActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_act is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIINPUTACT: {
          if ("layout/wifi_input_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WifiInputActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_input_act is invalid. Received: " + tag);
        }
        // Case 172, reached through R.layout.wonder_moment_act; case 173 below is for
        // wonder_moment_choose_act.
        case  LAYOUT_WONDERMOMENTACTIVITY: {
          if ("layout/wonder_moment_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WonderMomentActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wonder_moment_act is invalid. Received: " + tag);
        }
        case  LAYOUT_WONDERMOMENTCHOOSEACT: {
          if ("layout/wonder_moment_choose_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.WonderMomentChooseActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wonder_moment_choose_act is invalid. Received: " + tag);
        }
        case  LAYOUT_XIAOBEIAGENTDETAILACT: {
          if ("layout/xiao_bei_agent_detail_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.XiaoBeiAgentDetailActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_bei_agent_detail_act is invalid. Received: " + tag);
        }
        case  LAYOUT_XIAOBEIAGENTINFOACT: {
          if ("layout/xiao_bei_agent_info_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.XiaoBeiAgentInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_bei_agent_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_XIAOBEIAIAGREEMENTACT: {
          if ("layout/xiao_bei_ai_agreement_act_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.XiaoBeiAiAgreementActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_bei_ai_agreement_act is invalid. Received: " + tag);
        }
        case  LAYOUT_YAOCONTROLS: {
          if ("layout/yao_controls_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.YaoControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yao_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_YAOLAYOUT: {
          if ("layout/yao_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.YaoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yao_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_YAOLIGHT: {
          if ("layout/yao_light_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.YaoLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yao_light is invalid. Received: " + tag);
        }
        case  LAYOUT_YAOMASSAGE: {
          if ("layout/yao_massage_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.YaoMassageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yao_massage is invalid. Received: " + tag);
        }
        case  LAYOUT_YINCONTROLS: {
          if ("layout/yin_controls_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.YinControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yin_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_YUECONTROLS: {
          if ("layout/yue_controls_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.YueControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yue_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_YYC2CRIBLAYOUT: {
          if ("layout/yyc2_crib_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.Yyc2CribLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yyc2_crib_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_YZB2CRIBLAYOUT: {
          if ("layout/yzb2_crib_layout_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.Yzb2CribLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yzb2_crib_layout is invalid. Received: " + tag);
        }
        // Last case, value 185, for z_new_controls; like every case above, it leaves the method
        // through either the return or the throw.
        case  LAYOUT_ZNEWCONTROLS: {
          if ("layout/z_new_controls_0".equals(tag)) {
            return new com.nordatix.zendator.databinding.ZNewControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for z_new_controls is invalid. Received: " + tag);
        }
      }
    }
    // Returned for ids the sparse table does not hold, without reading the view's tag; callers get
    // null instead of an exception in that case.
    return null;
  }

  /**
   * Runs the mapping in reverse, from a tag string to an R.layout id, by reading
   * InnerLayoutIdLookup; 0 means no match, the same convention the sparse table uses.
   * getLayoutId("layout/splash_0") returns R.layout.splash, while "layout/splash" or
   * "Layout/splash_0" returns 0, because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here keeps a null tag away from the map, and leaves InnerLayoutIdLookup
    // uninitialized if no non-null tag has been looked up yet.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes the holder class, so all 185 entries are built then;
    // later calls only hash the string and compare it with a key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the conditional turns a miss
    // into 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads a table with a single entry, so convertBrIdToString(0) returns "_all" and any other id,
   * such as 1, returns null, the SparseArray.get default for absent keys. The first call
   * initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Accepts several root views but returns null on every path; beyond that, it applies the same
   * tag-presence check as the single-view overload, to views[0] only. For a known layout with an
   * untagged first view it throws RuntimeException; with a tagged first view, or with an unknown
   * layout, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Stops before views[0] is indexed, so a null or zero-length array yields null rather than
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload; 0 means the layout is not handled here, and then
    // no tag is read at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is read, and later elements are not examined. A null views[0] would
      // throw NullPointerException when getTag is called on it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload uses for an untagged view.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached after a passing tag check, so no binding is built for a view array here.
    return null;
  }

  /**
   * Holder class: Java initializes a nested class on its first use, so this table is built on the
   * first convertBrIdToString call rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, and convertBrIdToString returns "_all" for it.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-id map, built on the first getLayoutId call with a non-null tag. Its
   * entries mirror the static block and the switch, with tag strings as keys and R.layout ids as
   * values.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 185 up to a 256-bucket table; with the default 0.75 load factor the resize
     * threshold is 192, so the 185 puts below fit without rehashing, and seven more would too
     * before a 193rd entry triggered a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(185);

    static {
      // Key and value must line up with the other tables: this key is the literal that the
      // a_demo_act case checks, and this value is the id that the static block pairs with 1, so
      // getLayoutId followed by getDataBinder on a view with this tag succeeds. A put with a key
      // already present would replace the earlier value.
      sKeys.put("layout/a_demo_act_0", R.layout.a_demo_act);
      // getLayoutId("layout/about_act_0") reads R.layout.about_act from here; passing that id to
      // getDataBinder gives 2 and the about_act case.
      sKeys.put("layout/about_act_0", R.layout.about_act);
      sKeys.put("layout/activity_add_health_data_0", R.layout.activity_add_health_data);
      sKeys.put("layout/activity_device_connected_0", R.layout.activity_device_connected);
      sKeys.put("layout/activity_device_search_0", R.layout.activity_device_search);
      sKeys.put("layout/activity_health_history_0", R.layout.activity_health_history);
      sKeys.put("layout/activity_manual_upload_0", R.layout.activity_manual_upload);
      sKeys.put("layout/add_device_greet_act_0", R.layout.add_device_greet_act);
      // The l and r entries map to different ids. Their keys differ by one character, and HashMap
      // compares whole strings, so no lookup confuses them.
      sKeys.put("layout/add_device_l_0", R.layout.add_device_l);
      sKeys.put("layout/add_device_r_0", R.layout.add_device_r);
      sKeys.put("layout/add_record_act_0", R.layout.add_record_act);
      sKeys.put("layout/address_info_act_0", R.layout.address_info_act);
      sKeys.put("layout/address_list_act_0", R.layout.address_list_act);
      sKeys.put("layout/adult_profile_act_0", R.layout.adult_profile_act);
      sKeys.put("layout/after_act_0", R.layout.after_act);
      sKeys.put("layout/ai_dialogue_act_0", R.layout.ai_dialogue_act);
      sKeys.put("layout/ai_record_act_0", R.layout.ai_record_act);
      sKeys.put("layout/ai_sleep_act_0", R.layout.ai_sleep_act);
      sKeys.put("layout/ambient_light_act_0", R.layout.ambient_light_act);
      sKeys.put("layout/archives_babyinfo_act_0", R.layout.archives_babyinfo_act);
      sKeys.put("layout/archives_gender_act_0", R.layout.archives_gender_act);
      sKeys.put("layout/archives_greet_act_0", R.layout.archives_greet_act);
      sKeys.put("layout/archives_old_act_0", R.layout.archives_old_act);
      sKeys.put("layout/asthma_layout_0", R.layout.asthma_layout);
      // First of the crib_br keys; b_crib_br_layout, beianp_crib_br_layout and crib_br_layout are
      // three separate strings with three separate ids.
      sKeys.put("layout/b_crib_br_layout_0", R.layout.b_crib_br_layout);
      sKeys.put("layout/baby_info_act_0", R.layout.baby_info_act);
      sKeys.put("layout/bbs_fragment_0", R.layout.bbs_fragment);
      sKeys.put("layout/bed_child_device_info_0", R.layout.bed_child_device_info);
      sKeys.put("layout/bed_set_act_0", R.layout.bed_set_act);
      sKeys.put("layout/beianp_crib_br_layout_0", R.layout.beianp_crib_br_layout);
      sKeys.put("layout/big_bed_set_act_0", R.layout.big_bed_set_act);
      // The key spells bigbed as one word, like the layout name and the literal in case 32;
      // "layout/big_bed_child_device_info_0" is not a key and gets 0.
      sKeys.put("layout/bigbed_child_device_info_0", R.layout.bigbed_child_device_info);
      sKeys.put("layout/body_record_act_0", R.layout.body_record_act);
      sKeys.put("layout/cancell_act_0", R.layout.cancell_act);
      sKeys.put("layout/child_device_info_0", R.layout.child_device_info);
      sKeys.put("layout/child_device_wristband_0", R.layout.child_device_wristband);
      sKeys.put("layout/choose_del_act_0", R.layout.choose_del_act);
      sKeys.put("layout/content_frag_0", R.layout.content_frag);
      sKeys.put("layout/count_down_act_0", R.layout.count_down_act);
      sKeys.put("layout/coupon_act_0", R.layout.coupon_act);
      sKeys.put("layout/crib_br_layout_0", R.layout.crib_br_layout);
      sKeys.put("layout/crib_layout_0", R.layout.crib_layout);
      sKeys.put("layout/device_calib_act_0", R.layout.device_calib_act);
      sKeys.put("layout/device_connect_state_act_0", R.layout.device_connect_state_act);
      sKeys.put("layout/device_home_panel_yyc5_0", R.layout.device_home_panel_yyc5);
      sKeys.put("layout/device_install_guide_act_0", R.layout.device_install_guide_act);
      sKeys.put("layout/device_rep_act_0", R.layout.device_rep_act);
      sKeys.put("layout/device_rep_config_act_0", R.layout.device_rep_config_act);
      sKeys.put("layout/device_rep_item_calendar_0", R.layout.device_rep_item_calendar);
      sKeys.put("layout/device_rep_item_game_0", R.layout.device_rep_item_game);
      sKeys.put("layout/device_rep_item_health_0", R.layout.device_rep_item_health);
      sKeys.put("layout/device_rep_item_heart_breath_0", R.layout.device_rep_item_heart_breath);
      // Same thndency spelling as in the case literal; getLayoutId returns
      // R.layout.device_rep_item_heart_breath_thndency, which the sparse table maps to 53.
      sKeys.put("layout/device_rep_item_heart_breath_thndency_0", R.layout.device_rep_item_heart_breath_thndency);
      sKeys.put("layout/device_rep_item_heart_rate_0", R.layout.device_rep_item_heart_rate);
      sKeys.put("layout/device_rep_item_mood_0", R.layout.device_rep_item_mood);
      sKeys.put("layout/device_rep_item_pie_0", R.layout.device_rep_item_pie);
      sKeys.put("layout/device_rep_item_risk_0", R.layout.device_rep_item_risk);
      sKeys.put("layout/device_rep_item_star_sign_0", R.layout.device_rep_item_star_sign);
      sKeys.put("layout/device_rep_item_u_0", R.layout.device_rep_item_u);
      sKeys.put("layout/device_rep_item_weather_0", R.layout.device_rep_item_weather);
      sKeys.put("layout/drug_info_act_0", R.layout.drug_info_act);
      sKeys.put("layout/drug_record_act_0", R.layout.drug_record_act);
      sKeys.put("layout/edit_device_name_act_0", R.layout.edit_device_name_act);
      sKeys.put("layout/edit_user_info_act_0", R.layout.edit_user_info_act);
      sKeys.put("layout/empty_center_item_0", R.layout.empty_center_item);
      sKeys.put("layout/empty_coupon_layout_0", R.layout.empty_coupon_layout);
      sKeys.put("layout/empty_device_order_item_0", R.layout.empty_device_order_item);
      sKeys.put("layout/empty_item_0", R.layout.empty_item);
      sKeys.put("layout/empty_limits_item_0", R.layout.empty_limits_item);
      sKeys.put("layout/empty_order_item_0", R.layout.empty_order_item);
      sKeys.put("layout/empty_warn_item_0", R.layout.empty_warn_item);
      sKeys.put("layout/feedback_act_0", R.layout.feedback_act);
      sKeys.put("layout/follow_frag_0", R.layout.follow_frag);
      sKeys.put("layout/gift_act_0", R.layout.gift_act);
      sKeys.put("layout/guide_device_fragment_0", R.layout.guide_device_fragment);
      sKeys.put("layout/height_prediction_act_0", R.layout.height_prediction_act);
      sKeys.put("layout/invoice_act_0", R.layout.invoice_act);
      sKeys.put("layout/item_sleep_chat_0", R.layout.item_sleep_chat);
      sKeys.put("layout/layout_bbs_head_0", R.layout.layout_bbs_head);
      sKeys.put("layout/leave_bed_warn_set_act_0", R.layout.leave_bed_warn_set_act);
      sKeys.put("layout/lift_set_act_0", R.layout.lift_set_act);
      sKeys.put("layout/light_set_act_0", R.layout.light_set_act);
      sKeys.put("layout/login_b_phone_activity_0", R.layout.login_b_phone_activity);
      sKeys.put("layout/login_phone_activity_0", R.layout.login_phone_activity);
      sKeys.put("layout/login_sms_activity_0", R.layout.login_sms_activity);
      sKeys.put("layout/logistics_act_0", R.layout.logistics_act);
      sKeys.put("layout/main_tab_activity_0", R.layout.main_tab_activity);
      // mall_act's key; its id leads to case 88 in getDataBinder, while the mall_fragment key on
      // the next line leads to 89.
      sKeys.put("layout/mall_act_0", R.layout.mall_act);
      sKeys.put("layout/mall_fragment_0", R.layout.mall_fragment);
      sKeys.put("layout/mattre_area_bed_act_0", R.layout.mattre_area_bed_act);
      sKeys.put("layout/mattress_frag_0", R.layout.mattress_frag);
      sKeys.put("layout/member_share_act_0", R.layout.member_share_act);
      sKeys.put("layout/monitor_act_0", R.layout.monitor_act);
      sKeys.put("layout/monitor_set_0", R.layout.monitor_set);
      sKeys.put("layout/motion_record_act_0", R.layout.motion_record_act);
      sKeys.put("layout/msg_main_act_0", R.layout.msg_main_act);
      sKeys.put("layout/music_home_act_0", R.layout.music_home_act);
      sKeys.put("layout/music_list_act_0", R.layout.music_list_act);
      sKeys.put("layout/music_list_fragment_0", R.layout.music_list_fragment);
      sKeys.put("layout/music_play_act_0", R.layout.music_play_act);
      sKeys.put("layout/my_device_act_0", R.layout.my_device_act);
      sKeys.put("layout/my_device_info_act_0", R.layout.my_device_info_act);
      sKeys.put("layout/my_play_list_act_0", R.layout.my_play_list_act);
      sKeys.put("layout/near_frag_0", R.layout.near_frag);
      // The key keeps the underscore in net_work; getLayoutId("layout/network_act_0") finds
      // nothing and returns 0.
      sKeys.put("layout/net_work_act_0", R.layout.net_work_act);
      sKeys.put("layout/new_sport_sug_act_0", R.layout.new_sport_sug_act);
      // The seven step keys differ only in the digit before _0;
      // getLayoutId("layout/new_sug_step3_0") returns R.layout.new_sug_step3, which the sparse
      // table turns into 109 (106 + 3).
      sKeys.put("layout/new_sug_step1_0", R.layout.new_sug_step1);
      sKeys.put("layout/new_sug_step2_0", R.layout.new_sug_step2);
      sKeys.put("layout/new_sug_step3_0", R.layout.new_sug_step3);
      sKeys.put("layout/new_sug_step4_0", R.layout.new_sug_step4);
      sKeys.put("layout/new_sug_step5_0", R.layout.new_sug_step5);
      sKeys.put("layout/new_sug_step6_0", R.layout.new_sug_step6);
      sKeys.put("layout/new_sug_step7_0", R.layout.new_sug_step7);
      sKeys.put("layout/one_login_activity_0", R.layout.one_login_activity);
      sKeys.put("layout/operation_act_0", R.layout.operation_act);
      sKeys.put("layout/order_act_0", R.layout.order_act);
      sKeys.put("layout/order_list_act_0", R.layout.order_list_act);
      sKeys.put("layout/order_list_fragment_0", R.layout.order_list_fragment);
      sKeys.put("layout/paren_reminders_act_0", R.layout.paren_reminders_act);
      sKeys.put("layout/past_overview_act_0", R.layout.past_overview_act);
      // pay_act's key; its id maps to 121 in the sparse table.
      sKeys.put("layout/pay_act_0", R.layout.pay_act);
      sKeys.put("layout/plate_act_0", R.layout.plate_act);
      sKeys.put("layout/play_back_act_0", R.layout.play_back_act);
      sKeys.put("layout/play_det_list_act_0", R.layout.play_det_list_act);
      // player_act's key, distinct from play_back_act and play_det_list_act on the lines above;
      // the three resolve to 125, 123 and 124.
      sKeys.put("layout/player_act_0", R.layout.player_act);
      sKeys.put("layout/post_details_act_0", R.layout.post_details_act);
      sKeys.put("layout/publish_act_0", R.layout.publish_act);
      sKeys.put("layout/qc_code_act_0", R.layout.qc_code_act);
      sKeys.put("layout/record_act_0", R.layout.record_act);
      sKeys.put("layout/record_det_act_0", R.layout.record_det_act);
      sKeys.put("layout/region_select_act_0", R.layout.region_select_act);
      sKeys.put("layout/screen_set_act_0", R.layout.screen_set_act);
      sKeys.put("layout/search_act_0", R.layout.search_act);
      // setting_act's key; its id maps to 134.
      sKeys.put("layout/setting_act_0", R.layout.setting_act);
      sKeys.put("layout/share_details_act_0", R.layout.share_details_act);
      sKeys.put("layout/shu_controls_0", R.layout.shu_controls);
      sKeys.put("layout/shuidai_layout_0", R.layout.shuidai_layout);
      sKeys.put("layout/sku_det_act_0", R.layout.sku_det_act);
      sKeys.put("layout/sku_select_act_0", R.layout.sku_select_act);
      sKeys.put("layout/sleep_rep_act_0", R.layout.sleep_rep_act);
      // The one key without an underscore in the layout part; a tag missing the _0 suffix does not
      // match it.
      sKeys.put("layout/splash_0", R.layout.splash);
      sKeys.put("layout/sport_det_act_0", R.layout.sport_det_act);
      sKeys.put("layout/sport_run_stop_act_0", R.layout.sport_run_stop_act);
      sKeys.put("layout/sport_set_act_0", R.layout.sport_set_act);
      sKeys.put("layout/sport_sug_act_0", R.layout.sport_sug_act);
      sKeys.put("layout/sport_sug_load_act_0", R.layout.sport_sug_load_act);
      sKeys.put("layout/sport_sug_rur_act_0", R.layout.sport_sug_rur_act);
      sKeys.put("layout/sport_target_act_0", R.layout.sport_target_act);
      sKeys.put("layout/start_move_act_0", R.layout.start_move_act);
      sKeys.put("layout/start_move_end_act_0", R.layout.start_move_end_act);
      sKeys.put("layout/start_move_result_act_0", R.layout.start_move_result_act);
      // The key keeps moveing as in the layout name, matching the literal in case 152.
      sKeys.put("layout/start_moveing_act_0", R.layout.start_moveing_act);
      sKeys.put("layout/survey_act_0", R.layout.survey_act);
      sKeys.put("layout/system_log_act_0", R.layout.system_log_act);
      // The tabbar keys run to the tabbar4 entry three lines below, and their ids lead to cases
      // 155 to 158.
      sKeys.put("layout/tabbar2_fragment_0", R.layout.tabbar2_fragment);
      sKeys.put("layout/tabbar2_header_0", R.layout.tabbar2_header);
      sKeys.put("layout/tabbar3_fragment_0", R.layout.tabbar3_fragment);
      sKeys.put("layout/tabbar4_fragment_0", R.layout.tabbar4_fragment);
      sKeys.put("layout/teen_profile_act_0", R.layout.teen_profile_act);
      sKeys.put("layout/test_act_0", R.layout.test_act);
      sKeys.put("layout/trends_frag_0", R.layout.trends_frag);
      sKeys.put("layout/upgrade_act_0", R.layout.upgrade_act);
      sKeys.put("layout/user_home_act_0", R.layout.user_home_act);
      sKeys.put("layout/vaccine_det_0", R.layout.vaccine_det);
      sKeys.put("layout/vaccine_schedule_act_0", R.layout.vaccine_schedule_act);
      sKeys.put("layout/virtual_act_0", R.layout.virtual_act);
      sKeys.put("layout/warn_set_act_0", R.layout.warn_set_act);
      sKeys.put("layout/warn_touch_act_0", R.layout.warn_touch_act);
      sKeys.put("layout/warning_log_details_0", R.layout.warning_log_details);
      sKeys.put("layout/web_act_0", R.layout.web_act);
      sKeys.put("layout/wifi_input_act_0", R.layout.wifi_input_act);
      // wonder_moment_act's key; its id maps to 172, and the choose key on the next line leads to
      // 173.
      sKeys.put("layout/wonder_moment_act_0", R.layout.wonder_moment_act);
      sKeys.put("layout/wonder_moment_choose_act_0", R.layout.wonder_moment_choose_act);
      sKeys.put("layout/xiao_bei_agent_detail_act_0", R.layout.xiao_bei_agent_detail_act);
      sKeys.put("layout/xiao_bei_agent_info_act_0", R.layout.xiao_bei_agent_info_act);
      sKeys.put("layout/xiao_bei_ai_agreement_act_0", R.layout.xiao_bei_ai_agreement_act);
      sKeys.put("layout/yao_controls_0", R.layout.yao_controls);
      sKeys.put("layout/yao_layout_0", R.layout.yao_layout);
      sKeys.put("layout/yao_light_0", R.layout.yao_light);
      sKeys.put("layout/yao_massage_0", R.layout.yao_massage);
      sKeys.put("layout/yin_controls_0", R.layout.yin_controls);
      sKeys.put("layout/yue_controls_0", R.layout.yue_controls);
      sKeys.put("layout/yyc2_crib_layout_0", R.layout.yyc2_crib_layout);
      sKeys.put("layout/yzb2_crib_layout_0", R.layout.yzb2_crib_layout);
      // Last of the 185 keys. The map now holds one entry for each layout in the static block,
      // keyed by the same tag string that its switch case checks.
      sKeys.put("layout/z_new_controls_0", R.layout.z_new_controls);
    }
  }
}
