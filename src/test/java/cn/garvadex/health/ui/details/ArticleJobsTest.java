/*
 * Drives the article detail screens under Robolectric, from the program's launch to the Home tab's
 * plaza list, against a StubServer started once for the class. startServer adds data through the
 * server's own API with call. It logs in as the expert and adds a comment with two pictures to
 * article 2, keeping that comment's id in pictured. It then adds 11 comments to article 3 and 11
 * replies to the pictured comment, so those lists run past a page of 10. Each test starts the
 * program again in startProgram, reaches an article through openArticle and acts on its rows. It
 * then checks the values the server stored with the comments, field and replyOpp helpers. Tests
 * that write leave their comments, replies and counts on the server for the tests that run after.
 */
package cn.garvadex.health.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garvadex.health.ProgramDriver;
import cn.garvadex.health.R;
import cn.garvadex.health.push.PushActivity;
import cn.garvadex.health.repository.model.CommentItem;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.CommonActivity;
import cn.garvadex.health.ui.choose.action.ActionFragment;
import cn.garvadex.health.ui.choose.disease.DiseaseListAdapter;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.ui.comment.CommentListFragment;
import cn.garvadex.health.ui.comment.CommentReplyAdapter;
import cn.garvadex.health.ui.details.article.CommentAdapter;
import cn.garvadex.health.ui.details.article.DetailsArticleFragment;
import cn.garvadex.health.ui.details.article.EmptyArticleFragment;
import cn.garvadex.health.ui.home.HomeFragment;
import cn.garvadex.health.ui.home.plaza.PlazaAdapter;
import cn.garvadex.health.ui.home.plaza.PlazaFragment;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.widget.EditFragment;
import stubserver.StubServer;

/**
 * The article screens' jobs, from the program's start (launcher, guide, main screen, the Home
 * tab's plaza) against the backend stand-in. Seeded: article 2 (the farmer's question; the expert's
 * adopted comment, and one with two pictures and 11 replies), article 3 (the farmer's question; 11
 * comments by the expert).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * Articles are found in the plaza by exact title, so these strings must match the seeded
     * titles character for character.
     */
    private static final String RICE = "水稻叶片出现褐色梭形病斑，是什么病？";
    private static final String TOMATO = "番茄叶子发黄，叶背有很多小白虫";

    private static StubServer server;
    /** The expert's comment with pictures on article 2 (its id differs from the article's). */
    private static int pictured;
    /**
     * Replaced by startProgram before every test.
     */
    private ProgramDriver program;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started without a data file, so the server serves its own seed.
        server = StubServer.start(0);
        System.setProperty("health.api.url", server.baseUrl());
        // The token in the answer's rel authorizes the calls that follow. The JSON here uses
        // single quotes and unquoted keys; call turns it into strict JSON before sending.
        String expert = call("member/phonePwdLogin", "{phonenumber:'13800000001',passwordstr:'expert123'}")
                .getAsJsonObject("rel").get("token").getAsString();
        // files lists picture paths on the server; the comment's new id comes back as rel.
        pictured = call("topics/addComment", "{token:'" + expert + "',topic_id:2,content:'叶片病斑放大图',"
                + "files:['seed/article/2-1.png','seed/article/2-2.png']}").get("rel").getAsInt();
        // Eleven comments make a first page of 10 and one more on page 2, which the paging and
        // link tests rely on.
        for (int i = 1; i <= 11; i++) {
            call("topics/addComment", "{token:'" + expert + "',topic_id:3,content:'第" + i + "条建议'}");
        }
        // Eleven replies likewise run past the reply sheet's first page.
        for (int i = 1; i <= 11; i++) {
            call("topics/addReply", "{token:'" + expert + "',comment_id:" + pictured + ",content:'补充" + i + "'}");
        }
    }

    @AfterClass
    public static void stopServer() {
        // Also clears the property, so later test classes in the same JVM do not inherit this
        // server's address.
        server.stop();
        System.clearProperty("health.api.url");
    }

    @Before
    public void startProgram() throws Exception {
        // A new driver per test means each test starts again from the launcher and the guide's
        // start button.
        program = new ProgramDriver();
        program.launch();
        assertTrue(program.runUntil(() -> program.current().findViewById(R.id.tv_start) != null));
        program.current().findViewById(R.id.tv_start).performClick();
        assertTrue(program.runUntilShown(MainActivity.class));
    }

    /**
     * Only this test runs in native graphics mode, which it uses for its screenshot and its title
     * colour check.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void readsAnArticleWithItsPicturesAndTags() throws Exception {
        DetailsArticleFragment article = openArticle(RICE);
        // Waits for the article body to load; startsWith compares only the opening words.
        assertTrue(program.runUntil(() -> text(article.getView(), R.id.tv_article_content).startsWith("最近几天下雨")));
        assertEquals("种粮大户小李", text(article.getView(), R.id.tv_author));
        // The source line contains the crop's name; on failure, the message shows the source text.
        assertTrue(text(article.getView(), R.id.tv_source), text(article.getView(), R.id.tv_source).contains("水稻"));
        // The header pager holds two pictures.
        assertEquals(2, ((android.support.v4.view.ViewPager) article.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
        shot("read");
        // Collapsed, the header's toolbar shows the title dark on its white scrim.
        ((AppBarLayout) article.getView().findViewById(R.id.app_bar)).setExpanded(false, false);
        // The app bar is collapsed without animation; the 300 ms run lets the toolbar settle.
        program.run(300);
        Toolbar toolbar = article.getView().findViewById(R.id.toolbar);
        assertEquals(RICE, toolbar.getTitle().toString());
        TextView title = null;
        // Finds the toolbar's title among its children. The loop keeps the last TextView it meets,
        // and if there is none, title stays null and the next line throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                title = (TextView) toolbar.getChildAt(i);
            }
        }
        // Color.luminance gives a value from 0 to 1; below 0.5 means dark text.
        assertTrue(Color.luminance(title.getCurrentTextColor()) < 0.5f);
    }

    @Test
    public void browsesTheCommentsPageByPageAndALinkJumpsToOne() throws Exception {
        DetailsArticleFragment article = openArticle(TOMATO);
        CommentAdapter adapter = comments(article);
        // Waits for the first page of 10 comments on article 3.
        assertTrue(program.runUntil(() -> adapter.getData().size() == 10));
        RecyclerView list = article.getView().findViewById(R.id.rv_article);
        // The last adapter position includes the header and footer rows; scrolling there loads
        // page 2.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(program.runUntil(() -> adapter.getData().size() > 10));
        // Data index 8 is the ninth comment, still on page 1.
        int linked = adapter.getData().get(8).getComment_id();

        // A pushed link to that comment (as a notification tap starts the program's PushActivity).
        program.start(new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra(PushActivity.EXTRA_SCENE,
                "{scene_id:1,data:{topic_id:3,comment_id:" + linked + ",reply_id:0,status:0}}"));
        // A second DetailsActivity opens. The identity check rules out the one that was already
        // showing.
        assertTrue(program.runUntil(() -> program.current() instanceof DetailsActivity && program.current() != article.getActivity()));
        DetailsArticleFragment shown = fragment(program.current(), DetailsArticleFragment.class);
        RecyclerView rows = shown.getView().findViewById(R.id.rv_article);
        // The new list has scrolled so that adapter position 9 or later is visible. With the one
        // header row the class assumes elsewhere, that covers the linked comment at data index 8.
        assertTrue(program.runUntil(() -> ((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition() >= 9));
    }

    @Test
    public void aGuestIsSentToLoginThenAgreesAndTheCountChanges() throws Exception {
        DetailsArticleFragment article = openArticle(RICE);
        CommentAdapter adapter = comments(article);
        // More than one comment means the pictured comment is loaded for row() to find.
        assertTrue(program.runUntil(() -> adapter.getData().size() > 1));
        // For a guest, the agree tap opens LoginActivity instead of counting.
        clickInRow(article, row(adapter, pictured), R.id.iv_agree);
        assertTrue(program.runUntilShown(LoginActivity.class));
        // The expert logs in; logIn waits for the login screen to finish.
        logIn("13800000001", "expert123");
        assertTrue(program.runUntilShown(DetailsActivity.class));
        // Read from the server after logging in, so it is the base count for this user's agree.
        int before = field(pictured, "comment_agree");
        clickInRow(article, row(adapter, pictured), R.id.iv_agree);
        // The row counts it (the list may reload for the new user meanwhile).
        assertTrue(program.runUntil(() -> before + 1 == adapter.getData().get(row(adapter, pictured) - adapter.getHeadCount()).getComment_agree()));
        // The server stores the new count too.
        assertTrue(program.runUntil(() -> before + 1 == field(pictured, "comment_agree")));
    }

    @Test
    public void repliesToACommentInTheEditor() throws Exception {
        // The farmer logs in before the article is opened.
        logInFromMine();
        DetailsArticleFragment article = openArticle(RICE);
        CommentAdapter adapter = comments(article);
        assertTrue(program.runUntil(() -> !adapter.getData().isEmpty()));
        // The reply count of data item 0 is the base. Position 1 below is taken as that item's
        // row, after one header row.
        int replies = adapter.getData().get(0).getComment_re_count();
        clickInRow(article, 1, R.id.iv_reply);
        // The reply tap opens an EditFragment in the current activity.
        EditFragment first = fragment(program.current(), EditFragment.class);
        assertNotNull(first);
        // Blanks only: the server refuses, and the editor opens again with the text.
        ((EditText) first.getView().findViewById(R.id.et_content)).setText("   ");
        program.run(100);
        // clear_button is what submits the editor's text here.
        first.getView().findViewById(R.id.clear_button).performClick();
        // The reopened editor is a new EditFragment instance, told apart from first by identity.
        assertTrue(program.runUntil(() -> fragment(program.current(), EditFragment.class) != null
                && fragment(program.current(), EditFragment.class) != first));
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        EditFragment editor = fragment(program.current(), EditFragment.class);
        program.run(100);
        // The blanks typed before are still in the reopened editor.
        assertEquals("   ", text(editor.getView(), R.id.et_content));
        ((EditText) editor.getView().findViewById(R.id.et_content)).setText("谢谢，已经按方法处理");
        program.run(100);
        editor.getView().findViewById(R.id.clear_button).performClick();
        // The row's count rises by one, and the server's first comment on article 2 agrees.
        assertTrue(program.runUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).getComment_re_count() == replies + 1));
        assertEquals(replies + 1, comments(2).get(0).getAsJsonObject().get("comment_re_count").getAsInt());
    }

    @Test
    public void opensTheReplyListPagesThroughItAndRepliesThere() throws Exception {
        logInFromMine();
        DetailsArticleFragment article = openArticle(RICE);
        assertTrue(program.runUntil(() -> comments(article).getData().size() > 1));
        // reply_bg opens the CommentListFragment sheet for that comment.
        clickInRow(article, row(comments(article), pictured), R.id.reply_bg);
        CommentListFragment sheet = fragment(program.current(), CommentListFragment.class);
        assertNotNull(sheet);
        RecyclerView replies = sheet.getView().findViewById(R.id.rv_reply);
        // Waits for a first page of at least 10 of the 11 replies added in startServer.
        assertTrue(program.runUntil(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() >= 10));
        int shown = replies.getAdapter().getItemCount();
        replies.scrollToPosition(shown - 1);
        // Scrolling to the end loads more replies.
        assertTrue(program.runUntil(() -> replies.getAdapter().getItemCount() > shown));

        // Opposing the first reply there is stored.
        CommentReplyAdapter rows = (CommentReplyAdapter) replies.getAdapter();
        // Position getHeadCount() is the first reply's row. It is scrolled into view and waited
        // for, so that its holder exists before the click.
        replies.scrollToPosition(rows.getHeadCount());
        assertTrue(program.runUntil(() -> replies.findViewHolderForAdapterPosition(rows.getHeadCount()) != null));
        int replyId = rows.getData().get(0).getReply_id();
        // The server's reply_opp for that reply, read before the tap.
        int opposed = replyOpp(replyId);
        replies.findViewHolderForAdapterPosition(rows.getHeadCount()).itemView.findViewById(R.id.iv_oppose).performClick();
        assertTrue(program.runUntil(() -> replyOpp(replyId) == opposed + 1));

        // The count is read first; the sheet's reply button then opens an editor.
        int before = field(pictured, "comment_re_count");
        sheet.getView().findViewById(R.id.reply_button).performClick();
        program.run(200);
        EditFragment editor = fragment(program.current(), EditFragment.class);
        ((EditText) editor.getView().findViewById(R.id.et_content)).setText("收到");
        program.run(100);
        editor.getView().findViewById(R.id.clear_button).performClick();
        // The server's comment_re_count rises by one.
        assertTrue(program.runUntil(() -> field(pictured, "comment_re_count") == before + 1));
    }

    @Test
    public void adoptsACommentAsTheBestAnswerOnMyArticle() throws Exception {
        // The farmer logs in; per the class comment, article 3 is the farmer's question.
        logInFromMine();
        DetailsArticleFragment article = openArticle(TOMATO);
        CommentAdapter adapter = comments(article);
        assertTrue(program.runUntil(() -> adapter.getData().size() > 1));
        // Data index 1 sits at position 2, behind the header row.
        int chosen = adapter.getData().get(1).getComment_id();
        clickInRow(article, 2, R.id.iv_more);
        ActionFragment actions = fragment(program.current(), ActionFragment.class);
        assertNotNull(actions);
        // count_view in the action sheet starts adopting; the confirm dialog that follows is
        // answered with its positive button.
        actions.getView().findViewById(R.id.count_view).performClick();
        program.run(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The adopted comment moves to data index 0 with state 1.
        assertTrue(program.runUntil(() -> adapter.getData().get(0).getComment_id() == chosen && adapter.getData().get(0).getState() == 1));
        // Page 1 on the server has the same comment first, with state 1.
        JsonObject first = comments(3).get(0).getAsJsonObject();
        assertEquals(chosen, first.get("comment_id").getAsInt());
        assertEquals(1, first.get("state").getAsInt());
    }

    @Test
    public void viewsACommentsPicturesFullScreen() throws Exception {
        DetailsArticleFragment article = openArticle(RICE);
        CommentAdapter adapter = comments(article);
        assertTrue(program.runUntil(() -> adapter.getData().size() > 1));
        // Finds the data index of the comment with two pictures by its content. If that comment is
        // not loaded, the loop throws IndexOutOfBoundsException.
        int row = 0;
        while (!"叶片病斑放大图".equals(adapter.getData().get(row).getContent().getContent())) {
            row++;
        }
        // Both pictures show, measured, in the grid's first row.
        int position = row + 1;
        RecyclerView list = article.getView().findViewById(R.id.rv_article);
        list.scrollToPosition(position);
        assertTrue(program.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        for (int id : new int[]{R.id.iv_1, R.id.iv_2}) {
            View cell = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
            assertTrue(cell.getWidth() + "x" + cell.getHeight(), cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
        }
        // Tapping the first picture opens PictureActivity.
        clickInRow(article, row + 1, R.id.iv_1);
        assertTrue(program.runUntilShown(PictureActivity.class));
    }

    @Test
    public void writesACommentWithAPictureAndTheArticleListShowsIt() throws Exception {
        // Two 64x64 PNG files are written from one image into the app's external pictures
        // directory.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "whitefly.png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", photo);
        File second = new File(photo.getParentFile(), "leaf.png");
        javax.imageio.ImageIO.write(image, "png", second);
        // Storage and camera permissions are granted on the application's shadow before the writer
        // screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        logInFromMine();
        DetailsArticleFragment article = openArticle(TOMATO);
        // Waits for both the comments and the article body, so the button acts on a loaded
        // article.
        assertTrue(program.runUntil(() -> !comments(article).getData().isEmpty() && !text(article.getView(), R.id.tv_article_content).isEmpty()));
        // The button opens the comment writer in BasisActivity; the next assertion reads its
        // CROP_ID.
        article.getView().findViewById(R.id.button).performClick();
        assertTrue(program.runUntilShown(BasisActivity.class));
        // The crop the article is tagged with (the tomato), not a page number.
        assertEquals(3, program.current().getIntent().getBundleExtra("ARGS_DATA").getInt("CROP_ID"));

        Activity write = program.current();
        ((EditText) write.findViewById(R.id.et_comment)).setText("白粉虱，黄板诱杀加吡虫啉");
        // The comment has 12 characters, shown against a limit of 300 as "12/300".
        program.run(100);
        assertTrue(ProgramDriver.texts(write).toString(), ProgramDriver.texts(write).contains("12/300"));
        RecyclerView pictures = write.findViewById(R.id.rv_add_comment);
        // rows is the item count before any pictures are added; the cell at position 1 starts
        // adding them.
        int rows = pictures.getAdapter().getItemCount();
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        // allowAsked answers the permission request raised by that tap, and pick then returns both
        // files by name.
        allowAsked();
        program.pick(photo.getName(), second.getName());
        // Back on the writer with two more items; on failure, the message names the current
        // activity.
        assertTrue(ProgramDriver.name(program.current()), program.runUntil(() -> program.current() == write && pictures.getAdapter().getItemCount() == rows + 2));
        // A tap previews a picture full screen; the cross removes the second one.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The cell at position 1 is now the first picture, and tapping it previews it in
        // PictureActivity.
        assertTrue(program.runUntilShown(PictureActivity.class));
        program.run(1000);
        program.current().onBackPressed();
        assertTrue(program.runUntil(() -> program.current() == write));
        // Position 2 holds the second picture. Its iv_close removes it, leaving rows + 1 items.
        pictures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_close).performClick();
        assertTrue(program.runUntil(() -> pictures.getAdapter().getItemCount() == rows + 1));
        // The disease tag, from the tomato's diseases.
        pictures.scrollToPosition(rows);
        // With rows + 1 items, the last position is rows, which holds the disease tag.
        assertTrue(program.runUntil(() -> pictures.findViewHolderForAdapterPosition(rows) != null));
        pictures.findViewHolderForAdapterPosition(rows).itemView.findViewById(R.id.tv_disease_type).performClick();
        program.run(300);
        DiseaseListFragment sheet = fragment(write, DiseaseListFragment.class);
        RecyclerView diseases = sheet.getView().findViewById(R.id.rv_disease);
        DiseaseListAdapter choices = (DiseaseListAdapter) diseases.getAdapter();
        // The choices load from the tomato's diseases. The index of 白粉虱 in the adapter data is
        // then used directly as its adapter position.
        assertTrue(program.runUntil(() -> choices.getData().stream().anyMatch(d -> "白粉虱".equals(d.getDiss_name()))));
        int whitefly = choices.getData().stream().map(d -> d.getDiss_name()).collect(java.util.stream.Collectors.toList()).indexOf("白粉虱");
        diseases.scrollToPosition(whitefly);
        assertTrue(program.runUntil(() -> diseases.findViewHolderForAdapterPosition(whitefly) != null));
        diseases.findViewHolderForAdapterPosition(whitefly).itemView.performClick();
        // status_text confirms the choice, and the writer then shows 白粉虱.
        sheet.getView().findViewById(R.id.status_text).performClick();
        assertTrue(ProgramDriver.texts(write) + " " + choices.getSelectedPosition(), program.runUntil(() -> ProgramDriver.texts(write).toString().contains("白粉虱")));

        write.findViewById(R.id.send_button).performClick();
        // Sending finishes the writer. The article's list is then polled for the new comment, with
        // one picture and the 白粉虱 tag, among its first two rows.
        assertTrue(program.runUntil(write::isFinishing));
        // Newest first, after an adopted one if any.
        assertTrue(program.runUntil(() -> comments(article).getData().stream().limit(2)
                .anyMatch(c -> "白粉虱，黄板诱杀加吡虫啉".equals(c.getContent().getContent()) && c.getContent().getPics().size() == 1
                        && c.getTags() != null && "白粉虱".equals(c.getTags().getName()))));
    }

    @Test
    public void aDeletedArticleShowsTheArticleDeletedPage() throws Exception {
        // Topic 999 does not exist, so the push opens CommonActivity with EmptyArticleFragment and
        // the article_deleted text.
        program.start(new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra(PushActivity.EXTRA_SCENE,
                "{scene_id:1,data:{topic_id:999,comment_id:0,reply_id:0,status:0}}"));
        assertTrue(program.runUntilShown(CommonActivity.class));
        assertNotNull(fragment(program.current(), EmptyArticleFragment.class));
        assertEquals(program.current().getString(R.string.article_deleted), text(program.current().getWindow().getDecorView(), R.id.tv_article_deleted));
    }

    @Test
    public void publishingAnEmptyCommentSendsNothingAndShowsTheMessage() throws Exception {
        logInFromMine();
        DetailsArticleFragment article = openArticle(TOMATO);
        assertTrue(program.runUntil(() -> !comments(article).getData().isEmpty()));
        // Counts the first two server pages of article 3, room for 20 comments, so a new comment
        // would change the sum.
        int before = comments(3).size() + comments(3, 2).size();
        article.getView().findViewById(R.id.button).performClick();
        assertTrue(program.runUntilShown(BasisActivity.class));
        Activity write = program.current();
        program.run(200);
        // Sends with nothing typed.
        write.findViewById(R.id.send_button).performClick();
        program.run(500);
        // The empty_comment_tips toast shows, the writer stays open and the server's count is
        // unchanged.
        assertEquals(write.getString(R.string.empty_comment_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertEquals(before, comments(3).size() + comments(3, 2).size());
    }

    // ---- through the program ------------------------------------------------------------------

    private DetailsArticleFragment openArticle(String title) {
        // Must be called while MainActivity is current. It waits until the plaza list holds the
        // title, then clicks position getHeadCount() plus the title's index; for example, a head
        // count of 1 and index 2 give position 3. It returns the fragment only once it has a view.
        MainActivity main = (MainActivity) program.current();
        assertTrue(program.runUntil(() -> plaza(main) != null && plaza(main).getView() != null && titles(main).contains(title)));
        RecyclerView list = plaza(main).getView().findViewById(R.id.rv_plaza);
        PlazaAdapter adapter = (PlazaAdapter) list.getAdapter();
        int position = adapter.getHeadCount() + titles(main).indexOf(title);
        list.scrollToPosition(position);
        assertTrue(program.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(program.runUntilShown(DetailsActivity.class));
        assertTrue(program.runUntil(() -> fragment(program.current(), DetailsArticleFragment.class) != null
                && fragment(program.current(), DetailsArticleFragment.class).getView() != null));
        return fragment(program.current(), DetailsArticleFragment.class);
    }

    private static PlazaFragment plaza(MainActivity main) {
        // HomeFragment is found by the tag "TAG_HOME", then PlazaFragment is searched for
        // depth-first among its child fragments. The result is null while Home does not exist.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_HOME");
        return home == null ? null : fragment(home.getChildFragmentManager().getFragments(), PlazaFragment.class);
    }

    private static List<String> titles(MainActivity main) {
        // Expects plaza(main) and its view to exist. openArticle's poll checks both before this
        // runs, through the short-circuit &&.
        List<String> titles = new ArrayList<>();
        RecyclerView list = plaza(main).getView().findViewById(R.id.rv_plaza);
        for (Object item : ((PlazaAdapter) list.getAdapter()).getData()) {
            titles.add(((cn.garvadex.health.repository.model.Article) item).getTitle());
        }
        return titles;
    }

    /** The person allows what the system's permission dialog asks. */
    private void allowAsked() {
        // The 100 ms run lets the request be recorded. The array of zeros is PERMISSION_GRANTED
        // for each permission, and it is delivered straight to onRequestPermissionsResult.
        program.run(100);
        Activity asking = program.current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        assertNotNull("permissions asked", asked);
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /** Logs in on the login screen shown, which then goes back. */
    private void logIn(String phone, String password) {
        // Keeps the login activity and waits for it to finish, not for a particular screen, since
        // the screen it returns to depends on the caller.
        Activity login = program.current();
        program.run(200);
        ((EditText) login.findViewById(R.id.account_input)).setText(phone);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        program.run(50);
        login.findViewById(R.id.login_button).performClick();
        assertTrue(program.runUntil(login::isFinishing));
    }

    /** Logs the farmer in from the Mine tab and comes back to the Home tab. */
    private void logInFromMine() {
        // Tab 2 is where nickname_view opens login. After logging in, it presses back until
        // MainActivity is current, then selects tab 0, where openArticle looks.
        BottomNavigationBar nav = program.view(R.id.nav);
        nav.selectTab(2, true);
        program.run(200);
        program.view(R.id.nickname_view).performClick();
        assertTrue(program.runUntilShown(LoginActivity.class));
        logIn("13800000002", "farmer123");
        program.run(300);
        while (!(program.current() instanceof MainActivity)) {
            program.current().onBackPressed();
            program.run(300);
        }
        ((BottomNavigationBar) program.view(R.id.nav)).selectTab(0, true);
        program.run(200);
    }

    private static CommentAdapter comments(DetailsArticleFragment article) {
        // The adapter of the article list, which holds both the header rows and the comments.
        return (CommentAdapter) ((RecyclerView) article.getView().findViewById(R.id.rv_article)).getAdapter();
    }

    private static int row(CommentAdapter adapter, int commentId) {
        // Returns getHeadCount() plus the data index; for example, a head count of 1 and index 4
        // give 5. It fails if the comment is not in the loaded data.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getComment_id() == commentId) {
                return adapter.getHeadCount() + i;
            }
        }
        throw new AssertionError("no row for comment " + commentId);
    }

    private void clickInRow(DetailsArticleFragment article, int position, int viewId) {
        // A holder exists only for a laid-out row, so the row is scrolled to and waited for before
        // its child view is clicked. The 200 ms run after the click lets the click's effects
        // start.
        RecyclerView list = article.getView().findViewById(R.id.rv_article);
        list.scrollToPosition(position);
        assertTrue(program.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        program.run(200);
    }

    private static <T> T fragment(Activity activity, Class<T> type) {
        // Casts to FragmentActivity, so a plain Activity throws ClassCastException.
        return fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        // Searches depth-first, each fragment before its children, and returns the first match.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = fragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A look at the screen: java.io.tmpdir/article-NAME.png. */
    private void shot(String name) throws java.io.IOException {
        // The file goes to the JVM's temp directory, named article-NAME.png.
        ProgramDriver.screenshot(program.current(), new File(System.getProperty("java.io.tmpdir"), "article-" + name + ".png"));
    }

    private static String text(View root, int id) {
        // Returns "" when the view is absent or has no text, so polls can compare without null
        // checks.
        TextView view = root.findViewById(id);
        return view == null || view.getText() == null ? "" : view.getText().toString();
    }

    // ---- what the server stored ---------------------------------------------------------------

    private static JsonArray comments(int topic) throws Exception {
        // Page 1 only.
        return comments(topic, 1);
    }

    private static JsonArray comments(int topic, int page) throws Exception {
        // Asks for 10 per page, so page 2 starts at the 11th comment.
        return call("topics/getTopicDetailsComment", "{topic_id:" + topic + ",page:" + page + ",pagenum:10}")
                .getAsJsonObject("rel").getAsJsonArray("info");
    }

    /** A field of a comment on article 2 as the server answers it. */
    private static int field(int commentId, String name) {
        // Looks only at page 1 of article 2. Checked exceptions are wrapped as AssertionError so
        // that it can run inside runUntil lambdas.
        try {
            for (com.google.gson.JsonElement c : comments(2)) {
                if (c.getAsJsonObject().get("comment_id").getAsInt() == commentId) {
                    return c.getAsJsonObject().get(name).getAsInt();
                }
            }
            throw new AssertionError("no comment " + commentId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int replyOpp(int replyId) {
        // pagenum 100 fetches all replies of the pictured comment at once; in the reply list's
        // answer, rel is an array.
        try {
            for (com.google.gson.JsonElement reply : call("topics/getReplyList", "{comment_id:" + pictured + ",page:1,pagenum:100}").getAsJsonArray("rel")) {
                if (reply.getAsJsonObject().get("reply_id").getAsInt() == replyId) {
                    return reply.getAsJsonObject().get("reply_opp").getAsInt();
                }
            }
            throw new AssertionError("no reply " + replyId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject call(String path, String json) throws Exception {
        // JsonParser reads the loose JSON and toString writes it out strictly. The answer's code
        // must be 0, with the whole answer as the message, and the caller gets the whole answer to
        // read from.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "aiapi/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(new JsonParser().parse(json).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return answer;
        }
    }
}
