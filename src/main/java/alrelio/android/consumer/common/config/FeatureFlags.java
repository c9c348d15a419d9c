/*
 * Fixes build-time switches as boolean fields on an interface. Nine upperFlag fields and
 * twenty-six lettered flag fields each take their value from a static method of their own, and the
 * named flags further down take theirs from flag(). Every field is false except flagA. Because the
 * values come from method calls, javac does not inline them, so readers load each flag when they
 * run; flagF alone is a plain literal and is inlined into its readers. Fields are initialized in
 * declaration order when the interface is first initialized.
 */
package alrelio.android.consumer.common.config;

public interface FeatureFlags {
    /**
     * The value comes from initUpperFlagA, so this is not a constant variable. Readers fetch it at
     * run time, and branches it guards stay in their compiled code. The same holds for upperFlagB
     * through upperFlagI, all false.
     */
    boolean upperFlagA = initUpperFlagA();
    /**
     * Interface static methods are not inherited by implementing classes, so this method is
     * reachable only as FeatureFlags.initUpperFlagA().
     */
    static boolean initUpperFlagA() {
        return false;
    }
    boolean upperFlagB = initUpperFlagB();
    static boolean initUpperFlagB() {
        return false;
    }
    boolean upperFlagC = initUpperFlagC();
    static boolean initUpperFlagC() {
        return false;
    }
    boolean upperFlagD = initUpperFlagD();
    static boolean initUpperFlagD() {
        return false;
    }
    boolean upperFlagE = initUpperFlagE();
    static boolean initUpperFlagE() {
        return false;
    }
    boolean upperFlagF = initUpperFlagF();
    static boolean initUpperFlagF() {
        return false;
    }
    boolean upperFlagG = initUpperFlagG();
    static boolean initUpperFlagG() {
        return false;
    }
    boolean upperFlagH = initUpperFlagH();
    static boolean initUpperFlagH() {
        return false;
    }
    boolean upperFlagI = initUpperFlagI();
    static boolean initUpperFlagI() {
        return false;
    }

    /**
     * flagA is the only field in this interface that starts true. Changing it means editing the
     * value initFlagA returns.
     */
    boolean flagA = initFlagA();
    static boolean initFlagA() {
        return true;
    }
    boolean flagB = initFlagB();
    static boolean initFlagB() {
        return false;
    }
    boolean flagC = initFlagC();
    static boolean initFlagC() {
        return false;
    }
    boolean flagD = initFlagD();
    static boolean initFlagD() {
        return false;
    }
    boolean flagE = initFlagE();
    static boolean initFlagE() {
        return false;
    }
    /**
     * Unlike its neighbours, flagF is set from a literal, which makes it a compile-time constant.
     * javac copies false into every class that reads it, so those classes must be recompiled
     * before a change here reaches them, and reading it does not trigger initialization of the
     * interface.
     */
    boolean flagF = false;
    /**
     * flagG through flagZ all get false from their init methods.
     */
    boolean flagG = initFlagG();
    static boolean initFlagG() {
        return false;
    }
    boolean flagH = initFlagH();
    static boolean initFlagH() {
        return false;
    }
    boolean flagI = initFlagI();
    static boolean initFlagI() {
        return false;
    }
    boolean flagJ = initFlagJ();
    static boolean initFlagJ() {
        return false;
    }
    boolean flagK = initFlagK();
    static boolean initFlagK() {
        return false;
    }
    boolean flagL = initFlagL();
    static boolean initFlagL() {
        return false;
    }
    boolean flagM = initFlagM();
    static boolean initFlagM() {
        return false;
    }
    boolean flagN = initFlagN();
    static boolean initFlagN() {
        return false;
    }
    boolean flagO = initFlagO();
    static boolean initFlagO() {
        return false;
    }
    boolean flagP = initFlagP();
    static boolean initFlagP() {
        return false;
    }
    boolean flagQ = initFlagQ();
    static boolean initFlagQ() {
        return false;
    }
    boolean flagR = initFlagR();
    static boolean initFlagR() {
        return false;
    }
    boolean flagS = initFlagS();
    static boolean initFlagS() {
        return false;
    }
    boolean flagT = initFlagT();
    static boolean initFlagT() {
        return false;
    }
    boolean flagU = initFlagU();
    static boolean initFlagU() {
        return false;
    }
    boolean flagV = initFlagV();
    static boolean initFlagV() {
        return false;
    }
    boolean flagW = initFlagW();
    static boolean initFlagW() {
        return false;
    }
    boolean flagX = initFlagX();
    static boolean initFlagX() {
        return false;
    }
    boolean flagY = initFlagY();
    static boolean initFlagY() {
        return false;
    }
    boolean flagZ = initFlagZ();
    static boolean initFlagZ() {
        return false;
    }

    /**
     * The flags the screens read, all off: the plain build. Set through flag(), like the ones above,
     * so none is a compile-time constant.
     */
    static boolean flag(boolean value) {
        // Returns its argument unchanged, so each field below holds exactly the literal written in
        // its call. Flipping a flag means editing that literal.
        return value;
    }
    /**
     * Reading any of these fields first initializes the interface, which runs every init method
     * and flag call in declaration order. No initializer depends on another, so the order does not
     * change any value.
     */
    boolean ALTERNATE_SPLASH = flag(false);
    boolean EXTENDED_VOICE_RECORDING = flag(false);
    boolean MANUFACTURER_WARRANTY_FLOW = flag(false);
    boolean PAGER_ONBOARDING_FIFTH = flag(false);
    boolean PAGER_ONBOARDING_FIRST = flag(false);
    boolean PAGER_ONBOARDING_FOURTH = flag(false);
    boolean PAGER_ONBOARDING_SECOND = flag(false);
    boolean PAGER_ONBOARDING_SIXTH = flag(false);
    boolean PAGER_ONBOARDING_THIRD = flag(false);
    boolean QR_FLOW_PRIMARY = flag(false);
    boolean QR_FLOW_SECONDARY = flag(false);
    boolean TNC_BEFORE_HOME = flag(false);
    boolean TYPE_FOUR_ONBOARDING = flag(false);
    boolean TYPE_THREE_ONBOARDING_FIRST = flag(false);
    boolean TYPE_THREE_ONBOARDING_FOURTH = flag(false);
    boolean TYPE_THREE_ONBOARDING_SECOND = flag(false);
    boolean TYPE_THREE_ONBOARDING_THIRD = flag(false);
    boolean WARRANTY_REGISTRATION_FLOW = flag(false);
    boolean activatedPlanBanners = flag(false);
    boolean allowEmptyEmail = flag(false);
    boolean allowUnregisteredDevice = flag(false);
    boolean altAddLabel = flag(false);
    boolean alternateLayout = flag(false);
    boolean alwaysBookRepair = flag(false);
    boolean alwaysBookRepairAlt = flag(false);
    boolean animationsDisabled = flag(false);
    boolean autoOpenFirstDevice = flag(false);
    boolean backToHome = flag(false);
    boolean basicFeatureBuild = flag(false);
    boolean basicTrialBuild = flag(false);
    boolean betaEnabled = flag(false);
    boolean brandBuild = flag(false);
    boolean brandConnectEnabled = flag(false);
    boolean brandDisclaimer = flag(false);
    boolean brandFilteredSheet = flag(false);
    boolean brandFilteredSheetAlt = flag(false);
    boolean brandFilteredSheetExtra = flag(false);
    boolean brandMode = flag(false);
    boolean brandedNavIcons = flag(false);
    boolean carrierBuild = flag(false);
    boolean catalogMode = flag(false);
    boolean compactHome = flag(false);
    boolean compactLayout = flag(false);
    boolean compactTabs = flag(false);
    boolean compactUi = flag(false);
    boolean complimentaryPlanSheet = flag(false);
    boolean conditionalDeviceSave = flag(false);
    boolean confirmSinglePartner = flag(false);
    boolean contactBanner = flag(false);
    boolean customCardLayout = flag(false);
    boolean customFont = flag(false);
    boolean customFontPlanBanners = flag(false);
    boolean customNavIcons = flag(false);
    /**
     * debugEnabled, demoEnabled, devEnabled and the nearby Enabled and Mode fields are
     * independent. None is computed from another, so setting one true switches on no related flag.
     */
    boolean debugEnabled = flag(false);
    boolean defaultDevicePromptDisabled = flag(false);
    boolean demoEnabled = flag(false);
    boolean demoMode = flag(false);
    boolean devEnabled = flag(false);
    boolean deviceCountDisabled = flag(false);
    boolean devicePlansEnabled = flag(false);
    boolean dialogFlag = flag(false);
    boolean dialogOption = flag(false);
    boolean disableActivationSheet = flag(false);
    boolean disableAutoPlanSelection = flag(false);
    boolean disablePlanActivation = flag(false);
    boolean dismissibleDialogs = flag(false);
    /**
     * emailHidden, emailOptional, emailOptionalAlt and emailRequired are all false, so no two of
     * them are set together in this build. Nothing in this interface prevents two from being true
     * at once if their literals are changed.
     */
    boolean emailHidden = flag(false);
    boolean emailOptional = flag(false);
    boolean emailOptionalAlt = flag(false);
    boolean emailRequired = flag(false);
    boolean embeddedMode = flag(false);
    boolean emptyNoticeMode = flag(false);
    boolean emptyStateMode = flag(false);
    boolean enterpriseBuild = flag(false);
    boolean enterpriseMode = flag(false);
    boolean exchangeMode = flag(false);
    boolean externalBuyPlanLink = flag(false);
    boolean featureBuild = flag(false);
    boolean fileUploadEnabled = flag(false);
    /**
     * firstSystemAppVariant, secondSystemAppVariant and thirdSystemAppVariant are separate fields,
     * and nothing here limits how many may be true.
     */
    boolean firstSystemAppVariant = flag(false);
    boolean fixedProductsMode = flag(false);
    boolean forceStackedStatus = flag(false);
    boolean forceStatusColumn = flag(false);
    boolean forceVerticalStatus = flag(false);
    boolean fullWidthPlanImage = flag(false);
    boolean guestMode = flag(false);
    boolean hasCustomItemDecoration = flag(false);
    boolean hasCustomToolbar = flag(false);
    boolean hideAboutUs = flag(false);
    boolean hideActivationPrompt = flag(false);
    boolean hideButtonText = flag(false);
    boolean hideDivider = flag(false);
    boolean hideEditLabel = flag(false);
    boolean hideEmailContacts = flag(false);
    boolean hideEmailOptions = flag(false);
    boolean hideInstructions = flag(false);
    boolean hideListDividers = flag(false);
    boolean hidePlanPurchase = flag(false);
    boolean hideServiceRequests = flag(false);
    boolean hideServicesTab = flag(false);
    boolean hideSupportEmail = flag(false);
    boolean hostedMode = flag(false);
    boolean insuranceMode = flag(false);
    boolean insurerBuild = flag(false);
    boolean internalEnabled = flag(false);
    boolean internalMode = flag(false);
    boolean isBrand = flag(false);
    boolean isClaimHidden = flag(false);
    boolean isContactSupportEnabled = flag(false);
    boolean isDiagnosisFlow = flag(false);
    boolean isEnhancedFlow = flag(false);
    boolean isGetInTouchHidden = flag(false);
    boolean isHelpDescVariant = flag(false);
    boolean isHistoryHidden = flag(false);
    boolean isInteractiveMode = flag(false);
    boolean isListActionLayout = flag(false);
    boolean isLoginHidden = flag(false);
    boolean isMinimalUi = flag(false);
    boolean isMotoBuild = flag(false);
    boolean isNoPlansDialogEnabled = flag(false);
    boolean isPlanDetailsHidden = flag(false);
    boolean isPlanHidden = flag(false);
    boolean isPlanInvoiceHidden = flag(false);
    boolean isPlanSelectionLocked = flag(false);
    boolean isPlanSubscriptionEnabled = flag(false);
    boolean isRaiseClaimDisabled = flag(false);
    boolean isRepairHidden = flag(false);
    boolean isRepairNavigationBlocked = flag(false);
    boolean isServiceRequestDisabled = flag(false);
    boolean isSingleColumnActions = flag(false);
    boolean isSingleLineLabels = flag(false);
    /**
     * isTablet is a fixed value, not read from the device, so it stays false on any screen size
     * unless the literal is changed.
     */
    boolean isTablet = flag(false);
    boolean isTransparentStatusBar = flag(false);
    boolean isUniqueIdHidden = flag(false);
    boolean isWideLayout = flag(false);
    boolean jobSheetFlow = flag(false);
    boolean kioskMode = flag(false);
    boolean largeTextEnabled = flag(false);
    boolean limitedFeatureBuild = flag(false);
    boolean lockPurchaseDetailsOnPlanSelection = flag(false);
    /**
     * longOtpTimer, skipOtpTimer and skipResendTimer are separate switches; with all three false,
     * none of them applies.
     */
    boolean longOtpTimer = flag(false);
    boolean manualImeiEntry = flag(false);
    boolean manufacturerUiVariant = flag(false);
    boolean minimalUi = flag(false);
    boolean newDesignEnabled = flag(false);
    boolean newLayoutEnabled = flag(false);
    boolean noPlansBanner = flag(false);
    boolean noPlansBannerAlt = flag(false);
    boolean oemBuild = flag(false);
    boolean offerCallOptions = flag(false);
    boolean offersMode = flag(false);
    boolean openPdfLinks = flag(false);
    boolean partnerBuild = flag(false);
    boolean partnerMode = flag(false);
    boolean partnerNavIcons = flag(false);
    boolean pdfInWebView = flag(false);
    boolean plainTncText = flag(false);
    boolean planNameEnabled = flag(false);
    boolean planOffersEnabled = flag(false);
    boolean plansMode = flag(false);
    boolean poweredByAlrelio = flag(false);
    boolean preProdEnabled = flag(false);
    boolean premiumBuild = flag(false);
    boolean premiumFeatureBuild = flag(false);
    boolean premiumLimitedBuild = flag(false);
    boolean profileDetailsEnabled = flag(false);
    boolean protectionMode = flag(false);
    boolean qaEnabled = flag(false);
    boolean repairMode = flag(false);
    boolean restrictedBuild = flag(false);
    boolean restrictedFeatureBuild = flag(false);
    boolean retailBuild = flag(false);
    boolean retailMode = flag(false);
    boolean returnToMyDevices = flag(false);
    boolean sandboxEnabled = flag(false);
    boolean secondSystemAppVariant = flag(false);
    boolean showAccountBanners = flag(false);
    boolean showAddDeviceBanner = flag(false);
    boolean showBrandName = flag(false);
    boolean showBusinessRepairOptions = flag(false);
    boolean showCurrentCountry = flag(false);
    boolean showDescriptionOnly = flag(false);
    boolean showEnterOtpHeading = flag(false);
    boolean showGreenProgress = flag(false);
    boolean showPlanValidity = flag(false);
    boolean showPrimaryProgress = flag(false);
    boolean showRegisterDefaultDevice = flag(false);
    boolean showSerialNumberWarning = flag(false);
    boolean showTnC = flag(false);
    boolean silentVariant = flag(false);
    boolean singleColumnActions = flag(false);
    boolean singularDeviceTab = flag(false);
    boolean skipDefaultDeviceSheet = flag(false);
    boolean skipEmailMandatory = flag(false);
    boolean skipIssues = flag(false);
    boolean skipOtpTimer = flag(false);
    boolean skipResendTimer = flag(false);
    /**
     * spanishTrialBuild and spanishTrialFeatureBuild are independent of each other and of
     * basicTrialBuild; all three are false.
     */
    boolean spanishTrialBuild = flag(false);
    boolean spanishTrialFeatureBuild = flag(false);
    boolean stagingEnabled = flag(false);
    boolean storeMode = flag(false);
    boolean styledAppName = flag(false);
    boolean supportInfoEnabled = flag(false);
    boolean thirdSystemAppVariant = flag(false);
    boolean uatEnabled = flag(false);
    boolean uiVariant = flag(false);
    boolean useAlternateBottomSheetStyle = flag(false);
    boolean useDateDialog = flag(false);
    boolean useDatePickerDialog = flag(false);
    boolean useDefaultBackIcon = flag(false);
    boolean useDescriptionInSheets = flag(false);
    boolean useLargerScrollFactor = flag(false);
    boolean useNativeDividers = flag(false);
    boolean useNeutralTheme = flag(false);
    boolean useNewLayout = flag(false);
    boolean useSmallIndicator = flag(false);
    boolean useTextLayout = flag(false);
    boolean useToolbarColor = flag(false);
    boolean useVariantImageFolder = flag(false);
    boolean warrantyMode = flag(false);
    boolean warrantyRegistration = flag(false);
    boolean warrantyRegistrationAlt = flag(false);
    boolean webBasedTabs = flag(false);
    boolean webDeviceRegistration = flag(false);
    boolean wrapButtonWidth = flag(false);
    /**
     * The numbered variants from here on are distinct from the unnumbered featureBuild,
     * premiumBuild, restrictedBuild and similar fields above. For example, setting featureBuild
     * true leaves featureBuild1 through featureBuild5 false.
     */
    boolean featureBuild1 = flag(false);
    boolean featureBuild2 = flag(false);
    boolean featureBuild3 = flag(false);
    boolean featureBuild4 = flag(false);
    boolean featureBuild5 = flag(false);
    /**
     * isBrand28Build, isBrand30Build and isBrand98Build are separate fields from isBrand. Each is
     * a fixed false, whatever its digits.
     */
    boolean isBrand28Build = flag(false);
    boolean isBrand30Build = flag(false);
    boolean isBrand98Build = flag(false);
    boolean limitedFeatureBuild1 = flag(false);
    boolean limitedFeatureBuild2 = flag(false);
    boolean premiumBuild1 = flag(false);
    boolean premiumBuild2 = flag(false);
    boolean premiumBuild3 = flag(false);
    boolean premiumFeatureBuild1 = flag(false);
    boolean premiumFeatureBuild2 = flag(false);
    boolean premiumFeatureBuild3 = flag(false);
    boolean premiumFeatureBuild4 = flag(false);
    boolean restrictedBuild1 = flag(false);
    boolean restrictedBuild2 = flag(false);
    boolean restrictedBuild3 = flag(false);
    boolean restrictedFeatureBuild1 = flag(false);
    boolean restrictedFeatureBuild2 = flag(false);
    boolean restrictedFeatureBuild3 = flag(false);
    boolean restrictedFeatureBuild4 = flag(false);
    boolean restrictedFeatureBuild5 = flag(false);
    boolean restrictedFeatureBuild6 = flag(false);
    /**
     * A flag added after this one is initialized last. That matters only if an initializer reads
     * another field of this interface, because a field read before its own initializer has run
     * still holds false.
     */
    boolean restrictedFeatureBuild7 = flag(false);
}
