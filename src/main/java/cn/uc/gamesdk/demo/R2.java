/*
 * Declares compile-time int constants that name Android resource identifiers, one static nested
 * class per resource kind: strings, an integer, booleans, colors, dimensions, drawables, view ids
 * and theme attributes. There are no methods, no mutable state and no call order; the values
 * themselves are the whole behavior. Each constant carries the support-library annotation for its
 * kind, so Android lint can warn when an id of one kind is passed where another kind is expected.
 * Within each nested class every value shares the same upper 16 bits, for example 0x7f05 for
 * strings and 0x7f0b for ids, and only the lower 16 bits tell the entries apart.
 */
package cn.uc.gamesdk.demo;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Only static nested classes live here, so no instance is needed to reach a value; a constant is
 * read as R2.kind.name. Every field is static final and set from a literal, which makes it a Java
 * constant variable: javac copies the number into each class that reads it, so a changed value
 * here reaches other classes only after they are recompiled too. The same property lets these
 * fields serve as switch case labels and as annotation arguments. The annotations add no runtime
 * check.
 */
final public class R2
{
    /**
     * String resource ids, the kind of int that Context.getString and Resources.getText accept; a
     * value with no matching entry in the packaged resource table makes those calls throw
     * Resources.NotFoundException rather than return null. The 19 values cover low halves 0x0000
     * through 0x0012, each used exactly once.
     */
    public static final class string
    {
        /**
         * Logs that print a resource id as a plain int show it in decimal: 0x7f050000 is 127 ×
         * 16777216 + 5 × 65536 = 2131034112, and each later string adds its low half, so
         * build_time at 0x7f05000e prints as 2131034126.
         */
        public static final @StringRes    int abc_action_bar_home_description        = 0x7f050000;
        public static final @StringRes    int abc_action_bar_up_description          = 0x7f050001;
        public static final @StringRes    int abc_action_menu_overflow_description   = 0x7f050002;
        public static final @StringRes    int abc_action_mode_done                   = 0x7f050003;
        public static final @StringRes    int abc_activity_chooser_view_see_all      = 0x7f050004;
        public static final @StringRes    int abc_activitychooserview_choose_application = 0x7f050005;
        public static final @StringRes    int abc_searchview_description_clear        = 0x7f050006;
        public static final @StringRes    int abc_searchview_description_query        = 0x7f050007;
        public static final @StringRes    int abc_searchview_description_search       = 0x7f050008;
        public static final @StringRes    int abc_searchview_description_submit       = 0x7f050009;
        public static final @StringRes    int abc_searchview_description_voice        = 0x7f05000a;
        public static final @StringRes    int abc_shareactionprovider_share_with      = 0x7f05000b;
        public static final @StringRes    int abc_shareactionprovider_share_with_application = 0x7f05000c;
        public static final @StringRes    int app_name                                = 0x7f05000d;
        public static final @StringRes    int build_time                              = 0x7f05000e;

        /**
         * These four are not listed in value order: monkey_not_init holds 0x7f050011 while
         * monkey_logined, declared after it, holds 0x7f050010. Lookups go purely by value, so the
         * listing order has no effect, but anyone renumbering must read the literals rather than
         * count lines.
         */
        public static final @StringRes    int monkey_inited                           = 0x7f05000f;
        public static final @StringRes    int monkey_not_init                         = 0x7f050011;
        public static final @StringRes    int monkey_logined                          = 0x7f050010;
        /**
         * The inited and logined names and their negated forms are four separate ids; if two of
         * them shared a value, a switch using both as case labels would fail to compile, since
         * javac rejects duplicate labels.
         */
        public static final @StringRes    int monkey_not_login                        = 0x7f050012;
    }

    /**
     * Integer resource ids, read with Resources.getInteger; the single entry is the only constant
     * here with the 0x7f09 upper half.
     */
    public static final class integer
    {
        /**
         * In decimal 0x7f090000 is 127 × 16777216 + 9 × 65536 = 2131296256.
         */
        public static final @IntegerRes    int abc_max_action_buttons                = 0x7f090000;
    }

    /**
     * Boolean resource ids, read with Resources.getBoolean. The six values fill 0x7f060000 through
     * 0x7f060005 once each, but the listing is in name order, not value order: reading down gives
     * low halves 0, 3, 4, 1, 5, 2.
     */
    public static final class bool
    {
        public static final @BoolRes    int abc_action_bar_embed_tabs_pre_jb        = 0x7f060000;
        public static final @BoolRes    int abc_action_bar_expanded_action_views_exclusive  = 0x7f060003;
        public static final @BoolRes    int abc_config_actionMenuItemAllCaps        = 0x7f060004;
        /**
         * abc_config_allowActionMenuItemTextWithIcon sits fourth in the list yet holds 0x0001, the
         * second-lowest value of the group.
         */
        public static final @BoolRes    int abc_config_allowActionMenuItemTextWithIcon  = 0x7f060001;
        public static final @BoolRes    int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f060005;
        public static final @BoolRes    int abc_split_action_bar_is_narrow          = 0x7f060002;
    }

    /**
     * Color resource ids, the kind of int Resources.getColor and Resources.getColorStateList
     * accept. abc_search_url_text_holo is declared first but holds the highest low half, 0x0003;
     * the other three take 0x0000 to 0x0002 in the order they appear.
     */
    public static final class color
    {
        public static final @ColorRes    int abc_search_url_text_holo                = 0x7f0a0003;
        public static final @ColorRes    int abc_search_url_text_normal              = 0x7f0a0000;
        public static final @ColorRes    int abc_search_url_text_pressed             = 0x7f0a0001;
        public static final @ColorRes    int abc_search_url_text_selected            = 0x7f0a0002;
    }

    /**
     * Dimension resource ids, for Resources.getDimension, getDimensionPixelSize and
     * getDimensionPixelOffset, which convert the stored unit to pixels for the current display.
     * The 21 values run from 0x7f070000 to 0x7f070014 with no gap and, unlike most groups, in
     * declaration order, so the n-th field counting from zero has low half n.
     */
    public static final class dimen
    {
        public static final @DimenRes    int abc_action_bar_default_height           = 0x7f070000;
        public static final @DimenRes    int abc_action_bar_icon_vertical_padding    = 0x7f070001;
        public static final @DimenRes    int abc_action_bar_progress_bar_size        = 0x7f070002;
        public static final @DimenRes    int abc_action_bar_subtitle_bottom_margin   = 0x7f070003;
        public static final @DimenRes    int abc_action_bar_subtitle_text_size       = 0x7f070004;
        public static final @DimenRes    int abc_action_bar_subtitle_top_margin      = 0x7f070005;
        public static final @DimenRes    int abc_action_bar_title_text_size          = 0x7f070006;
        public static final @DimenRes    int abc_config_prefDialogWidth              = 0x7f070007;
        public static final @DimenRes    int abc_search_view_text_min_width          = 0x7f070008;
        /**
         * The four dialog_ entries lack the abc_ prefix yet sit inside the abc_ run at 0x0009 to
         * 0x000c, so a prefix says nothing about where a value falls.
         */
        public static final @DimenRes    int dialog_fixed_height_major               = 0x7f070009;
        public static final @DimenRes    int dialog_fixed_height_minor               = 0x7f07000a;
        public static final @DimenRes    int dialog_fixed_width_major                = 0x7f07000b;
        public static final @DimenRes    int dialog_fixed_width_minor                = 0x7f07000c;
        public static final @DimenRes    int abc_action_button_min_width             = 0x7f07000d;
        public static final @DimenRes    int abc_action_bar_stacked_max_height       = 0x7f07000e;
        public static final @DimenRes    int abc_action_bar_stacked_tab_max_width    = 0x7f07000f;
        public static final @DimenRes    int abc_dropdownitem_icon_width             = 0x7f070010;
        public static final @DimenRes    int abc_dropdownitem_text_padding_left      = 0x7f070011;
        public static final @DimenRes    int abc_dropdownitem_text_padding_right     = 0x7f070012;
        public static final @DimenRes    int abc_panel_menu_list_width               = 0x7f070013;
        /**
         * The run ends here at 0x7f070014, which is 2131165184 + 20 = 2131165204 in decimal.
         */
        public static final @DimenRes    int abc_search_view_preferred_width         = 0x7f070014;
    }

    /**
     * Drawable resource ids, the kind of int Resources.getDrawable and ImageView.setImageResource
     * accept. The 92 values run without a gap from 0x7f020000 to 0x7f02005b in declaration order,
     * so position gives the low half; for example abc_ic_clear, the field at index 22 counting
     * from zero, is 0x16 = 22.
     */
    public static final class drawable
    {
        /**
         * Many names come in _dark and _light pairs on consecutive values, the dark one lower
         * because the list is in name order, for example 0x0000 and 0x0001 here; the pairing lives
         * only in names and numbering, since each value is looked up on its own.
         */
        public static final @DrawableRes    int abc_ab_bottom_solid_dark_holo       = 0x7f020000;
        public static final @DrawableRes    int abc_ab_bottom_solid_light_holo      = 0x7f020001;
        public static final @DrawableRes    int abc_ab_bottom_transparent_dark_holo = 0x7f020002;
        public static final @DrawableRes    int abc_ab_bottom_transparent_light_holo = 0x7f020003;
        public static final @DrawableRes    int abc_ab_share_pack_holo_dark         = 0x7f020004;
        public static final @DrawableRes    int abc_ab_share_pack_holo_light        = 0x7f020005;
        public static final @DrawableRes    int abc_ab_solid_dark_holo              = 0x7f020006;
        public static final @DrawableRes    int abc_ab_solid_light_holo             = 0x7f020007;
        public static final @DrawableRes    int abc_ab_stacked_solid_dark_holo      = 0x7f020008;
        public static final @DrawableRes    int abc_ab_stacked_solid_light_holo     = 0x7f020009;
        public static final @DrawableRes    int abc_ab_stacked_transparent_dark_holo    = 0x7f02000a;
        public static final @DrawableRes    int abc_ab_stacked_transparent_light_holo   = 0x7f02000b;
        public static final @DrawableRes    int abc_ab_transparent_dark_holo        = 0x7f02000c;
        public static final @DrawableRes    int abc_ab_transparent_light_holo       = 0x7f02000d;
        public static final @DrawableRes    int abc_cab_background_bottom_holo_dark = 0x7f02000e;
        public static final @DrawableRes    int abc_cab_background_bottom_holo_light    = 0x7f02000f;
        public static final @DrawableRes    int abc_cab_background_top_holo_dark    = 0x7f020010;
        public static final @DrawableRes    int abc_cab_background_top_holo_light   = 0x7f020011;
        public static final @DrawableRes    int abc_ic_ab_back_holo_dark            = 0x7f020012;
        public static final @DrawableRes    int abc_ic_ab_back_holo_light           = 0x7f020013;
        public static final @DrawableRes    int abc_ic_cab_done_holo_dark           = 0x7f020014;
        public static final @DrawableRes    int abc_ic_cab_done_holo_light          = 0x7f020015;
        /**
         * The four abc_ic_clear names share a prefix but are four independent ids, 0x16 to 0x19;
         * nothing in these constants ties them together as one drawable.
         */
        public static final @DrawableRes    int abc_ic_clear                        = 0x7f020016;
        public static final @DrawableRes    int abc_ic_clear_disabled               = 0x7f020017;
        public static final @DrawableRes    int abc_ic_clear_holo_light             = 0x7f020018;
        public static final @DrawableRes    int abc_ic_clear_normal                 = 0x7f020019;
        public static final @DrawableRes    int abc_ic_clear_search_api_disabled_holo_light = 0x7f02001a;
        public static final @DrawableRes    int abc_ic_clear_search_api_holo_light  = 0x7f02001b;
        public static final @DrawableRes    int abc_ic_commit_search_api_holo_dark  = 0x7f02001c;
        public static final @DrawableRes    int abc_ic_commit_search_api_holo_light = 0x7f02001d;
        public static final @DrawableRes    int abc_ic_go                           = 0x7f02001e;
        public static final @DrawableRes    int abc_ic_go_search_api_holo_light     = 0x7f02001f;
        public static final @DrawableRes    int abc_ic_menu_moreoverflow_normal_holo_dark   = 0x7f020020;
        public static final @DrawableRes    int abc_ic_menu_moreoverflow_normal_holo_light  = 0x7f020021;
        public static final @DrawableRes    int abc_ic_menu_share_holo_dark         = 0x7f020022;
        public static final @DrawableRes    int abc_ic_menu_share_holo_light        = 0x7f020023;
        public static final @DrawableRes    int abc_ic_search                       = 0x7f020024;
        public static final @DrawableRes    int abc_ic_search_api_holo_light        = 0x7f020025;
        public static final @DrawableRes    int abc_ic_voice_search                 = 0x7f020026;
        public static final @DrawableRes    int abc_ic_voice_search_api_holo_light  = 0x7f020027;
        public static final @DrawableRes    int abc_item_background_holo_dark       = 0x7f020028;
        public static final @DrawableRes    int abc_item_background_holo_light      = 0x7f020029;
        public static final @DrawableRes    int abc_list_divider_holo_dark          = 0x7f02002a;
        public static final @DrawableRes    int abc_list_divider_holo_light         = 0x7f02002b;
        public static final @DrawableRes    int abc_list_focused_holo               = 0x7f02002c;
        public static final @DrawableRes    int abc_list_longpressed_holo           = 0x7f02002d;
        public static final @DrawableRes    int abc_list_pressed_holo_dark          = 0x7f02002e;
        public static final @DrawableRes    int abc_list_pressed_holo_light         = 0x7f02002f;
        public static final @DrawableRes    int abc_list_selector_background_transition_holo_dark   = 0x7f020030;
        public static final @DrawableRes    int abc_list_selector_background_transition_holo_light  = 0x7f020031;
        public static final @DrawableRes    int abc_list_selector_disabled_holo_dark    = 0x7f020032;
        public static final @DrawableRes    int abc_list_selector_disabled_holo_light   = 0x7f020033;
        public static final @DrawableRes    int abc_list_selector_holo_dark         = 0x7f020034;
        public static final @DrawableRes    int abc_list_selector_holo_light        = 0x7f020035;
        public static final @DrawableRes    int abc_menu_dropdown_panel_holo_dark   = 0x7f020036;
        public static final @DrawableRes    int abc_menu_dropdown_panel_holo_light  = 0x7f020037;
        public static final @DrawableRes    int abc_menu_hardkey_panel_holo_dark    = 0x7f020038;
        public static final @DrawableRes    int abc_menu_hardkey_panel_holo_light   = 0x7f020039;
        public static final @DrawableRes    int abc_search_dropdown_dark            = 0x7f02003a;
        public static final @DrawableRes    int abc_search_dropdown_light           = 0x7f02003b;
        public static final @DrawableRes    int abc_spinner_ab_default_holo_dark    = 0x7f02003c;
        public static final @DrawableRes    int abc_spinner_ab_default_holo_light   = 0x7f02003d;
        public static final @DrawableRes    int abc_spinner_ab_disabled_holo_dark   = 0x7f02003e;
        public static final @DrawableRes    int abc_spinner_ab_disabled_holo_light  = 0x7f02003f;
        public static final @DrawableRes    int abc_spinner_ab_focused_holo_dark    = 0x7f020040;
        public static final @DrawableRes    int abc_spinner_ab_focused_holo_light   = 0x7f020041;
        public static final @DrawableRes    int abc_spinner_ab_holo_dark            = 0x7f020042;
        public static final @DrawableRes    int abc_spinner_ab_holo_light           = 0x7f020043;
        public static final @DrawableRes    int abc_spinner_ab_pressed_holo_dark    = 0x7f020044;
        public static final @DrawableRes    int abc_spinner_ab_pressed_holo_light   = 0x7f020045;
        public static final @DrawableRes    int abc_tab_indicator_ab_holo           = 0x7f020046;
        public static final @DrawableRes    int abc_tab_selected_focused_holo       = 0x7f020047;
        public static final @DrawableRes    int abc_tab_selected_holo               = 0x7f020048;
        public static final @DrawableRes    int abc_tab_selected_pressed_holo       = 0x7f020049;
        public static final @DrawableRes    int abc_tab_unselected_pressed_holo     = 0x7f02004a;
        public static final @DrawableRes    int abc_textfield_search_default_holo_dark  = 0x7f02004b;
        public static final @DrawableRes    int abc_textfield_search_default_holo_light = 0x7f02004c;
        public static final @DrawableRes    int abc_textfield_search_right_default_holo_dark    = 0x7f02004d;
        public static final @DrawableRes    int abc_textfield_search_right_default_holo_light   = 0x7f02004e;
        public static final @DrawableRes    int abc_textfield_search_right_selected_holo_dark   = 0x7f02004f;
        public static final @DrawableRes    int abc_textfield_search_right_selected_holo_light  = 0x7f020050;
        public static final @DrawableRes    int abc_textfield_search_selected_holo_dark = 0x7f020051;
        public static final @DrawableRes    int abc_textfield_search_selected_holo_light    = 0x7f020052;
        public static final @DrawableRes    int abc_textfield_searchview_holo_dark  = 0x7f020053;
        public static final @DrawableRes    int abc_textfield_searchview_holo_light = 0x7f020054;
        public static final @DrawableRes    int abc_textfield_searchview_right_holo_dark    = 0x7f020055;
        public static final @DrawableRes    int abc_textfield_searchview_right_holo_light   = 0x7f020056;
        /**
         * After the abc_ run ends at 0x0056, the remaining five names take 0x0057 to 0x005b, still
         * in name order.
         */
        public static final @DrawableRes    int dotline                             = 0x7f020057;
        public static final @DrawableRes    int ic_launcher                         = 0x7f020058;
        public static final @DrawableRes    int icon_dropdown                       = 0x7f020059;
        /**
         * release_yw_1222_0c33 and yw_1222_0c33 differ only by the leading word and hold adjacent
         * values 0x7f02005a and 0x7f02005b; they are distinct ids, so swapping one for the other
         * selects a different drawable.
         */
        public static final @DrawableRes    int release_yw_1222_0c33                = 0x7f02005a;
        public static final @DrawableRes    int yw_1222_0c33                        = 0x7f02005b;
    }

    /**
     * View and menu item ids, the kind of int View.findViewById and View.setId take; findViewById
     * returns null rather than throwing when no view in the searched tree carries the id. Past the
     * first block these are grouped by topic and not by value, so the free-value check for a new
     * id must scan the whole class.
     */
    public static final class id
    {
        public static final @IdRes    int action_mode_close_button                  = 0x7f0b0024;
        public static final @IdRes    int activity_chooser_view_content             = 0x7f0b0025;
        /**
         * These word-like names are plain ids like the others and not bit flags: ORing two of them
         * can land on a third, for example always 0x7f0b0013 | never 0x7f0b0016 equals 0x7f0b0017,
         * the value of withText, so a combined value cannot be split back into its parts.
         */
        public static final @IdRes    int always                                = 0x7f0b0013;
        public static final @IdRes    int beginning                             = 0x7f0b000f;
        public static final @IdRes    int checkbox                              = 0x7f0b002d;
        public static final @IdRes    int collapseActionView                    = 0x7f0b0014;
        public static final @IdRes    int default_activity_button               = 0x7f0b0028;
        public static final @IdRes    int dialog                                = 0x7f0b0018;
        public static final @IdRes    int disableHome                           = 0x7f0b0009;
        public static final @IdRes    int dropdown                              = 0x7f0b0019;
        public static final @IdRes    int edit_query                            = 0x7f0b0030;
        public static final @IdRes    int end                                   = 0x7f0b0010;
        public static final @IdRes    int expand_activities_button              = 0x7f0b0026;
        public static final @IdRes    int expanded_menu                         = 0x7f0b002c;
        /**
         * home holds 0x7f0b0003, the lowest value in this name-ordered block, which as a whole
         * spans 0x0003 to 0x003b.
         */
        public static final @IdRes    int home                                  = 0x7f0b0003;
        public static final @IdRes    int homeAsUp                              = 0x7f0b000a;
        public static final @IdRes    int icon                                  = 0x7f0b002a;
        public static final @IdRes    int ifRoom                                = 0x7f0b0015;
        public static final @IdRes    int image                                 = 0x7f0b0027;
        public static final @IdRes    int listMode                              = 0x7f0b0006;
        public static final @IdRes    int list_item                             = 0x7f0b0029;
        public static final @IdRes    int middle                                = 0x7f0b0011;
        public static final @IdRes    int never                                 = 0x7f0b0016;
        public static final @IdRes    int none                                  = 0x7f0b0012;
        public static final @IdRes    int normal                                = 0x7f0b0007;
        public static final @IdRes    int progress_circular                     = 0x7f0b0004;
        public static final @IdRes    int progress_horizontal                   = 0x7f0b0005;
        public static final @IdRes    int radio                                 = 0x7f0b002f;
        public static final @IdRes    int search_badge                          = 0x7f0b0032;
        public static final @IdRes    int search_bar                            = 0x7f0b0031;
        public static final @IdRes    int search_button                         = 0x7f0b0033;
        public static final @IdRes    int search_close_btn                      = 0x7f0b0038;
        public static final @IdRes    int search_edit_frame                     = 0x7f0b0034;
        public static final @IdRes    int search_go_btn                         = 0x7f0b003a;
        public static final @IdRes    int search_mag_icon                       = 0x7f0b0035;
        public static final @IdRes    int search_plate                          = 0x7f0b0036;
        public static final @IdRes    int search_src_text                       = 0x7f0b0037;
        public static final @IdRes    int search_voice_btn                      = 0x7f0b003b;
        public static final @IdRes    int shortcut                              = 0x7f0b002e;
        public static final @IdRes    int showCustom                            = 0x7f0b000b;
        public static final @IdRes    int showHome                              = 0x7f0b000c;
        public static final @IdRes    int showTitle                             = 0x7f0b000d;
        public static final @IdRes    int split_action_bar                      = 0x7f0b001e;
        public static final @IdRes    int submit_area                           = 0x7f0b0039;
        public static final @IdRes    int tabMode                               = 0x7f0b0008;
        public static final @IdRes    int title                                 = 0x7f0b002b;
        public static final @IdRes    int top_action_bar                        = 0x7f0b0020;
        public static final @IdRes    int up                                    = 0x7f0b0021;
        public static final @IdRes    int useLogo                               = 0x7f0b000e;
        public static final @IdRes    int withText                              = 0x7f0b0017;

        /**
         * From here the blocks follow neither name nor value order; pager 0x0062 and
         * pager_tabstrip 0x0063 are consecutive, while layout_container at 0x0041 sits apart from
         * them.
         */
        public static final @IdRes    int layout_container                      = 0x7f0b0041;
        public static final @IdRes    int pager                                 = 0x7f0b0062;
        public static final @IdRes    int pager_tabstrip                        = 0x7f0b0063;

        /**
         * Tabs rather than spaces indent this block, which changes only its look in an editor; the
         * values 0x0052 to 0x0057 follow the declaration order one step at a time.
         */
        public static final @IdRes	int buttonInit       = 0x7f0b0052;
        public static final @IdRes	int buttonLogin      = 0x7f0b0053;
        public static final @IdRes	int buttonExit       = 0x7f0b0054;
        public static final @IdRes	int logoutButton     = 0x7f0b0055;
        public static final @IdRes	int addiction 		 = 0x7f0b0056;
        public static final @IdRes	int open_view 		 = 0x7f0b0057;

        /**
         * These four continue the same run at 0x0058 to 0x005b, so together with the block above
         * they cover 0x0052 to 0x005b without a gap.
         */
        public static final @IdRes    int shell_load_ad                     = 0x7f0b0058;
        public static final @IdRes    int shell_show_ad                     = 0x7f0b0059;
        public static final @IdRes    int buttonNewActivity                 = 0x7f0b005a;
        public static final @IdRes    int buttonClearOutput                 = 0x7f0b005b;

        /**
         * editTextOutputs, id_txt and id_listview take 0x005f to 0x0061; 0x005c to 0x005e belong
         * to clear_data, crash and ScrollView02 further down, so scanning only nearby lines for an
         * unused value gives the wrong answer.
         */
        public static final @IdRes    int editTextOutputs                   = 0x7f0b005f;
        public static final @IdRes    int id_txt                            = 0x7f0b0060;
        public static final @IdRes    int id_listview                       = 0x7f0b0061;

        /**
         * In decimal iv_1 is 2131427328 + 127 = 2131427455, since the shared base 0x7f0b0000 is
         * 127 × 16777216 + 11 × 65536.
         */
        public static final @IdRes    int iv_1                              = 0x7f0b007f;

        /**
         * Each textView id here is followed by its editText id on the next value, giving 0x004e to
         * 0x0051.
         */
        public static final @IdRes    int textViewGameId                    = 0x7f0b004e;
        public static final @IdRes    int editTextGameId                    = 0x7f0b004f;
        public static final @IdRes    int textViewChannel                   = 0x7f0b0050;
        public static final @IdRes    int editTextChannel                   = 0x7f0b0051;

        /**
         * This block is not in value order: editTextAmount 0x0092 is declared after
         * textViewPayNotifyUrl 0x0093, and checkboxNeedSign 0x009b after textViewPayOutputs
         * 0x009c. The first editTextPay values step by three, 0x81, 0x84, 0x87, 0x8a, 0x8d, and
         * the values between them appear further down as ll_ and textViewPay ids.
         */
        public static final @IdRes    int editTextPayAPPName     = 0x7f0b0081;
        public static final @IdRes    int editTextPayRoleId      = 0x7f0b0084;
        public static final @IdRes    int editTextPayGrade       = 0x7f0b0087;
        public static final @IdRes    int editTextPayRoleName    = 0x7f0b008a;
        public static final @IdRes    int editTextPayServerId    = 0x7f0b008d;
        public static final @IdRes    int editTextPayCustomInfo  = 0x7f0b008f;
        public static final @IdRes    int editTextPayProdName    = 0x7f0b0090;
        public static final @IdRes    int textViewPayNotifyUrl   = 0x7f0b0093;
        public static final @IdRes    int editTextAmount                    = 0x7f0b0092;
        public static final @IdRes    int editTextNotifyUrl                 = 0x7f0b0094;
        public static final @IdRes    int textViewPayAccountId              = 0x7f0b0096;
        public static final @IdRes    int editTextAccountId                 = 0x7f0b0097;
        public static final @IdRes    int buttonCharge                      = 0x7f0b0099;
        public static final @IdRes    int buttonReset                       = 0x7f0b009a;
        public static final @IdRes    int textViewPayOutputs                = 0x7f0b009c;
        public static final @IdRes    int checkboxNeedSign                  = 0x7f0b009b;

        /**
         * Values 0x009d through 0x00aa are all taken, by this block together with selectServer,
         * selectServerOutputText and api_fragment declared later.
         */
        public static final @IdRes    int sent        = 0x7f0b00a0;
        public static final @IdRes    int reset       = 0x7f0b00a1;
        /**
         * Inside the second set the order jumps around: roleNameEdit2 0x00a7 precedes roleIdEdit2
         * 0x00a6, and zoneIdEdit2 0x00a4 appears after submit 0x00a9.
         */
        public static final @IdRes    int roleNameEdit2        = 0x7f0b00a7;
        public static final @IdRes    int roleIdEdit2        = 0x7f0b00a6;
        public static final @IdRes    int roleNameEdit        = 0x7f0b009f;
        public static final @IdRes    int roleIdEdit        = 0x7f0b009e;
        public static final @IdRes    int reset2        = 0x7f0b00aa;
        public static final @IdRes    int submit        = 0x7f0b00a9;
        public static final @IdRes    int zoneIdEdit2        = 0x7f0b00a4;
        public static final @IdRes    int zoneNameEdit2        = 0x7f0b00a5;
        public static final @IdRes    int roleLevelEdit2        = 0x7f0b00a8;

        /**
         * The numeric suffixes do not track the values: ScrollView01 is 0x0043 and ScrollView02 is
         * 0x005e, with many unrelated ids in between.
         */
        public static final @IdRes    int ScrollView01                      = 0x7f0b0043;
        public static final @IdRes    int ScrollView02                      = 0x7f0b005e;

        /**
         * action_bar_activity_content holds 0x7f0b0000, the lowest value in this class; the rest
         * of this block lies between 0x001a and 0x0023 in an order unlike the listing.
         */
        public static final @IdRes    int action_bar                        = 0x7f0b001c;
        public static final @IdRes    int action_bar_activity_content       = 0x7f0b0000;
        public static final @IdRes    int action_bar_container              = 0x7f0b001b;
        public static final @IdRes    int action_bar_overlay_layout         = 0x7f0b001f;
        public static final @IdRes    int action_bar_root                   = 0x7f0b001a;
        public static final @IdRes    int action_bar_subtitle               = 0x7f0b0023;
        public static final @IdRes    int action_bar_title                  = 0x7f0b0022;
        public static final @IdRes    int action_context_bar                = 0x7f0b001d;

        /**
         * With action_bar_activity_content and home, these two complete the values 0x0000 to
         * 0x0003.
         */
        public static final @IdRes    int action_menu_divider               = 0x7f0b0001;
        public static final @IdRes    int action_menu_presenter             = 0x7f0b0002;

        public static final @IdRes    int api_fragment                      = 0x7f0b00a3;

        /**
         * Listed add, clear, del by name, but valued add 0x0072, del 0x0073, clear 0x0074; code
         * that maps positions to these ids must use the fields, not their order here.
         */
        public static final @IdRes    int buttonAdd                         = 0x7f0b0072;
        public static final @IdRes    int buttonClear                       = 0x7f0b0074;
        public static final @IdRes    int buttonDel                         = 0x7f0b0073;

        /**
         * buttonSubmit at 0x0075 follows directly after buttonClear in value, and gameDataJsonText
         * 0x0076 further down comes next.
         */
        public static final @IdRes    int buttonSubmit                      = 0x7f0b0075;

        /**
         * The checkBox ids are in name order; their values fill 0x0044 to 0x004b in a different
         * order, checkBoxDebugMode lowest at 0x0044, while checkBoxPayContinueCharge at 0x0098
         * lies outside that run beside the pay ids.
         */
        public static final @IdRes    int checkBoxAutoInit                    = 0x7f0b0045;
        public static final @IdRes    int checkBoxDebugMode                   = 0x7f0b0044;
        public static final @IdRes    int checkBoxEnablePayHistory            = 0x7f0b0047;
        public static final @IdRes    int checkBoxEnableUserChange            = 0x7f0b0048;
        public static final @IdRes    int checkBoxFee                         = 0x7f0b0046;
        public static final @IdRes    int checkBoxFullScreen                  = 0x7f0b004b;
        public static final @IdRes    int checkBoxPayAfterLogin               = 0x7f0b0049;
        public static final @IdRes    int checkBoxPayContinueCharge           = 0x7f0b0098;
        public static final @IdRes    int checkBoxPortrait                    = 0x7f0b004a;

        public static final @IdRes    int clear_data                        = 0x7f0b005c;
        public static final @IdRes    int crash                             = 0x7f0b005d;

        /**
         * editTextCategory 0x006b and editTextKey 0x006e leave 0x006c and 0x006d to layouta and
         * layout1, declared near the end of the class.
         */
        public static final @IdRes    int editTextCategory                  = 0x7f0b006b;
        public static final @IdRes    int editTextKey                       = 0x7f0b006e;

        /**
         * These take 0x003c, 0x003d and 0x003f; 0x003e between them is cb_debug and 0x0040 is
         * tv_result, both declared near the end.
         */
        public static final @IdRes    int layout_monkey                       = 0x7f0b003c;
        public static final @IdRes    int layout_setting                      = 0x7f0b003d;
        public static final @IdRes    int result_sv                           = 0x7f0b003f;

        public static final @IdRes    int lv_files                          = 0x7f0b0069;

        /**
         * loadurl at 0x00ae sits in a run from 0x00ab to 0x00b3 that is spread over this and
         * several later blocks, including the combo ids, editText, button and open_out_browser.
         */
        public static final @IdRes    int loadurl                           = 0x7f0b00ae;

        /**
         * Each ll_ value sits just below its editTextPay partner, with the textViewPay id between
         * them: for example ll_role_id 0x0082, textViewPayRoleId 0x0083, editTextPayRoleId 0x0084;
         * ll_account_id 0x0095, textViewPayAccountId 0x0096 and editTextAccountId 0x0097 follow
         * the same pattern.
         */
        public static final @IdRes    int ll_app_name                       = 0x7f0b0080;
        public static final @IdRes    int ll_pay_grade                      = 0x7f0b0085;
        public static final @IdRes    int ll_role_id                        = 0x7f0b0082;
        public static final @IdRes    int ll_role_name                      = 0x7f0b0088;
        public static final @IdRes    int ll_server_id                      = 0x7f0b008b;
        public static final @IdRes    int ll_account_id                     = 0x7f0b0095;

        public static final @IdRes    int open_out_browser                  = 0x7f0b00b1;

        public static final @IdRes    int selectServer                      = 0x7f0b009d;
        public static final @IdRes    int selectServerOutputText            = 0x7f0b00a2;

        /**
         * tab2 and tab3 hold the highest values in this class, 0x00b2 and 0x00b3, which print in
         * decimal as 2131427506 and 2131427507.
         */
        public static final @IdRes    int tab2                              = 0x7f0b00b2;
        public static final @IdRes    int tab3                              = 0x7f0b00b3;

        /**
         * textViewAlternateDebugHost at 0x004c comes right after the checkBox run that ends at
         * 0x004b and right before comboBoxDebugHost at 0x004d.
         */
        public static final @IdRes    int textViewAlternateDebugHost         = 0x7f0b004c;

        /**
         * textViewAmount 0x0091 is one below editTextAmount 0x0092, declared earlier, and
         * textViewPayCustomInfo 0x008e is one below editTextPayCustomInfo 0x008f.
         */
        public static final @IdRes    int textViewAmount                     = 0x7f0b0091;
        public static final @IdRes    int textViewPayCustomInfo             = 0x7f0b008e;
        public static final @IdRes    int textViewPayGrade                  = 0x7f0b0086;

        public static final @IdRes    int textViewPayRoleId                 = 0x7f0b0083;
        public static final @IdRes    int textViewPayRoleName               = 0x7f0b0089;
        public static final @IdRes    int textViewPayServerId               = 0x7f0b008c;

        /**
         * In value order these run comboEditText 0x00ab, comboButton 0x00ac, button 0x00ad, then
         * editText at 0x00af after loadurl at 0x00ae, unlike the listing.
         */
        public static final @IdRes    int comboBoxDebugHost                 = 0x7f0b004d;
        public static final @IdRes    int comboEditText                     = 0x7f0b00ab;
        public static final @IdRes    int editText                     = 0x7f0b00af;
        public static final @IdRes    int button                     = 0x7f0b00ad;
        public static final @IdRes    int comboButton                  = 0x7f0b00ac;
        /**
         * Java accepts Unicode letters in identifiers, so this name is legal as written, but the
         * build must read the source in an encoding that keeps these characters, or the field is
         * mangled or rejected; its value 0x7f0b00b0 is 2131427504 in decimal.
         */
        public static final @IdRes    int 支付防切                          = 0x7f0b00b0;

        /**
         * btn_load through btn_load_res_2 run 0x0077 to 0x007b in name order; btn_clean 0x007c and
         * btn_activity 0x007d follow in the reverse of their listing, and btn_show_page 0x0064 and
         * btn_no_action 0x0065 sit far lower.
         */
        public static final @IdRes    int btn_activity                      = 0x7f0b007d;
        public static final @IdRes    int btn_clean                         = 0x7f0b007c;
        public static final @IdRes    int btn_load                          = 0x7f0b0077;
        public static final @IdRes    int btn_load_2                        = 0x7f0b0078;
        public static final @IdRes    int btn_load_class                    = 0x7f0b0079;
        public static final @IdRes    int btn_load_res                      = 0x7f0b007a;
        public static final @IdRes    int btn_load_res_2                    = 0x7f0b007b;
        public static final @IdRes    int btn_no_action                     = 0x7f0b0065;
        public static final @IdRes    int btn_proxy_activity                = 0x7f0b007e;
        public static final @IdRes    int btn_show_page                     = 0x7f0b0064;
        public static final @IdRes    int cb_debug                          = 0x7f0b003e;
        public static final @IdRes    int editTextValue                     = 0x7f0b0070;
        public static final @IdRes    int gameDataJsonText                  = 0x7f0b0076;
        /**
         * The layout ids are not consecutive: layout0 0x006a, layout1 0x006d, layout2 0x006f and
         * layout3 0x0071, with editTextCategory and layouta, then editTextKey, then editTextValue
         * filling the gaps between them.
         */
        public static final @IdRes    int layout0                           = 0x7f0b006a;
        public static final @IdRes    int layout1                           = 0x7f0b006d;
        public static final @IdRes    int layout2                           = 0x7f0b006f;
        public static final @IdRes    int layout3                           = 0x7f0b0071;
        public static final @IdRes    int layouta                           = 0x7f0b006c;
        public static final @IdRes    int mainLinearLayout                  = 0x7f0b0042;
        /**
         * txt_result 0x0066, tv_file_path 0x0067, tv_RE 0x0068 and lv_files 0x0069 form, with
         * btn_show_page and btn_no_action, the run 0x0064 to 0x0069.
         */
        public static final @IdRes    int tv_RE                             = 0x7f0b0068;
        public static final @IdRes    int tv_file_path                      = 0x7f0b0067;
        public static final @IdRes    int tv_result                         = 0x7f0b0040;
        public static final @IdRes    int txt_result                        = 0x7f0b0066;
    }

    /**
     * Theme attribute ids. An attribute id names a slot that a theme or style fills, so it is
     * resolved through Theme.resolveAttribute or Context.obtainStyledAttributes rather than read
     * with a plain Resources getter. The names are listed alphabetically and the values do not
     * follow that order.
     */
    public static final class attr
    {
        /**
         * In decimal 0x7f010000 is 127 × 16777216 + 1 × 65536 = 2130771968, the base for every
         * value in this class.
         */
        public static final @AttrRes    int actionBarDivider                      = 0x7f010000;
        public static final @AttrRes    int actionBarItemBackground               = 0x7f010001;
        public static final @AttrRes    int actionBarSize                         = 0x7f010002;
        public static final @AttrRes    int actionBarSplitStyle                   = 0x7f010003;
        public static final @AttrRes    int actionBarStyle                        = 0x7f010004;
        public static final @AttrRes    int actionBarTabBarStyle                  = 0x7f010005;
        public static final @AttrRes    int actionBarTabStyle                     = 0x7f010006;
        public static final @AttrRes    int actionBarTabTextStyle                 = 0x7f010007;
        public static final @AttrRes    int actionBarWidgetTheme                  = 0x7f010008;
        public static final @AttrRes    int actionButtonStyle                     = 0x7f010009;
        /**
         * actionDropDownStyle jumps to 0x0066 between actionButtonStyle at 0x0009 and actionLayout
         * at 0x005d; here name order and value order part ways.
         */
        public static final @AttrRes    int actionDropDownStyle                   = 0x7f010066;
        public static final @AttrRes    int actionLayout                          = 0x7f01005d;
        public static final @AttrRes    int actionMenuTextAppearance              = 0x7f01000a;
        public static final @AttrRes    int actionMenuTextColor                   = 0x7f01000b;
        public static final @AttrRes    int actionModeBackground                  = 0x7f01000c;
        public static final @AttrRes    int actionModeCloseButtonStyle            = 0x7f01000d;
        public static final @AttrRes    int actionModeCloseDrawable               = 0x7f01000e;
        public static final @AttrRes    int actionModeCopyDrawable                = 0x7f01000f;
        public static final @AttrRes    int actionModeCutDrawable                 = 0x7f010010;
        public static final @AttrRes    int actionModeFindDrawable                = 0x7f010011;
        public static final @AttrRes    int actionModePasteDrawable               = 0x7f010012;
        public static final @AttrRes    int actionModePopupWindowStyle            = 0x7f010013;
        public static final @AttrRes    int actionModeSelectAllDrawable           = 0x7f010014;
        public static final @AttrRes    int actionModeShareDrawable               = 0x7f010015;
        public static final @AttrRes    int actionModeSplitBackground             = 0x7f010016;
        public static final @AttrRes    int actionModeStyle                       = 0x7f010017;
        public static final @AttrRes    int actionModeWebSearchDrawable           = 0x7f010018;
        public static final @AttrRes    int actionOverflowButtonStyle             = 0x7f010019;
        public static final @AttrRes    int actionProviderClass                   = 0x7f01005f;
        public static final @AttrRes    int actionViewClass                       = 0x7f01005e;
        public static final @AttrRes    int activityChooserViewStyle              = 0x7f01001a;
        /**
         * In value order backgroundStacked 0x0048 comes before backgroundSplit 0x0049, although
         * the listing puts Split first.
         */
        public static final @AttrRes    int background                            = 0x7f010047;
        public static final @AttrRes    int backgroundSplit                       = 0x7f010049;
        public static final @AttrRes    int backgroundStacked                     = 0x7f010048;
        public static final @AttrRes    int buttonBarButtonStyle                  = 0x7f01001b;
        public static final @AttrRes    int buttonBarStyle                        = 0x7f01001c;
        public static final @AttrRes    int customNavigationLayout                = 0x7f01004a;
        public static final @AttrRes    int disableChildrenWhenDisabled           = 0x7f010065;
        public static final @AttrRes    int displayOptions                        = 0x7f010040;
        public static final @AttrRes    int divider                               = 0x7f010046;
        public static final @AttrRes    int dividerHorizontal                     = 0x7f01001d;
        public static final @AttrRes    int dividerPadding                        = 0x7f01005b;
        public static final @AttrRes    int dividerVertical                       = 0x7f01001e;
        public static final @AttrRes    int dropDownListViewStyle                 = 0x7f01001f;
        public static final @AttrRes    int dropdownListPreferredItemHeight       = 0x7f010067;
        public static final @AttrRes    int expandActivityOverflowButtonDrawable  = 0x7f010058;
        public static final @AttrRes    int height                                = 0x7f010020;
        public static final @AttrRes    int homeAsUpIndicator                     = 0x7f010021;
        public static final @AttrRes    int homeLayout                            = 0x7f01004b;
        /**
         * attr.icon 0x7f010044 and id.icon 0x7f0b002a share a simple name but live in different
         * nested classes, so each must be written with its class, and the two are never
         * interchangeable; the differing annotations let lint catch a swap. The same holds for
         * attr.title 0x7f01003e and id.title 0x7f0b002b.
         */
        public static final @AttrRes    int icon                                  = 0x7f010044;
        public static final @AttrRes    int iconifiedByDefault                    = 0x7f010060;
        public static final @AttrRes    int indeterminateProgressStyle            = 0x7f01004d;
        public static final @AttrRes    int initialActivityCount                  = 0x7f010057;
        public static final @AttrRes    int isLightTheme                          = 0x7f010022;
        public static final @AttrRes    int itemPadding                           = 0x7f01004f;
        public static final @AttrRes    int listChoiceBackgroundIndicator         = 0x7f01006b;
        public static final @AttrRes    int listPopupWindowStyle                  = 0x7f010023;
        public static final @AttrRes    int listPreferredItemHeight               = 0x7f010024;
        public static final @AttrRes    int listPreferredItemHeightLarge          = 0x7f010025;
        public static final @AttrRes    int listPreferredItemHeightSmall          = 0x7f010026;
        public static final @AttrRes    int listPreferredItemPaddingLeft          = 0x7f010027;
        public static final @AttrRes    int listPreferredItemPaddingRight         = 0x7f010028;
        public static final @AttrRes    int logo                                  = 0x7f010045;
        public static final @AttrRes    int navigationMode                        = 0x7f01003f;
        /**
         * paddingEnd at 0x006d is the highest attribute value here, and paddingStart sits one
         * below it at 0x006c.
         */
        public static final @AttrRes    int paddingEnd                            = 0x7f01006d;
        public static final @AttrRes    int paddingStart                          = 0x7f01006c;
        public static final @AttrRes    int panelMenuListTheme                    = 0x7f01006a;
        public static final @AttrRes    int panelMenuListWidth                    = 0x7f010069;
        public static final @AttrRes    int popupMenuStyle                        = 0x7f010068;
        public static final @AttrRes    int popupPromptView                       = 0x7f010064;
        public static final @AttrRes    int progressBarPadding                    = 0x7f01004e;
        public static final @AttrRes    int progressBarStyle                      = 0x7f01004c;
        public static final @AttrRes    int prompt                                = 0x7f010062;
        public static final @AttrRes    int queryHint                             = 0x7f010061;
        public static final @AttrRes    int searchDropdownBackground              = 0x7f010029;
        public static final @AttrRes    int searchResultListItemHeight            = 0x7f01002a;
        public static final @AttrRes    int searchViewAutoCompleteTextView        = 0x7f01002b;
        public static final @AttrRes    int searchViewCloseIcon                   = 0x7f01002c;
        public static final @AttrRes    int searchViewEditQuery                   = 0x7f01002d;
        public static final @AttrRes    int searchViewEditQueryBackground         = 0x7f01002e;
        public static final @AttrRes    int searchViewGoIcon                      = 0x7f01002f;
        public static final @AttrRes    int searchViewSearchIcon                  = 0x7f010030;
        public static final @AttrRes    int searchViewTextField                   = 0x7f010031;
        public static final @AttrRes    int searchViewTextFieldRight              = 0x7f010032;
        public static final @AttrRes    int searchViewVoiceIcon                   = 0x7f010033;
        public static final @AttrRes    int selectableItemBackground              = 0x7f010034;
        public static final @AttrRes    int showAsAction                          = 0x7f01005c;
        public static final @AttrRes    int showDividers                          = 0x7f01005a;
        public static final @AttrRes    int spinnerDropDownItemStyle              = 0x7f010035;
        public static final @AttrRes    int spinnerMode                           = 0x7f010063;
        public static final @AttrRes    int spinnerStyle                          = 0x7f010036;
        public static final @AttrRes    int subtitle                              = 0x7f010041;
        public static final @AttrRes    int subtitleTextStyle                     = 0x7f010043;
        public static final @AttrRes    int textAllCaps                           = 0x7f010059;
        public static final @AttrRes    int textAppearanceLargePopupMenu          = 0x7f010037;
        public static final @AttrRes    int textAppearanceListItem                = 0x7f010038;
        public static final @AttrRes    int textAppearanceListItemSmall           = 0x7f010039;
        public static final @AttrRes    int textAppearanceSearchResultSubtitle    = 0x7f01003a;
        public static final @AttrRes    int textAppearanceSearchResultTitle       = 0x7f01003b;
        public static final @AttrRes    int textAppearanceSmallPopupMenu          = 0x7f01003c;
        public static final @AttrRes    int textColorSearchUrl                    = 0x7f01003d;
        public static final @AttrRes    int title                                 = 0x7f01003e;
        public static final @AttrRes    int titleTextStyle                        = 0x7f010042;
        /**
         * The window attributes fill 0x0050 to 0x0056 without a gap, but the fixed-size four are
         * listed out of value order.
         */
        public static final @AttrRes    int windowActionBar                       = 0x7f010050;
        public static final @AttrRes    int windowActionBarOverlay                = 0x7f010051;
        /**
         * In value order they run WidthMajor 0x0053, HeightMinor 0x0054, WidthMinor 0x0055,
         * HeightMajor 0x0056, so reading the listing top to bottom gives 0x56, 0x54, 0x53, 0x55.
         */
        public static final @AttrRes    int windowFixedHeightMajor                = 0x7f010056;
        public static final @AttrRes    int windowFixedHeightMinor                = 0x7f010054;
        public static final @AttrRes    int windowFixedWidthMajor                 = 0x7f010053;
        public static final @AttrRes    int windowFixedWidthMinor                 = 0x7f010055;
        /**
         * windowSplitActionBar at 0x0052 sits between windowActionBarOverlay 0x0051 and
         * windowFixedWidthMajor 0x0053 in value, though it is declared last.
         */
        public static final @AttrRes    int windowSplitActionBar                  = 0x7f010052;
    }

}
