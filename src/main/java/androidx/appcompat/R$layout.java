/*
 * Holds the integer identifiers of layout resources as named static constants, so that callers can
 * name a layout by field instead of writing a literal number. The class keeps no other state and
 * runs no code. Its values rise in step with the alphabetical order of the field names.
 */
package androidx.appcompat;

/**
 * Final with a private constructor, so the class can never be instantiated or subclassed; every
 * field is static and is read through the class name.
 */
public final class R$layout {
    /**
     * Private so that no code outside the class can create an instance; nothing inside the class
     * creates one either.
     */
    private R$layout() {
    }

    /**
     * Each value is a compile-time constant, so Java copies the number into any code that reads
     * it; a changed number reaches those callers only after they are recompiled.
     */
    public static final int abc_action_bar_title_item = 2131492864;

    public static final int abc_action_bar_up_container = 2131492865;

    public static final int abc_action_menu_item_layout = 2131492866;

    public static final int abc_action_menu_layout = 2131492867;

    public static final int abc_action_mode_bar = 2131492868;

    public static final int abc_action_mode_close_item_material = 2131492869;

    public static final int abc_activity_chooser_view = 2131492870;

    public static final int abc_activity_chooser_view_list_item = 2131492871;

    public static final int abc_alert_dialog_button_bar_material = 2131492872;

    public static final int abc_alert_dialog_material = 2131492873;

    public static final int abc_alert_dialog_title_material = 2131492874;

    public static final int abc_cascading_menu_item_layout = 2131492875;

    public static final int abc_dialog_title_material = 2131492876;

    public static final int abc_expanded_menu_layout = 2131492877;

    public static final int abc_list_menu_item_checkbox = 2131492878;

    public static final int abc_list_menu_item_icon = 2131492879;

    public static final int abc_list_menu_item_layout = 2131492880;

    public static final int abc_list_menu_item_radio = 2131492881;

    public static final int abc_popup_menu_header_item_layout = 2131492882;

    public static final int abc_popup_menu_item_layout = 2131492883;

    public static final int abc_screen_content_include = 2131492884;

    public static final int abc_screen_simple = 2131492885;

    public static final int abc_screen_simple_overlay_action_mode = 2131492886;

    public static final int abc_screen_toolbar = 2131492887;

    public static final int abc_search_dropdown_item_icons_2line = 2131492888;

    public static final int abc_search_view = 2131492889;

    public static final int abc_select_dialog_material = 2131492890;

    public static final int abc_tooltip = 2131492891;

    /**
     * The values are not contiguous: they jump here from 2131492891 to 2131492989, so no code
     * should get one identifier by adding an offset to another.
     */
    public static final int notification_action = 2131492989;

    public static final int notification_action_tombstone = 2131492990;

    public static final int notification_template_custom_big = 2131492997;

    public static final int notification_template_icon_group = 2131492998;

    public static final int notification_template_part_chronometer = 2131493002;

    public static final int notification_template_part_time = 2131493003;

    public static final int select_dialog_item_material = 2131493021;

    public static final int select_dialog_multichoice_material = 2131493022;

    public static final int select_dialog_singlechoice_material = 2131493023;

    /**
     * This is the largest value, 2131493026, which is below the smallest value in R$string,
     * 2131755029, so no layout identifier here equals a string identifier there.
     */
    public static final int support_simple_spinner_dropdown_item = 2131493026;
}
