/*
 * A plain table of named int constants, with no methods and no state that changes. Every field is
 * public static final and set from an int literal, so each is a compile-time constant that javac
 * copies into any class reading it. A changed value therefore reaches those classes only after
 * they are recompiled too. The fields form two runs, the second beginning at BOTTOM_END, and
 * values rise as you read down each run. The two runs share one value range: the whole class spans
 * 2131296259 (BOTTOM_END) to 2131298137 (zoom), and neighbours from one run often fill gaps in the
 * other.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, but no instance is ever needed because every member is static.
 */
public final class ViewIds {
    /**
     * The literal fits in a Java int: zoom's 2131298137, the largest value in the class, is below
     * Integer.MAX_VALUE of 2147483647. So no long type is needed and the value stays positive; a
     * new field must also keep under that bound or the source will not compile.
     */
    public static final int accept = 2131296294;

    /**
     * accept is 2131296294 and access_declined_message is 2131296296, two apart, so the gap
     * between neighbouring fields is not fixed at one. A field's value can never be worked out
     * from the field above it; read the field by name.
     */
    public static final int access_declined_message = 2131296296;

    /**
     * As compile-time constants these can be used as case labels in a switch over an int. Two
     * labels with equal values in one switch are a compile error, so a value added here must
     * differ from any other constant used in the same switch.
     */
    public static final int action_add_participant = 2131296338;

    /**
     * action_clear_input at 2131296352 is separated by a wide gap from action_add_participant at
     * 2131296338. Second-run fields such as action_bar_root (2131296345) fall inside that gap,
     * showing how the two runs interleave by value.
     */
    public static final int action_clear_input = 2131296352;

    /**
     * action_copy_link_space and action_copy_link_topic hold 2131296367 and 2131296368, one apart.
     * Code that tells them apart must compare against each constant, not assume topic equals space
     * plus one, since other similar pairs in this class are spaced differently.
     */
    public static final int action_copy_link_space = 2131296367;
    public static final int action_copy_link_topic = 2131296368;

    public static final int action_details = 2131296369;

    /**
     * action_filter at 2131296380 and action_search at 2131296400 are twenty apart, with
     * second-run fields such as action_image (2131296383) and action_menu_divider (2131296388)
     * between them.
     */
    public static final int action_filter = 2131296380;

    public static final int action_search = 2131296400;

    /**
     * actionsButton (2131296421) and actionsContainer (2131296422) are both plain int, so passing
     * one where the other is meant compiles without complaint. Only the name chosen at the call
     * site keeps such neighbours apart.
     */
    public static final int actionsButton = 2131296421;
    public static final int actionsContainer = 2131296422;

    public static final int add = 2131296426;

    public static final int addNewTopicButton = 2131296428;

    /**
     * all is 2131296446, a different value from filterAll (2131297021) and filter_all
     * (2131297025). The three names cannot be used interchangeably even though they read alike.
     */
    public static final int all = 2131296446;

    public static final int answerFrom = 2131296457;

    public static final int appBarLayout = 2131296458;

    /**
     * appBarLayout (2131296458), app_bar_layout (2131296459) and appbar (2131296460) are three
     * distinct values despite near-identical names. Swapping one spelling for another yields a
     * different number with no compile error.
     */
    public static final int app_bar_layout = 2131296459;
    public static final int appbar = 2131296460;

    /**
     * attachment_file_icon, attachment_file_name and attachment_file_size take three consecutive
     * values, 2131296475 to 2131296477. attachmentsContainer then jumps to 2131296480, so a shared
     * prefix gives no fixed spacing.
     */
    public static final int attachment_file_icon = 2131296475;
    public static final int attachment_file_name = 2131296476;
    public static final int attachment_file_size = 2131296477;
    public static final int attachmentsContainer = 2131296480;

    /**
     * Between audio_player_download_btn (2131296491) and audio_player_duration (2131296493) sits
     * 2131296492. That value belongs to audio_player_download_btn_container in the second run, a
     * clear case of the two runs interleaving.
     */
    public static final int audio_player_download_btn = 2131296491;
    public static final int audio_player_duration = 2131296493;

    /**
     * audio_player_name through audio_player_seekbar run 2131296494 to 2131296498 with no gaps.
     * Consecutive values here are still no licence to compute one field from another.
     */
    public static final int audio_player_name = 2131296494;
    public static final int audio_player_play_btn = 2131296495;
    public static final int audio_player_playback_position = 2131296496;
    public static final int audio_player_progressbar = 2131296497;
    public static final int audio_player_seekbar = 2131296498;

    public static final int avatar = 2131296508;
    public static final int barrier = 2131296516;
    public static final int bottom_bar = 2131296525;

    /**
     * closedSpaceIndicator at 2131296635 sits far from joinedSpaceIndicator at 2131297200. Related
     * names give no hint of nearby values.
     */
    public static final int closedSpaceIndicator = 2131296635;
    public static final int container_attachments = 2131296682;
    public static final int container_attachments_reply = 2131296683;
    public static final int container_audios = 2131296684;
    public static final int container_files_recycler = 2131296685;
    public static final int container_hashtags = 2131296686;
    public static final int container_images_preview_recycler = 2131296687;

    /**
     * container_video_item_download at 2131296688 through container_videos_recycler at 2131296695
     * are eight fields on eight consecutive values. content at 2131296696 follows them directly,
     * and contentPanel from the second run takes 2131296697.
     */
    public static final int container_video_item_download = 2131296688;
    public static final int container_video_item_download_progress = 2131296689;
    public static final int container_video_item_frame = 2131296690;
    public static final int container_video_item_icon = 2131296691;
    public static final int container_video_item_name = 2131296692;
    public static final int container_video_item_placeholder = 2131296693;
    public static final int container_video_item_progress = 2131296694;
    public static final int container_videos_recycler = 2131296695;

    public static final int content = 2131296696;

    /**
     * conversation_mention_overlay_recycler (2131296760) and
     * conversation_mention_participants_list (2131296761) are followed by
     * conversation_mention_participants_list_overlay (2131296762) and
     * conversation_mention_progress_spinner (2131296763) from the second run. The four values are
     * consecutive.
     */
    public static final int conversation_mention_overlay_recycler = 2131296760;

    public static final int conversation_mention_participants_list = 2131296761;

    public static final int copyLinkButton = 2131296788;
    public static final int create_new_label = 2131296794;

    public static final int current_search_position = 2131296800;

    /**
     * decline at 2131296812 and accept at 2131296294 are separate constants 518 apart. A check
     * that must tell the two apart compares against each by name.
     */
    public static final int decline = 2131296812;

    public static final int deleteMessageAction = 2131296816;

    public static final int delete_icon = 2131296819;

    /**
     * departmentLabel (2131296822) and departmentText (2131296823) are consecutive, and
     * description from the second run follows at 2131296824.
     */
    public static final int departmentLabel = 2131296822;
    public static final int departmentText = 2131296823;

    public static final int details_toolbar = 2131296833;

    public static final int directory_toolbar = 2131296865;

    /**
     * download_progress, draftImage, draftIndicator and draftLabel are 2131296874 to 2131296877,
     * four consecutive values. download_progress is a distinct constant from progress, progressBar
     * and the other progress-named fields.
     */
    public static final int download_progress = 2131296874;
    public static final int draftImage = 2131296875;
    public static final int draftIndicator = 2131296876;
    public static final int draftLabel = 2131296877;

    public static final int editMessageAction = 2131296900;

    public static final int edit_message_link_preview_container = 2131296907;

    /**
     * edit_text_reason at 2131296909 and reason at 2131297535 are distinct. Code reading one
     * cannot use the other's constant in its place.
     */
    public static final int edit_text_reason = 2131296909;

    public static final int feedToolbar = 2131296994;

    /**
     * file_icon_wrap is 2131297008, one above file_icon (2131297007) from the second run.
     * file_name and file_size at 2131297010 and 2131297011 are followed by file_title at
     * 2131297012, also from the second run.
     */
    public static final int file_icon_wrap = 2131297008;

    public static final int file_name = 2131297010;

    public static final int file_size = 2131297011;

    /**
     * filter, filterAll, filterDisabled, filterModerated, filterOwned and filter_all take six
     * consecutive values, 2131297020 to 2131297025, split across both runs. filterAll and
     * filter_all are therefore four apart and never equal.
     */
    public static final int filter = 2131297020;
    public static final int filterAll = 2131297021;

    public static final int filterModerated = 2131297023;


    public static final int filter_all = 2131297025;
    public static final int filter_author = 2131297026;
    public static final int filter_closed = 2131297027;

    /**
     * filter_group is 2131297029 but filter_joined is 2131297031, a step of two inside an
     * otherwise tight filter_ group. The spacing gives no hint about whether a value lies between
     * them.
     */
    public static final int filter_contributor = 2131297028;
    public static final int filter_group = 2131297029;
    public static final int filter_joined = 2131297031;
    public static final int filter_moderator = 2131297032;
    public static final int filter_open = 2131297033;
    public static final int filter_reader = 2131297034;
    public static final int filter_requested = 2131297035;

    /**
     * flagButton, flag_description, flag_icon, flag_title, flaggedItemsCounter and
     * flagged_messages_recycler span 2131297044 to 2131297055 with uneven steps. Each is read by
     * name, never by offset.
     */
    public static final int flagButton = 2131297044;
    public static final int flag_description = 2131297046;
    public static final int flag_icon = 2131297047;
    public static final int flag_title = 2131297049;
    public static final int flaggedItemsCounter = 2131297050;
    public static final int flagged_messages_recycler = 2131297055;

    public static final int focusedModeRecycler = 2131297060;
    public static final int focusedModeToolbar = 2131297061;

    public static final int fragment_space_attachments = 2131297077;
    public static final int fullscreenToolbar = 2131297082;

    /**
     * goodAnswer is 2131297088, one above gone (2131297087) from the second run; adjacent values
     * need not come from related names.
     */
    public static final int goodAnswer = 2131297088;

    public static final int gradient = 2131297089;
    /**
     * The image_preview_ fields in this run are 2131297139, 2131297140, 2131297142 and 2131297145.
     * The gaps are filled by second-run fields such as image_preview_root (2131297143) and
     * image_preview_root_layout (2131297144). image_preview itself is 2131297137, and imagePreview
     * is a separate 2131297133.
     */
    public static final int image_preview_end_margin_view = 2131297139;
    public static final int image_preview_item = 2131297140;
    public static final int image_preview_progress = 2131297142;
    public static final int image_preview_start_margin_view = 2131297145;
    public static final int initial_progress = 2131297162;

    /**
     * inputLayout at 2131297166 and input_layout_text at 2131297171 are different constants. So
     * are input_layout_send_button (2131297170) and send_button (2131297687).
     */
    public static final int inputLayout = 2131297166;
    public static final int input_bottom_bar = 2131297167;
    public static final int input_layout_fragment_attachments = 2131297169;
    public static final int input_layout_send_button = 2131297170;
    public static final int input_layout_text = 2131297171;
    public static final int input_layout_upload_files_button = 2131297172;
    public static final int joinClosedSpaceToolbar = 2131297198;
    public static final int joinSpaceButton = 2131297199;
    public static final int joinedSpaceIndicator = 2131297200;
    public static final int joinedSpaceName = 2131297201;

    /**
     * labelText (2131297205), label_item_text (2131297210) and label_text (2131297212, second run)
     * are three separate values. Choose the exact spelling wanted, as the compiler cannot catch a
     * swap.
     */
    public static final int labelText = 2131297205;

    public static final int label_item_checkbox = 2131297209;
    public static final int label_item_text = 2131297210;
    public static final int labelsContainer = 2131297215;

    public static final int labels_add_button = 2131297216;

    /**
     * labels_appbar through labels_toolbar cover 2131297217 to 2131297222. labels_add_button sits
     * just below at 2131297216, so the labels_ group spans six steps past it.
     */
    public static final int labels_appbar = 2131297217;
    public static final int labels_input_name = 2131297218;
    public static final int labels_progress = 2131297219;
    public static final int labels_recycler = 2131297220;

    public static final int labels_title = 2131297221;
    public static final int labels_toolbar = 2131297222;

    public static final int lastUpdateCreator = 2131297226;
    public static final int lastUpdateTime = 2131297227;
    public static final int layout = 2131297228;

    /**
     * likeButton (2131297240) and likeList (2131297241) are consecutive across the two runs. likes
     * (2131297244) and likesNumber (2131297245) follow after a gap filled by other names.
     */
    public static final int likeButton = 2131297240;

    public static final int likes = 2131297244;

    public static final int likesNumber = 2131297245;

    public static final int link_preview_container = 2131297252;
    public static final int load_more_group = 2131297256;

    public static final int matches_text = 2131297280;

    public static final int mention_selector_fragment = 2131297311;

    public static final int moderator_comment = 2131297323;

    /**
     * name is 2131297365, unrelated in value to the many longer fields ending in name, such as
     * file_name (2131297010) or tag_item_name (2131297855).
     */
    public static final int name = 2131297365;
    /**
     * navigation_down (2131297371) and navigation_up (2131297373) bracket
     * navigation_header_container (2131297372) from the second run. So "down plus one" is not
     * "up".
     */
    public static final int navigation_down = 2131297371;

    public static final int navigation_up = 2131297373;
    public static final int newMessageButton = 2131297378;

    public static final int newMessageIndicator = 2131297379;
    public static final int newUpdatesButton = 2131297380;
    public static final int noTopicsText = 2131297391;

    public static final int no_labels_layout = 2131297393;

    /**
     * no_spaces and no_topics are 2131297394 and 2131297395. noTopicsText is a different value,
     * 2131297391.
     */
    public static final int no_spaces = 2131297394;
    public static final int no_topics = 2131297395;
    public static final int oval_background = 2131297426;

    public static final int participant_name = 2131297442;
    public static final int participant_presence = 2131297443;

    public static final int participant_role = 2131297444;

    public static final int participants = 2131297445;

    public static final int participantsRequestsRecycler = 2131297446;
    /**
     * pinButton (2131297471), pinnedItem (2131297478) and the pinnedTopic fields up to
     * pinnedTopicsToolbar (2131297482) are separate values. pin from the second run is 2131297470.
     */
    public static final int pinButton = 2131297471;

    public static final int pinnedItem = 2131297478;

    public static final int pinnedTopicTime = 2131297479;
    public static final int pinnedTopicTitle = 2131297480;
    public static final int pinnedTopicsRecycler = 2131297481;

    public static final int pinnedTopicsToolbar = 2131297482;
    public static final int poll_separator = 2131297488;
    public static final int poll_view = 2131297489;

    /**
     * progress (2131297500), progressBar (2131297501), progress_wheel (2131297509) and progressbar
     * (2131297511) are four distinct values. progressBar and progressbar differ only in letter
     * case yet are ten apart.
     */
    public static final int progress = 2131297500;

    public static final int progressBar = 2131297501;

    public static final int progress_wheel = 2131297509;

    public static final int progressbar = 2131297511;

    /**
     * questionCheckmark (2131297514) and question_checkmark (2131297515) differ by one and must
     * not be mixed up. radio from the second run follows at 2131297516.
     */
    public static final int questionCheckmark = 2131297514;

    public static final int question_checkmark = 2131297515;

    public static final int reactions = 2131297534;
    public static final int reason = 2131297535;

    /**
     * replyAttachmentsBackground through replyTime run 2131297562 to 2131297567, and reply_icon
     * steps to 2131297570. The group is read field by field, not as a base plus offset.
     */
    public static final int replyAttachmentsBackground = 2131297562;

    public static final int replyAuthor = 2131297563;
    public static final int replyContent = 2131297564;
    public static final int replyDefaultBackground = 2131297565;

    public static final int replyLayout = 2131297566;
    public static final int replyTime = 2131297567;
    public static final int reply_icon = 2131297570;

    public static final int requestText = 2131297574;

    public static final int richContentTopic = 2131297592;

    public static final int roleLabel = 2131297605;
    public static final int roleText = 2131297606;

    public static final int scroll_reply_layout = 2131297630;

    /**
     * search_list is 2131297648, and search_match is 2131297650. Between them lies search_mag_icon
     * (2131297649) from the second run.
     */
    public static final int search_list = 2131297648;

    public static final int search_match = 2131297650;
    public static final int search_match_count = 2131297651;
    public static final int search_match_view = 2131297652;
    public static final int search_matches = 2131297653;
    public static final int search_no_results = 2131297662;
    public static final int search_progress = 2131297664;

    public static final int search_view = 2131297670;

    public static final int sendJoinRequestButton = 2131297685;

    public static final int send_button = 2131297687;

    public static final int showInTopic = 2131297696;
    /**
     * sort_by_date, sort_by_group, sort_by_last_activity, sort_by_name and sort_by_participants
     * take 2131297723 to 2131297727. The second run's sort_by_size and sort_by_type continue at
     * 2131297728 and 2131297729, giving seven consecutive sort values.
     */
    public static final int sort_by_date = 2131297723;
    public static final int sort_by_group = 2131297724;

    public static final int sort_by_last_activity = 2131297725;

    public static final int sort_by_name = 2131297726;

    public static final int sort_by_participants = 2131297727;

    /**
     * spaceAttachmentsRecycler at 2131297730 is a different value from space_attachments_recycler
     * at 2131297744, fourteen higher.
     */
    public static final int spaceAttachmentsRecycler = 2131297730;

    /**
     * spaceAvatar (2131297731), spaceDescription (2131297732), spaceName (2131297733), spaceOwner
     * (2131297734), spaceStatusIndicator (2131297735), spaceTitle (2131297736) and spaceTopicDate
     * (2131297737) run unbroken across both runs.
     */
    public static final int spaceAvatar = 2131297731;
    public static final int spaceOwner = 2131297734;

    public static final int spaceStatusIndicator = 2131297735;

    public static final int spaceTitle = 2131297736;
    public static final int spaceTopicDate = 2131297737;

    /**
     * The six space_add_participants_ fields occupy 2131297738 to 2131297743 with no gaps.
     */
    public static final int space_add_participants_appbar = 2131297738;
    public static final int space_add_participants_no_results = 2131297739;
    public static final int space_add_participants_progress = 2131297740;
    public static final int space_add_participants_recycler = 2131297741;

    public static final int space_add_participants_search_view = 2131297742;
    public static final int space_add_participants_toolbar = 2131297743;

    public static final int space_attachments_recycler = 2131297744;

    /**
     * space_avarar (2131297746) and space_avatar (2131297747) are distinct constants one apart.
     * Together with spaceAvatar (2131297731) and space_details_group_avatar (2131297761) they make
     * four different avatar-named values.
     */
    public static final int space_avarar = 2131297746;

    public static final int space_avatar = 2131297747;

    public static final int space_create_topic_content = 2131297749;

    public static final int space_create_topic_subject = 2131297751;

    /**
     * space_details_access_text is 2131297753, one above space_details_access_label (2131297752)
     * from the second run. Label and text pairs in this class differ in value by small, varying
     * steps.
     */
    public static final int space_details_access_text = 2131297753;
    public static final int space_details_add_participants_button = 2131297754;
    public static final int space_details_allow_add_participants_button = 2131297755;

    public static final int space_details_date_text = 2131297757;
    public static final int space_details_description = 2131297758;
    public static final int space_details_favorites_toggle = 2131297760;

    public static final int space_details_group_avatar = 2131297761;
    public static final int space_details_labels = 2131297762;
    public static final int space_details_labels_button = 2131297763;

    public static final int space_details_leave_button = 2131297764;
    public static final int space_details_owner_text = 2131297766;

    public static final int space_details_participants_count = 2131297767;
    public static final int space_details_participants_icon = 2131297768;

    /**
     * space_details_participants_pinned_topics (2131297769),
     * space_details_participants_requests_button (2131297770) and
     * space_details_participants_requests_counter (2131297771) are consecutive. Each still stands
     * alone as a number.
     */
    public static final int space_details_participants_pinned_topics = 2131297769;
    public static final int space_details_participants_requests_button = 2131297770;
    public static final int space_details_participants_requests_counter = 2131297771;

    public static final int space_details_show_content_button = 2131297772;
    public static final int space_details_show_participants_button = 2131297773;
    public static final int space_details_tags = 2131297774;
    public static final int space_details_tags_button = 2131297775;

    public static final int space_details_title = 2131297776;
    /**
     * space_owner (2131297777), spaceOwner (2131297734) and space_details_owner_text (2131297766)
     * are three separate values.
     */
    public static final int space_owner = 2131297777;

    /**
     * space_participants_load_more_view at 2131297779 sits one above
     * space_participants_load_more_progress (2131297778) from the second run.
     */
    public static final int space_participants_load_more_view = 2131297779;
    public static final int space_search_item_cannot_be_added_text = 2131297781;

    public static final int space_search_item_department = 2131297782;

    public static final int space_search_item_details_icon = 2131297783;

    public static final int space_search_item_displayname = 2131297784;

    public static final int space_search_item_job_title = 2131297785;

    public static final int space_search_item_warning_icon = 2131297786;
    /**
     * space_title (2131297787), spaceTitle (2131297736) and space_details_title (2131297776) are
     * all distinct.
     */
    public static final int space_title = 2131297787;

    /**
     * spacesDirectoryRecycler (2131297789) and spacesFeedRecycler (2131297790) are consecutive,
     * but spacesSelectorRecycler jumps to 2131297793. spaces_basic_search_divider (2131297794) and
     * spaces_feed_bottom_bar (2131297795) follow.
     */
    public static final int spacesDirectoryRecycler = 2131297789;

    public static final int spacesFeedRecycler = 2131297790;
    public static final int spacesSelectorRecycler = 2131297793;

    public static final int spaces_basic_search_divider = 2131297794;

    public static final int subject = 2131297826;

    public static final int subtype_icon = 2131297829;
    /**
     * tag_item_delete_icon (2131297854) and tag_item_name (2131297855) fill part of the gap in the
     * second run's tag_ fields, which jump from 2131297852 to 2131297856.
     */
    public static final int tag_item_delete_icon = 2131297854;

    public static final int tag_item_name = 2131297855;

    public static final int tags_add_button = 2131297865;

    public static final int tags_input_name = 2131297867;

    public static final int tags_progress = 2131297868;

    public static final int tags_recycler = 2131297869;

    public static final int tags_title = 2131297870;
    public static final int tags_toolbar = 2131297871;
    /**
     * text is 2131297887, one below text2 (2131297888) from the second run. textView is a separate
     * 2131297895.
     */
    public static final int text = 2131297887;

    public static final int threadBackground = 2131297914;

    public static final int threadContent = 2131297915;
    public static final int threadLine = 2131297916;

    public static final int threeDots = 2131297918;
    public static final int timestamp = 2131297924;

    /**
     * toolbar at 2131297949 is one constant among many toolbar-named ones, such as details_toolbar
     * (2131296833) and labels_toolbar (2131297222). They are not interchangeable.
     */
    public static final int toolbar = 2131297949;

    public static final int topHorizontalDivider = 2131297955;

    /**
     * topicActions through topicRichContent run 2131297957 to 2131297962. topicSubject from the
     * second run takes 2131297963, just before topicTime at 2131297964.
     */
    public static final int topicActions = 2131297957;

    public static final int topicAuthor = 2131297958;

    public static final int topicAvatar = 2131297959;
    public static final int topicContent = 2131297960;
    public static final int topicLayout = 2131297961;

    public static final int topicRichContent = 2131297962;

    public static final int topicTime = 2131297964;
    public static final int topicTitle = 2131297965;
    public static final int topicTitleDivider = 2131297966;

    public static final int unpinTopic = 2131298013;

    public static final int updateIndicator = 2131298015;

    /**
     * upload_file_item (2131298017), upload_file_item_description (2131298018) and
     * upload_files_button (2131298019) are consecutive. input_layout_upload_files_button is a
     * separate 2131297172.
     */
    public static final int upload_file_item = 2131298017;
    public static final int upload_file_item_description = 2131298018;

    public static final int upload_files_button = 2131298019;

    /**
     * userDisplayName at 2131298025 is the highest value in the first run. The second run
     * continues past it up to 2131298137.
     */
    public static final int userAvatar = 2131298024;
    public static final int userDisplayName = 2131298025;



    /**
     * BOTTOM_END at 2131296259 is the lowest value in the class, below accept at the head of the
     * first run. Upper-case names here are still plain int fields, with no different meaning to
     * the compiler.
     */
    public static final int BOTTOM_END = 2131296259;
    public static final int BOTTOM_START = 2131296260;
    public static final int NO_DEBUG = 2131296277;
    public static final int SHOW_ALL = 2131296283;
    public static final int SHOW_PATH = 2131296284;
    public static final int SHOW_PROGRESS = 2131296285;
    public static final int TOP_END = 2131296289;
    public static final int TOP_START = 2131296290;
    public static final int accelerate = 2131296293;
    public static final int accessibility_action_clickable_span = 2131296297;
    /**
     * The thirty-two accessibility_custom_action_ fields take 2131296298 to 2131296329 in the
     * order written, where the suffix sorts as text. So _1 is 2131296299, _10 is 2131296300 and _2
     * is 2131296310. The value for suffix N is not the _0 value plus N: for N=2 it is plus 12.
     * Code that picks one by number needs a lookup table built from these names.
     */
    public static final int accessibility_custom_action_0 = 2131296298;
    public static final int accessibility_custom_action_1 = 2131296299;
    public static final int accessibility_custom_action_10 = 2131296300;
    public static final int accessibility_custom_action_11 = 2131296301;
    public static final int accessibility_custom_action_12 = 2131296302;
    public static final int accessibility_custom_action_13 = 2131296303;
    public static final int accessibility_custom_action_14 = 2131296304;
    public static final int accessibility_custom_action_15 = 2131296305;
    public static final int accessibility_custom_action_16 = 2131296306;
    public static final int accessibility_custom_action_17 = 2131296307;
    public static final int accessibility_custom_action_18 = 2131296308;
    public static final int accessibility_custom_action_19 = 2131296309;
    public static final int accessibility_custom_action_2 = 2131296310;
    public static final int accessibility_custom_action_20 = 2131296311;
    public static final int accessibility_custom_action_21 = 2131296312;
    public static final int accessibility_custom_action_22 = 2131296313;
    public static final int accessibility_custom_action_23 = 2131296314;
    public static final int accessibility_custom_action_24 = 2131296315;
    public static final int accessibility_custom_action_25 = 2131296316;
    public static final int accessibility_custom_action_26 = 2131296317;
    public static final int accessibility_custom_action_27 = 2131296318;
    public static final int accessibility_custom_action_28 = 2131296319;
    public static final int accessibility_custom_action_29 = 2131296320;
    public static final int accessibility_custom_action_3 = 2131296321;
    public static final int accessibility_custom_action_30 = 2131296322;
    public static final int accessibility_custom_action_31 = 2131296323;
    public static final int accessibility_custom_action_4 = 2131296324;
    public static final int accessibility_custom_action_5 = 2131296325;
    public static final int accessibility_custom_action_6 = 2131296326;
    public static final int accessibility_custom_action_7 = 2131296327;
    public static final int accessibility_custom_action_8 = 2131296328;
    public static final int accessibility_custom_action_9 = 2131296329;
    public static final int action0 = 2131296330;
    /**
     * action_bar through action_bar_title are seven consecutive values, 2131296342 to 2131296348.
     * Fields from the first run such as action_clear_input (2131296352) sit just above them.
     */
    public static final int action_bar = 2131296342;
    public static final int action_bar_activity_content = 2131296343;
    public static final int action_bar_container = 2131296344;
    public static final int action_bar_root = 2131296345;
    public static final int action_bar_spinner = 2131296346;
    public static final int action_bar_subtitle = 2131296347;
    public static final int action_bar_title = 2131296348;
    public static final int action_container = 2131296356;
    public static final int action_context_bar = 2131296357;
    public static final int action_divider = 2131296373;
    public static final int action_download = 2131296375;
    public static final int action_image = 2131296383;
    public static final int action_menu_divider = 2131296388;
    public static final int action_menu_presenter = 2131296389;
    public static final int action_mode_bar = 2131296391;
    public static final int action_mode_bar_stub = 2131296392;
    public static final int action_mode_close_button = 2131296393;
    public static final int action_text = 2131296412;
    public static final int actions = 2131296420;
    public static final int activity_chooser_view_content = 2131296424;
    public static final int alertTitle = 2131296444;
    public static final int aligned = 2131296445;
    public static final int animateToEnd = 2131296455;
    public static final int animateToStart = 2131296456;
    public static final int asConfigured = 2131296463;
    public static final int async = 2131296472;
    public static final int audio_player_download_btn_container = 2131296492;
    public static final int auto = 2131296500;
    public static final int autoComplete = 2131296501;
    public static final int autoCompleteToEnd = 2131296502;
    public static final int autoCompleteToStart = 2131296503;
    public static final int back_btn = 2131296514;
    public static final int baseline = 2131296517;
    public static final int blocking = 2131296521;
    public static final int bottom = 2131296523;
    public static final int bounce = 2131296530;
    public static final int buttonPanel = 2131296553;
    public static final int cancel_action = 2131296595;
    public static final int cancel_button = 2131296596;
    public static final int center = 2131296601;
    public static final int chain = 2131296604;
    public static final int checkbox = 2131296613;
    public static final int checked = 2131296614;
    public static final int chip = 2131296615;
    /**
     * chip, chip1, chip2, chip3 and chip_group are 2131296615 to 2131296619. chip1 is one above
     * chip, so the digit in a name is not an offset from chip.
     */
    public static final int chip1 = 2131296616;
    public static final int chip2 = 2131296617;
    public static final int chip3 = 2131296618;
    public static final int chip_group = 2131296619;
    public static final int chronometer = 2131296620;
    public static final int circle_center = 2131296622;
    public static final int clear_text = 2131296628;
    public static final int clockwise = 2131296633;
    public static final int confirm_button = 2131296664;
    public static final int container = 2131296681;
    public static final int contentPanel = 2131296697;
    public static final int content_empty_text = 2131296699;
    public static final int content_group_header = 2131296700;
    public static final int contiguous = 2131296702;
    public static final int conversation_details_content = 2131296732;
    public static final int conversation_item_divider = 2131296759;
    public static final int conversation_mention_participants_list_overlay = 2131296762;
    public static final int conversation_mention_progress_spinner = 2131296763;
    public static final int conversation_top_item_divider = 2131296781;
    public static final int coordinator = 2131296786;
    public static final int cos = 2131296791;
    public static final int counterclockwise = 2131296792;
    public static final int creatorAvatar = 2131296795;
    public static final int creator_guideline = 2131296796;
    public static final int custom = 2131296802;
    public static final int customPanel = 2131296803;
    public static final int cut = 2131296804;
    public static final int date_picker_actions = 2131296809;
    public static final int decelerate = 2131296810;
    public static final int decelerateAndComplete = 2131296811;
    public static final int decor_content_parent = 2131296813;
    public static final int defaultStrategy = 2131296814;
    public static final int default_activity_button = 2131296815;
    public static final int deltaRelative = 2131296821;
    public static final int description = 2131296824;
    public static final int design_bottom_sheet = 2131296826;
    public static final int design_menu_item_action_area = 2131296827;
    public static final int design_menu_item_action_area_stub = 2131296828;
    public static final int design_menu_item_text = 2131296829;
    public static final int design_navigation_view = 2131296830;
    public static final int dialog_button = 2131296843;
    public static final int disjoint = 2131296869;
    /**
     * dragDown, dragEnd, dragLeft, dragRight, dragStart and dragUp take 2131296882 to 2131296887.
     * These are in name order, not in any order of direction.
     */
    public static final int dragDown = 2131296882;
    public static final int dragEnd = 2131296883;
    public static final int dragLeft = 2131296884;
    public static final int dragRight = 2131296885;
    public static final int dragStart = 2131296886;
    public static final int dragUp = 2131296887;
    public static final int dropdown_menu = 2131296891;
    public static final int easeIn = 2131296897;
    public static final int easeInOut = 2131296898;
    public static final int easeOut = 2131296899;
    public static final int edit_layout_root = 2131296906;
    public static final int edit_query = 2131296908;
    public static final int elastic = 2131296916;
    public static final int end = 2131296933;
    public static final int endToStart = 2131296934;
    public static final int end_padder = 2131296935;
    public static final int equal = 2131296945;
    /**
     * The twenty-one exo_ fields run without gaps from exo_artwork (2131296951) to
     * exo_track_selection_view (2131296971). Inserting a field among them would need its own
     * unused value.
     */
    public static final int exo_artwork = 2131296951;
    public static final int exo_buffering = 2131296952;
    public static final int exo_content_frame = 2131296953;
    public static final int exo_controller = 2131296954;
    public static final int exo_controller_placeholder = 2131296955;
    public static final int exo_duration = 2131296956;
    public static final int exo_error_message = 2131296957;
    public static final int exo_ffwd = 2131296958;
    public static final int exo_next = 2131296959;
    public static final int exo_overlay = 2131296960;
    public static final int exo_pause = 2131296961;
    public static final int exo_play = 2131296962;
    public static final int exo_position = 2131296963;
    public static final int exo_prev = 2131296964;
    public static final int exo_progress = 2131296965;
    public static final int exo_repeat_toggle = 2131296966;
    public static final int exo_rew = 2131296967;
    public static final int exo_shuffle = 2131296968;
    public static final int exo_shutter = 2131296969;
    public static final int exo_subtitles = 2131296970;
    public static final int exo_track_selection_view = 2131296971;
    public static final int expand_activities_button = 2131296972;
    public static final int expanded_menu = 2131296973;
    public static final int ext_marker = 2131296977;
    public static final int fade = 2131296979;
    public static final int file_creation_time = 2131297005;
    public static final int file_creator_name = 2131297006;
    public static final int file_icon = 2131297007;
    public static final int file_title = 2131297012;
    public static final int files = 2131297013;
    public static final int fill = 2131297016;
    public static final int filled = 2131297019;
    public static final int filterDisabled = 2131297022;
    public static final int filterOwned = 2131297024;
    public static final int fit = 2131297039;
    public static final int fixed = 2131297041;
    public static final int fixed_height = 2131297042;
    public static final int fixed_width = 2131297043;
    public static final int flip = 2131297057;
    public static final int floating = 2131297058;
    public static final int forever = 2131297062;
    public static final int fragment_container = 2131297064;
    public static final int fragment_container_view_tag = 2131297065;
    public static final int frameLayout = 2131297078;
    public static final int ghost_view = 2131297084;
    public static final int ghost_view_holder = 2131297085;
    public static final int glide_custom_view_target_tag = 2131297086;
    public static final int gone = 2131297087;
    public static final int group_divider = 2131297095;
    public static final int guideline = 2131297108;
    public static final int header_title = 2131297113;
    public static final int home = 2131297115;
    public static final int honorRequest = 2131297117;
    public static final int icon = 2131297122;
    public static final int icon_frame = 2131297124;
    public static final int icon_group = 2131297125;
    public static final int ignore = 2131297130;
    public static final int ignoreRequest = 2131297131;
    public static final int image = 2131297132;
    public static final int imagePreview = 2131297133;
    public static final int image_holder = 2131297136;
    public static final int image_preview = 2131297137;
    public static final int image_preview_root = 2131297143;
    public static final int image_preview_root_layout = 2131297144;
    /**
     * image_view_pager and its five suffixed fields occupy 2131297148 to 2131297153.
     * image_view_pager_next_button and image_view_pager_prev_button are 2131297150 and 2131297152,
     * two apart.
     */
    public static final int image_view_pager = 2131297148;
    public static final int image_view_pager_navigation_bar = 2131297149;
    public static final int image_view_pager_next_button = 2131297150;
    public static final int image_view_pager_page_indicator = 2131297151;
    public static final int image_view_pager_prev_button = 2131297152;
    public static final int image_view_pager_toolbar = 2131297153;
    public static final int info = 2131297160;
    public static final int inputExtractAccessories = 2131297164;
    public static final int inputExtractAction = 2131297165;
    public static final int invisible = 2131297181;
    public static final int inward = 2131297186;
    public static final int italic = 2131297187;
    public static final int item_touch_helper_previous_elevation = 2131297191;
    public static final int jumpToEnd = 2131297202;
    public static final int jumpToStart = 2131297203;
    public static final int labelGroup = 2131297204;
    public static final int label_container = 2131297206;
    public static final int label_empty_state_layout = 2131297208;
    public static final int label_text = 2131297212;
    public static final int labeled = 2131297213;
    public static final int largeLabel = 2131297223;
    public static final int left = 2131297230;
    public static final int leftToRight = 2131297232;
    public static final int likeList = 2131297241;
    /**
     * line1 is 2131297247 and line3 is 2131297248, one apart. The digits in these names do not
     * scale the values.
     */
    public static final int line1 = 2131297247;
    public static final int line3 = 2131297248;
    public static final int linear = 2131297250;
    public static final int link = 2131297251;
    public static final int listMode = 2131297253;
    public static final int list_item = 2131297254;
    public static final int marquee = 2131297278;
    public static final int masked = 2131297279;
    /**
     * material_clock_display (2131297281) through material_value_index (2131297299) are nineteen
     * consecutive values, again ordered by name.
     */
    public static final int material_clock_display = 2131297281;
    public static final int material_clock_face = 2131297282;
    public static final int material_clock_hand = 2131297283;
    public static final int material_clock_period_am_button = 2131297284;
    public static final int material_clock_period_pm_button = 2131297285;
    public static final int material_clock_period_toggle = 2131297286;
    public static final int material_hour_text_input = 2131297287;
    public static final int material_hour_tv = 2131297288;
    public static final int material_label = 2131297289;
    public static final int material_minute_text_input = 2131297290;
    public static final int material_minute_tv = 2131297291;
    public static final int material_textinput_timepicker = 2131297292;
    public static final int material_timepicker_cancel_button = 2131297293;
    public static final int material_timepicker_container = 2131297294;
    public static final int material_timepicker_edit_text = 2131297295;
    public static final int material_timepicker_mode_button = 2131297296;
    public static final int material_timepicker_ok_button = 2131297297;
    public static final int material_timepicker_view = 2131297298;
    public static final int material_value_index = 2131297299;
    public static final int media_actions = 2131297300;
    public static final int media_controller_compat_view_tag = 2131297301;
    public static final int mention_container = 2131297308;
    public static final int mention_list_item_container = 2131297309;
    public static final int mention_user_item_avatar = 2131297312;
    public static final int mention_user_item_name = 2131297313;
    /**
     * message at 2131297315 differs from access_declined_message (2131296296). Any field ending in
     * message has its own value.
     */
    public static final int message = 2131297315;
    public static final int middle = 2131297320;
    public static final int mini = 2131297321;
    public static final int month_grid = 2131297325;
    public static final int month_navigation_bar = 2131297326;
    public static final int month_navigation_fragment_toggle = 2131297327;
    public static final int month_navigation_next = 2131297328;
    public static final int month_navigation_previous = 2131297329;
    public static final int month_title = 2131297330;
    public static final int motion_base = 2131297331;
    public static final int mtrl_anchor_parent = 2131297338;
    public static final int mtrl_calendar_day_selector_frame = 2131297339;
    public static final int mtrl_calendar_days_of_week = 2131297340;
    public static final int mtrl_calendar_frame = 2131297341;
    public static final int mtrl_calendar_main_pane = 2131297342;
    public static final int mtrl_calendar_months = 2131297343;
    public static final int mtrl_calendar_selection_frame = 2131297344;
    public static final int mtrl_calendar_text_input_frame = 2131297345;
    public static final int mtrl_calendar_year_selector_frame = 2131297346;
    public static final int mtrl_card_checked_layer_id = 2131297347;
    public static final int mtrl_child_content_container = 2131297348;
    public static final int mtrl_internal_children_alpha_tag = 2131297349;
    public static final int mtrl_motion_snapshot_view = 2131297350;
    public static final int mtrl_picker_fullscreen = 2131297351;
    public static final int mtrl_picker_header = 2131297352;
    public static final int mtrl_picker_header_selection_text = 2131297353;
    public static final int mtrl_picker_header_title_and_selection = 2131297354;
    public static final int mtrl_picker_header_toggle = 2131297355;
    public static final int mtrl_picker_text_input_date = 2131297356;
    public static final int mtrl_picker_text_input_range_end = 2131297357;
    public static final int mtrl_picker_text_input_range_start = 2131297358;
    public static final int mtrl_picker_title_text = 2131297359;
    public static final int mtrl_view_tag_bottom_padding = 2131297360;
    public static final int multiply = 2131297361;
    public static final int navigation_header_container = 2131297372;
    public static final int nestedScrollView = 2131297376;
    public static final int new_messages_toast = 2131297384;
    public static final int nonExistent = 2131297396;
    public static final int none = 2131297397;
    public static final int normal = 2131297398;
    public static final int notification_background = 2131297399;
    public static final int notification_main_column = 2131297402;
    public static final int notification_main_column_container = 2131297403;
    /**
     * off (2131297414) and on (2131297416) are two apart, and neither is zero or one. A test
     * against them must compare against the constants, not treat them as booleans.
     */
    public static final int off = 2131297414;
    public static final int on = 2131297416;
    public static final int outline = 2131297424;
    public static final int outward = 2131297425;
    public static final int packed = 2131297429;
    public static final int parallax = 2131297431;
    public static final int parent = 2131297432;
    public static final int parentLayout = 2131297433;
    public static final int parentPanel = 2131297434;
    public static final int parentRelative = 2131297435;
    public static final int parent_matrix = 2131297436;
    public static final int participant_action_progress = 2131297437;
    public static final int participant_icon_remove = 2131297441;
    public static final int password_toggle = 2131297451;
    public static final int path = 2131297452;
    public static final int pathRelative = 2131297453;
    public static final int percent = 2131297458;
    public static final int pin = 2131297470;
    public static final int play_button = 2131297485;
    public static final int position = 2131297490;
    public static final int postLayout = 2131297491;
    public static final int progress_circular = 2131297505;
    public static final int progress_horizontal = 2131297506;
    public static final int radio = 2131297516;
    public static final int radio_group = 2131297531;
    public static final int random = 2131297532;
    public static final int rectangles = 2131297543;
    public static final int recycler_view = 2131297545;
    public static final int remaining_time = 2131297554;
    public static final int results_background = 2131297590;
    public static final int reverseSawtooth = 2131297591;
    public static final int right = 2131297593;
    public static final int rightToLeft = 2131297596;
    public static final int right_icon = 2131297597;
    public static final int right_side = 2131297599;
    public static final int root_container = 2131297607;
    public static final int rounded = 2131297609;
    public static final int row_index_key = 2131297610;
    public static final int save_non_transition_alpha = 2131297614;
    public static final int save_overlay_view = 2131297615;
    public static final int sawtooth = 2131297618;
    public static final int scale = 2131297619;
    public static final int scope_text = 2131297620;
    public static final int screen = 2131297621;
    public static final int scrollIndicatorDown = 2131297625;
    public static final int scrollIndicatorUp = 2131297626;
    public static final int scrollView = 2131297628;
    public static final int scrollable = 2131297631;
    /**
     * The search_ fields of this run interleave with those of the first. For example,
     * search_go_btn (2131297647) and search_mag_icon (2131297649) bracket search_list
     * (2131297648).
     */
    public static final int search_badge = 2131297638;
    public static final int search_bar = 2131297639;
    public static final int search_button = 2131297640;
    public static final int search_close_btn = 2131297641;
    public static final int search_edit_frame = 2131297645;
    public static final int search_go_btn = 2131297647;
    public static final int search_mag_icon = 2131297649;
    public static final int search_plate = 2131297663;
    public static final int search_src_text = 2131297667;
    public static final int search_title_option = 2131297668;
    public static final int search_voice_btn = 2131297671;
    public static final int seekbar = 2131297677;
    public static final int seekbar_value = 2131297678;
    public static final int select_dialog_listview = 2131297679;
    public static final int selected = 2131297680;
    public static final int selection_type = 2131297683;
    public static final int shortcut = 2131297693;
    public static final int sin = 2131297708;
    public static final int slide = 2131297712;
    public static final int smallLabel = 2131297713;
    public static final int snackbar_action = 2131297714;
    public static final int snackbar_text = 2131297715;
    public static final int sort_by_size = 2131297728;
    public static final int sort_by_type = 2131297729;
    public static final int spaceDescription = 2131297732;
    public static final int spaceName = 2131297733;
    public static final int space_attachments_root = 2131297745;
    public static final int space_container_root = 2131297748;
    public static final int space_create_topic_root = 2131297750;
    public static final int space_details_access_label = 2131297752;
    public static final int space_details_date_label = 2131297756;
    public static final int space_details_divider = 2131297759;
    public static final int space_details_owner_label = 2131297765;
    public static final int space_participants_load_more_progress = 2131297778;
    public static final int spacer = 2131297788;
    public static final int spaces_feed_bottom_bar = 2131297795;
    public static final int special_effects_controller_view_tag = 2131297796;
    public static final int spinner = 2131297797;
    public static final int spline = 2131297798;
    public static final int split_action_bar = 2131297799;
    public static final int spread = 2131297800;
    public static final int spread_inside = 2131297801;
    public static final int square = 2131297802;
    public static final int src_atop = 2131297803;
    public static final int src_in = 2131297804;
    public static final int src_over = 2131297805;
    public static final int standard = 2131297806;
    public static final int start = 2131297807;
    public static final int startHorizontal = 2131297808;
    public static final int startToEnd = 2131297810;
    public static final int startVertical = 2131297811;
    public static final int staticLayout = 2131297814;
    public static final int staticPostLayout = 2131297815;
    public static final int status_bar_latest_event_content = 2131297817;
    public static final int stop = 2131297821;
    public static final int stretch = 2131297822;
    public static final int submenuarrow = 2131297827;
    public static final int submit_area = 2131297828;
    public static final int surface_view = 2131297834;
    public static final int switchWidget = 2131297842;
    public static final int tabMode = 2131297847;
    /**
     * The tag_accessibility_ and tag_on_ fields take 2131297849 to 2131297852, then 2131297856
     * onward. The values between are held by the first run's tag_item_ fields.
     */
    public static final int tag_accessibility_actions = 2131297849;
    public static final int tag_accessibility_clickable_spans = 2131297850;
    public static final int tag_accessibility_heading = 2131297851;
    public static final int tag_accessibility_pane_title = 2131297852;
    public static final int tag_on_apply_window_listener = 2131297856;
    public static final int tag_on_receive_content_listener = 2131297857;
    public static final int tag_on_receive_content_mime_types = 2131297858;
    public static final int tag_screen_reader_focusable = 2131297859;
    public static final int tag_state_description = 2131297860;
    public static final int tag_transition_group = 2131297861;
    public static final int tag_unhandled_key_event_manager = 2131297862;
    public static final int tag_unhandled_key_listeners = 2131297863;
    public static final int tag_window_insets_animation_callback = 2131297864;
    public static final int tags_appbar = 2131297866;
    public static final int teaser = 2131297873;
    public static final int test_checkbox_android_button_tint = 2131297880;
    public static final int test_checkbox_app_button_tint = 2131297881;
    public static final int test_radiobutton_android_button_tint = 2131297885;
    public static final int test_radiobutton_app_button_tint = 2131297886;
    public static final int text2 = 2131297888;
    public static final int textSpacerNoButtons = 2131297891;
    public static final int textSpacerNoTitle = 2131297892;

    public static final int textView = 2131297895;
    /**
     * text_input_start_icon at 2131297900 and the textinput_ fields from 2131297905 are separate
     * names. The prefixes text_input_ and textinput_ must be kept exactly as written.
     */
    public static final int text_input_end_icon = 2131297897;
    public static final int text_input_error_icon = 2131297898;
    public static final int text_input_start_icon = 2131297900;
    public static final int textinput_counter = 2131297905;
    public static final int textinput_error = 2131297906;
    public static final int textinput_helper_text = 2131297907;
    public static final int textinput_placeholder = 2131297908;
    public static final int textinput_prefix_text = 2131297909;
    public static final int textinput_suffix_text = 2131297910;
    public static final int texture_view = 2131297911;
    public static final int time = 2131297923;
    public static final int title = 2131297925;
    public static final int titleDividerNoCustom = 2131297926;
    public static final int title_template = 2131297927;
    public static final int title_tv = 2131297928;
    public static final int top = 2131297954;
    public static final int topPanel = 2131297956;
    public static final int topicSubject = 2131297963;
    public static final int touch_outside = 2131297977;
    /**
     * transition_current_scene through transition_scene_layoutid_cache are 2131297981 to
     * 2131297984. transition_transform then steps to 2131297986.
     */
    public static final int transition_current_scene = 2131297981;
    public static final int transition_layout_save = 2131297982;
    public static final int transition_position = 2131297983;
    public static final int transition_scene_layoutid_cache = 2131297984;
    public static final int transition_transform = 2131297986;
    public static final int triangle = 2131297987;
    public static final int unchecked = 2131298009;
    public static final int uniform = 2131298011;
    public static final int unlabeled = 2131298012;
    public static final int up = 2131298014;
    public static final int video_controller = 2131298060;
    public static final int video_player_toolbar = 2131298063;
    public static final int video_player_view = 2131298064;
    public static final int view_offset_helper = 2131298069;
    public static final int view_tree_lifecycle_owner = 2131298070;
    public static final int view_tree_saved_state_registry_owner = 2131298071;
    public static final int view_tree_view_model_store_owner = 2131298072;
    /**
     * visible (2131298074), invisible (2131297181) and gone (2131297087) are three unrelated
     * values. Comparing against them needs the exact constant each time.
     */
    public static final int visible = 2131298074;
    public static final int visible_removing_fragment_view_tag = 2131298075;
    /**
     * vote_button, votes_count and votes_list are 2131298110 to 2131298112, consecutive within the
     * second run.
     */
    public static final int vote_button = 2131298110;
    public static final int votes_count = 2131298111;
    public static final int votes_list = 2131298112;
    public static final int withinBounds = 2131298133;
    public static final int wrap = 2131298134;
    public static final int wrap_content = 2131298135;
    public static final int zero_corner_chip = 2131298136;
    /**
     * zoom at 2131298137 is the highest value in the class, 1878 above BOTTOM_END. It also sets
     * the upper end of the range that any new constant must be compared against to avoid a clash.
     */
    public static final int zoom = 2131298137;


}
