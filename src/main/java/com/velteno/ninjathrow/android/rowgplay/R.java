package com.velteno.ninjathrow.android.rowgplay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
		public static final int cameraBearing=0x7f010001;
		public static final int cameraTargetLat=0x7f010002;
		public static final int cameraTargetLng=0x7f010003;
		public static final int cameraTilt=0x7f010004;
		public static final int cameraZoom=0x7f010005;
		public static final int mapType=0x7f010000;
		public static final int uiCompass=0x7f010006;
		public static final int uiRotateGestures=0x7f010007;
		public static final int uiScrollGestures=0x7f010008;
		public static final int uiTiltGestures=0x7f010009;
		public static final int uiZoomControls=0x7f01000a;
		public static final int uiZoomGestures=0x7f01000b;
		public static final int useViewLifecycle=0x7f01000c;
		public static final int zOrderOnTop=0x7f01000d;
	}
	public static final class color {
		public static final int common_action_bar_splitter=0x7f060009;
		public static final int common_signin_btn_dark_text_default=0x7f060000;
		public static final int common_signin_btn_dark_text_disabled=0x7f060002;
		public static final int common_signin_btn_dark_text_focused=0x7f060003;
		public static final int common_signin_btn_dark_text_pressed=0x7f060001;
		public static final int common_signin_btn_default_background=0x7f060008;
		public static final int common_signin_btn_light_text_default=0x7f060004;
		public static final int common_signin_btn_light_text_disabled=0x7f060006;
		public static final int common_signin_btn_light_text_focused=0x7f060007;
		public static final int common_signin_btn_light_text_pressed=0x7f060005;
		public static final int common_signin_btn_text_dark=0x7f06000a;
		public static final int common_signin_btn_text_light=0x7f06000b;
	}
	public static final class drawable {
		public static final int velteno=0x7f020000;
		public static final int common_signin_btn_icon_dark=0x7f020001;
		public static final int common_signin_btn_icon_disabled_dark=0x7f020002;
		public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020003;
		public static final int common_signin_btn_icon_disabled_focus_light=0x7f020004;
		public static final int common_signin_btn_icon_disabled_light=0x7f020005;
		public static final int common_signin_btn_icon_focus_dark=0x7f020006;
		public static final int common_signin_btn_icon_focus_light=0x7f020007;
		public static final int common_signin_btn_icon_light=0x7f020008;
		public static final int common_signin_btn_icon_normal_dark=0x7f020009;
		public static final int common_signin_btn_icon_normal_light=0x7f02000a;
		public static final int common_signin_btn_icon_pressed_dark=0x7f02000b;
		public static final int common_signin_btn_icon_pressed_light=0x7f02000c;
		public static final int common_signin_btn_text_dark=0x7f02000d;
		public static final int common_signin_btn_text_disabled_dark=0x7f02000e;
		public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000f;
		public static final int common_signin_btn_text_disabled_focus_light=0x7f020010;
		public static final int common_signin_btn_text_disabled_light=0x7f020011;
		public static final int common_signin_btn_text_focus_dark=0x7f020012;
		public static final int common_signin_btn_text_focus_light=0x7f020013;
		public static final int common_signin_btn_text_light=0x7f020014;
		public static final int common_signin_btn_text_normal_dark=0x7f020015;
		public static final int common_signin_btn_text_normal_light=0x7f020016;
		public static final int common_signin_btn_text_pressed_dark=0x7f020017;
		public static final int common_signin_btn_text_pressed_light=0x7f020018;
		public static final int def_theme_background=0x7f020019;
		public static final int def_theme_button_bg_accept=0x7f02001a;
		public static final int def_theme_button_bg_decline=0x7f02001b;
		public static final int def_theme_button_bg_links=0x7f02001c;
		public static final int def_theme_input_box=0x7f02001d;
		public static final int hadronlogo=0x7f02001e;
		public static final int ic_launcher=0x7f02001f;
		public static final int icon=0x7f020020;
	}
	public static final class id {
		public static final int velteno_acceptButton=0x7f070010;
		public static final int velteno_ageEditText=0x7f07000d;
		public static final int velteno_ageLabelTextView=0x7f07000c;
		public static final int velteno_declineButton=0x7f07000f;
		public static final int velteno_eulaButton=0x7f070013;
		public static final int velteno_iAcceptLabel=0x7f07000e;
		public static final int velteno_introTextView=0x7f07000b;
		public static final int velteno_introTitleView=0x7f07000a;
		public static final int velteno_mainLayout=0x7f070009;
		public static final int velteno_privacyButton=0x7f070011;
		public static final int velteno_scrollView=0x7f070008;
		public static final int velteno_termsButton=0x7f070012;
		public static final int chillingologo=0x7f070007;
		public static final int flip_render=0x7f070005;
		public static final int hybrid=0x7f070004;
		public static final int logolayout=0x7f070006;
		public static final int none=0x7f070000;
		public static final int normal=0x7f070001;
		public static final int satellite=0x7f070002;
		public static final int terrain=0x7f070003;
	}
	public static final class layout {
		public static final int main=0x7f030000;
		public static final int terms=0x7f030001;
	}
	public static final class string {
		public static final int app_name=0x7f040029;
		public static final int auth_client_needs_enabling_title=0x7f040024;
		public static final int auth_client_needs_installation_title=0x7f040025;
		public static final int auth_client_needs_update_title=0x7f040026;
		public static final int auth_client_play_services_err_notification_msg=0x7f040027;
		public static final int auth_client_requested_by_msg=0x7f040028;
		public static final int auth_client_using_bad_version_title=0x7f040023;
		public static final int velteno_acceptButton=0x7f040007;
		public static final int velteno_acceptButtonNoTerms=0x7f040009;
		public static final int velteno_ageLabel=0x7f040002;
		public static final int velteno_criteriaNotMetDescription=0x7f04000f;
		public static final int velteno_criteriaNotMetTitle=0x7f04000e;
		public static final int velteno_declineButton=0x7f040008;
		public static final int velteno_declineButtonNoTerms=0x7f04000a;
		public static final int velteno_declineErrorButton=0x7f040013;
		public static final int velteno_declineErrorDescription=0x7f040011;
		public static final int velteno_declineErrorDescriptionNoTerms=0x7f040012;
		public static final int velteno_declineErrorTitle=0x7f040010;
		public static final int velteno_defaultEulaUrl=0x7f04000d;
		public static final int velteno_defaultPrivacyPolicyUrl=0x7f04000c;
		public static final int velteno_defaultTermsOfServiceUrl=0x7f04000b;
		public static final int velteno_eulaButton=0x7f040006;
		public static final int velteno_iAcceptLabel=0x7f040003;
		public static final int velteno_introText=0x7f040001;
		public static final int velteno_introTitle=0x7f040000;
		public static final int velteno_privacyPolicyButton=0x7f040004;
		public static final int velteno_termsButton=0x7f040005;
		public static final int common_google_play_services_enable_button=0x7f04001a;
		public static final int common_google_play_services_enable_text=0x7f040019;
		public static final int common_google_play_services_enable_title=0x7f040018;
		public static final int common_google_play_services_install_button=0x7f040017;
		public static final int common_google_play_services_install_text_phone=0x7f040015;
		public static final int common_google_play_services_install_text_tablet=0x7f040016;
		public static final int common_google_play_services_install_title=0x7f040014;
		public static final int common_google_play_services_unknown_issue=0x7f04001d;
		public static final int common_google_play_services_unsupported_text=0x7f04001f;
		public static final int common_google_play_services_unsupported_title=0x7f04001e;
		public static final int common_google_play_services_update_button=0x7f040020;
		public static final int common_google_play_services_update_text=0x7f04001c;
		public static final int common_google_play_services_update_title=0x7f04001b;
		public static final int common_signin_button_text=0x7f040021;
		public static final int common_signin_button_text_long=0x7f040022;
		public static final int hello=0x7f04002a;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f050001;
		public static final int AppTheme=0x7f050002;
		public static final int termstheme=0x7f050000;
	}
	public static final class styleable {
		public static final int[] MapAttrs={
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d
		};
		public static final int MapAttrs_cameraBearing=1;
		public static final int MapAttrs_cameraTargetLat=2;
		public static final int MapAttrs_cameraTargetLng=3;
		public static final int MapAttrs_cameraTilt=4;
		public static final int MapAttrs_cameraZoom=5;
		public static final int MapAttrs_mapType=0;
		public static final int MapAttrs_uiCompass=6;
		public static final int MapAttrs_uiRotateGestures=7;
		public static final int MapAttrs_uiScrollGestures=8;
		public static final int MapAttrs_uiTiltGestures=9;
		public static final int MapAttrs_uiZoomControls=10;
		public static final int MapAttrs_uiZoomGestures=11;
		public static final int MapAttrs_useViewLifecycle=12;
		public static final int MapAttrs_zOrderOnTop=13;
	}
}
