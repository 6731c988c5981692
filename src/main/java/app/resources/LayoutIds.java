/*
 * Gathers layout IDs as static int constants in two groups, with no methods or state beyond them.
 * The first group is fixed literals laid out in blocks of three or four. The second copies each
 * value from an entry of com.seltazo.R.layout, so it follows whatever R assigns. Several of these
 * named fields read an R entry whose name differs from the field's, and two R entries are each
 * read by two fields, so a field's name alone does not tell which layout its value denotes.
 * Nothing here ties a literal to any R entry.
 */
package app.resources;

/**
 * Being abstract, LayoutIds cannot be created with new, and all of its members are static fields.
 */
public abstract class LayoutIds {
        /**
         * Literal fields such as this are constant variables: javac copies the value into each
         * class that reads it, and such a read does not initialize LayoutIds. A changed literal
         * therefore reaches a caller only once that caller is recompiled.
         */
        public static final int layout7f0c0036 = 2131492918;
        public static final int layout7f0c008c = 2131493004;
        public static final int layout7f0c0151 = 2131493201;

        /**
         * The blocks form three columns that rise from block to block. The first column goes
         * 2131492918, 2131492919, 2131492920, while the second (2131493004, 2131493005,
         * 2131493006) and the third (2131493201, 2131493206, 2131493211) also rise, but not always
         * by one.
         */
        public static final int layout7f0c0037 = 2131492919;
        public static final int layout7f0c008d = 2131493005;
        public static final int layout7f0c0156 = 2131493206;

        public static final int layout7f0c0038 = 2131492920;
        public static final int layout7f0c008e = 2131493006;
        public static final int layout7f0c015b = 2131493211;

        /**
         * The first column jumps here from 2131492920 to 2131492932, and again to 2131492950 in
         * the next block, so a value cannot be worked out from its neighbours by counting.
         */
        public static final int layout7f0c0044 = 2131492932;
        public static final int layout7f0c0092 = 2131493010;
        public static final int layout7f0c015c = 2131493212;

        public static final int layout7f0c0056 = 2131492950;
        public static final int layout7f0c0093 = 2131493011;
        public static final int layout7f0c015d = 2131493213;

        /**
         * From this block down to layout7f0c0066, the first column rises by exactly one per block,
         * from 2131492954 through 2131492966.
         */
        public static final int layout7f0c005a = 2131492954;
        public static final int layout7f0c00f6 = 2131493110;
        public static final int layout7f0c015f = 2131493215;

        public static final int layout7f0c005b = 2131492955;
        public static final int layout7f0c00f7 = 2131493111;
        public static final int layout7f0c0160 = 2131493216;

        public static final int layout7f0c005c = 2131492956;
        public static final int layout7f0c00f8 = 2131493112;
        public static final int layout7f0c0161 = 2131493217;

        public static final int layout7f0c005d = 2131492957;
        public static final int layout7f0c00f9 = 2131493113;
        public static final int layout7f0c0163 = 2131493219;

        public static final int layout7f0c005e = 2131492958;
        public static final int layout7f0c00fa = 2131493114;
        public static final int layout7f0c0169 = 2131493225;

        public static final int layout7f0c005f = 2131492959;
        public static final int layout7f0c00fb = 2131493115;
        public static final int layout7f0c016c = 2131493228;

        public static final int layout7f0c0060 = 2131492960;
        public static final int layout7f0c00fd = 2131493117;
        public static final int layout7f0c016d = 2131493229;

        public static final int layout7f0c0061 = 2131492961;
        public static final int layout7f0c00fe = 2131493118;
        public static final int layout7f0c016f = 2131493231;

        public static final int layout7f0c0062 = 2131492962;
        public static final int layout7f0c00ff = 2131493119;
        public static final int layout7f0c0170 = 2131493232;

        public static final int layout7f0c0063 = 2131492963;
        public static final int layout7f0c0100 = 2131493120;
        public static final int layout7f0c0173 = 2131493235;

        public static final int layout7f0c0064 = 2131492964;
        public static final int layout7f0c0101 = 2131493121;
        public static final int layout7f0c0174 = 2131493236;

        public static final int layout7f0c0065 = 2131492965;
        public static final int layout7f0c0103 = 2131493123;
        public static final int layout7f0c0175 = 2131493237;

        public static final int layout7f0c0066 = 2131492966;
        public static final int layout7f0c0104 = 2131493124;
        public static final int layout7f0c0176 = 2131493238;

        /**
         * The first column skips 2131492967 here, stepping from 2131492966 to 2131492968, then
         * again rises by one per block to 2131492975.
         */
        public static final int layout7f0c0068 = 2131492968;
        public static final int layout7f0c0108 = 2131493128;
        public static final int layout7f0c0177 = 2131493239;

        public static final int layout7f0c0069 = 2131492969;
        public static final int layout7f0c0109 = 2131493129;
        public static final int layout7f0c0178 = 2131493240;

        public static final int layout7f0c006a = 2131492970;
        public static final int layout7f0c010b = 2131493131;
        public static final int layout7f0c0179 = 2131493241;

        public static final int layout7f0c006b = 2131492971;
        public static final int layout7f0c010c = 2131493132;
        public static final int layout7f0c017b = 2131493243;

        public static final int layout7f0c006c = 2131492972;
        public static final int layout7f0c010d = 2131493133;
        public static final int layout7f0c017f = 2131493247;

        public static final int layout7f0c006d = 2131492973;
        public static final int layout7f0c0111 = 2131493137;
        public static final int layout7f0c0182 = 2131493250;

        public static final int layout7f0c006e = 2131492974;
        public static final int layout7f0c0112 = 2131493138;
        public static final int layout7f0c0186 = 2131493254;

        public static final int layout7f0c006f = 2131492975;
        public static final int layout7f0c0113 = 2131493139;
        public static final int layout7f0c0188 = 2131493256;

        /**
         * Blocks carry four fields from here, and the first column restarts at 2131492892. That is
         * below every literal above it (the lowest being 2131492918), so the fields are not sorted
         * by value and finding a value means scanning both runs. This block's second value,
         * 2131492976, picks up one after 2131492975, the last first-column value of the earlier
         * run.
         */
        public static final int layout7f0c001c = 2131492892;
        public static final int layout7f0c0070 = 2131492976;
        public static final int layout7f0c0114 = 2131493140;
        /**
         * The fourth column starts at 2131493257, one above layout7f0c0188's 2131493256, and
         * climbs to 2131493268 over the four-field blocks, so it continues the earlier run's third
         * column.
         */
        public static final int layout7f0c0189 = 2131493257;

        public static final int layout7f0c001d = 2131492893;
        public static final int layout7f0c0071 = 2131492977;
        public static final int layout7f0c0115 = 2131493141;
        public static final int layout7f0c018a = 2131493258;

        public static final int layout7f0c001e = 2131492894;
        public static final int layout7f0c0072 = 2131492978;
        public static final int layout7f0c0119 = 2131493145;
        public static final int layout7f0c018b = 2131493259;

        public static final int layout7f0c001f = 2131492895;
        public static final int layout7f0c0073 = 2131492979;
        public static final int layout7f0c011a = 2131493146;
        public static final int layout7f0c018c = 2131493260;

        public static final int layout7f0c0020 = 2131492896;
        public static final int layout7f0c0074 = 2131492980;
        public static final int layout7f0c011b = 2131493147;
        public static final int layout7f0c0190 = 2131493264;

        public static final int layout7f0c0021 = 2131492897;
        public static final int layout7f0c0075 = 2131492981;
        public static final int layout7f0c011c = 2131493148;
        public static final int layout7f0c0191 = 2131493265;

        public static final int layout7f0c0022 = 2131492898;
        public static final int layout7f0c0076 = 2131492982;
        public static final int layout7f0c011e = 2131493150;
        public static final int layout7f0c0193 = 2131493267;

        public static final int layout7f0c0023 = 2131492899;
        /**
         * The second column skips 2131492983 here, going from 2131492982 to 2131492984.
         */
        public static final int layout7f0c0078 = 2131492984;
        public static final int layout7f0c011f = 2131493151;
        public static final int layout7f0c0194 = 2131493268;

        /**
         * Blocks drop back to three fields from here while all three columns keep rising; the
         * first column goes on from 2131492899 to 2131492900.
         */
        public static final int layout7f0c0024 = 2131492900;
        public static final int layout7f0c0079 = 2131492985;
        public static final int layout7f0c0121 = 2131493153;

        public static final int layout7f0c0025 = 2131492901;
        public static final int layout7f0c007a = 2131492986;
        /**
         * The third column jumps here from 2131493153 to 2131493169.
         */
        public static final int layout7f0c0131 = 2131493169;

        public static final int layout7f0c0026 = 2131492902;
        public static final int layout7f0c007c = 2131492988;
        public static final int layout7f0c0132 = 2131493170;

        public static final int layout7f0c0027 = 2131492903;
        public static final int layout7f0c007d = 2131492989;
        public static final int layout7f0c0133 = 2131493171;

        public static final int layout7f0c0028 = 2131492904;
        public static final int layout7f0c007e = 2131492990;
        public static final int layout7f0c0136 = 2131493174;

        public static final int layout7f0c0029 = 2131492905;
        public static final int layout7f0c007f = 2131492991;
        public static final int layout7f0c0138 = 2131493176;

        public static final int layout7f0c002a = 2131492906;
        public static final int layout7f0c0080 = 2131492992;
        public static final int layout7f0c013a = 2131493178;

        public static final int layout7f0c002b = 2131492907;
        public static final int layout7f0c0081 = 2131492993;
        public static final int layout7f0c013e = 2131493182;

        public static final int layout7f0c002c = 2131492908;
        public static final int layout7f0c0082 = 2131492994;
        public static final int layout7f0c0142 = 2131493186;

        public static final int layout7f0c002d = 2131492909;
        public static final int layout7f0c0083 = 2131492995;
        public static final int layout7f0c0145 = 2131493189;

        public static final int layout7f0c002e = 2131492910;
        public static final int layout7f0c0084 = 2131492996;
        public static final int layout7f0c0146 = 2131493190;

        public static final int layout7f0c002f = 2131492911;
        public static final int layout7f0c0085 = 2131492997;
        public static final int layout7f0c0147 = 2131493191;

        public static final int layout7f0c0030 = 2131492912;
        public static final int layout7f0c0086 = 2131492998;
        public static final int layout7f0c0148 = 2131493192;

        public static final int layout7f0c0031 = 2131492913;
        public static final int layout7f0c0087 = 2131492999;
        public static final int layout7f0c0149 = 2131493193;

        public static final int layout7f0c0032 = 2131492914;
        public static final int layout7f0c0088 = 2131493000;
        public static final int layout7f0c014a = 2131493194;

        public static final int layout7f0c0033 = 2131492915;
        public static final int layout7f0c0089 = 2131493001;
        public static final int layout7f0c014b = 2131493195;

        public static final int layout7f0c0034 = 2131492916;
        public static final int layout7f0c008a = 2131493002;
        public static final int layout7f0c014e = 2131493198;

        /**
         * In this last literal block, the first value 2131492917 is one below layout7f0c0036's
         * 2131492918, and the second, 2131493003, is one below layout7f0c008c's 2131493004. The
         * two runs therefore interleave, and together the first column covers 2131492892 to
         * 2131492920 with no gap.
         */
        public static final int layout7f0c0035 = 2131492917;
        public static final int layout7f0c008b = 2131493003;
        public static final int layout7f0c014f = 2131493199;

    // Named layouts, read from the generated R.
    public static final int M = com.seltazo.R.layout.input_form;
    /**
     * Reads R.layout.simple_text. Fields in this group follow ASCII order of their names: capitals
     * and digits sort before lowercase letters, and '_' sorts after capitals. That is why M and Q0
     * lead and why imageText precedes image_text_row, and new fields placed by the same rule stay
     * easy to find.
     */
    public static final int Q0 = com.seltazo.R.layout.simple_text;
    /**
     * Each named field takes the value of its R.layout entry. If R declares that entry as a
     * compile-time constant, the field is one too and is copied into callers like the literals;
     * otherwise it is read when LayoutIds is initialized.
     */
    public static final int action_card = com.seltazo.R.layout.action_card;
    /**
     * Field names here often mirror their R entry in camelCase or as written, as in this case; the
     * comments below mark fields where the two part ways.
     */
    public static final int activityYouTubeWebView = com.seltazo.R.layout.activity_you_tube_web_view;
    public static final int addFavouriteListingTile = com.seltazo.R.layout.add_favourite_listing_tile;
    public static final int appBarContainer = com.seltazo.R.layout.app_bar_container;
    public static final int appBarContent = com.seltazo.R.layout.app_bar_content;
    public static final int appBarScreen = com.seltazo.R.layout.app_bar_screen;
    public static final int autocompleteRow = com.seltazo.R.layout.autocomplete_row;
    public static final int buttonBar = com.seltazo.R.layout.button_bar;
    public static final int buttonHeader = com.seltazo.R.layout.button_header;
    public static final int buttonPanel = com.seltazo.R.layout.button_panel;
    public static final int buttonProgressToolbar = com.seltazo.R.layout.button_progress_toolbar;
    public static final int buttonTextPair = com.seltazo.R.layout.button_text_pair;
    public static final int buttonToolbar = com.seltazo.R.layout.button_toolbar;
    public static final int buttonsText = com.seltazo.R.layout.buttons_text;
    public static final int check_box_row = com.seltazo.R.layout.check_box_row;
    public static final int chip = com.seltazo.R.layout.chip;
    public static final int constraintCard = com.seltazo.R.layout.constraint_card;
    public static final int contactForm = com.seltazo.R.layout.contact_form;
    public static final int contactUs = com.seltazo.R.layout.contact_us;
    public static final int content = com.seltazo.R.layout.content;
    public static final int contentContainer = com.seltazo.R.layout.content_container;
    public static final int customImageCard = com.seltazo.R.layout.custom_image_card;
    public static final int customTabText = com.seltazo.R.layout.custom_tab_text;
    public static final int customValuePopup = com.seltazo.R.layout.custom_value_popup;
    public static final int detailScreen = com.seltazo.R.layout.detail_screen;
    public static final int detailSummary = com.seltazo.R.layout.detail_summary;
    public static final int detailsPanel = com.seltazo.R.layout.details_panel;
    public static final int dialogButtons = com.seltazo.R.layout.dialog_buttons;
    public static final int dialogMessage = com.seltazo.R.layout.dialog_message;
    public static final int exploreTitle = com.seltazo.R.layout.explore_title;
    public static final int filter_panel = com.seltazo.R.layout.filter_panel;
    public static final int five_label = com.seltazo.R.layout.five_label;
    public static final int formInputs = com.seltazo.R.layout.form_inputs;
    public static final int fragment = com.seltazo.R.layout.fragment;
    public static final int frame = com.seltazo.R.layout.frame;
    public static final int frame_content = com.seltazo.R.layout.frame_content;
    public static final int gridPanel = com.seltazo.R.layout.grid_panel;
    /**
     * Reads image_text2, not an image_text entry, whereas imageTextItem and image_text_row read
     * entries matching their own names.
     */
    public static final int imageText = com.seltazo.R.layout.image_text2;
    public static final int imageTextItem = com.seltazo.R.layout.image_text_item;
    public static final int image_text_row = com.seltazo.R.layout.image_text_row;
    public static final int inputButtons = com.seltazo.R.layout.input_buttons;
    /**
     * Reads input_form4. Three fields map to three different entries: M reads input_form,
     * input_form reads input_form2, and this field reads input_form4, so the field named
     * input_form does not hold R.layout.input_form.
     */
    public static final int inputForm = com.seltazo.R.layout.input_form4;
    public static final int inputImage = com.seltazo.R.layout.input_image;
    public static final int input_form = com.seltazo.R.layout.input_form2;
    public static final int itemGalleryImage = com.seltazo.R.layout.item_gallery_image;
    public static final int label_pair = com.seltazo.R.layout.label_pair;
    /**
     * The layout_tile_* fields read entries of the same names, which are separate from the tile_*
     * entries further down, such as notification_tile read by tile_notification_listing.
     */
    public static final int layout_tile_listing_notification = com.seltazo.R.layout.layout_tile_listing_notification;
    public static final int layout_tile_mapped_development = com.seltazo.R.layout.layout_tile_mapped_development;
    public static final int layout_tile_mapped_listing = com.seltazo.R.layout.layout_tile_mapped_listing;
    public static final int layout_tile_searchresult_mapped_development = com.seltazo.R.layout.layout_tile_searchresult_mapped_development;
    public static final int layout_tile_searchresult_mapped_listing = com.seltazo.R.layout.layout_tile_searchresult_mapped_listing;
    public static final int listScreen = com.seltazo.R.layout.list_screen;
    /**
     * Reads listing_card2, while p1 reads listing_card.
     */
    public static final int listingCard = com.seltazo.R.layout.listing_card2;
    public static final int listingDetails = com.seltazo.R.layout.listing_details;
    public static final int listingScreen = com.seltazo.R.layout.listing_screen;
    /**
     * Shares R.layout.listing_tile with tile_listing, so both fields always hold the same value
     * and code comparing IDs cannot tell them apart.
     */
    public static final int listingTile = com.seltazo.R.layout.listing_tile;
    /**
     * Reads R.layout.calculator.
     */
    public static final int m0 = com.seltazo.R.layout.calculator;
    public static final int mainAppBar = com.seltazo.R.layout.main_app_bar;
    public static final int mainLayout = com.seltazo.R.layout.main_layout;
    public static final int mainScreen = com.seltazo.R.layout.main_screen;
    public static final int mapActivity = com.seltazo.R.layout.map_activity;
    public static final int mapContent = com.seltazo.R.layout.map_content;
    public static final int mapOverlay = com.seltazo.R.layout.map_overlay;
    public static final int mapSearch = com.seltazo.R.layout.map_search;
    public static final int mediaTabItem = com.seltazo.R.layout.media_tab_item;
    public static final int mediaTabs = com.seltazo.R.layout.media_tabs;
    public static final int navigation_drawer = com.seltazo.R.layout.navigation_drawer;
    public static final int noItemTile = com.seltazo.R.layout.no_item_tile;
    /**
     * Reads number_input2, while number_input reads number_input; the two fields differ only in
     * name style but hold different entries.
     */
    public static final int numberInput = com.seltazo.R.layout.number_input2;
    public static final int number_input = com.seltazo.R.layout.number_input;
    public static final int optionItem = com.seltazo.R.layout.option_item;
    public static final int optionsContent = com.seltazo.R.layout.options_content;
    public static final int p1 = com.seltazo.R.layout.listing_card;
    /**
     * Shares R.layout.tile_pager with the tile_pager field, giving two names for one value.
     */
    public static final int pagerTile = com.seltazo.R.layout.tile_pager;
    public static final int panel = com.seltazo.R.layout.panel;
    public static final int priceItem = com.seltazo.R.layout.price_item;
    public static final int pricePopup = com.seltazo.R.layout.price_popup;
    public static final int profile_form = com.seltazo.R.layout.profile_form;
    public static final int propertyEnquiryTile = com.seltazo.R.layout.property_enquiry_tile;
    /**
     * Reads radio_choice2; no field here reads a radio_choice entry without the suffix.
     */
    public static final int radioChoice = com.seltazo.R.layout.radio_choice2;
    public static final int radioOptions = com.seltazo.R.layout.radio_options;
    public static final int recyclerLoading = com.seltazo.R.layout.recycler_loading;
    public static final int recyclerSection = com.seltazo.R.layout.recycler_section;
    public static final int refreshable_list = com.seltazo.R.layout.refreshable_list;
    public static final int savePropertyTile = com.seltazo.R.layout.save_property_tile;
    public static final int searchTypeSpinnerDropdownItem = com.seltazo.R.layout.search_type_spinner_dropdown_item;
    public static final int searchTypeSpinnerItem = com.seltazo.R.layout.search_type_spinner_item;
    public static final int search_form = com.seltazo.R.layout.search_form;
    public static final int search_results = com.seltazo.R.layout.search_results;
    public static final int section = com.seltazo.R.layout.section;
    public static final int simple_layout = com.seltazo.R.layout.simple_layout;
    /**
     * Reads single_text3, while single_text reads single_text and Q0 reads simple_text, so these
     * are three separate entries.
     */
    public static final int singleText = com.seltazo.R.layout.single_text3;
    public static final int single_text = com.seltazo.R.layout.single_text;
    public static final int sizeDropdown = com.seltazo.R.layout.size_dropdown;
    public static final int sizeDropdownItem = com.seltazo.R.layout.size_dropdown_item;
    public static final int spinnerDropdownItem = com.seltazo.R.layout.spinner_dropdown_item;
    public static final int spinnerItem = com.seltazo.R.layout.spinner_item;
    public static final int spinner_row = com.seltazo.R.layout.spinner_row;
    /**
     * Reads sponsored_boosted_listing_tile, a different entry from sponsored_boosted_tile, which
     * tile_sponsored_boosted_listing reads; the enhanced pair below splits the same way.
     */
    public static final int sponsoredBoostedListingTile = com.seltazo.R.layout.sponsored_boosted_listing_tile;
    public static final int sponsoredEnhancedListingTile = com.seltazo.R.layout.sponsored_enhanced_listing_tile;
    public static final int suggestionItem = com.seltazo.R.layout.suggestion_item;
    public static final int supportButtonRecycler = com.seltazo.R.layout.support_button_recycler;
    public static final int supportButtons = com.seltazo.R.layout.support_buttons;
    /**
     * Reads support_text_layout, while the snake-case support_text_layout field reads
     * support_text_layout2, so the field whose name matches the entry does not hold it.
     */
    public static final int supportTextLayout = com.seltazo.R.layout.support_text_layout;
    public static final int support_text_layout = com.seltazo.R.layout.support_text_layout2;
    public static final int textIconItem = com.seltazo.R.layout.text_icon_item;
    public static final int textOnly = com.seltazo.R.layout.text_only;
    public static final int textPairButtonPair = com.seltazo.R.layout.text_pair_button_pair;
    public static final int textRecycler = com.seltazo.R.layout.text_recycler;
    public static final int tile_ad = com.seltazo.R.layout.tile_ad;
    public static final int tile_development = com.seltazo.R.layout.tile_development;
    public static final int tile_group_boosted_listing = com.seltazo.R.layout.tile_group_boosted_listing;
    public static final int tile_group_enhanced_listing = com.seltazo.R.layout.tile_group_enhanced_listing;
    public static final int tile_group_listing = com.seltazo.R.layout.tile_group_listing;
    public static final int tile_listing = com.seltazo.R.layout.listing_tile;
    /**
     * Reads notification_tile, not the layout_tile_listing_notification entry that the field of
     * that name reads.
     */
    public static final int tile_notification_listing = com.seltazo.R.layout.notification_tile;
    public static final int tile_pager = com.seltazo.R.layout.tile_pager;
    /**
     * Reads showcased_development_tile. In this tile_* run, the entry name often reorders the
     * field's words, so check the R entry on the right rather than deriving it from the field
     * name.
     */
    public static final int tile_showcased_development = com.seltazo.R.layout.showcased_development_tile;
    public static final int tile_sponsored_boosted_listing = com.seltazo.R.layout.sponsored_boosted_tile;
    public static final int tile_sponsored_enhanced_listing = com.seltazo.R.layout.sponsored_enhanced_tile;
    public static final int tile_sponsored_featured_listing = com.seltazo.R.layout.tile_sponsored_featured_listing;
    /**
     * Reads sponsored_development_tile, which has no premium in its name, while the next field
     * reads sponsored_premium_listing_tile.
     */
    public static final int tile_sponsored_premium_development = com.seltazo.R.layout.sponsored_development_tile;
    public static final int tile_sponsored_premium_listing = com.seltazo.R.layout.sponsored_premium_listing_tile;
    public static final int tokenInput = com.seltazo.R.layout.token_input;
    public static final int tokenSearch = com.seltazo.R.layout.token_search;
    public static final int toolbar = com.seltazo.R.layout.toolbar;
    public static final int toolbarInput = com.seltazo.R.layout.toolbar_input;
    public static final int toolbar_buttons = com.seltazo.R.layout.toolbar_buttons;
    public static final int toolbar_container_layout1 = com.seltazo.R.layout.toolbar_container_layout1;
    public static final int toolbar_image = com.seltazo.R.layout.toolbar_image;
    /**
     * Reads toolbar_layout2, not a toolbar_layout entry.
     */
    public static final int toolbar_layout = com.seltazo.R.layout.toolbar_layout2;
    public static final int toolbar_scroll = com.seltazo.R.layout.toolbar_scroll;
    public static final int travelTimeDestination = com.seltazo.R.layout.travel_time_destination;
    public static final int travelTimeLeaveTime = com.seltazo.R.layout.travel_time_leave_time;
    /**
     * Reads two_text2.
     */
    public static final int twoText = com.seltazo.R.layout.two_text2;
    public static final int viewContainer = com.seltazo.R.layout.view_container;
    public static final int webViewAppBar = com.seltazo.R.layout.web_view_app_bar;
    public static final int webViewLayout = com.seltazo.R.layout.web_view_layout;

    }
