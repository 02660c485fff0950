/*
 * Maps string resource names to fixed integer identifiers held as static constants, which callers
 * pass on instead of hard-coded numbers. The class holds nothing beyond these constants and runs
 * no code. As in R$layout, the values rise with the alphabetical order of the names. Every value
 * here is distinct from the others and from every value in R$layout.
 */
package androidx.appcompat;

/**
 * Final with a private constructor, so it cannot be instantiated or extended; its only use is to
 * read the static fields through the class name.
 */
public final class R$string {
    /**
     * Private and never called inside the class, so no instance of R$string ever exists.
     */
    private R$string() {
    }

    /**
     * A compile-time constant: code that reads this field holds 2131755029 itself rather than a
     * reference to it, so editing the number here changes a caller only after that caller is
     * recompiled.
     */
    public static final int abc_action_bar_home_description = 2131755029;

    public static final int abc_action_bar_up_description = 2131755030;

    public static final int abc_action_menu_overflow_description = 2131755031;

    public static final int abc_action_mode_done = 2131755032;

    public static final int abc_activity_chooser_view_see_all = 2131755033;

    public static final int abc_activitychooserview_choose_application = 2131755034;

    public static final int abc_capital_off = 2131755035;

    public static final int abc_capital_on = 2131755036;

    public static final int abc_font_family_body_1_material = 2131755037;

    public static final int abc_font_family_body_2_material = 2131755038;

    public static final int abc_font_family_button_material = 2131755039;

    public static final int abc_font_family_caption_material = 2131755040;

    public static final int abc_font_family_display_1_material = 2131755041;

    public static final int abc_font_family_display_2_material = 2131755042;

    public static final int abc_font_family_display_3_material = 2131755043;

    public static final int abc_font_family_display_4_material = 2131755044;

    public static final int abc_font_family_headline_material = 2131755045;

    public static final int abc_font_family_menu_material = 2131755046;

    public static final int abc_font_family_subhead_material = 2131755047;

    public static final int abc_font_family_title_material = 2131755048;

    /**
     * The shortcut label entries form an unbroken run from 2131755049 to 2131755058, one per field
     * in name order; other stretches of this class are not contiguous.
     */
    public static final int abc_menu_alt_shortcut_label = 2131755049;

    public static final int abc_menu_ctrl_shortcut_label = 2131755050;

    public static final int abc_menu_delete_shortcut_label = 2131755051;

    public static final int abc_menu_enter_shortcut_label = 2131755052;

    public static final int abc_menu_function_shortcut_label = 2131755053;

    public static final int abc_menu_meta_shortcut_label = 2131755054;

    public static final int abc_menu_shift_shortcut_label = 2131755055;

    public static final int abc_menu_space_shortcut_label = 2131755056;

    public static final int abc_menu_sym_shortcut_label = 2131755057;

    public static final int abc_prepend_shortcut_label = 2131755058;

    public static final int abc_search_hint = 2131755059;

    public static final int abc_searchview_description_clear = 2131755060;

    public static final int abc_searchview_description_query = 2131755061;

    public static final int abc_searchview_description_search = 2131755062;

    public static final int abc_searchview_description_submit = 2131755063;

    public static final int abc_searchview_description_voice = 2131755064;

    public static final int abc_shareactionprovider_share_with = 2131755065;

    public static final int abc_shareactionprovider_share_with_application = 2131755066;

    public static final int abc_toolbar_collapse_description = 2131755067;

    /**
     * The values jump here from 2131755067 to 2131755627, and then to 2131755658 on the next
     * field, so no identifier can be computed from its neighbour by adding an offset.
     */
    public static final int search_menu_title = 2131755627;

    /**
     * This is the highest value in the class; together with R$layout, whose values all lie below
     * 2131755029, an int taken from either class identifies its field on its own.
     */
    public static final int status_bar_notification_info_overflow = 2131755658;
}
