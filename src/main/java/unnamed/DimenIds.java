/*
 * Integer resource identifiers, one public static final int constant per resource name.
 */
package unnamed;

public final class DimenIds {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361799;
    public static final int design_snackbar_text_max_lines = 2131361802;
    public static final int design_tab_indicator_anim_duration_ms = 2131361803;
    public static final int fade_animation_duration = 2131361808;
    public static final int hide_password_duration = 2131361812;
    public static final int mtrl_badge_max_character_count = 2131361814;
    public static final int mtrl_btn_anim_delay_ms = 2131361815;
    public static final int mtrl_btn_anim_duration_ms = 2131361816;
    public static final int mtrl_calendar_header_orientation = 2131361817;
    public static final int mtrl_calendar_selection_text_lines = 2131361818;
    public static final int mtrl_calendar_year_selector_span = 2131361819;
    public static final int mtrl_card_anim_delay_ms = 2131361820;
    public static final int mtrl_card_anim_duration_ms = 2131361821;
    public static final int mtrl_chip_anim_duration = 2131361822;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361823;
    public static final int preview_text_input_max_lines = 2131361825;
    public static final int preview_text_max_lines = 2131361826;
    /**
     * Assigned in the static initializer rather than at its declaration, so unlike the other
     * fields it is not a compile-time constant. Java does not inline it into other classes, and it
     * cannot serve as a switch case label or an annotation value.
     */
    public static final int rounding_radius_px;

    static {
        rounding_radius_px = 2131361827;
    }

    public static final int show_password_duration = 2131361828;
    public static final int space_input_field_max_length = 2131361831;
    public static final int status_bar_notification_info_maxnum = 2131361832;
}
