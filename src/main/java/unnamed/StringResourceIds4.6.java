package unnamed;

// Android string resource ID constants. The fields without an initializer get their IDs in the
// static block.
public final class StringResourceIds4 {
	/**
	 * Each value here must equal the ID of the same-named string in the packaged resource table.
	 * Resources.getString throws Resources.NotFoundException for a number that matches no entry,
	 * and for a number that matches a different entry it quietly returns that other string.
	 */
	public static final int res_ANR_WATCHDOG_title;
	public static final int res_Allow;
	public static final int res_Cancel;
	public static final int res_CircuitLabs_IN_MEETING_STATUS_Details;
	public static final int res_CircuitLabs_IN_MEETING_STATUS_Title;
	public static final int res_CircuitLabs_SPACES_HASHTAGS_Details;
	public static final int res_CircuitLabs_SPACES_HASHTAGS_Title;
	public static final int res_CircuitLabs_SPACES_POLLING_Details;
	public static final int res_CircuitLabs_SPACES_POLLING_Title;
	public static final int res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Details;
	public static final int res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Title;
	public static final int res_INTERNAL_DOWNLOAD_AREA_Details;
	public static final int res_INTERNAL_DOWNLOAD_AREA_Title;
	public static final int res_InMeetingDetails;
	public static final int res_InMeetingDetailsYou;
	public static final int res_LEAK_CANARY_details;
	public static final int res_LEAK_CANARY_title;
	public static final int res_MicrophoneAccessRestrictedAndroid;
	public static final int res_NoThanks;
	public static final int res_None;
	public static final int res_OutOfOffice;
	public static final int res_OutOfOfficeYou;
	public static final int res_PermissionsAccessLocation;
	public static final int res_PermissionsRecordAudio;
	public static final int res_PermissionsRecordVideo;
	public static final int res_PermissionsWriteExternalStorage;
	public static final int res_ReplyBy;
	public static final int res_ResourceUsageDescriptionCalendar;
	public static final int res_Settings;
	public static final int res_TopicBy;
	public static final int res_UploadFileErrorInvalidType;
	public static final int res_UploadFileErrorNoLicense;
	public static final int res_UploadFileErrorQuotaExceeded;
	public static final int res_UploadFileFailed;
	public static final int res_UploadFileSizeTooLarge;
	public static final int res_UploadFileVirusDetected;
	public static final int res_VERIFY_MSAL_REDIRECT_URI_Details;
	public static final int res_VERIFY_MSAL_REDIRECT_URI_Title;
	/**
	 * From here on every field has a literal initializer, which makes it a compile-time constant.
	 * javac copies the number into each class that references it, so a changed value here reaches
	 * those classes only after they are recompiled as well.
	 */
	public static final int res_and = 2131888183;
	public static final int res_anonymousParticipant = 2131888184;
	public static final int res_anonymousParticipants = 2131888185;
	public static final int res_auth_AccountDeactivated = 2131888186;
	public static final int res_auth_AccountDisabled = 2131888187;
	public static final int res_auth_AccountLocked = 2131888188;
	public static final int res_auth_BackendUnavailable = 2131888189;
	public static final int res_auth_ClosedConnection = 2131888190;
	public static final int res_auth_CredentialExpired = 2131888191;
	public static final int res_auth_HttpTimeout = 2131888192;
	public static final int res_auth_IncompatibleBackend = 2131888193;
	public static final int res_auth_InternalError = 2131888194;
	public static final int res_auth_InvalidCredentials = 2131888195;
	public static final int res_auth_InvalidNewPassword = 2131888196;
	public static final int res_auth_LicenseNotAvailable = 2131888197;
	public static final int res_auth_MissingCredentials = 2131888198;
	public static final int res_auth_MissingServer = 2131888199;
	public static final int res_auth_NoConnection = 2131888200;
	public static final int res_auth_OAuthDisabled = 2131888201;
	public static final int res_auth_OAuthInternalError = 2131888202;
	public static final int res_auth_OldAndroidClientVersion = 2131888203;
	public static final int res_auth_OldVersion = 2131888204;
	public static final int res_auth_RestApiDisabled = 2131888205;
	public static final int res_auth_SdkDisabled = 2131888206;
	public static final int res_auth_ServerCertificateInvalid = 2131888207;
	public static final int res_auth_ServiceException = 2131888208;
	public static final int res_auth_SessionExpiring = 2131888209;
	public static final int res_auth_UserOnBlackList = 2131888210;
	/**
	 * The country entries keep the same one-step numbering, for example Afghanistan = 2131888211
	 * and Albania = 2131888212. Their order follows the field names as written, not any other
	 * country list.
	 */
	public static final int res_countryName_Afghanistan = 2131888211;
	public static final int res_countryName_Albania = 2131888212;
	public static final int res_countryName_Algeria = 2131888213;
	public static final int res_countryName_American_Samoa = 2131888214;
	public static final int res_countryName_American_Virgin_Islands = 2131888215;
	public static final int res_countryName_Andorra = 2131888216;
	public static final int res_countryName_Angola = 2131888217;
	public static final int res_countryName_Anguilla = 2131888218;
	public static final int res_countryName_Antarctic = 2131888219;
	public static final int res_countryName_Antigua_and_Barbuda = 2131888220;
	public static final int res_countryName_Argentina = 2131888221;
	public static final int res_countryName_Armenia = 2131888222;
	public static final int res_countryName_Aruba = 2131888223;
	public static final int res_countryName_Australia = 2131888224;
	public static final int res_countryName_Austria = 2131888225;
	public static final int res_countryName_Azerbaijan = 2131888226;
	public static final int res_countryName_Bahamas = 2131888227;
	public static final int res_countryName_Bahrain = 2131888228;
	public static final int res_countryName_Bangladesh = 2131888229;
	public static final int res_countryName_Barbados = 2131888230;
	public static final int res_countryName_Belarus = 2131888231;
	public static final int res_countryName_Belgium = 2131888232;
	public static final int res_countryName_Belize = 2131888233;
	public static final int res_countryName_Benin = 2131888234;
	public static final int res_countryName_Bermuda = 2131888235;
	public static final int res_countryName_Bhutan = 2131888236;
	public static final int res_countryName_Bolivia = 2131888237;
	public static final int res_countryName_Bosnia_and_Herzegovina = 2131888238;
	public static final int res_countryName_Botswana = 2131888239;
	public static final int res_countryName_Brazil = 2131888240;
	public static final int res_countryName_British_Indian_Ocean_Territory = 2131888241;
	public static final int res_countryName_British_Virgin_Islands = 2131888242;
	public static final int res_countryName_Brunei_Darussalam = 2131888243;
	public static final int res_countryName_Bulgaria = 2131888244;
	public static final int res_countryName_Burkina_Faso = 2131888245;
	public static final int res_countryName_Burundi = 2131888246;
	public static final int res_countryName_Cambodia = 2131888247;
	public static final int res_countryName_Cameroon = 2131888248;
	public static final int res_countryName_Canada = 2131888249;
	public static final int res_countryName_Canary_Island = 2131888250;
	public static final int res_countryName_Cap_Verde = 2131888251;
	public static final int res_countryName_Cayman_Islands = 2131888252;
	public static final int res_countryName_Central_African_Republik = 2131888253;
	public static final int res_countryName_Chad = 2131888254;
	public static final int res_countryName_Chile = 2131888255;
	public static final int res_countryName_China_Peoples_Republic = 2131888256;
	public static final int res_countryName_Colombia = 2131888257;
	public static final int res_countryName_Comoros = 2131888258;
	public static final int res_countryName_Congo = 2131888259;
	public static final int res_countryName_Costa_Rica = 2131888260;
	public static final int res_countryName_Cote_d_Ivoire = 2131888261;
	public static final int res_countryName_Croatia = 2131888262;
	public static final int res_countryName_Cuba = 2131888263;
	public static final int res_countryName_Cyprus = 2131888264;
	public static final int res_countryName_Czech_Republik = 2131888265;
	public static final int res_countryName_Dem_Republic_Congo = 2131888266;
	public static final int res_countryName_Denmark = 2131888267;
	public static final int res_countryName_Djibouti = 2131888268;
	public static final int res_countryName_Dominica = 2131888269;
	public static final int res_countryName_Dominican_Republik = 2131888270;
	public static final int res_countryName_Ecuador = 2131888271;
	public static final int res_countryName_Egypt = 2131888272;
	public static final int res_countryName_El_Salvador = 2131888273;
	public static final int res_countryName_Equatorial_Guinea = 2131888274;
	public static final int res_countryName_Eritrea = 2131888275;
	public static final int res_countryName_Estonia = 2131888276;
	public static final int res_countryName_Ethiopia = 2131888277;
	public static final int res_countryName_Falkland_Islands = 2131888278;
	public static final int res_countryName_Faroer = 2131888279;
	public static final int res_countryName_Fiji = 2131888280;
	public static final int res_countryName_Finland = 2131888281;
	public static final int res_countryName_France = 2131888282;
	public static final int res_countryName_French_Guayana = 2131888283;
	public static final int res_countryName_French_Polynesia = 2131888284;
	public static final int res_countryName_Gaboon = 2131888285;
	public static final int res_countryName_Gambia = 2131888286;
	public static final int res_countryName_Georgia = 2131888287;
	public static final int res_countryName_Germany = 2131888288;
	public static final int res_countryName_Ghana = 2131888289;
	public static final int res_countryName_Gibraltar = 2131888290;
	public static final int res_countryName_Greece = 2131888291;
	public static final int res_countryName_Greenland = 2131888292;
	public static final int res_countryName_Grenada = 2131888293;
	public static final int res_countryName_Guadeloupe = 2131888294;
	public static final int res_countryName_Guam = 2131888295;
	public static final int res_countryName_Guatemala = 2131888296;
	public static final int res_countryName_Guinea = 2131888297;
	public static final int res_countryName_Guinea_Bissau = 2131888298;
	public static final int res_countryName_Guyana = 2131888299;
	public static final int res_countryName_Haiti = 2131888300;
	public static final int res_countryName_Honduras = 2131888301;
	public static final int res_countryName_Hong_Kong = 2131888302;
	public static final int res_countryName_Hungary = 2131888303;
	public static final int res_countryName_Iceland = 2131888304;
	public static final int res_countryName_India = 2131888305;
	public static final int res_countryName_Indonesia = 2131888306;
	public static final int res_countryName_Iran_Islamic_Republic = 2131888307;
	public static final int res_countryName_Iraq = 2131888308;
	public static final int res_countryName_Ireland = 2131888309;
	public static final int res_countryName_Israel = 2131888310;
	public static final int res_countryName_Italy = 2131888311;
	public static final int res_countryName_Jamaica = 2131888312;
	public static final int res_countryName_Japan = 2131888313;
	public static final int res_countryName_Jordan = 2131888314;
	public static final int res_countryName_Kazakhstan = 2131888315;
	public static final int res_countryName_Kenya = 2131888316;
	public static final int res_countryName_Kiribati = 2131888317;
	public static final int res_countryName_Korea_Dem_Peoples_Rep_North_Korea = 2131888318;
	public static final int res_countryName_Korea_South = 2131888319;
	public static final int res_countryName_Kosovo = 2131888320;
	public static final int res_countryName_Kuwait = 2131888321;
	public static final int res_countryName_Kyrgyzstan = 2131888322;
	public static final int res_countryName_Laos_Democratic_Peoples_Republic = 2131888323;
	public static final int res_countryName_Latvia = 2131888324;
	public static final int res_countryName_Lebanon = 2131888325;
	public static final int res_countryName_Lesotho = 2131888326;
	public static final int res_countryName_Liberia = 2131888327;
	public static final int res_countryName_Libya_Libyan_Arabian_Dschamahirija = 2131888328;
	public static final int res_countryName_Liechtenstein = 2131888329;
	public static final int res_countryName_Lithuania = 2131888330;
	public static final int res_countryName_Luxembourg = 2131888331;
	public static final int res_countryName_Macau = 2131888332;
	public static final int res_countryName_Madagascar = 2131888333;
	public static final int res_countryName_Malawi = 2131888334;
	public static final int res_countryName_Malaysia = 2131888335;
	public static final int res_countryName_Maledives = 2131888336;
	public static final int res_countryName_Mali = 2131888337;
	public static final int res_countryName_Malta = 2131888338;
	public static final int res_countryName_Marshall_Islands = 2131888339;
	public static final int res_countryName_Martinique = 2131888340;
	public static final int res_countryName_Mauretania = 2131888341;
	public static final int res_countryName_Mauritius = 2131888342;
	public static final int res_countryName_Mayotte = 2131888343;
	public static final int res_countryName_Mazedonia_former_Rep_of_Yugoslavia = 2131888344;
	public static final int res_countryName_Mexico = 2131888345;
	public static final int res_countryName_Micronesia_Fed_States = 2131888346;
	public static final int res_countryName_Minor_American_Oversea_Islands = 2131888347;
	public static final int res_countryName_Moldova_Republic = 2131888348;
	public static final int res_countryName_Monaco = 2131888349;
	public static final int res_countryName_Mongolia = 2131888350;
	public static final int res_countryName_Montenegro = 2131888351;
	public static final int res_countryName_Montserrat = 2131888352;
	public static final int res_countryName_Morocco = 2131888353;
	public static final int res_countryName_Mozambique = 2131888354;
	public static final int res_countryName_Myanmar_Burma = 2131888355;
	public static final int res_countryName_Namibia = 2131888356;
	public static final int res_countryName_Nauru = 2131888357;
	public static final int res_countryName_Nepal = 2131888358;
	public static final int res_countryName_Netherland_Antilles = 2131888359;
	public static final int res_countryName_Netherlands = 2131888360;
	public static final int res_countryName_New_Caledonia = 2131888361;
	public static final int res_countryName_New_Zealand = 2131888362;
	public static final int res_countryName_Nicaragua = 2131888363;
	public static final int res_countryName_Niger = 2131888364;
	public static final int res_countryName_Nigeria = 2131888365;
	public static final int res_countryName_Norfolk_Islands = 2131888366;
	public static final int res_countryName_Northern_Marians = 2131888367;
	public static final int res_countryName_Norway = 2131888368;
	public static final int res_countryName_Oman = 2131888369;
	public static final int res_countryName_Pakistan = 2131888370;
	public static final int res_countryName_Palau = 2131888371;
	public static final int res_countryName_Palestine_regions_occupied = 2131888372;
	public static final int res_countryName_Panama = 2131888373;
	public static final int res_countryName_Papua_New_Guinea = 2131888374;
	public static final int res_countryName_Paraguay = 2131888375;
	public static final int res_countryName_Peru = 2131888376;
	public static final int res_countryName_Philippines = 2131888377;
	public static final int res_countryName_Pitcairn_Island = 2131888378;
	public static final int res_countryName_Poland = 2131888379;
	public static final int res_countryName_Portugal = 2131888380;
	public static final int res_countryName_Puerto_Rico = 2131888381;
	public static final int res_countryName_Quatar = 2131888382;
	public static final int res_countryName_Reunion = 2131888383;
	public static final int res_countryName_Romania = 2131888384;
	public static final int res_countryName_Russian_Federation = 2131888385;
	public static final int res_countryName_Rwanda = 2131888386;
	public static final int res_countryName_Saint_Helena = 2131888387;
	public static final int res_countryName_Saint_Lucia = 2131888388;
	public static final int res_countryName_Saint_Pierre_and_Miquelon = 2131888389;
	public static final int res_countryName_Saint_Vincent_and_Grenadines = 2131888390;
	public static final int res_countryName_Samoa = 2131888391;
	public static final int res_countryName_San_Marino = 2131888392;
	public static final int res_countryName_Sao_Tome_and_Principe = 2131888393;
	public static final int res_countryName_Saudi_Arabia = 2131888394;
	public static final int res_countryName_Senegal = 2131888395;
	public static final int res_countryName_Serbia = 2131888396;
	public static final int res_countryName_Seychelles = 2131888397;
	public static final int res_countryName_Sierra_Leone = 2131888398;
	public static final int res_countryName_Singapore = 2131888399;
	public static final int res_countryName_Slovakia = 2131888400;
	public static final int res_countryName_Slovenia = 2131888401;
	public static final int res_countryName_Solomonen = 2131888402;
	public static final int res_countryName_Somalia = 2131888403;
	public static final int res_countryName_South_Africa = 2131888404;
	public static final int res_countryName_South_Georgia_South_Sandwichisland = 2131888405;
	public static final int res_countryName_South_Sudan_Republic_of = 2131888406;
	public static final int res_countryName_Spain = 2131888407;
	public static final int res_countryName_Spitzbergen = 2131888408;
	public static final int res_countryName_Sri_Lanka = 2131888409;
	public static final int res_countryName_St_Kitts_and_Nevis = 2131888410;
	public static final int res_countryName_Sudan = 2131888411;
	public static final int res_countryName_Suriname = 2131888412;
	public static final int res_countryName_Swaziland = 2131888413;
	public static final int res_countryName_Sweden = 2131888414;
	public static final int res_countryName_Switzerland = 2131888415;
	public static final int res_countryName_Syria_Arabian_Republic = 2131888416;
	public static final int res_countryName_Taiwan = 2131888417;
	public static final int res_countryName_Tajikstan = 2131888418;
	public static final int res_countryName_Tanzania_United_Republic = 2131888419;
	public static final int res_countryName_Thailand = 2131888420;
	public static final int res_countryName_Timor_Leste = 2131888421;
	public static final int res_countryName_Togo = 2131888422;
	public static final int res_countryName_Tokelau = 2131888423;
	public static final int res_countryName_Tonga = 2131888424;
	public static final int res_countryName_Trinidad_and_Tobago = 2131888425;
	public static final int res_countryName_Tunisia = 2131888426;
	public static final int res_countryName_Turkey = 2131888427;
	public static final int res_countryName_Turkmenistan = 2131888428;
	public static final int res_countryName_Turks_and_Caicos_Islands = 2131888429;
	public static final int res_countryName_Tuvalu = 2131888430;
	public static final int res_countryName_Uganda = 2131888431;
	public static final int res_countryName_Ukraine = 2131888432;
	public static final int res_countryName_United_Arab_Emirates = 2131888433;
	public static final int res_countryName_United_Kingdom = 2131888434;
	public static final int res_countryName_United_States_of_America = 2131888435;
	public static final int res_countryName_Uruguay = 2131888436;
	public static final int res_countryName_Uzbekistan = 2131888437;
	public static final int res_countryName_Vanuatu = 2131888438;
	public static final int res_countryName_Vatican_City = 2131888439;
	public static final int res_countryName_Venezuela = 2131888440;
	public static final int res_countryName_Vietnam = 2131888441;
	public static final int res_countryName_Wallis_and_Futuna = 2131888442;
	public static final int res_countryName_Westsahara = 2131888443;
	public static final int res_countryName_Yemen = 2131888444;
	public static final int res_countryName_Zambia = 2131888445;
	public static final int res_countryName_Zimbabwe = 2131888446;
	/**
	 * res_iOS... sorts after res_countryName_... because 'i' follows 'c', and before
	 * res_likes_format because 'i' precedes 'l'. That placement is what gives it 2131888447.
	 */
	public static final int res_iOSPushNotificationIsNowAvailable = 2131888447;
	public static final int res_iOSPushNotificationUnreadMessages = 2131888448;
	public static final int res_likes_format = 2131888449;
	public static final int res_min = 2131888450;
	public static final int res_participant = 2131888451;
	public static final int res_participantLabel = 2131888452;
	public static final int res_participants = 2131888453;
	public static final int res_participantsLabel = 2131888454;
	public static final int res_sec = 2131888455;
	public static final int res_sorryInvalidGuestLink = 2131888456;
	public static final int res_sorryNoGuestAccessText = 2131888457;
	public static final int res_with = 2131888458;
	public static final int res_withand = 2131888459;
	/**
	 * The res_ prefix ends here, but the numbering continues straight on: res_withand = 2131888459
	 * is followed by sdcardmanager_no_sdcard = 2131888460. Both naming styles therefore share one
	 * sequence, and the rule of one step per field applies across the boundary.
	 */
	public static final int sdcardmanager_no_sdcard = 2131888460;
	public static final int search_menu_title = 2131888461;
	public static final int sign_up_url = 2131888462;
	public static final int status_bar_notification_info_overflow = 2131888463;
	public static final int summary_collapsed_preference_list = 2131888464;
	public static final int support_help_url = 2131888465;
	public static final int terms_of_service_url = 2131888466;
	public static final int terms_of_service_url_sag = 2131888467;
	public static final int text_copyright = 2131888468;
	public static final int title_glidemodule = 2131888469;
	public static final int v7_preference_off = 2131888470;
	public static final int v7_preference_on = 2131888471;
	/**
	 * These are ordered by their names as text, not by the number inside them. "1080" sorts before
	 * "480" and "720", so video_1080 = 2131888472, video_480 = 2131888473, video_720 = 2131888474,
	 * and video_sd = 2131888475 comes last.
	 */
	public static final int video_1080 = 2131888472;
	public static final int video_480 = 2131888473;
	public static final int video_720 = 2131888474;
	public static final int video_sd = 2131888475;
	static {
		// Every value in this class lies between 2131886314 (0x7F1200EA) and 2131888475
		// (0x7F12095B). All of them therefore share the upper 16 bits 0x7F12. In Android's
		// package, type and entry layout, that places them in one resource type of the app package
		// 0x7F, with only the low 16-bit entry index varying.
		res_ANR_WATCHDOG_title = 2131886314;
		res_Allow = 2131886382;
		res_Cancel = 2131886522;
		// Names that differ only in a _Details or _Title suffix get adjacent IDs, with Details
		// first because 'D' sorts before 'T': 2131886565 and 2131886566 here. The same holds for
		// the other CircuitLabs pairs and for res_VERIFY_MSAL_REDIRECT_URI_Details and _Title,
		// which are 2131888075 and 2131888076.
		res_CircuitLabs_IN_MEETING_STATUS_Details = 2131886565;
		res_CircuitLabs_IN_MEETING_STATUS_Title = 2131886566;
		res_CircuitLabs_SPACES_HASHTAGS_Details = 2131886587;
		res_CircuitLabs_SPACES_HASHTAGS_Title = 2131886588;
		res_CircuitLabs_SPACES_POLLING_Details = 2131886589;
		res_CircuitLabs_SPACES_POLLING_Title = 2131886590;
		res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Details = 2131886595;
		res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Title = 2131886596;
		// Here the suffixes are written with different case, _Details and _Title for
		// INTERNAL_DOWNLOAD_AREA but _details and _title for LEAK_CANARY. Each pair still gets
		// adjacent IDs, because only the suffix differs within a pair.
		res_INTERNAL_DOWNLOAD_AREA_Details = 2131887085;
		res_INTERNAL_DOWNLOAD_AREA_Title = 2131887086;
		// res_InMeetingDetails = 2131887091 and res_InMeetingDetailsYou = 2131887092 are one apart
		// because the shorter name sorts first. res_OutOfOffice and res_OutOfOfficeYou, at
		// 2131887461 and 2131887462, follow the same pattern.
		res_InMeetingDetails = 2131887091;
		res_InMeetingDetailsYou = 2131887092;
		res_LEAK_CANARY_details = 2131887152;
		res_LEAK_CANARY_title = 2131887153;
		res_MicrophoneAccessRestrictedAndroid = 2131887278;
		res_NoThanks = 2131887386;
		res_None = 2131887390;
		res_OutOfOffice = 2131887461;
		res_OutOfOfficeYou = 2131887462;
		res_PermissionsAccessLocation = 2131887483;
		res_PermissionsRecordAudio = 2131887486;
		res_PermissionsRecordVideo = 2131887487;
		res_PermissionsWriteExternalStorage = 2131887490;
		res_ReplyBy = 2131887611;
		res_ResourceUsageDescriptionCalendar = 2131887627;
		res_Settings = 2131887726;
		res_TopicBy = 2131888001;
		res_UploadFileErrorInvalidType = 2131888067;
		res_UploadFileErrorNoLicense = 2131888068;
		res_UploadFileErrorQuotaExceeded = 2131888069;
		res_UploadFileFailed = 2131888071;
		res_UploadFileSizeTooLarge = 2131888072;
		res_UploadFileVirusDetected = 2131888073;
		res_VERIFY_MSAL_REDIRECT_URI_Details = 2131888075;
		res_VERIFY_MSAL_REDIRECT_URI_Title = 2131888076;
	}
}
