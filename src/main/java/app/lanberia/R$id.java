/*
 * Declares a fixed table of named int constants whose values climb by exactly one, from 0x7f090000
 * to 0x7f0902cb, in the order the names are listed. Every value shares the upper half 0x7f09, so
 * only the low 16 bits tell two constants apart. That low half runs from 0x0000 to 0x02cb, which
 * gives 716 distinct values. Each field is static, final and set from a literal, so Java treats it
 * as a compile-time constant: other classes copy the number into their own bytecode and may use it
 * as a switch case label. The class has no state and no methods, so there is no call order to
 * keep.
 */
package app.lanberia;

/**
 * Final, so nothing can extend it, and every member is static, so callers read a value as
 * R$id.name with no instance. The names follow character order: uppercase letters come before
 * lowercase ones, digits before letters, and a name that is a prefix of another comes first.
 * Because each value is one above the value listed before it, a constant's low 16 bits equal its
 * zero-based position in the list. The first is 0x0000 and the last is 0x02cb, which is 715.
 */
public final class R$id {
    /**
     * ALT holds the lowest value, 0x7f090000, which is 2131296256 in decimal. The top bit is clear
     * in this value and in every value up to 0x7f0902cb, so each constant here is a positive int
     * and none is zero or negative.
     */
    public static final int ALT = 0x7f090000;
    public static final int CTRL = 0x7f090001;
    /**
     * CropOverlayView follows CTRL because the order compares character codes, not letters
     * regardless of case. At the second character, uppercase T (0x54) sorts before lowercase r
     * (0x72), so CTRL takes 0x0001 and CropOverlayView takes 0x0002.
     */
    public static final int CropOverlayView = 0x7f090002;
    public static final int CropProgressBar = 0x7f090003;
    public static final int FUNCTION = 0x7f090004;
    /**
     * ImageView_image falls between FUNCTION and META by its first letter alone, which gives it
     * low half 0x0005, five above the base.
     */
    public static final int ImageView_image = 0x7f090005;
    public static final int META = 0x7f090006;
    public static final int SHIFT = 0x7f090007;
    /**
     * SYM, at 0x7f090008, ends the run of names that begin with an uppercase letter. A new
     * capitalized name placed in order before accountContainer would push accountContainer and
     * every value after it up by one.
     */
    public static final int SYM = 0x7f090008;
    /**
     * accountContainer starts the lowercase names. The nine capitalized names above it took low
     * halves 0x0000 through 0x0008, so this one gets 0x0009.
     */
    public static final int accountContainer = 0x7f090009;
    /**
     * action0 comes before action_bar because the digit 0 (0x30) sorts before the underscore
     * (0x5f). The same rule puts names that end in a digit ahead of neighbours that continue with
     * an underscore.
     */
    public static final int action0 = 0x7f09000a;
    /**
     * action_bar and the names that extend it, such as action_bar_container and action_bar_title,
     * stay together because the shorter name is a prefix of the longer ones and sorts first. After
     * them come action_container and action_context_bar.
     */
    public static final int action_bar = 0x7f09000b;
    public static final int action_bar_activity_content = 0x7f09000c;
    public static final int action_bar_container = 0x7f09000d;
    public static final int action_bar_root = 0x7f09000e;
    public static final int action_bar_spinner = 0x7f09000f;
    /**
     * The low half moves from 0x000f to 0x0010 here, the first value that needs a second hex
     * digit. The numbering stays consecutive across it, so a subtraction between two constants
     * still gives how many names lie between them: action_bar_subtitle minus action0 is 6.
     */
    public static final int action_bar_subtitle = 0x7f090010;
    public static final int action_bar_title = 0x7f090011;
    public static final int action_container = 0x7f090012;
    public static final int action_context_bar = 0x7f090013;
    public static final int action_divider = 0x7f090014;
    public static final int action_image = 0x7f090015;
    public static final int action_menu_divider = 0x7f090016;
    public static final int action_menu_presenter = 0x7f090017;
    public static final int action_mode_bar = 0x7f090018;
    public static final int action_mode_bar_stub = 0x7f090019;
    public static final int action_mode_close_button = 0x7f09001a;
    public static final int action_text = 0x7f09001b;
    public static final int actions = 0x7f09001c;
    public static final int activity_chooser_view_content = 0x7f09001d;
    /**
     * add precedes add_iban, add_shetab and add_swift because it is a prefix of each. Among those
     * three, add_shetab precedes add_swift because h sorts before w.
     */
    public static final int add = 0x7f09001e;
    public static final int add_iban = 0x7f09001f;
    public static final int add_shetab = 0x7f090020;
    public static final int add_swift = 0x7f090021;
    public static final int adjust_height = 0x7f090022;
    public static final int adjust_width = 0x7f090023;
    public static final int alertTitle = 0x7f090024;
    public static final int all = 0x7f090025;
    public static final int alternative = 0x7f090026;
    public static final int always = 0x7f090027;
    public static final int amountsList = 0x7f090028;
    /**
     * Narrowing any of these values to short keeps only the low 16 bits, since 0x7f090000 is far
     * above 32767. async would become 0x0029, or 41, and ALT would become 0, so the narrowed
     * numbers lose the shared upper half.
     */
    public static final int async = 0x7f090029;
    public static final int auto = 0x7f09002a;
    public static final int balance_bottom_layout = 0x7f09002b;
    public static final int balance_layout = 0x7f09002c;
    public static final int balance_parent = 0x7f09002d;
    /**
     * ball_beat through ball_spin_fade take 0x7f09002e to 0x7f090033 in the order of the letters
     * after ball_. ball_pulse precedes ball_pulse_sync because it is a prefix of it.
     */
    public static final int ball_beat = 0x7f09002e;
    public static final int ball_pulse = 0x7f09002f;
    public static final int ball_pulse_sync = 0x7f090030;
    public static final int ball_ring = 0x7f090031;
    public static final int ball_scale = 0x7f090032;
    public static final int ball_spin_fade = 0x7f090033;
    public static final int barcode_scanner = 0x7f090034;
    public static final int barrier = 0x7f090035;
    public static final int before = 0x7f090036;
    public static final int beginning = 0x7f090037;
    public static final int blocking = 0x7f090038;
    public static final int bold = 0x7f090039;
    public static final int bottom = 0x7f09003a;
    public static final int bottom_navigation_view_ex = 0x7f09003b;
    /**
     * The btn names take 36 consecutive values, from 0x7f09003c for btnAdd to 0x7f09005f for
     * btnWithdraw. No two constants here share a value, so a switch that uses any of them as case
     * labels compiles without duplicate-label errors.
     */
    public static final int btnAdd = 0x7f09003c;
    public static final int btnAddAccount = 0x7f09003d;
    public static final int btnAddAttach = 0x7f09003e;
    public static final int btnAddDestinationAccount = 0x7f09003f;
    public static final int btnAddNewRemittance = 0x7f090040;
    public static final int btnBack = 0x7f090041;
    public static final int btnCancelOrder = 0x7f090042;
    public static final int btnCash = 0x7f090043;
    public static final int btnChangeDefault = 0x7f090044;
    public static final int btnChangeUSD = 0x7f090045;
    public static final int btnClose = 0x7f090046;
    public static final int btnCloseTicket = 0x7f090047;
    public static final int btnConfirm = 0x7f090048;
    public static final int btnCountry = 0x7f090049;
    public static final int btnCrypto = 0x7f09004a;
    public static final int btnCurrency = 0x7f09004b;
    public static final int btnDeposit = 0x7f09004c;
    public static final int btnFullReport = 0x7f09004d;
    public static final int btnGo = 0x7f09004e;
    public static final int btnIrBank = 0x7f09004f;
    public static final int btnLanguage = 0x7f090050;
    public static final int btnMenu = 0x7f090051;
    public static final int btnMyCards = 0x7f090052;
    public static final int btnNegative = 0x7f090053;
    public static final int btnPositive = 0x7f090054;
    public static final int btnRemittanceHistory = 0x7f090055;
    public static final int btnRemove = 0x7f090056;
    public static final int btnRequest = 0x7f090057;
    public static final int btnResetPassword = 0x7f090058;
    public static final int btnSend = 0x7f090059;
    public static final int btnShare = 0x7f09005a;
    public static final int btnSubmit = 0x7f09005b;
    public static final int btnSubmitDate = 0x7f09005c;
    public static final int btnSwift = 0x7f09005d;
    public static final int btnTickets = 0x7f09005e;
    public static final int btnWithdraw = 0x7f09005f;
    /**
     * buttonPanel comes right after btnWithdraw because at the second character t sorts before u,
     * so it takes 0x7f090060.
     */
    public static final int buttonPanel = 0x7f090060;
    public static final int calligraphy_tag_id = 0x7f090061;
    public static final int cancel = 0x7f090062;
    public static final int cancel_action = 0x7f090063;
    public static final int card = 0x7f090064;
    public static final int cardBalance = 0x7f090065;
    public static final int cardBookAndArticle = 0x7f090066;
    public static final int cardCharts = 0x7f090067;
    public static final int cardCreditCard = 0x7f090068;
    public static final int cardGiftCard = 0x7f090069;
    public static final int cardInternationalShops = 0x7f09006a;
    public static final int cardPay = 0x7f09006b;
    public static final int cardRequest = 0x7f09006c;
    public static final int cardSend = 0x7f09006d;
    public static final int cbNoAccount = 0x7f09006e;
    public static final int cbTerms = 0x7f09006f;
    public static final int center = 0x7f090070;
    public static final int centerCrop = 0x7f090071;
    public static final int centerInside = 0x7f090072;
    public static final int center_horizontal = 0x7f090073;
    public static final int center_vertical = 0x7f090074;
    public static final int chains = 0x7f090075;
    public static final int chart = 0x7f090076;
    public static final int checkbox = 0x7f090077;
    public static final int chronometer = 0x7f090078;
    public static final int chronos = 0x7f090079;
    public static final int circular = 0x7f09007a;
    public static final int clip_horizontal = 0x7f09007b;
    public static final int clip_vertical = 0x7f09007c;
    /**
     * Converting one of these ints to float rounds it. Near 2.13 billion a float can only step by
     * 128, so codeContainer (0x7f09007d) and its nearby neighbours fall onto the same float value.
     * A double keeps every one of them distinct.
     */
    public static final int codeContainer = 0x7f09007d;
    public static final int collapseActionView = 0x7f09007e;
    public static final int container = 0x7f09007f;
    public static final int content = 0x7f090080;
    public static final int contentPanel = 0x7f090081;
    public static final int coordinator = 0x7f090082;
    public static final int countryList = 0x7f090083;
    /**
     * cropImageView precedes crop_image_menu_crop for the same uppercase-before-underscore reason.
     * Within that family, crop_image_menu_flip sits before crop_image_menu_flip_horizontally and
     * crop_image_menu_flip_vertically as their prefix.
     */
    public static final int cropImageView = 0x7f090084;
    public static final int crop_image_menu_crop = 0x7f090085;
    public static final int crop_image_menu_flip = 0x7f090086;
    public static final int crop_image_menu_flip_horizontally = 0x7f090087;
    public static final int crop_image_menu_flip_vertically = 0x7f090088;
    public static final int crop_image_menu_rotate_left = 0x7f090089;
    public static final int crop_image_menu_rotate_right = 0x7f09008a;
    public static final int currencyContainer = 0x7f09008b;
    public static final int currencyList = 0x7f09008c;
    public static final int custom = 0x7f09008d;
    public static final int customPanel = 0x7f09008e;
    /**
     * customUpload is the prefix of the three longer customUpload names and so holds 0x7f09008f.
     * They follow in the order CompanyRegistration, Invoice, TransactionReceipt, at 0x90, 0x91 and
     * 0x92.
     */
    public static final int customUpload = 0x7f09008f;
    public static final int customUploadCompanyRegistration = 0x7f090090;
    public static final int customUploadInvoice = 0x7f090091;
    public static final int customUploadTransactionReceipt = 0x7f090092;
    public static final int dark = 0x7f090093;
    public static final int date = 0x7f090094;
    public static final int decor_content_parent = 0x7f090095;
    public static final int default_activity_button = 0x7f090096;
    public static final int delete_image = 0x7f090097;
    public static final int design_bottom_sheet = 0x7f090098;
    public static final int design_menu_item_action_area = 0x7f090099;
    public static final int design_menu_item_action_area_stub = 0x7f09009a;
    public static final int design_menu_item_text = 0x7f09009b;
    public static final int design_navigation_view = 0x7f09009c;
    public static final int destinationAccountContainer = 0x7f09009d;
    public static final int dimensions = 0x7f09009e;
    public static final int direct = 0x7f09009f;
    public static final int disableHome = 0x7f0900a0;
    public static final int divider = 0x7f0900a1;
    public static final int done = 0x7f0900a2;
    public static final int drawer_layout = 0x7f0900a3;
    public static final int edit_query = 0x7f0900a4;
    /**
     * The edt names take 26 consecutive values, from 0x7f0900a5 to 0x7f0900be. Their order is set
     * only by the letters after edt, so a new edt name would land inside this run and shift
     * everything after it.
     */
    public static final int edtAccountIban = 0x7f0900a5;
    public static final int edtAccountName = 0x7f0900a6;
    public static final int edtAccountNumber = 0x7f0900a7;
    public static final int edtAccountShetab = 0x7f0900a8;
    public static final int edtAccountTitle = 0x7f0900a9;
    public static final int edtAmount = 0x7f0900aa;
    public static final int edtBankAddress = 0x7f0900ab;
    public static final int edtBankName = 0x7f0900ac;
    public static final int edtBeneficiaryAddress = 0x7f0900ad;
    public static final int edtCount = 0x7f0900ae;
    public static final int edtCountry = 0x7f0900af;
    public static final int edtDate = 0x7f0900b0;
    public static final int edtEmail = 0x7f0900b1;
    public static final int edtFirstName = 0x7f0900b2;
    public static final int edtIdCard = 0x7f0900b3;
    public static final int edtLastName = 0x7f0900b4;
    public static final int edtLink = 0x7f0900b5;
    public static final int edtMessageTitle = 0x7f0900b6;
    public static final int edtPassword = 0x7f0900b7;
    public static final int edtPhone = 0x7f0900b8;
    public static final int edtQuestion = 0x7f0900b9;
    public static final int edtQuestionReply = 0x7f0900ba;
    public static final int edtReceiptCode = 0x7f0900bb;
    public static final int edtSearch = 0x7f0900bc;
    public static final int edtSwift = 0x7f0900bd;
    public static final int edtVerification = 0x7f0900be;
    public static final int end = 0x7f0900bf;
    public static final int end_padder = 0x7f0900c0;
    public static final int enterAlways = 0x7f0900c1;
    public static final int enterAlwaysCollapsed = 0x7f0900c2;
    public static final int exitUntilCollapsed = 0x7f0900c3;
    public static final int expand_activities_button = 0x7f0900c4;
    public static final int expandable_balls = 0x7f0900c5;
    public static final int expanded_menu = 0x7f0900c6;
    public static final int extra_large = 0x7f0900c7;
    /**
     * fab comes before fabRefresh and the fabRetry names as their prefix. fabRetryAvatar,
     * fabRetryChangePassport and fabRetryPassport then follow by the letter after fabRetry: A, C,
     * P.
     */
    public static final int fab = 0x7f0900c8;
    public static final int fabRefresh = 0x7f0900c9;
    public static final int fabRetry = 0x7f0900ca;
    public static final int fabRetryAvatar = 0x7f0900cb;
    public static final int fabRetryChangePassport = 0x7f0900cc;
    public static final int fabRetryPassport = 0x7f0900cd;
    public static final int fiat_layout = 0x7f0900ce;
    public static final int fill = 0x7f0900cf;
    public static final int fill_horizontal = 0x7f0900d0;
    public static final int fill_vertical = 0x7f0900d1;
    public static final int filled = 0x7f0900d2;
    public static final int fitCenter = 0x7f0900d3;
    public static final int fitXY = 0x7f0900d4;
    public static final int fixed = 0x7f0900d5;
    public static final int forever = 0x7f0900d6;
    public static final int formContainer = 0x7f0900d7;
    public static final int frame_container = 0x7f0900d8;
    public static final int ghost_view = 0x7f0900d9;
    public static final int gone = 0x7f0900da;
    public static final int gradient_layout = 0x7f0900db;
    public static final int gradient_layout_balance = 0x7f0900dc;
    public static final int group_divider = 0x7f0900dd;
    public static final int groups = 0x7f0900de;
    /**
     * The guideline names follow character order, not numeric order: guideline2 precedes
     * guideline25, and guideline50 precedes guideline501, which in turn precedes guideline60.
     * Reading the digits as a number would not predict where a name sits.
     */
    public static final int guideline1 = 0x7f0900df;
    public static final int guideline2 = 0x7f0900e0;
    public static final int guideline25 = 0x7f0900e1;
    public static final int guideline33 = 0x7f0900e2;
    public static final int guideline50 = 0x7f0900e3;
    public static final int guideline501 = 0x7f0900e4;
    public static final int guideline60 = 0x7f0900e5;
    public static final int guideline66 = 0x7f0900e6;
    public static final int guideline75 = 0x7f0900e7;
    /**
     * guidelineBottom and the guidelineSpace names come after every guideline name that ends in a
     * digit, because digits sort before uppercase letters.
     */
    public static final int guidelineBottom = 0x7f0900e8;
    public static final int guidelineSpace25 = 0x7f0900e9;
    public static final int guidelineSpace75 = 0x7f0900ea;
    /**
     * guile25 and guile75 come after every guideline name because at the fourth character d (0x64)
     * sorts before l (0x6c).
     */
    public static final int guile25 = 0x7f0900eb;
    public static final int guile75 = 0x7f0900ec;
    public static final int halfCircleLayout = 0x7f0900ed;
    public static final int half_moon = 0x7f0900ee;
    public static final int hasher = 0x7f0900ef;
    public static final int header = 0x7f0900f0;
    public static final int historyContainer = 0x7f0900f1;
    public static final int home = 0x7f0900f2;
    public static final int homeAsUp = 0x7f0900f3;
    public static final int ibanContainer = 0x7f0900f4;
    public static final int icon = 0x7f0900f5;
    public static final int icon_group = 0x7f0900f6;
    public static final int icon_only = 0x7f0900f7;
    public static final int ifRoom = 0x7f0900f8;
    public static final int image = 0x7f0900f9;
    /**
     * imageView follows image as a prefix extension and takes 0x7f0900fa. The img names come next
     * because g sorts after a in the third character.
     */
    public static final int imageView = 0x7f0900fa;
    public static final int imgAdd = 0x7f0900fb;
    public static final int imgArrow = 0x7f0900fc;
    public static final int imgAvatar = 0x7f0900fd;
    public static final int imgAvatarMenu = 0x7f0900fe;
    public static final int imgHeader = 0x7f0900ff;
    /**
     * imgHelp is the first value whose low half needs three hex digits: 0x0100, or 256, one above
     * imgHeader's 0x00ff. From here on the low byte alone no longer tells constants apart;
     * imgHelp's low byte is 0x00, the same as ALT's.
     */
    public static final int imgHelp = 0x7f090100;
    public static final int imgIcon = 0x7f090101;
    public static final int imgMasterCard = 0x7f090102;
    public static final int imgMessageAlert = 0x7f090103;
    public static final int imgOpenImagePicker = 0x7f090104;
    public static final int imgPhoneSelector = 0x7f090105;
    public static final int imgProfileState = 0x7f090106;
    public static final int imgProgress = 0x7f090107;
    public static final int imgQr = 0x7f090108;
    public static final int imgReceiverAvatar = 0x7f090109;
    public static final int imgSanbad = 0x7f09010a;
    public static final int imgScan = 0x7f09010b;
    public static final int imgSearch = 0x7f09010c;
    public static final int imgSenderAvatar = 0x7f09010d;
    public static final int imgShowPassword = 0x7f09010e;
    public static final int imgStatus = 0x7f09010f;
    public static final int imgTargetAvatar = 0x7f090110;
    public static final int imgUploadDocument = 0x7f090111;
    public static final int in_circle = 0x7f090112;
    public static final int include = 0x7f090113;
    public static final int info = 0x7f090114;
    public static final int infoContainer = 0x7f090115;
    /**
     * The input names take 24 consecutive values, from 0x7f090116 to 0x7f09012d. There are two
     * fewer than the edt run because there is no inputSearch or inputVerification.
     */
    public static final int inputAccountIban = 0x7f090116;
    public static final int inputAccountName = 0x7f090117;
    public static final int inputAccountNumber = 0x7f090118;
    public static final int inputAccountShetab = 0x7f090119;
    public static final int inputAccountTitle = 0x7f09011a;
    /**
     * No fixed offset links an edt constant to the input constant with the same suffix.
     * inputAmount (0x7f09011b) is 113 above edtAmount (0x7f0900aa), but inputSwift (0x7f09012d) is
     * only 112 above edtSwift (0x7f0900bd). Code must name each constant rather than derive one
     * from the other.
     */
    public static final int inputAmount = 0x7f09011b;
    public static final int inputBankAddress = 0x7f09011c;
    public static final int inputBankName = 0x7f09011d;
    public static final int inputBeneficiaryAddress = 0x7f09011e;
    public static final int inputCount = 0x7f09011f;
    public static final int inputCountry = 0x7f090120;
    public static final int inputDate = 0x7f090121;
    public static final int inputEmail = 0x7f090122;
    public static final int inputFirstName = 0x7f090123;
    public static final int inputIdCard = 0x7f090124;
    public static final int inputLastName = 0x7f090125;
    public static final int inputLink = 0x7f090126;
    public static final int inputMessageTitle = 0x7f090127;
    public static final int inputPassword = 0x7f090128;
    public static final int inputPhone = 0x7f090129;
    public static final int inputQuestion = 0x7f09012a;
    public static final int inputQuestionReply = 0x7f09012b;
    public static final int inputReceiptCode = 0x7f09012c;
    public static final int inputSwift = 0x7f09012d;
    public static final int invisible = 0x7f09012e;
    public static final int italic = 0x7f09012f;
    public static final int item_touch_helper_previous_elevation = 0x7f090130;
    public static final int labeled = 0x7f090131;
    public static final int large = 0x7f090132;
    public static final int largeLabel = 0x7f090133;
    /**
     * The layout names take 67 consecutive values, from 0x7f090134 to 0x7f090176, the longest run
     * of names sharing one prefix after the txt names.
     */
    public static final int layoutAccount = 0x7f090134;
    public static final int layoutAdminName = 0x7f090135;
    public static final int layoutAmount = 0x7f090136;
    public static final int layoutAvatar = 0x7f090137;
    public static final int layoutButton = 0x7f090138;
    public static final int layoutButtons = 0x7f090139;
    public static final int layoutComingSoon = 0x7f09013a;
    public static final int layoutContainer = 0x7f09013b;
    /**
     * layoutContainer1 follows layoutContainer as its prefix extension. It precedes layoutContent
     * because at the eleventh character a sorts before e.
     */
    public static final int layoutContainer1 = 0x7f09013c;
    public static final int layoutContent = 0x7f09013d;
    public static final int layoutConvert = 0x7f09013e;
    public static final int layoutCount = 0x7f09013f;
    public static final int layoutDate = 0x7f090140;
    public static final int layoutDatePicker = 0x7f090141;
    public static final int layoutDevider = 0x7f090142;
    public static final int layoutDocument = 0x7f090143;
    public static final int layoutDocumentUploadedNote = 0x7f090144;
    public static final int layoutFee = 0x7f090145;
    public static final int layoutFiats = 0x7f090146;
    public static final int layoutForms = 0x7f090147;
    public static final int layoutFullReport = 0x7f090148;
    public static final int layoutHeader = 0x7f090149;
    public static final int layoutIban = 0x7f09014a;
    public static final int layoutItems = 0x7f09014b;
    public static final int layoutLoading = 0x7f09014c;
    public static final int layoutMain = 0x7f09014d;
    public static final int layoutMessages = 0x7f09014e;
    public static final int layoutMoreInfo = 0x7f09014f;
    public static final int layoutMyCards = 0x7f090150;
    public static final int layoutNewMessage = 0x7f090151;
    public static final int layoutNull = 0x7f090152;
    public static final int layoutOwnerName = 0x7f090153;
    public static final int layoutPassportScan = 0x7f090154;
    public static final int layoutPassword = 0x7f090155;
    public static final int layoutPasswordEdit = 0x7f090156;
    public static final int layoutPayment = 0x7f090157;
    public static final int layoutPrice = 0x7f090158;
    /**
     * Because each field here is a constant variable, the compiler copies its number into every
     * class that reads it. If a value here changes, classes compiled against the old number keep
     * using it until they are rebuilt.
     */
    public static final int layoutProgress = 0x7f090159;
    public static final int layoutRate = 0x7f09015a;
    public static final int layoutRates = 0x7f09015b;
    public static final int layoutReceiver = 0x7f09015c;
    public static final int layoutReceiverAccounts = 0x7f09015d;
    public static final int layoutRemittance = 0x7f09015e;
    public static final int layoutRemittanceHistory = 0x7f09015f;
    public static final int layoutResendCode = 0x7f090160;
    public static final int layoutResult = 0x7f090161;
    public static final int layoutRoot = 0x7f090162;
    public static final int layoutRow = 0x7f090163;
    public static final int layoutScan = 0x7f090164;
    public static final int layoutSearch = 0x7f090165;
    public static final int layoutSender = 0x7f090166;
    public static final int layoutSenderAccounts = 0x7f090167;
    public static final int layoutServices = 0x7f090168;
    public static final int layoutShetab = 0x7f090169;
    public static final int layoutStartMessage = 0x7f09016a;
    public static final int layoutStatus = 0x7f09016b;
    public static final int layoutStoreDetails = 0x7f09016c;
    public static final int layoutSumPrice = 0x7f09016d;
    public static final int layoutTimer = 0x7f09016e;
    public static final int layoutTitle = 0x7f09016f;
    public static final int layoutTransaction = 0x7f090170;
    public static final int layoutTransactionButtons = 0x7f090171;
    public static final int layoutTransactionID = 0x7f090172;
    public static final int layoutTransfer = 0x7f090173;
    public static final int layoutUploadedDocument = 0x7f090174;
    public static final int layoutVerificationCode = 0x7f090175;
    /**
     * layoutreason closes the layout names, after layoutVerificationCode, because its lowercase r
     * (0x72) sorts after every uppercase letter.
     */
    public static final int layoutreason = 0x7f090176;
    public static final int left = 0x7f090177;
    public static final int light = 0x7f090178;
    /**
     * line1 and line3 come before line_scale because digits sort before the underscore. line_scale
     * then precedes line_scale_pulse_out and line_scale_pulse_out_rapid as their prefix.
     */
    public static final int line1 = 0x7f090179;
    public static final int line3 = 0x7f09017a;
    public static final int line_scale = 0x7f09017b;
    public static final int line_scale_pulse_out = 0x7f09017c;
    public static final int line_scale_pulse_out_rapid = 0x7f09017d;
    /**
     * list, listMode and list_item show the uppercase-before-underscore rule again: M (0x4d) sorts
     * before _ (0x5f), so listMode takes 0x7f09017f and list_item 0x7f090180.
     */
    public static final int list = 0x7f09017e;
    public static final int listMode = 0x7f09017f;
    public static final int list_item = 0x7f090180;
    public static final int main_content = 0x7f090181;
    public static final int masked = 0x7f090182;
    public static final int media_actions = 0x7f090183;
    public static final int medium = 0x7f090184;
    public static final int menuContainer = 0x7f090185;
    public static final int menuIcon = 0x7f090186;
    public static final int menuProfile = 0x7f090187;
    public static final int menuSide = 0x7f090188;
    public static final int menuTitle = 0x7f090189;
    public static final int message = 0x7f09018a;
    public static final int middle = 0x7f09018b;
    public static final int mini = 0x7f09018c;
    public static final int mtrl_child_content_container = 0x7f09018d;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09018e;
    public static final int multiply = 0x7f09018f;
    /**
     * navigation is the prefix of the five navigation_ names and holds 0x7f090190. The others
     * follow by the letter after the underscore: a, h, h, r, t, with header_container ahead of
     * home because e sorts before o.
     */
    public static final int navigation = 0x7f090190;
    public static final int navigation_another = 0x7f090191;
    public static final int navigation_header_container = 0x7f090192;
    public static final int navigation_home = 0x7f090193;
    public static final int navigation_report_menu = 0x7f090194;
    public static final int navigation_ticket_list = 0x7f090195;
    public static final int never = 0x7f090196;
    public static final int next = 0x7f090197;
    public static final int none = 0x7f090198;
    public static final int normal = 0x7f090199;
    public static final int notification_background = 0x7f09019a;
    public static final int notification_main_column = 0x7f09019b;
    public static final int notification_main_column_container = 0x7f09019c;
    public static final int off = 0x7f09019d;
    public static final int on = 0x7f09019e;
    public static final int onTouch = 0x7f09019f;
    public static final int outline = 0x7f0901a0;
    public static final int oval = 0x7f0901a1;
    public static final int packed = 0x7f0901a2;
    public static final int pager = 0x7f0901a3;
    public static final int parallax = 0x7f0901a4;
    public static final int parent = 0x7f0901a5;
    public static final int parentPanel = 0x7f0901a6;
    public static final int parent_matrix = 0x7f0901a7;
    public static final int passwordContainer = 0x7f0901a8;
    public static final int percent = 0x7f0901a9;
    public static final int phoneNumberView = 0x7f0901aa;
    public static final int pin = 0x7f0901ab;
    public static final int profile_layout = 0x7f0901ac;
    /**
     * progress and the seven names that extend it take 0x7f0901ad through 0x7f0901b4. The five
     * camel-case ones come before progress_circular and progress_horizontal because uppercase
     * letters sort before the underscore.
     */
    public static final int progress = 0x7f0901ad;
    public static final int progressCancel = 0x7f0901ae;
    public static final int progressConvert = 0x7f0901af;
    public static final int progressLayout = 0x7f0901b0;
    public static final int progressMain = 0x7f0901b1;
    public static final int progressSubmit = 0x7f0901b2;
    public static final int progress_circular = 0x7f0901b3;
    public static final int progress_horizontal = 0x7f0901b4;
    public static final int pulse = 0x7f0901b5;
    public static final int qrContainer = 0x7f0901b6;
    public static final int qrProgress = 0x7f0901b7;
    /**
     * radio precedes radioDate, radioGroupRemittanceType and radioPrice as their prefix, and those
     * three follow by the letter after radio: D, G, P.
     */
    public static final int radio = 0x7f0901b8;
    public static final int radioDate = 0x7f0901b9;
    public static final int radioGroupRemittanceType = 0x7f0901ba;
    public static final int radioPrice = 0x7f0901bb;
    public static final int rectangle = 0x7f0901bc;
    public static final int recyclerAccount = 0x7f0901bd;
    public static final int recyclerImages = 0x7f0901be;
    public static final int recyclerItems = 0x7f0901bf;
    public static final int recyclerMessages = 0x7f0901c0;
    public static final int recyclerRates = 0x7f0901c1;
    public static final int recyclerReport = 0x7f0901c2;
    /**
     * recyclerView (0x7f0901c3) and recycler_view (0x7f0901c4) are separate constants that differ
     * only in case and an underscore. Both are plain ints, so using one in place of the other
     * compiles and simply yields a different number.
     */
    public static final int recyclerView = 0x7f0901c3;
    public static final int recycler_view = 0x7f0901c4;
    /**
     * remittanceOtherToOther precedes remittanceOtherToRial because O sorts before R.
     * remittanceRialToOther comes last by its first differing letter.
     */
    public static final int remittanceOtherToOther = 0x7f0901c5;
    public static final int remittanceOtherToRial = 0x7f0901c6;
    public static final int remittanceRialToOther = 0x7f0901c7;
    public static final int right = 0x7f0901c8;
    public static final int right_icon = 0x7f0901c9;
    public static final int right_side = 0x7f0901ca;
    public static final int rowContainer = 0x7f0901cb;
    public static final int rvHistory = 0x7f0901cc;
    public static final int rvProducts = 0x7f0901cd;
    public static final int save_image_matrix = 0x7f0901ce;
    public static final int save_non_transition_alpha = 0x7f0901cf;
    public static final int save_scale_type = 0x7f0901d0;
    public static final int screen = 0x7f0901d1;
    public static final int scroll = 0x7f0901d2;
    public static final int scrollIndicatorDown = 0x7f0901d3;
    public static final int scrollIndicatorUp = 0x7f0901d4;
    public static final int scrollView = 0x7f0901d5;
    public static final int scrollable = 0x7f0901d6;
    /**
     * The search_ names take ten consecutive values, from 0x7f0901d7 to 0x7f0901e0. They are
     * ordered by the text after the underscore: badge, bar, button, close_btn and so on to
     * voice_btn.
     */
    public static final int search_badge = 0x7f0901d7;
    public static final int search_bar = 0x7f0901d8;
    public static final int search_button = 0x7f0901d9;
    public static final int search_close_btn = 0x7f0901da;
    public static final int search_edit_frame = 0x7f0901db;
    public static final int search_go_btn = 0x7f0901dc;
    public static final int search_mag_icon = 0x7f0901dd;
    public static final int search_plate = 0x7f0901de;
    public static final int search_src_text = 0x7f0901df;
    public static final int search_voice_btn = 0x7f0901e0;
    public static final int select_dialog_listview = 0x7f0901e1;
    public static final int select_from_camera = 0x7f0901e2;
    public static final int select_from_gallery = 0x7f0901e3;
    public static final int selected = 0x7f0901e4;
    public static final int shetabContainer = 0x7f0901e5;
    public static final int shortcut = 0x7f0901e6;
    public static final int showCustom = 0x7f0901e7;
    public static final int showHome = 0x7f0901e8;
    public static final int showTitle = 0x7f0901e9;
    public static final int skype_balls = 0x7f0901ea;
    public static final int sliding_tabs = 0x7f0901eb;
    public static final int small = 0x7f0901ec;
    public static final int smallLabel = 0x7f0901ed;
    public static final int snackbar_action = 0x7f0901ee;
    public static final int snackbar_text = 0x7f0901ef;
    public static final int snap = 0x7f0901f0;
    public static final int snapMargins = 0x7f0901f1;
    public static final int sourceAccountContainer = 0x7f0901f2;
    /**
     * The sp names come after sourceAccountContainer because p sorts after o. spacer follows them
     * because uppercase letters in spAccount through spSourceAccount sort before the lowercase a.
     */
    public static final int spAccount = 0x7f0901f3;
    public static final int spCurrency = 0x7f0901f4;
    public static final int spDestinationAccount = 0x7f0901f5;
    public static final int spSourceAccount = 0x7f0901f6;
    public static final int spacer = 0x7f0901f7;
    public static final int split_action_bar = 0x7f0901f8;
    /**
     * spread precedes spread_inside as its prefix. The src_ names follow because at the second
     * character r sorts after p.
     */
    public static final int spread = 0x7f0901f9;
    public static final int spread_inside = 0x7f0901fa;
    public static final int src_atop = 0x7f0901fb;
    public static final int src_in = 0x7f0901fc;
    public static final int src_over = 0x7f0901fd;
    public static final int standard = 0x7f0901fe;
    public static final int start = 0x7f0901ff;
    /**
     * The low half reaches 0x0200, or 512, here. This constant and those after it fall in the
     * third block of 256 values above the base.
     */
    public static final int status_bar_latest_event_content = 0x7f090200;
    public static final int stretch = 0x7f090201;
    public static final int submenuarrow = 0x7f090202;
    public static final int submit_area = 0x7f090203;
    public static final int swiftContainer = 0x7f090204;
    public static final int tabMode = 0x7f090205;
    public static final int tag_transition_group = 0x7f090206;
    public static final int tag_unhandled_key_event_manager = 0x7f090207;
    public static final int tag_unhandled_key_listeners = 0x7f090208;
    public static final int temp = 0x7f090209;
    /**
     * text2, textSpacerNoButtons, textStart, text_input_password_toggle and textinput_counter show
     * the character-order tiers side by side: a digit, then uppercase letters, then the
     * underscore, then lowercase letters.
     */
    public static final int text = 0x7f09020a;
    public static final int text2 = 0x7f09020b;
    public static final int textSpacerNoButtons = 0x7f09020c;
    public static final int textSpacerNoTitle = 0x7f09020d;
    public static final int textStart = 0x7f09020e;
    public static final int text_input_password_toggle = 0x7f09020f;
    public static final int textinput_counter = 0x7f090210;
    public static final int textinput_error = 0x7f090211;
    public static final int textinput_helper_text = 0x7f090212;
    public static final int time = 0x7f090213;
    public static final int time_machine = 0x7f090214;
    public static final int tipContainer = 0x7f090215;
    public static final int title = 0x7f090216;
    public static final int titleDividerNoCustom = 0x7f090217;
    public static final int title_template = 0x7f090218;
    public static final int toolbar = 0x7f090219;
    public static final int top = 0x7f09021a;
    public static final int topPanel = 0x7f09021b;
    /**
     * tornado_circle_1, _2 and _3 take consecutive values 0x7f09021c to 0x7f09021e. Only the last
     * digit differs, so their values step in the same order as those digits.
     */
    public static final int tornado_circle_1 = 0x7f09021c;
    public static final int tornado_circle_2 = 0x7f09021d;
    public static final int tornado_circle_3 = 0x7f09021e;
    public static final int touch_outside = 0x7f09021f;
    /**
     * The five transition_ names take 0x7f090220 to 0x7f090224, ordered by the word after the
     * underscore. transition_scene_layoutid_cache precedes transition_transform because s sorts
     * before t.
     */
    public static final int transition_current_scene = 0x7f090220;
    public static final int transition_layout_save = 0x7f090221;
    public static final int transition_position = 0x7f090222;
    public static final int transition_scene_layoutid_cache = 0x7f090223;
    public static final int transition_transform = 0x7f090224;
    public static final int triplex = 0x7f090225;
    /**
     * The txt names take 137 consecutive values, from 0x7f090226 to 0x7f0902ae, more than any
     * other shared prefix here. Adding a txt name in order moves each later txt value and the
     * values of every name after them.
     */
    public static final int txtAccountHeader = 0x7f090226;
    public static final int txtActiveProfileDescription = 0x7f090227;
    public static final int txtActiveProfileReward = 0x7f090228;
    public static final int txtActiveProfileTitle = 0x7f090229;
    public static final int txtAddScan = 0x7f09022a;
    public static final int txtAdminDate = 0x7f09022b;
    public static final int txtAdminName = 0x7f09022c;
    public static final int txtAmount = 0x7f09022d;
    /**
     * txtAmount0 sits between txtAmount and txtAmountTitle because it extends txtAmount and the
     * digit 0 sorts before uppercase T. txtDate0, txtFrom0 and txtType0 sit the same way next to
     * their bases.
     */
    public static final int txtAmount0 = 0x7f09022e;
    public static final int txtAmountTitle = 0x7f09022f;
    public static final int txtAvatarHeader = 0x7f090230;
    public static final int txtCardNumber = 0x7f090231;
    public static final int txtChooseDateError = 0x7f090232;
    public static final int txtClearanceFee = 0x7f090233;
    public static final int txtCompleteProfileDescription = 0x7f090234;
    public static final int txtCompleteProfileReward = 0x7f090235;
    public static final int txtCompleteProfileTitle = 0x7f090236;
    public static final int txtConvert = 0x7f090237;
    public static final int txtCountHeader = 0x7f090238;
    public static final int txtCountTitle = 0x7f090239;
    public static final int txtCountry = 0x7f09023a;
    public static final int txtCountryCode = 0x7f09023b;
    public static final int txtCountryName = 0x7f09023c;
    public static final int txtCreated = 0x7f09023d;
    public static final int txtCreatedDate = 0x7f09023e;
    public static final int txtCredit = 0x7f09023f;
    public static final int txtCurrency = 0x7f090240;
    public static final int txtCurrencyHeader = 0x7f090241;
    public static final int txtCurrencyName = 0x7f090242;
    public static final int txtDate = 0x7f090243;
    public static final int txtDate0 = 0x7f090244;
    public static final int txtDateHeader = 0x7f090245;
    public static final int txtDefaultType = 0x7f090246;
    public static final int txtDeliveryDate = 0x7f090247;
    public static final int txtDepositRate = 0x7f090248;
    public static final int txtDescription = 0x7f090249;
    public static final int txtDetails = 0x7f09024a;
    public static final int txtDomain = 0x7f09024b;
    public static final int txtDone = 0x7f09024c;
    public static final int txtDstAccount = 0x7f09024d;
    public static final int txtEmailHeader = 0x7f09024e;
    public static final int txtEmailState = 0x7f09024f;
    public static final int txtEmpty = 0x7f090250;
    public static final int txtEquivalent = 0x7f090251;
    public static final int txtExpireDate = 0x7f090252;
    /**
     * Since values rise in list order, comparing two of these constants with less-than gives the
     * same answer as comparing their names in character order. txtFiatCredit (0x7f090253) is below
     * txtFirstNameHeader (0x7f090254) because a sorts before r.
     */
    public static final int txtFiatCredit = 0x7f090253;
    public static final int txtFirstNameHeader = 0x7f090254;
    public static final int txtForgotPassword = 0x7f090255;
    public static final int txtFrom = 0x7f090256;
    public static final int txtFrom0 = 0x7f090257;
    public static final int txtHelp = 0x7f090258;
    public static final int txtHint = 0x7f090259;
    public static final int txtIdCard = 0x7f09025a;
    public static final int txtIdCardHeader = 0x7f09025b;
    public static final int txtIr = 0x7f09025c;
    public static final int txtItem = 0x7f09025d;
    public static final int txtKey = 0x7f09025e;
    public static final int txtLabel = 0x7f09025f;
    public static final int txtLanguage = 0x7f090260;
    public static final int txtLanguageHeader = 0x7f090261;
    public static final int txtLastNameHeader = 0x7f090262;
    public static final int txtLink = 0x7f090263;
    public static final int txtLinkHeader = 0x7f090264;
    public static final int txtLoading = 0x7f090265;
    public static final int txtMessage = 0x7f090266;
    public static final int txtMessageAdmin = 0x7f090267;
    public static final int txtMessageHeader = 0x7f090268;
    public static final int txtMessageOwner = 0x7f090269;
    public static final int txtMoney = 0x7f09026a;
    public static final int txtName = 0x7f09026b;
    public static final int txtNameCondition = 0x7f09026c;
    public static final int txtNoAccount = 0x7f09026d;
    public static final int txtNoDestinationAccount = 0x7f09026e;
    public static final int txtNoSourceAccount = 0x7f09026f;
    public static final int txtNote = 0x7f090270;
    public static final int txtNumberHeader = 0x7f090271;
    public static final int txtPageTitle = 0x7f090272;
    public static final int txtPassport = 0x7f090273;
    public static final int txtPhone = 0x7f090274;
    public static final int txtPhoneNumber = 0x7f090275;
    public static final int txtPrice = 0x7f090276;
    public static final int txtPriceTitle = 0x7f090277;
    public static final int txtProductTitle = 0x7f090278;
    public static final int txtProfileNote = 0x7f090279;
    public static final int txtProfileStateDescription = 0x7f09027a;
    public static final int txtProfileStateTitle = 0x7f09027b;
    public static final int txtQuantity = 0x7f09027c;
    public static final int txtRate = 0x7f09027d;
    public static final int txtReasonDescription = 0x7f09027e;
    public static final int txtReasonTitle = 0x7f09027f;
    public static final int txtReceipt = 0x7f090280;
    public static final int txtReceiverAccountTitle = 0x7f090281;
    public static final int txtReceiverName = 0x7f090282;
    public static final int txtReceiverPhone = 0x7f090283;
    public static final int txtReport = 0x7f090284;
    public static final int txtResendCode = 0x7f090285;
    public static final int txtSanbad = 0x7f090286;
    public static final int txtSend = 0x7f090287;
    public static final int txtSenderAccountTitle = 0x7f090288;
    public static final int txtSenderName = 0x7f090289;
    public static final int txtSenderPhone = 0x7f09028a;
    public static final int txtShowTerms = 0x7f09028b;
    public static final int txtSignUpDescription = 0x7f09028c;
    public static final int txtSignUpReward = 0x7f09028d;
    public static final int txtSignUpTitle = 0x7f09028e;
    public static final int txtSrcAccount = 0x7f09028f;
    public static final int txtState = 0x7f090290;
    public static final int txtStatus = 0x7f090291;
    public static final int txtSumPrice = 0x7f090292;
    public static final int txtSumPriceTitle = 0x7f090293;
    public static final int txtTimer = 0x7f090294;
    public static final int txtTitle = 0x7f090295;
    public static final int txtTitleBold = 0x7f090296;
    /**
     * Each txtTransaction name is followed directly by its Title variant, which it prefixes.
     * txtTransactionAmount is 0x7f090297 and txtTransactionAmountTitle is 0x7f090298, and the same
     * one-apart pairing holds for Date, Fee, ID and Status.
     */
    public static final int txtTransactionAmount = 0x7f090297;
    public static final int txtTransactionAmountTitle = 0x7f090298;
    public static final int txtTransactionDate = 0x7f090299;
    public static final int txtTransactionDateTitle = 0x7f09029a;
    public static final int txtTransactionFee = 0x7f09029b;
    public static final int txtTransactionFeeTitle = 0x7f09029c;
    public static final int txtTransactionID = 0x7f09029d;
    public static final int txtTransactionIDTitle = 0x7f09029e;
    public static final int txtTransactionStatus = 0x7f09029f;
    public static final int txtTransactionStatusTitle = 0x7f0902a0;
    public static final int txtTransportationCost = 0x7f0902a1;
    public static final int txtType = 0x7f0902a2;
    public static final int txtType0 = 0x7f0902a3;
    public static final int txtUpdated = 0x7f0902a4;
    public static final int txtUpdatedDate = 0x7f0902a5;
    public static final int txtUsd = 0x7f0902a6;
    public static final int txtValue = 0x7f0902a7;
    public static final int txtVerify = 0x7f0902a8;
    public static final int txtVersion = 0x7f0902a9;
    public static final int txtWait = 0x7f0902aa;
    public static final int txtWallet = 0x7f0902ab;
    public static final int txtWalletTitle = 0x7f0902ac;
    public static final int txtWithdrawRate = 0x7f0902ad;
    /**
     * txtresendEmail comes last among the txt names, after txtWithdrawRate, because its lowercase
     * r sorts after every uppercase letter. It takes 0x7f0902ae.
     */
    public static final int txtresendEmail = 0x7f0902ae;
    public static final int uniform = 0x7f0902af;
    public static final int unlabeled = 0x7f0902b0;
    public static final int up = 0x7f0902b1;
    public static final int useLogo = 0x7f0902b2;
    public static final int ventilator = 0x7f0902b3;
    public static final int verifyContainer = 0x7f0902b4;
    /**
     * very_small precedes very_very_small because at the sixth character s sorts before v. Both
     * follow verifyContainer, since at the fourth character i sorts before y.
     */
    public static final int very_small = 0x7f0902b5;
    public static final int very_very_small = 0x7f0902b6;
    public static final int view_offset_helper = 0x7f0902b7;
    public static final int visible = 0x7f0902b8;
    public static final int webView = 0x7f0902b9;
    public static final int wide = 0x7f0902ba;
    public static final int withText = 0x7f0902bb;
    public static final int wrap = 0x7f0902bc;
    public static final int wrap_content = 0x7f0902bd;
    public static final int year = 0x7f0902be;
    /**
     * The thirteen zxing_ names close the table with 0x7f0902bf through 0x7f0902cb.
     * Underscore-separated words set their order, so zxing_back_button leads and
     * zxing_viewfinder_view ends it.
     */
    public static final int zxing_back_button = 0x7f0902bf;
    public static final int zxing_barcode_scanner = 0x7f0902c0;
    public static final int zxing_barcode_surface = 0x7f0902c1;
    public static final int zxing_camera_closed = 0x7f0902c2;
    public static final int zxing_camera_error = 0x7f0902c3;
    public static final int zxing_decode = 0x7f0902c4;
    public static final int zxing_decode_failed = 0x7f0902c5;
    public static final int zxing_decode_succeeded = 0x7f0902c6;
    public static final int zxing_possible_result_points = 0x7f0902c7;
    public static final int zxing_preview_failed = 0x7f0902c8;
    public static final int zxing_prewiew_size_ready = 0x7f0902c9;
    public static final int zxing_status_view = 0x7f0902ca;
    /**
     * zxing_viewfinder_view holds the highest value, 0x7f0902cb, which is 2131296971 in decimal.
     * 0x02cb is 715, the zero-based position of the 716th and last name, so no value between the
     * first and last constant is left unused.
     */
    public static final int zxing_viewfinder_view = 0x7f0902cb;
}
