package app.resources;

/**
 * The app's resource ids under the layout of an R class, read from the generated com.seltazo.R.
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int actionButton = com.seltazo.R.id.actionButton;
        public static final int bannerView = com.seltazo.R.id.bannerView;
        public static final int bottomLeft = com.seltazo.R.id.bottomLeft;
        public static final int bottomRight = com.seltazo.R.id.bottomRight;
        public static final int btn_close = com.seltazo.R.id.btn_close;
        public static final int btn_next = com.seltazo.R.id.btn_next;
        public static final int btn_previous = com.seltazo.R.id.btn_previous;
        public static final int content = com.seltazo.R.id.contentFrame;
        public static final int contentLayout = com.seltazo.R.id.contentLayout;
        public static final int detailHeaderView = com.seltazo.R.id.detailHeaderView;
        public static final int detailsLayout = com.seltazo.R.id.detailsLayout;
        public static final int editText = com.seltazo.R.id.editText;
        public static final int errorText = com.seltazo.R.id.errorText;
        public static final int fieldInputLayout = com.seltazo.R.id.fieldInputLayout;
        public static final int footerLayout = com.seltazo.R.id.footerLayout;
        public static final int footerPanelView = com.seltazo.R.id.footerPanelView;
        public static final int footerView = com.seltazo.R.id.footerView;
        public static final int four = com.seltazo.R.id.optionFour;
        public static final int frameContainer = com.seltazo.R.id.frameContainer;
        public static final int headerView = com.seltazo.R.id.headerView;
        public static final int heroImage = com.seltazo.R.id.heroImage;
        public static final int inner = com.seltazo.R.id.inner;
        public static final int inputEdit = com.seltazo.R.id.inputEdit;
        public static final int inputLayout = com.seltazo.R.id.inputLayout;
        public static final int iv = com.seltazo.R.id.iv;
        public static final int leftPanel = com.seltazo.R.id.leftPanel;
        public static final int mainLayout = com.seltazo.R.id.mainLayout;
        public static final int map_fragment = com.seltazo.R.id.map_fragment;
        public static final int one = com.seltazo.R.id.optionOne;
        public static final int options = com.seltazo.R.id.optionGroup;
        public static final int overlayFrame = com.seltazo.R.id.overlayFrame;
        public static final int pagerView = com.seltazo.R.id.pagerView;
        public static final int phone_alerts_button = com.seltazo.R.id.phone_alerts_button;
        public static final int phone_alerts_content_layout = com.seltazo.R.id.phone_alerts_content_layout;
        public static final int phone_alerts_first_layout = com.seltazo.R.id.phone_alerts_first_layout;
        public static final int phone_alerts_second_layout = com.seltazo.R.id.phone_alerts_second_layout;
        public static final int phone_alerts_switch_container = com.seltazo.R.id.phone_alerts_switch_container;
        public static final int photoOne = com.seltazo.R.id.photoOne;
        public static final int photoThree = com.seltazo.R.id.photoThree;
        public static final int photoTwo = com.seltazo.R.id.photoTwo;
        public static final int rightPanel = com.seltazo.R.id.rightPanel;
        public static final int rl_controls = com.seltazo.R.id.rl_controls;
        public static final int screenHeaderView = com.seltazo.R.id.screenHeaderView;
        public static final int search_button_container = com.seltazo.R.id.search_button_container;
        public static final int subtitleView = com.seltazo.R.id.subtitleView;
        public static final int text = com.seltazo.R.id.text;
        public static final int three = com.seltazo.R.id.optionThree;
        public static final int thumbnailOne = com.seltazo.R.id.thumbnailOne;
        public static final int thumbnailOneIcon = com.seltazo.R.id.thumbnailOneIcon;
        public static final int thumbnailTwo = com.seltazo.R.id.thumbnailTwo;
        public static final int thumbnailTwoIcon = com.seltazo.R.id.thumbnailTwoIcon;
        public static final int thumbnailTwoLayout = com.seltazo.R.id.thumbnailTwoLayout;
        public static final int titleView = com.seltazo.R.id.titleView;
        public static final int toolbar = com.seltazo.R.id.toolbar;
        public static final int tv_title = com.seltazo.R.id.tv_title;
        public static final int two = com.seltazo.R.id.optionTwo;
        public static final int viewpager = com.seltazo.R.id.viewpager;
    }

    public static final class layout {
        private layout() {
        }

        public static final int button_layout = com.seltazo.R.layout.button_layout;
        public static final int fragment_alerts_phone = com.seltazo.R.layout.fragment_alerts_phone;
        public static final int input_layout = com.seltazo.R.layout.input_layout;
        public static final int panel_view2 = com.seltazo.R.layout.panel_view2;
        public static final int radiogroup_layout = com.seltazo.R.layout.radiogroup_layout;
        public static final int screen_layout = com.seltazo.R.layout.screen_layout;
        public static final int textinput_layout = com.seltazo.R.layout.textinput_layout;
        public static final int toolbar_layout = com.seltazo.R.layout.toolbar_layout;
    }

    public static final class string {
        private string() {
        }

        public static final int cancel = com.seltazo.R.string.cancel;
        public static final int dash_m = com.seltazo.R.string.dash_m;
        public static final int free_k = com.seltazo.R.string.free_k;
        public static final int load_error_message = com.seltazo.R.string.load_error_message;
        public static final int load_error_title = com.seltazo.R.string.load_error_title;
        public static final int location_enable = com.seltazo.R.string.location_enable;
        public static final int location_enable_title = com.seltazo.R.string.location_enable_title;
        public static final int retry = com.seltazo.R.string.retry;
        public static final int sqm_k = com.seltazo.R.string.sqm_k;
        public static final int var_currency = com.seltazo.R.string.var_currency;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int marginEnd = com.seltazo.R.dimen.marginEnd;
        public static final int marginStart = com.seltazo.R.dimen.marginStart;
        public static final int sectionPaddingBottom = com.seltazo.R.dimen.sectionPaddingBottom;
        public static final int sectionPaddingTop = com.seltazo.R.dimen.sectionPaddingTop;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_chevron_down = com.seltazo.R.drawable.ic_chevron_down;
        public static final int ic_chevron_up = com.seltazo.R.drawable.ic_chevron_up;
    }

    public static final class style {
        private style() {
        }

        public static final int AlertDialogTheme = com.seltazo.R.style.AlertDialogTheme;
    }

    public static final class color {
        private color() {
        }

        public static final int text_accent = com.seltazo.R.color.text_accent;
    }
}
