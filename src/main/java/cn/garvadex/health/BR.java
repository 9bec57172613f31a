/*
 * Defines the int ids by which the app's data-binding layouts name their variables. A binding's
 * setVariable and notifyPropertyChanged take one of these ids, and
 * DataBinderMapperImpl.InnerBrLookup maps each id from 0 to 105 back to a single name for
 * convertBrIdToString. Only the numbers reach the bindings, so each field's value must equal the
 * literal its binding class tests for; renaming a field changes nothing at runtime, while changing
 * its number stops matching the bindings that use the old literal.
 */
package cn.garvadex.health;

/**
 * Data-binding variable ids of the app, in the shape the data-binding compiler writes: _all, then
 * every variable name in alphabetical order. The ids are the literals the in-tree binding classes
 * (databinding/*) already use in setVariable/notifyPropertyChanged and the Java adapters pass to
 * setVariable; the names come from the setters called for them, or from the Kotlin callers' BR.*
 * names. Those literals do not follow one alphabetical order, and three ids carry two names each
 * (8 avatar/url, 38 hasTag/isEmpty, 102 images/pic), as the Kotlin callers use both.
 */
public class BR {
    /**
     * Id 0 stands for every property at once: notifyPropertyChanged(_all) makes a binding
     * re-evaluate all its expressions, so no variable may take 0.
     */
    public static final int _all = 0;

    public static final int aboutAction = 17;

    public static final int agreeText = 99;

    /**
     * Shares 8 with url further down; the reverse lookup answers "avatar" for 8, so a name printed
     * for either variable reads avatar.
     */
    public static final int avatar = 8;

    public static final int backAction = 18;

    public static final int bindPhone = 11;

    public static final int bindWeChat = 12;

    public static final int bio = 51;

    public static final int callback = 96;

    public static final int cancelAction = 82;

    public static final int checked = 37;

    public static final int clearAccountCommand = 35;

    public static final int clearAction = 19;

    public static final int clickAction = 4;

    public static final int closeAction = 1;

    public static final int comment1 = 73;

    public static final int comment2 = 74;

    public static final int commentCount = 22;

    public static final int commentHandler = 20;

    public static final int comments = 75;

    public static final int content = 21;

    public static final int count = 27;

    public static final int countText = 55;

    public static final int coverUrl = 41;

    public static final int createTime = 97;

    public static final int crop = 24;

    public static final int dailyAgreement = 5;

    public static final int dailyOpposition = 63;

    public static final int editAction = 32;

    public static final int enabled = 92;

    public static final int endTime = 25;

    public static final int expanded = 59;

    public static final int first = 33;

    public static final int firstHandler = 64;

    public static final int followed = 36;

    public static final int forgetPasswordCommand = 68;

    public static final int handler = 84;

    /**
     * A separate id from handler (84), so a binding holding both keeps them apart; the same holds
     * for presenter/presenter2 (3/57), secondHandler/secondHandler2 (2/15), nickname/nickname2
     * (56/100) and visible/visible2 (83/91).
     */
    public static final int handler2 = 29;

    public static final int hasMore = 58;

    /**
     * Shares 38 with isEmpty: setting either name on a binding writes the same slot, and
     * convertBrIdToString(38) gives "hasTag".
     */
    public static final int hasTag = 38;

    public static final int imageUrl = 42;

    public static final int imageVisibility = 105;

    /**
     * Shares 102 with pic; the reverse lookup gives "images" for both.
     */
    public static final int images = 102;

    public static final int isCertified = 26;

    public static final int isEmpty = 38;

    public static final int isImageText = 43;

    public static final int judgement = 95;

    public static final int likeHandler = 46;

    public static final int logoutAction = 14;

    public static final int lookAvatar = 49;

    public static final int nextListener = 34;

    public static final int nickname = 56;

    public static final int nickname2 = 100;

    public static final int onAvatarClick = 52;

    public static final int onCameraClick = 9;

    public static final int onFollowClick = 53;

    public static final int onImageClick = 16;

    public static final int onLogoutClick = 90;

    public static final int onMessageClick = 54;

    public static final int onSelectClick = 65;

    public static final int onSettingsClick = 89;

    public static final int onSubmitClick = 60;

    public static final int onTabReselected = 66;

    public static final int onTabSelected = 40;

    public static final int opposeHandler = 62;

    public static final int passwordSet = 101;

    /**
     * Same slot as images, so a binding cannot hold separate pic and images values at once.
     */
    public static final int pic = 102;

    public static final int presenter = 3;

    public static final int presenter2 = 57;

    public static final int primaryAction = 45;

    public static final int progress = 67;

    public static final int refreshHandler = 13;

    public static final int replyCount = 70;

    public static final int replyText = 47;

    public static final int retryHandler = 10;

    public static final int sar = 61;

    public static final int saveAction = 80;

    public static final int searchAction = 23;

    public static final int secondHandler = 2;

    public static final int secondHandler2 = 15;

    public static final int secondaryAction = 81;

    public static final int selected = 31;

    public static final int setAvatar = 85;

    public static final int setNickname = 86;

    public static final int setPassword = 87;

    public static final int setSignature = 88;

    public static final int signOut = 93;

    public static final int similarity = 94;

    public static final int startTime = 30;

    public static final int status = 50;

    public static final int submitHandler = 28;

    public static final int tNickname1 = 78;

    public static final int tNickname2 = 79;

    public static final int tag = 44;

    public static final int thirdHandler = 6;

    public static final int thumbUrl = 7;

    public static final int title = 98;

    public static final int togglePasswordCommand = 48;

    public static final int uAvatar1 = 71;

    public static final int uAvatar2 = 72;

    public static final int uNickname1 = 76;

    public static final int uNickname2 = 77;

    /**
     * Same slot as avatar; a binding that takes both names holds only one value for them.
     */
    public static final int url = 8;

    public static final int user = 103;

    public static final int value = 39;

    public static final int viewModel = 104;

    public static final int visible = 83;

    public static final int visible2 = 91;

    public static final int wisth = 69;
}
