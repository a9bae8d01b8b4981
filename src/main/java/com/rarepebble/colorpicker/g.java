/*
 * Lists integer view ids as public static final constants, one per view name. ColorPickerView
 * reads five of them (alphaView, hexEdit, hueSatView, swatchView and valueView) to find the parts
 * of the layout it inflates, and reads none of the others. Each field is a compile-time constant,
 * so the Java compiler copies its value into every class that uses it. A changed value therefore
 * reaches ColorPickerView only after that class is compiled again.
 */
package com.rarepebble.colorpicker;

/**
 * View ids used with findViewById. Each value must equal the id of a view in the inflated layout.
 * Otherwise findViewById returns null, and ColorPickerView's cast-and-call throws NullPointerException.
 */
public final class g {
    /**
     * Values rise strictly down the list, so no two names share a value. Keep it that way: when
     * two views share an id, findViewById returns the first one its search meets.
     */
    public static final int action0 = 2131296262;
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_container = 2131296270;
    public static final int action_context_bar = 2131296271;
    public static final int action_divider = 2131296272;
    public static final int action_image = 2131296273;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int action_text = 2131296279;
    public static final int actions = 2131296280;
    public static final int activity_chooser_view_content = 2131296281;
    public static final int add = 2131296284;
    public static final int alertTitle = 2131296287;
    /**
     * ColorPickerView finds its AlphaView with this id.
     */
    public static final int alphaView = 2131296289;
    /**
     * ColorPickerView looks up neither these nor the other non-picker names. A lookup on the
     * picker with one of them finds a view only if the inflated layout holds a view with that id.
     */
    public static final int async = 2131296291;
    public static final int blocking = 2131296296;
    public static final int bottom = 2131296297;
    public static final int buttonPanel = 2131296310;
    public static final int cancel_action = 2131296311;
    public static final int checkbox = 2131296317;
    public static final int chronometer = 2131296318;
    /**
     * ColorPickerView does not use this id; the preview that showPreview hides is the SwatchView
     * found through swatchView.
     */
    public static final int colorPreview = 2131296322;
    public static final int content = 2131296324;
    public static final int contentPanel = 2131296325;
    public static final int custom = 2131296327;
    public static final int customPanel = 2131296328;
    public static final int decor_content_parent = 2131296330;
    public static final int default_activity_button = 2131296331;
    public static final int edit_query = 2131296341;
    public static final int end = 2131296342;
    public static final int end_padder = 2131296343;
    public static final int expand_activities_button = 2131296347;
    public static final int expanded_menu = 2131296348;
    public static final int forever = 2131296354;
    public static final int group_divider = 2131296359;
    /**
     * ColorPickerView finds the hex EditText with this id.
     */
    public static final int hexEdit = 2131296361;
    /**
     * Because the values are compile-time constants, they can serve as case labels in a switch
     * that picks behavior from a view's getId().
     */
    public static final int home = 2131296362;
    /**
     * ColorPickerView finds its HueSatView with this id.
     */
    public static final int hueSatView = 2131296364;
    public static final int icon = 2131296365;
    public static final int icon_frame = 2131296367;
    public static final int icon_group = 2131296368;
    public static final int image = 2131296371;
    public static final int info = 2131296372;
    public static final int italic = 2131296374;
    public static final int item_touch_helper_previous_elevation = 2131296375;
    public static final int left = 2131296380;
    public static final int line1 = 2131296382;
    public static final int line3 = 2131296383;
    public static final int listMode = 2131296384;
    public static final int list_item = 2131296385;
    public static final int media_actions = 2131296389;
    public static final int message = 2131296391;
    public static final int multiply = 2131296396;
    public static final int none = 2131296417;
    public static final int normal = 2131296418;
    public static final int notification_background = 2131296419;
    public static final int notification_main_column = 2131296420;
    public static final int notification_main_column_container = 2131296421;
    public static final int parentPanel = 2131296426;
    public static final int progress_circular = 2131296430;
    public static final int progress_horizontal = 2131296431;
    public static final int radio = 2131296432;
    /**
     * findViewById searches only the view it is called on and its descendants, so an id resolves
     * only inside a hierarchy that holds such a view.
     */
    public static final int recycler_view = 2131296433;
    public static final int right = 2131296435;
    public static final int right_icon = 2131296436;
    public static final int right_side = 2131296437;
    public static final int screen = 2131296441;
    public static final int scrollIndicatorDown = 2131296443;
    public static final int scrollIndicatorUp = 2131296444;
    public static final int scrollView = 2131296445;
    public static final int search_badge = 2131296447;
    public static final int search_bar = 2131296448;
    public static final int search_button = 2131296449;
    public static final int search_close_btn = 2131296450;
    public static final int search_edit_frame = 2131296451;
    public static final int search_go_btn = 2131296452;
    public static final int search_mag_icon = 2131296453;
    public static final int search_plate = 2131296454;
    public static final int search_src_text = 2131296455;
    public static final int search_voice_btn = 2131296456;
    /**
     * Each entry is a plain int, so nothing checks at compile time that the view found has the
     * type it is cast to; a mismatch throws ClassCastException at runtime.
     */
    public static final int seekbar = 2131296457;
    public static final int seekbar_value = 2131296458;
    public static final int select_dialog_listview = 2131296459;
    public static final int shortcut = 2131296462;
    public static final int spacer = 2131296471;
    public static final int spinner = 2131296472;
    public static final int split_action_bar = 2131296473;
    public static final int src_atop = 2131296476;
    public static final int src_in = 2131296477;
    public static final int src_over = 2131296478;
    public static final int start = 2131296480;
    public static final int status_bar_latest_event_content = 2131296481;
    public static final int submenuarrow = 2131296483;
    public static final int submit_area = 2131296484;
    /**
     * ColorPickerView finds its SwatchView with this id.
     */
    public static final int swatchView = 2131296485;
    public static final int switchWidget = 2131296487;
    public static final int tabMode = 2131296488;
    public static final int tag_transition_group = 2131296492;
    public static final int tag_unhandled_key_event_manager = 2131296493;
    public static final int tag_unhandled_key_listeners = 2131296494;
    public static final int text = 2131296495;
    public static final int text2 = 2131296496;
    public static final int textSpacerNoButtons = 2131296497;
    public static final int textSpacerNoTitle = 2131296498;
    /**
     * Each findViewById call searches the hierarchy. ColorPickerView does its five lookups once,
     * in its constructor, and keeps three of the results in fields.
     */
    public static final int thumbnail = 2131296504;
    public static final int time = 2131296505;
    public static final int title = 2131296506;
    public static final int titleDividerNoCustom = 2131296507;
    public static final int title_template = 2131296508;
    public static final int top = 2131296510;
    public static final int topPanel = 2131296511;
    public static final int uniform = 2131296524;
    public static final int up = 2131296526;
    /**
     * ColorPickerView finds its ValueView with this id.
     */
    public static final int valueView = 2131296528;
    /**
     * Adding a name here does not create a view; a view in a layout must also carry the id for a
     * lookup to succeed.
     */
    public static final int wrap_content = 2131296535;
}
