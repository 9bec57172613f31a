/*
 * Maps the app's data-binding layouts to their binding classes and back. getDataBinder turns a
 * layout resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding;
 * getLayoutId goes from such a tag back to the resource id, and convertBrIdToString from a BR id
 * to its variable name. Layouts this mapper does not know yield null or 0, leaving them to the
 * mapper that collectDependencies returns. The two nested lookup tables are filled only when first
 * touched.
 */
package cn.garvadex.health;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.garvadex.health.databinding.FragmentCropListBinding;
import cn.garvadex.health.databinding.FragmentLoginBinding;
import cn.garvadex.health.databinding.FragmentAddCommentBinding;
import cn.garvadex.health.databinding.ItemArticleHeadBinding;
import cn.garvadex.health.databinding.BadgeBinding;
import cn.garvadex.health.databinding.FragmentBookBinding;
import cn.garvadex.health.databinding.CardItemBinding;
import cn.garvadex.health.databinding.ActivityClassifyBinding;
import cn.garvadex.health.databinding.FragmentActionBinding;
import cn.garvadex.health.databinding.ItemAddCommentHeadBinding;
import cn.garvadex.health.databinding.ItemAddCommentFootBinding;
import cn.garvadex.health.databinding.ContainerBinding;
import cn.garvadex.health.databinding.ContributionBinding;
import cn.garvadex.health.databinding.ContributionBinding2;
import cn.garvadex.health.databinding.ContributionBinding3;
import cn.garvadex.health.databinding.CropItemBinding;
import cn.garvadex.health.databinding.DetailItemBinding;
import cn.garvadex.health.databinding.FragmentDetailsArticleBinding;
import cn.garvadex.health.databinding.FragmentDetailsConditionBinding;
import cn.garvadex.health.databinding.DetailsDiseaseBinding;
import cn.garvadex.health.databinding.DetailsDiseaseBinding2;
import cn.garvadex.health.databinding.ActivityDiagnosisBinding;
import cn.garvadex.health.databinding.DiseaseListBinding;
import cn.garvadex.health.databinding.FragmentDiseaseListBinding;
import cn.garvadex.health.databinding.FrameContainerBinding;
import cn.garvadex.health.databinding.GuideBinding;
import cn.garvadex.health.databinding.FragmentHistoryBinding;
import cn.garvadex.health.databinding.ImageTextBinding;
import cn.garvadex.health.databinding.ImageTextCardBinding;
import cn.garvadex.health.databinding.InputFormBinding;
import cn.garvadex.health.databinding.ItemConfirmBinding;
import cn.garvadex.health.databinding.ItemDetailBinding;
import cn.garvadex.health.databinding.ItemDiseaseCardBinding;
import cn.garvadex.health.databinding.ItemIconTextBinding;
import cn.garvadex.health.databinding.ItemLabelBinding;
import cn.garvadex.health.databinding.ItemLineTextBinding;
import cn.garvadex.health.databinding.ItemMessageBinding;
import cn.garvadex.health.databinding.ItemReplyBinding;
import cn.garvadex.health.databinding.ItemTextVisibilityBinding;
import cn.garvadex.health.databinding.FragmentLanguageBinding;
import cn.garvadex.health.databinding.FragmentAboutBinding;
import cn.garvadex.health.databinding.FragmentFeedbackBinding;
import cn.garvadex.health.databinding.ListBinding;
import cn.garvadex.health.databinding.MainBinding;
import cn.garvadex.health.databinding.MyContributionBinding;
import cn.garvadex.health.databinding.MyProfileBinding;
import cn.garvadex.health.databinding.NicknameBinding;
import cn.garvadex.health.databinding.NotificationListBinding;
import cn.garvadex.health.databinding.OnlineBinding;
import cn.garvadex.health.databinding.OnlineItemBinding;
import cn.garvadex.health.databinding.FragmentDiseaseTypeBinding;
import cn.garvadex.health.databinding.PasswordBinding;
import cn.garvadex.health.databinding.PhoneBinding;
import cn.garvadex.health.databinding.FragmentPlazaBinding;
import cn.garvadex.health.databinding.RebindBinding;
import cn.garvadex.health.databinding.RecyclerBinding;
import cn.garvadex.health.databinding.RecyclerListBinding;
import cn.garvadex.health.databinding.FragmentCommentListBinding;
import cn.garvadex.health.databinding.ReplyItemBinding;
import cn.garvadex.health.databinding.SearchBinding;
import cn.garvadex.health.databinding.FragmentEditBinding;
import cn.garvadex.health.databinding.SettingsBinding;
import cn.garvadex.health.databinding.SignatureBinding;
import cn.garvadex.health.databinding.ActivityPictureBinding;
import cn.garvadex.health.databinding.SubmitCardBinding;
import cn.garvadex.health.databinding.TimelineBinding;
import cn.garvadex.health.databinding.UserInfoBinding;
import cn.garvadex.health.databinding.WebViewBinding;

/**
 * The app module's mapper, in the shape the data-binding compiler (AGP 3.2+) writes: each
 * data-binding layout (root tag layout/<name>_0) to its binding class in databinding/.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers for the switch: activities take 1 to 4, fragment_ layouts 5 to 42 in
     * alphabetical order, item_ layouts 43 to 66, then about and feedback 67 and 68. They must
     * stay unique and above 0, because SparseIntArray.get returns 0 for an unknown key and
     * getDataBinder reads 0 as a layout that is not its own; the values mean nothing outside this
     * class.
     */
    private static final int LAYOUT_ACTIVITYCLASSIFY = 1;
    private static final int LAYOUT_ACTIVITYDIAGNOSIS = 2;
    private static final int LAYOUT_ACTIVITYPICTURE = 3;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 4;
    private static final int LAYOUT_FRAGMENTACTION = 5;
    private static final int LAYOUT_FRAGMENTADDCOMMENT = 6;
    private static final int LAYOUT_FRAGMENTBOOK = 7;
    private static final int LAYOUT_FRAGMENTCOMMENTLIST = 8;
    private static final int LAYOUT_FRAGMENTCONTRIBUTION = 9;
    private static final int LAYOUT_FRAGMENTCROPLIST = 10;
    private static final int LAYOUT_FRAGMENTDATABASE = 11;
    private static final int LAYOUT_FRAGMENTDATABASEDISEASE = 12;
    private static final int LAYOUT_FRAGMENTDETAILS = 13;
    private static final int LAYOUT_FRAGMENTDETAILSARTICLE = 14;
    private static final int LAYOUT_FRAGMENTDETAILSCONDITION = 15;
    private static final int LAYOUT_FRAGMENTDETAILSDISEASE = 16;
    private static final int LAYOUT_FRAGMENTDISEASE = 17;
    private static final int LAYOUT_FRAGMENTDISEASELIST = 18;
    private static final int LAYOUT_FRAGMENTDISEASETYPE = 19;
    private static final int LAYOUT_FRAGMENTEDIT = 20;
    private static final int LAYOUT_FRAGMENTEMPTY = 21;
    private static final int LAYOUT_FRAGMENTGUIDE = 22;
    private static final int LAYOUT_FRAGMENTHISTORY = 23;
    private static final int LAYOUT_FRAGMENTHOME = 24;
    private static final int LAYOUT_FRAGMENTLANGUAGE = 25;
    private static final int LAYOUT_FRAGMENTLOGIN = 26;
    private static final int LAYOUT_FRAGMENTMINE = 27;
    private static final int LAYOUT_FRAGMENTMYCONTRIBUTION = 28;
    private static final int LAYOUT_FRAGMENTMYMESSAGE = 29;
    private static final int LAYOUT_FRAGMENTMYPROFILE = 30;
    private static final int LAYOUT_FRAGMENTNICKNAME = 31;
    private static final int LAYOUT_FRAGMENTNOTIFICATION = 32;
    private static final int LAYOUT_FRAGMENTONLINE = 33;
    private static final int LAYOUT_FRAGMENTPASSWORD = 34;
    private static final int LAYOUT_FRAGMENTPHONE = 35;
    private static final int LAYOUT_FRAGMENTPLAZA = 36;
    private static final int LAYOUT_FRAGMENTREBIND = 37;
    private static final int LAYOUT_FRAGMENTSEARCH = 38;
    private static final int LAYOUT_FRAGMENTSETTINGS = 39;
    private static final int LAYOUT_FRAGMENTSIGNATURE = 40;
    private static final int LAYOUT_FRAGMENTSPLASH = 41;
    private static final int LAYOUT_FRAGMENTTIMELINE = 42;
    private static final int LAYOUT_ITEMADDCOMMENTFOOT = 43;
    private static final int LAYOUT_ITEMADDCOMMENTHEAD = 44;
    private static final int LAYOUT_ITEMADDPICTURE = 45;
    private static final int LAYOUT_ITEMARTICLECOMMENT = 46;
    private static final int LAYOUT_ITEMARTICLEHEAD = 47;
    private static final int LAYOUT_ITEMCONTRIBUTION = 48;
    private static final int LAYOUT_ITEMCONTRIBUTIONFILTER = 49;
    private static final int LAYOUT_ITEMCONTRIBUTIONFOOT = 50;
    private static final int LAYOUT_ITEMCROP = 51;
    private static final int LAYOUT_ITEMDATABASEDISEASE = 52;
    private static final int LAYOUT_ITEMDETAILS = 53;
    private static final int LAYOUT_ITEMDETAILSDISEASEHEAD = 54;
    private static final int LAYOUT_ITEMDISEASE = 55;
    private static final int LAYOUT_ITEMHISTORY = 56;
    private static final int LAYOUT_ITEMLANGUAGE = 57;
    private static final int LAYOUT_ITEMMESSAGE = 58;
    private static final int LAYOUT_ITEMNOTIFICATION = 59;
    private static final int LAYOUT_ITEMONLINEFOOT = 60;
    private static final int LAYOUT_ITEMONLINEHEAD = 61;
    private static final int LAYOUT_ITEMPICTURE = 62;
    private static final int LAYOUT_ITEMPLAZA = 63;
    private static final int LAYOUT_ITEMREPLY = 64;
    private static final int LAYOUT_ITEMSEARCHDISEASE = 65;
    private static final int LAYOUT_ITEMSUSPECTDISEASE = 66;
    /**
     * fragment_about and fragment_feedback sit after the item_ layouts instead of at their
     * alphabetical places; only uniqueness matters, so a new layout can take 69 as long as it is
     * also put in INTERNAL_LAYOUT_ID_LOOKUP, given a case in getDataBinder and added to
     * InnerLayoutIdLookup.
     */
    private static final int LAYOUT_FRAGMENTABOUT = 67;
    private static final int LAYOUT_FRAGMENTFEEDBACK = 68;

    /**
     * 68 is only the starting capacity; SparseIntArray grows as needed, so adding layouts needs no
     * change here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

    static {
        // Filled once when the class is initialized, before any getDataBinder call can run; each
        // resource id gets one local number, and a second put with the same key would replace the
        // first.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diagnosis, LAYOUT_ACTIVITYDIAGNOSIS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture, LAYOUT_ACTIVITYPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action, LAYOUT_FRAGMENTACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_comment, LAYOUT_FRAGMENTADDCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book, LAYOUT_FRAGMENTBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_list, LAYOUT_FRAGMENTCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contribution, LAYOUT_FRAGMENTCONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop_list, LAYOUT_FRAGMENTCROPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_database, LAYOUT_FRAGMENTDATABASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_database_disease, LAYOUT_FRAGMENTDATABASEDISEASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_article, LAYOUT_FRAGMENTDETAILSARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_condition, LAYOUT_FRAGMENTDETAILSCONDITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_disease, LAYOUT_FRAGMENTDETAILSDISEASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disease, LAYOUT_FRAGMENTDISEASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disease_list, LAYOUT_FRAGMENTDISEASELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disease_type, LAYOUT_FRAGMENTDISEASETYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_contribution, LAYOUT_FRAGMENTMYCONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_message, LAYOUT_FRAGMENTMYMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nickname, LAYOUT_FRAGMENTNICKNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online, LAYOUT_FRAGMENTONLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plaza, LAYOUT_FRAGMENTPLAZA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebind, LAYOUT_FRAGMENTREBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_comment_foot, LAYOUT_ITEMADDCOMMENTFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_comment_head, LAYOUT_ITEMADDCOMMENTHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_picture, LAYOUT_ITEMADDPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_comment, LAYOUT_ITEMARTICLECOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_head, LAYOUT_ITEMARTICLEHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contribution, LAYOUT_ITEMCONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contribution_filter, LAYOUT_ITEMCONTRIBUTIONFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contribution_foot, LAYOUT_ITEMCONTRIBUTIONFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop, LAYOUT_ITEMCROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_database_disease, LAYOUT_ITEMDATABASEDISEASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details, LAYOUT_ITEMDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details_disease_head, LAYOUT_ITEMDETAILSDISEASEHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_disease, LAYOUT_ITEMDISEASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_foot, LAYOUT_ITEMONLINEFOOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_head, LAYOUT_ITEMONLINEHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture, LAYOUT_ITEMPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plaza, LAYOUT_ITEMPLAZA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply, LAYOUT_ITEMREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_disease, LAYOUT_ITEMSEARCHDISEASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suspect_disease, LAYOUT_ITEMSUSPECTDISEASE);
        // Appended after the item_ entries; insertion order does not matter, since SparseIntArray
        // keeps its keys sorted for lookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_crop gives 51 and reaches the LAYOUT_ITEMCROP case; a layout id
        // from outside this module gives 0 and the method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root of an inflated data-binding layout carries its layout tag, and that tag is
            // what ties the view to the layout id being asked for.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout id with an untagged root throws, unlike an unknown layout id,
                // which returns null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Each case compares the tag with one fixed string and otherwise throws
                // IllegalArgumentException naming the layout and the tag received. Example: a view
                // tagged "layout/item_reply_0" passed with R.layout.item_plaza throws instead of
                // building an ItemDetailBinding.
                case LAYOUT_ACTIVITYCLASSIFY: {
                    // equals is called on the literal, so a tag that is not a String at all
                    // compares false and leads to the exception below rather than a
                    // ClassCastException.
                    if ("layout/activity_classify_0".equals(tag)) {
                        return new ActivityClassifyBinding(component, view);
                    }
                    // The message carries the received tag, so when it is another layout's tag the
                    // log shows which layout the view came from.
                    throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDIAGNOSIS: {
                    if ("layout/activity_diagnosis_0".equals(tag)) {
                        return new ActivityDiagnosisBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_diagnosis is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPICTURE: {
                    if ("layout/activity_picture_0".equals(tag)) {
                        return new ActivityPictureBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_picture is invalid. Received: " + tag);
                }
                // activity_webview is bound by WebViewBinding, a name without the Activity prefix;
                // code that inflates this layout must cast to that class.
                case LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new WebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTACTION: {
                    if ("layout/fragment_action_0".equals(tag)) {
                        return new FragmentActionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_action is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTADDCOMMENT: {
                    if ("layout/fragment_add_comment_0".equals(tag)) {
                        return new FragmentAddCommentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_comment is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBOOK: {
                    if ("layout/fragment_book_0".equals(tag)) {
                        return new FragmentBookBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOMMENTLIST: {
                    if ("layout/fragment_comment_list_0".equals(tag)) {
                        return new FragmentCommentListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_comment_list is invalid. Received: " + tag);
                }
                // fragment_contribution gets ContributionBinding3, while fragment_my_contribution
                // gets ContributionBinding and item_contribution_foot gets ContributionBinding2;
                // the numeric suffixes do not follow the layout names.
                case LAYOUT_FRAGMENTCONTRIBUTION: {
                    if ("layout/fragment_contribution_0".equals(tag)) {
                        return new ContributionBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contribution is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCROPLIST: {
                    if ("layout/fragment_crop_list_0".equals(tag)) {
                        return new FragmentCropListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_crop_list is invalid. Received: " + tag);
                }
                // fragment_database is bound by ListBinding, not by a class named after the
                // layout.
                case LAYOUT_FRAGMENTDATABASE: {
                    if ("layout/fragment_database_0".equals(tag)) {
                        return new ListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_database is invalid. Received: " + tag);
                }
                // fragment_database_disease is bound by RecyclerListBinding, and fragment_details
                // just below by RecyclerBinding; the two are different classes and cannot be cast
                // to each other.
                case LAYOUT_FRAGMENTDATABASEDISEASE: {
                    if ("layout/fragment_database_disease_0".equals(tag)) {
                        return new RecyclerListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_database_disease is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDETAILS: {
                    if ("layout/fragment_details_0".equals(tag)) {
                        return new RecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDETAILSARTICLE: {
                    if ("layout/fragment_details_article_0".equals(tag)) {
                        return new FragmentDetailsArticleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_details_article is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDETAILSCONDITION: {
                    if ("layout/fragment_details_condition_0".equals(tag)) {
                        return new FragmentDetailsConditionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_details_condition is invalid. Received: " + tag);
                }
                // fragment_details_disease gets DetailsDiseaseBinding2; the unsuffixed
                // DetailsDiseaseBinding belongs to item_details_disease_head.
                case LAYOUT_FRAGMENTDETAILSDISEASE: {
                    if ("layout/fragment_details_disease_0".equals(tag)) {
                        return new DetailsDiseaseBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_details_disease is invalid. Received: " + tag);
                }
                // fragment_disease maps to DiseaseListBinding, whereas fragment_disease_list maps
                // to FragmentDiseaseListBinding; the names cross, so check the case before
                // casting.
                case LAYOUT_FRAGMENTDISEASE: {
                    if ("layout/fragment_disease_0".equals(tag)) {
                        return new DiseaseListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_disease is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDISEASELIST: {
                    if ("layout/fragment_disease_list_0".equals(tag)) {
                        return new FragmentDiseaseListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_disease_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDISEASETYPE: {
                    if ("layout/fragment_disease_type_0".equals(tag)) {
                        return new FragmentDiseaseTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_disease_type is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEDIT: {
                    if ("layout/fragment_edit_0".equals(tag)) {
                        return new FragmentEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
                }
                // fragment_empty is bound by SubmitCardBinding.
                case LAYOUT_FRAGMENTEMPTY: {
                    if ("layout/fragment_empty_0".equals(tag)) {
                        return new SubmitCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTGUIDE: {
                    if ("layout/fragment_guide_0".equals(tag)) {
                        return new GuideBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHISTORY: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new FragmentHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                // fragment_home is bound by MainBinding.
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new MainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLANGUAGE: {
                    if ("layout/fragment_language_0".equals(tag)) {
                        return new FragmentLanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                // fragment_mine is bound by UserInfoBinding.
                case LAYOUT_FRAGMENTMINE: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new UserInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMYCONTRIBUTION: {
                    if ("layout/fragment_my_contribution_0".equals(tag)) {
                        return new ContributionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_contribution is invalid. Received: " + tag);
                }
                // fragment_my_message is bound by ContainerBinding, a different class from
                // FrameContainerBinding used for item_add_picture.
                case LAYOUT_FRAGMENTMYMESSAGE: {
                    if ("layout/fragment_my_message_0".equals(tag)) {
                        return new ContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_message is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMYPROFILE: {
                    if ("layout/fragment_my_profile_0".equals(tag)) {
                        return new MyProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNICKNAME: {
                    if ("layout/fragment_nickname_0".equals(tag)) {
                        return new NicknameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_nickname is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATION: {
                    if ("layout/fragment_notification_0".equals(tag)) {
                        return new NotificationListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTONLINE: {
                    if ("layout/fragment_online_0".equals(tag)) {
                        return new OnlineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_online is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPASSWORD: {
                    if ("layout/fragment_password_0".equals(tag)) {
                        return new PasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPHONE: {
                    if ("layout/fragment_phone_0".equals(tag)) {
                        return new PhoneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPLAZA: {
                    if ("layout/fragment_plaza_0".equals(tag)) {
                        return new FragmentPlazaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_plaza is invalid. Received: " + tag);
                }
                // fragment_rebind, fragment_search, fragment_settings and fragment_signature each
                // map to the binding named after the layout without the Fragment prefix.
                case LAYOUT_FRAGMENTREBIND: {
                    if ("layout/fragment_rebind_0".equals(tag)) {
                        return new RebindBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rebind is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSIGNATURE: {
                    if ("layout/fragment_signature_0".equals(tag)) {
                        return new SignatureBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
                }
                // fragment_splash is bound by ImageTextBinding, which differs from
                // ImageTextCardBinding used for item_database_disease.
                case LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new ImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTIMELINE: {
                    if ("layout/fragment_timeline_0".equals(tag)) {
                        return new TimelineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMADDCOMMENTFOOT: {
                    if ("layout/item_add_comment_foot_0".equals(tag)) {
                        return new ItemAddCommentFootBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_comment_foot is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMADDCOMMENTHEAD: {
                    if ("layout/item_add_comment_head_0".equals(tag)) {
                        return new ItemAddCommentHeadBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_comment_head is invalid. Received: " + tag);
                }
                // item_add_picture is bound by FrameContainerBinding.
                case LAYOUT_ITEMADDPICTURE: {
                    if ("layout/item_add_picture_0".equals(tag)) {
                        return new FrameContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_picture is invalid. Received: " + tag);
                }
                // item_article_comment is bound by ReplyItemBinding, while item_reply is bound by
                // ItemReplyBinding; the two classes are easy to confuse.
                case LAYOUT_ITEMARTICLECOMMENT: {
                    if ("layout/item_article_comment_0".equals(tag)) {
                        return new ReplyItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_article_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMARTICLEHEAD: {
                    if ("layout/item_article_head_0".equals(tag)) {
                        return new ItemArticleHeadBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_article_head is invalid. Received: " + tag);
                }
                // item_contribution is bound by CardItemBinding.
                case LAYOUT_ITEMCONTRIBUTION: {
                    if ("layout/item_contribution_0".equals(tag)) {
                        return new CardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contribution is invalid. Received: " + tag);
                }
                // item_contribution_filter is bound by MyContributionBinding, not by
                // ContributionBinding, which serves fragment_my_contribution.
                case LAYOUT_ITEMCONTRIBUTIONFILTER: {
                    if ("layout/item_contribution_filter_0".equals(tag)) {
                        return new MyContributionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contribution_filter is invalid. Received: " + tag);
                }
                // item_contribution_foot is bound by ContributionBinding2.
                case LAYOUT_ITEMCONTRIBUTIONFOOT: {
                    if ("layout/item_contribution_foot_0".equals(tag)) {
                        return new ContributionBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contribution_foot is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCROP: {
                    if ("layout/item_crop_0".equals(tag)) {
                        return new CropItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_crop is invalid. Received: " + tag);
                }
                // item_database_disease is bound by ImageTextCardBinding.
                case LAYOUT_ITEMDATABASEDISEASE: {
                    if ("layout/item_database_disease_0".equals(tag)) {
                        return new ImageTextCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_database_disease is invalid. Received: " + tag);
                }
                // item_details uses ItemIconTextBinding; ItemDetailBinding, further down, belongs
                // to item_plaza.
                case LAYOUT_ITEMDETAILS: {
                    if ("layout/item_details_0".equals(tag)) {
                        return new ItemIconTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
                }
                // item_details_disease_head is bound by the unsuffixed DetailsDiseaseBinding.
                case LAYOUT_ITEMDETAILSDISEASEHEAD: {
                    if ("layout/item_details_disease_head_0".equals(tag)) {
                        return new DetailsDiseaseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_details_disease_head is invalid. Received: " + tag);
                }
                // item_disease is bound by ItemTextVisibilityBinding.
                case LAYOUT_ITEMDISEASE: {
                    if ("layout/item_disease_0".equals(tag)) {
                        return new ItemTextVisibilityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_disease is invalid. Received: " + tag);
                }
                // item_history is bound by ItemDiseaseCardBinding, so the disease-named card class
                // belongs to the history row, not to item_disease.
                case LAYOUT_ITEMHISTORY: {
                    if ("layout/item_history_0".equals(tag)) {
                        return new ItemDiseaseCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
                }
                // item_language is bound by ItemLineTextBinding.
                case LAYOUT_ITEMLANGUAGE: {
                    if ("layout/item_language_0".equals(tag)) {
                        return new ItemLineTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMESSAGE: {
                    if ("layout/item_message_0".equals(tag)) {
                        return new ItemMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
                }
                // item_notification is bound by DetailItemBinding.
                case LAYOUT_ITEMNOTIFICATION: {
                    if ("layout/item_notification_0".equals(tag)) {
                        return new DetailItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
                }
                // item_online_foot is bound by OnlineItemBinding, and item_online_head below by
                // InputFormBinding.
                case LAYOUT_ITEMONLINEFOOT: {
                    if ("layout/item_online_foot_0".equals(tag)) {
                        return new OnlineItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_online_foot is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMONLINEHEAD: {
                    if ("layout/item_online_head_0".equals(tag)) {
                        return new InputFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_online_head is invalid. Received: " + tag);
                }
                // item_picture is bound by BadgeBinding.
                case LAYOUT_ITEMPICTURE: {
                    if ("layout/item_picture_0".equals(tag)) {
                        return new BadgeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_picture is invalid. Received: " + tag);
                }
                // item_plaza is bound by ItemDetailBinding.
                case LAYOUT_ITEMPLAZA: {
                    if ("layout/item_plaza_0".equals(tag)) {
                        return new ItemDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_plaza is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMREPLY: {
                    if ("layout/item_reply_0".equals(tag)) {
                        return new ItemReplyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reply is invalid. Received: " + tag);
                }
                // item_search_disease is bound by ItemLabelBinding.
                case LAYOUT_ITEMSEARCHDISEASE: {
                    if ("layout/item_search_disease_0".equals(tag)) {
                        return new ItemLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_disease is invalid. Received: " + tag);
                }
                // item_suspect_disease is bound by ItemConfirmBinding.
                case LAYOUT_ITEMSUSPECTDISEASE: {
                    if ("layout/item_suspect_disease_0".equals(tag)) {
                        return new ItemConfirmBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_suspect_disease is invalid. Received: " + tag);
                }
                // The about and feedback cases sit last to match their constants 67 and 68; case
                // order in the switch has no effect on which case runs.
                case LAYOUT_FRAGMENTABOUT: {
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new FragmentAboutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                }
                // The switch has no default, so a local number with no case would fall through to
                // return null; every constant therefore needs a case.
                case LAYOUT_FRAGMENTFEEDBACK: {
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new FragmentFeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
            }
        }
        // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; returning null rather
        // than throwing lets the data-binding library try the mappers from collectDependencies.
        return null;
    }

    /**
     * Answers null for every layout id, so no binding is built here from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // only <merge>-rooted layouts come here; this app has none
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag answers 0, the same answer as a tag no layout uses.
        if (tag == null) {
            return 0;
        }
        // The first call initializes InnerLayoutIdLookup and fills its map. Example:
        // "layout/item_crop_0" returns R.layout.item_crop; "layout/item_crop_1" or any other
        // string not in the map returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing; unboxing the missing value of an unknown tag would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 105. Shared ids answer with one name
        // only: 8 gives "avatar" even when the variable was set through url.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list on each call, holding one dependency, the data-binding library's
        // base-adapters mapper, so layouts and ids from that library are resolved there rather
        // than here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because that class has the same simple name as this
        // one.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: its table is built on the first convertBrIdToString call rather than when the
     * mapper is loaded, so the 106 puts are skipped when no name is ever asked for.
     */
    private static class InnerBrLookup {
        /**
         * Ids 0 to 105 with no gaps and one name each; they must agree with the numbers in BR for
         * the names to come out right.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(106);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "closeAction");
            sKeys.put(2, "secondHandler");
            sKeys.put(3, "presenter");
            sKeys.put(4, "clickAction");
            sKeys.put(5, "dailyAgreement");
            sKeys.put(6, "thirdHandler");
            sKeys.put(7, "thumbUrl");
            // Only avatar is listed for 8; url, the second BR name for this id, has no entry of
            // its own, and the same goes for isEmpty under 38 and pic under 102.
            sKeys.put(8, "avatar");
            sKeys.put(9, "onCameraClick");
            sKeys.put(10, "retryHandler");
            sKeys.put(11, "bindPhone");
            sKeys.put(12, "bindWeChat");
            sKeys.put(13, "refreshHandler");
            sKeys.put(14, "logoutAction");
            sKeys.put(15, "secondHandler2");
            sKeys.put(16, "onImageClick");
            sKeys.put(17, "aboutAction");
            sKeys.put(18, "backAction");
            sKeys.put(19, "clearAction");
            sKeys.put(20, "commentHandler");
            sKeys.put(21, "content");
            sKeys.put(22, "commentCount");
            sKeys.put(23, "searchAction");
            sKeys.put(24, "crop");
            sKeys.put(25, "endTime");
            sKeys.put(26, "isCertified");
            sKeys.put(27, "count");
            sKeys.put(28, "submitHandler");
            sKeys.put(29, "handler2");
            sKeys.put(30, "startTime");
            sKeys.put(31, "selected");
            sKeys.put(32, "editAction");
            sKeys.put(33, "first");
            sKeys.put(34, "nextListener");
            sKeys.put(35, "clearAccountCommand");
            sKeys.put(36, "followed");
            sKeys.put(37, "checked");
            sKeys.put(38, "hasTag");
            sKeys.put(39, "value");
            sKeys.put(40, "onTabSelected");
            sKeys.put(41, "coverUrl");
            sKeys.put(42, "imageUrl");
            sKeys.put(43, "isImageText");
            sKeys.put(44, "tag");
            sKeys.put(45, "primaryAction");
            sKeys.put(46, "likeHandler");
            sKeys.put(47, "replyText");
            sKeys.put(48, "togglePasswordCommand");
            sKeys.put(49, "lookAvatar");
            sKeys.put(50, "status");
            sKeys.put(51, "bio");
            sKeys.put(52, "onAvatarClick");
            sKeys.put(53, "onFollowClick");
            sKeys.put(54, "onMessageClick");
            sKeys.put(55, "countText");
            sKeys.put(56, "nickname");
            sKeys.put(57, "presenter2");
            sKeys.put(58, "hasMore");
            sKeys.put(59, "expanded");
            sKeys.put(60, "onSubmitClick");
            sKeys.put(61, "sar");
            sKeys.put(62, "opposeHandler");
            sKeys.put(63, "dailyOpposition");
            sKeys.put(64, "firstHandler");
            sKeys.put(65, "onSelectClick");
            sKeys.put(66, "onTabReselected");
            sKeys.put(67, "progress");
            sKeys.put(68, "forgetPasswordCommand");
            sKeys.put(69, "wisth");
            sKeys.put(70, "replyCount");
            sKeys.put(71, "uAvatar1");
            sKeys.put(72, "uAvatar2");
            sKeys.put(73, "comment1");
            sKeys.put(74, "comment2");
            sKeys.put(75, "comments");
            sKeys.put(76, "uNickname1");
            sKeys.put(77, "uNickname2");
            sKeys.put(78, "tNickname1");
            sKeys.put(79, "tNickname2");
            sKeys.put(80, "saveAction");
            sKeys.put(81, "secondaryAction");
            sKeys.put(82, "cancelAction");
            sKeys.put(83, "visible");
            sKeys.put(84, "handler");
            sKeys.put(85, "setAvatar");
            sKeys.put(86, "setNickname");
            sKeys.put(87, "setPassword");
            sKeys.put(88, "setSignature");
            sKeys.put(89, "onSettingsClick");
            sKeys.put(90, "onLogoutClick");
            sKeys.put(91, "visible2");
            sKeys.put(92, "enabled");
            sKeys.put(93, "signOut");
            sKeys.put(94, "similarity");
            sKeys.put(95, "judgement");
            sKeys.put(96, "callback");
            sKeys.put(97, "createTime");
            sKeys.put(98, "title");
            sKeys.put(99, "agreeText");
            sKeys.put(100, "nickname2");
            sKeys.put(101, "passwordSet");
            sKeys.put(102, "images");
            sKeys.put(103, "user");
            sKeys.put(104, "viewModel");
            // 105 is the highest id; a new BR variable would take 106 both here and in BR.
            sKeys.put(105, "imageVisibility");
        }
    }

    /**
     * Holder class filled on the first getLayoutId call; it holds the same 68 layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP in the other direction, so both tables must change together.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 68 is the starting capacity, not a limit; HashMap grows past it as entries are added.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

        static {
            // Keys are the exact root tags that getDataBinder compares against; a key that differs
            // by one character leaves getLayoutId answering 0 for the real tag.
            sKeys.put("layout/activity_classify_0", R.layout.activity_classify);
            sKeys.put("layout/activity_diagnosis_0", R.layout.activity_diagnosis);
            sKeys.put("layout/activity_picture_0", R.layout.activity_picture);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/fragment_action_0", R.layout.fragment_action);
            sKeys.put("layout/fragment_add_comment_0", R.layout.fragment_add_comment);
            sKeys.put("layout/fragment_book_0", R.layout.fragment_book);
            sKeys.put("layout/fragment_comment_list_0", R.layout.fragment_comment_list);
            sKeys.put("layout/fragment_contribution_0", R.layout.fragment_contribution);
            sKeys.put("layout/fragment_crop_list_0", R.layout.fragment_crop_list);
            sKeys.put("layout/fragment_database_0", R.layout.fragment_database);
            sKeys.put("layout/fragment_database_disease_0", R.layout.fragment_database_disease);
            sKeys.put("layout/fragment_details_0", R.layout.fragment_details);
            sKeys.put("layout/fragment_details_article_0", R.layout.fragment_details_article);
            sKeys.put("layout/fragment_details_condition_0", R.layout.fragment_details_condition);
            sKeys.put("layout/fragment_details_disease_0", R.layout.fragment_details_disease);
            sKeys.put("layout/fragment_disease_0", R.layout.fragment_disease);
            sKeys.put("layout/fragment_disease_list_0", R.layout.fragment_disease_list);
            sKeys.put("layout/fragment_disease_type_0", R.layout.fragment_disease_type);
            sKeys.put("layout/fragment_edit_0", R.layout.fragment_edit);
            sKeys.put("layout/fragment_empty_0", R.layout.fragment_empty);
            sKeys.put("layout/fragment_guide_0", R.layout.fragment_guide);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_my_contribution_0", R.layout.fragment_my_contribution);
            sKeys.put("layout/fragment_my_message_0", R.layout.fragment_my_message);
            sKeys.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
            sKeys.put("layout/fragment_nickname_0", R.layout.fragment_nickname);
            sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
            sKeys.put("layout/fragment_online_0", R.layout.fragment_online);
            sKeys.put("layout/fragment_password_0", R.layout.fragment_password);
            sKeys.put("layout/fragment_phone_0", R.layout.fragment_phone);
            sKeys.put("layout/fragment_plaza_0", R.layout.fragment_plaza);
            sKeys.put("layout/fragment_rebind_0", R.layout.fragment_rebind);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
            sKeys.put("layout/item_add_comment_foot_0", R.layout.item_add_comment_foot);
            sKeys.put("layout/item_add_comment_head_0", R.layout.item_add_comment_head);
            sKeys.put("layout/item_add_picture_0", R.layout.item_add_picture);
            sKeys.put("layout/item_article_comment_0", R.layout.item_article_comment);
            sKeys.put("layout/item_article_head_0", R.layout.item_article_head);
            sKeys.put("layout/item_contribution_0", R.layout.item_contribution);
            sKeys.put("layout/item_contribution_filter_0", R.layout.item_contribution_filter);
            sKeys.put("layout/item_contribution_foot_0", R.layout.item_contribution_foot);
            sKeys.put("layout/item_crop_0", R.layout.item_crop);
            sKeys.put("layout/item_database_disease_0", R.layout.item_database_disease);
            sKeys.put("layout/item_details_0", R.layout.item_details);
            sKeys.put("layout/item_details_disease_head_0", R.layout.item_details_disease_head);
            sKeys.put("layout/item_disease_0", R.layout.item_disease);
            sKeys.put("layout/item_history_0", R.layout.item_history);
            sKeys.put("layout/item_language_0", R.layout.item_language);
            sKeys.put("layout/item_message_0", R.layout.item_message);
            sKeys.put("layout/item_notification_0", R.layout.item_notification);
            sKeys.put("layout/item_online_foot_0", R.layout.item_online_foot);
            sKeys.put("layout/item_online_head_0", R.layout.item_online_head);
            sKeys.put("layout/item_picture_0", R.layout.item_picture);
            sKeys.put("layout/item_plaza_0", R.layout.item_plaza);
            sKeys.put("layout/item_reply_0", R.layout.item_reply);
            sKeys.put("layout/item_search_disease_0", R.layout.item_search_disease);
            sKeys.put("layout/item_suspect_disease_0", R.layout.item_suspect_disease);
            // Appended last, as in the resource table above; HashMap keeps no order, so position
            // plays no part in lookup.
            sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
            sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
        }
    }
}
