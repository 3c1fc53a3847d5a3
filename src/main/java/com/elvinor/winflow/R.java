package com.elvinor.winflow;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 2131034207;
        public static int win_accent = 2131034883;
        public static int win_accent_light = 2131034884;
        public static int win_border = 2131034885;
        public static int win_card_bg = 2131034886;
        public static int win_dark_bg = 2131034887;
        public static int win_taskbar_bg = 2131034888;
        public static int win_text_primary = 2131034889;
        public static int win_text_secondary = 2131034890;
        public static int win_titlebar_bg = 2131034891;
        public static int win_window_bg = 2131034892;

        private color() {}
    }

    public static final class drawable {
        public static int bg_dock_bar = 2131165305;
        public static int bg_dock_mac = 2131165306;
        public static int bg_dock_ubuntu = 2131165307;
        public static int bg_dock_windows = 2131165308;
        public static int bg_glass_card = 2131165309;
        public static int bg_glass_item_selector = 2131165310;
        public static int bg_glass_search_input = 2131165311;
        public static int bg_pos_pill_selected = 2131165312;
        public static int bg_pos_pill_unselected = 2131165313;
        public static int bg_screen_mockup = 2131165314;
        public static int bg_search_input = 2131165315;
        public static int bg_taskbar_tab = 2131165316;
        public static int bg_trigger_pill = 2131165317;
        public static int elvinor_wordmark = 2131165318;
        public static int ic_apple_logo = 2131165332;
        public static int ic_elvinor_logo = 2131165334;
        public static int ic_fluent_power = 2131165343;
        public static int ic_fluent_search = 2131165344;
        public static int ic_fluent_settings = 2131165345;
        public static int ic_launcher = 2131165347;
        public static int ic_launcher_round = 2131165348;
        public static int ic_mac_launchpad = 2131165352;
        public static int ic_ubuntu_logo = 2131165358;
        public static int ic_windows11_logo = 2131165359;

        private drawable() {}
    }

    public static final class id {
        public static int btnClose = 2131230818;
        public static int btnContextCloseApp = 2131230819;
        public static int btnContextPinApp = 2131230820;
        public static int btnDevSettings = 2131230821;
        public static int btnMaximize = 2131230822;
        public static int btnMinimize = 2131230823;
        public static int btnPosBottomCenter = 2131230824;
        public static int btnPosBottomLeft = 2131230825;
        public static int btnPosBottomRight = 2131230826;
        public static int btnPosLeftCenter = 2131230827;
        public static int btnPosRightCenter = 2131230828;
        public static int btnPosTopCenter = 2131230829;
        public static int btnPosTopLeft = 2131230830;
        public static int btnPosTopRight = 2131230831;
        public static int btnPower = 2131230832;
        public static int btnStart = 2131230833;
        public static int btnStopDock = 2131230834;
        public static int desktopIconGrid = 2131230886;
        public static int desktopIconImg = 2131230887;
        public static int desktopIconTitle = 2131230888;
        public static int desktopRoot = 2131230889;
        public static int dockAppList = 2131230898;
        public static int dockAppsCount = 2131230899;
        public static int dockBtnMinimize = 2131230900;
        public static int dockBtnSearch = 2131230901;
        public static int dockBtnSettings = 2131230902;
        public static int dockBtnStart = 2131230903;
        public static int dockContextAppName = 2131230904;
        public static int dockContextMenuCard = 2131230905;
        public static int dockDividerLeft = 2131230906;
        public static int dockDividerRight = 2131230907;
        public static int dockHorizontalScrollView = 2131230908;
        public static int dockOutsideBarrier = 2131230909;
        public static int dockOverlayRoot = 2131230910;
        public static int dockRightActionContainer = 2131230911;
        public static int dockRunningAppsContainer = 2131230912;
        public static int dockRunningAppsContainerVertical = 2131230913;
        public static int dockSearchInput = 2131230914;
        public static int dockSearchPopupCard = 2131230915;
        public static int dockSearchResultsList = 2131230916;
        public static int dockStartMenuCard = 2131230917;
        public static int dockTabIconOnly = 2131230918;
        public static int dockTabRoot = 2131230919;
        public static int dockTabVerticalRoot = 2131230920;
        public static int dockTriggerButton = 2131230921;
        public static int dockTriggerIcon = 2131230922;
        public static int dockTriggerLayout = 2131230923;
        public static int dockVerticalScrollView = 2131230924;
        public static int floatingDockBar = 2131230963;
        public static int headerButtonContainer = 2131230976;
        public static int iconContextPin = 2131230985;
        public static int imgAppIcon = 2131230991;
        public static int layoutTriggerPositionContainer = 2131231005;
        public static int rbMax10 = 2131231132;
        public static int rbMax5 = 2131231133;
        public static int rbMax7 = 2131231134;
        public static int rbMaxUnlimited = 2131231135;
        public static int rbPosBottom = 2131231136;
        public static int rbPosLeft = 2131231137;
        public static int rbPosRight = 2131231138;
        public static int rbPosTop = 2131231139;
        public static int rbSizeLarge = 2131231140;
        public static int rbSizeMedium = 2131231141;
        public static int rbSizeSmall = 2131231142;
        public static int rbStyleMac = 2131231143;
        public static int rbStyleUbuntu = 2131231144;
        public static int rbStyleWindows = 2131231145;
        public static int rbThemeAuto = 2131231146;
        public static int rbThemeDark = 2131231147;
        public static int rbThemeLight = 2131231148;
        public static int rbWidthCentered = 2131231149;
        public static int rbWidthFull = 2131231150;
        public static int rgDockPosition = 2131231154;
        public static int rgDockSize = 2131231155;
        public static int rgDockStyle = 2131231156;
        public static int rgDockWidthMode = 2131231157;
        public static int rgMaxApps = 2131231158;
        public static int rgThemeColorMode = 2131231159;
        public static int settingsScrollView = 2131231189;
        public static int startMenuAppList = 2131231219;
        public static int startMenuCard = 2131231220;
        public static int startSearchInput = 2131231221;
        public static int switchAutoHide = 2131231231;
        public static int switchGyroAutoRotate = 2131231232;
        public static int switchHideAppName = 2131231233;
        public static int tabActiveIndicator = 2131231234;
        public static int tabIcon = 2131231235;
        public static int tabTitle = 2131231237;
        public static int taskbar = 2131231251;
        public static int taskbarAppsContainer = 2131231252;
        public static int taskbarClock = 2131231253;
        public static int txtAppName = 2131231286;
        public static int txtContextPin = 2131231287;
        public static int txtTriggerPosStatus = 2131231288;
        public static int windowAppIcon = 2131231304;
        public static int windowAppTitle = 2131231305;
        public static int windowCard = 2131231306;
        public static int windowContentFrame = 2131231307;
        public static int windowTitleBar = 2131231308;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_settings = 2131427357;
        public static int item_app_list = 2131427376;
        public static int item_desktop_icon = 2131427377;
        public static int item_taskbar_tab = 2131427378;
        public static int item_taskbar_tab_vertical = 2131427379;
        public static int item_taskbar_tab_windows = 2131427380;
        public static int layout_floating_dock = 2131427381;
        public static int view_floating_window = 2131427443;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_elvinor_logo = 2131558400;
        public static int ic_launcher = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {}
    }

    public static final class style {
        public static int Theme_WinFlow = 2131755633;

        private style() {}
    }
}
