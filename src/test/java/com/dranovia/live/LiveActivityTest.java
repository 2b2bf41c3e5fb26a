/*
 * Robolectric tests that launch LiveActivity, open its contribution and turntable dialogs and
 * check them against a Node stub server fed with data built here. The server starts once for the
 * class. pointAtServer resets live.host before each test, so a test that redirects it cannot
 * affect the next. The helpers advance the main looper and poll until answers from LiveHttpUtil's
 * background threads are delivered.
 */
package com.dranovia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranovia.common.utils.DpUtil;
import com.dranovia.common.utils.ScreenDimenUtil;
import com.dranovia.live.activity.LiveActivity;
import com.dranovia.live.bean.WinBroadcastBean;
import com.dranovia.live.dialog.LiveTurntableFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

// Runs the app as the launcher starts it, against stubs/live-server.js on this test's data.
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private static Process sServer;
    private static String sHost;
    private ActivityController<LiveActivity> controller;
    private DialogFragment fragment;
    private Dialog dialog;

    @BeforeClass
    public static void startServer() throws Exception {
        // The day list has 25 entries, d0 to d24, and only d0 carries a total.
        String day = "{'user_nicename':'d0','total':'100'}";
        for (int i = 1; i < 25; i++) {
            day += ",{'user_nicename':'d" + i + "'}";
        }
        String box = "{'id':'0','name':'p0'}";
        // Nine cells, p0 to p8, with p4 as the draw button, so grid position 4 is the button.
        for (int i = 1; i < 9; i++) {
            box += ",{'id':'" + i + "','name':'p" + i + "','button':" + (i == 4) + "}";
        }
        // Contribution data exists only for liveuid 1; the fans of liveuid 1 are split by stream,
        // and launch always passes s1.
        String data = "{'contribution':{'1':{'day':[" + day + "],'week':[{'user_nicename':'w0','total':'7'}]}},"
                + "'fans':{'1':{'s1':[{'user_nicename':'f0'}],'s2':[{'user_nicename':'f1'}]}},'box':{'coin':'100','list':[" + box + "]}}";
        File file = File.createTempFile("live", ".json");
        Files.write(file.toPath(), data.replace('\'', '"').getBytes("UTF-8"));
        // Port 0 lets the system pick a free port, which is released at once so the stub can bind
        // it.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        sServer = new ProcessBuilder("node", "stubs/live-server.js", file.getPath(), "" + socket.getLocalPort()).start();
        // Blocks until the stub writes to its standard output or exits.
        sServer.getInputStream().read();
        sHost = "http://localhost:" + socket.getLocalPort();
    }

    @AfterClass
    public static void stopServer() {
        sServer.destroy();
    }

    @Before
    public void pointAtServer() {
        // Reset before every test because one test points live.host at port 1.
        System.setProperty("live.host", sHost);
    }

    private LiveActivity launch(String liveUid) {
        Intent intent = new Intent().putExtra("liveUid", liveUid).putExtra("stream", "s1");
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return controller.get();
    }

    private void open(String liveUid, int button) throws Exception {
        LiveActivity activity = launch(liveUid);
        activity.findViewById(button).performClick();
        idle();
        boolean turntable = button == R.id.btn_turntable;
        String tag = turntable ? "LiveTurntableFragment" : "LiveUserConstributionDialogFragment";
        fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog = fragment.getDialog();
        if (turntable) {
            // Once index 8 exists, all nine grid cells are laid out, so the box answer has
            // arrived.
            idleUntil(() -> child(R.id.reclyView, 8) != null);
        }
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms, including posted HTTP answers and
        // the grid's 100 ms steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Sleeping lets background requests finish; 300 rounds allow at least six seconds before
        // failing.
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 300);
            Thread.sleep(20);
            idle();
        }
    }

    private View child(int id, int index) {
        return ((ViewGroup) dialog.findViewById(id)).getChildAt(index);
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int tab) {
        return (RecyclerView) ((ViewGroup) fragment.getChildFragmentManager().getFragments().get(tab).getView()).getChildAt(0);
    }

    // Checks the tab's button and that its list alone shows; answers "count:name/value".
    private String tab(int tab, int button) throws Exception {
        dialog.findViewById(button).performClick();
        idleUntil(() -> list(tab).getChildCount() > 0);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == tab, fragment.getChildFragmentManager().getFragments().get(i).isVisible());
        }
        ViewGroup row = (ViewGroup) list(tab).getChildAt(0);
        return list(tab).getAdapter().getItemCount() + ":" + ((TextView) row.getChildAt(0)).getText() + "/" + ((TextView) row.getChildAt(1)).getText();
    }

    // Clicks id; answers the visibility of the rule's panel for tv_rule, else the record's.
    private int click(int id) {
        dialog.findViewById(id).performClick();
        idle();
        return dialog.findViewById(id == R.id.tv_rule ? R.id.ll_rule : R.id.ll_winning_record).getVisibility();
    }

    // Clicks button once ClickUtil's interval is over; answers the toast that follows.
    private String draw(View button) throws Exception {
        // 600 ms is longer than ClickUtil's 500 ms interval, so an earlier click never throttles
        // this one.
        Thread.sleep(600);
        ShadowToast.reset();
        button.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contributionDayTabShowsFirstInBottomDialogAndPagesAtItsEnd() throws Exception {
        open("1", R.id.btn_contribution);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(DpUtil.dp2px(400), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        // The first page shows 20 rows, and only d0 has a total.
        assertEquals("20:d0/100", tab(0, R.id.rb_daybution));
        // Scrolling to the last loaded row makes CommonRefreshView request page 2, which adds the
        // remaining five.
        list(0).scrollToPosition(19);
        idleUntil(() -> list(0).getAdapter().getItemCount() == 25);
    }

    @Test
    public void contributionWeekAndFansTabsShowTheirOwnListsAlsoAfterRecreation() throws Exception {
        open("1", R.id.btn_contribution);
        assertEquals("1:w0/7", tab(1, R.id.rb_weekbution));
        fragment = (DialogFragment) controller.recreate().get().getSupportFragmentManager().getFragments().get(0);
        dialog = fragment.getDialog();
        // f0 comes from stream s1, and the value is blank because the fans adapter is built
        // without totals.
        assertEquals("1:f0/", tab(2, R.id.rb_fans));
    }

    @Test
    public void turntableOpensWithGridHintAndRuleImageSizedToScreen() throws Exception {
        open("2", R.id.btn_turntable);
        // Cell 4 is p4, the button entry, so it shows the draw text instead of a prize name.
        assertEquals("抽奖", ((TextView) child(R.id.reclyView, 4).findViewById(R.id.name)).getText());
        // Matches TurntableAdapter's square cells: a third of the grid width minus 4 dp on each
        // side.
        assertEquals(dialog.findViewById(R.id.reclyView).getWidth() / 3 - 2 * DpUtil.dp2px(4), child(R.id.reclyView, 0).getWidth());
        assertEquals("每次抽奖消耗100钻石", text(R.id.tv_hint));
        ImageView rule = dialog.findViewById(R.id.box_rule_iv);
        idleUntil(() -> rule.getDrawable() != null);
        int width = ScreenDimenUtil.getInstance().getScreenWidth() - DpUtil.dp2px(80);
        assertEquals(width, rule.getLayoutParams().width);
        // The rule image keeps a width-to-height ratio of 60 to 90: a 600 px width gives a 900 px
        // height.
        assertEquals(width * 90 / 60, rule.getLayoutParams().height);
    }

    @Test
    public void turntableButtonCellAndGoButtonDrawAndTurnTheWheelToThePrize() throws Exception {
        open("3", R.id.btn_turntable);
        for (View button : new View[]{child(R.id.reclyView, 4), child(R.id.wheelSurfView, 1)}) {
            String message = draw(button);
            assertTrue(message, message.matches("恭喜获得p\\d"));
            assertEquals(message, text(R.id.tv_tongzhi));
            // The expected rotation for prize pn is three full turns plus (n + 1) ninths of a
            // turn, so p2 gives 1080 + 120 = 1200 degrees; charAt(5) is the digit after the prefix
            // and p.
            float rotation = 3 * 360 + 360f * (message.charAt(5) - '0' + 1) / 9;
            assertEquals(rotation, child(R.id.wheelSurfView, 0).getRotation(), 0.01);
            assertTrue(shadowOf(dialog).isCancelable());
        }
        fragment.dismiss();
        // A draw click made after dismissal must still end in a toast.
        draw(child(R.id.wheelSurfView, 1));
    }

    @Test
    public void turntableRuleAndRecordPanelsToggleAndRecordListsTheDraws() throws Exception {
        open("4", R.id.btn_turntable);
        assertEquals(View.VISIBLE, click(R.id.tv_rule));
        assertEquals(View.GONE, click(R.id.tv_rule));
        click(R.id.tv_rule);
        assertEquals(View.VISIBLE, click(R.id.tv_winning_record));
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_rule).getVisibility());
        idleUntil(() -> child(R.id.rv_record, 1) != null && child(R.id.rv_record, 1).isShown());
        // substring(4) drops the four-character prefix and leaves the prize, such as p3.
        String prize = draw(child(R.id.reclyView, 4)).substring(4);
        assertEquals(View.GONE, click(R.id.rl_live_turn));
        click(R.id.tv_winning_record);
        ViewGroup list = (ViewGroup) child(R.id.rv_record, 0);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, child(R.id.rv_record, 1).getVisibility());
        assertEquals(prize, ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
    }

    @Test
    public void winBroadcastShowsWhetherSetBeforeOrAfterShowing() {
        LiveTurntableFragment turntable = new LiveTurntableFragment();
        WinBroadcastBean bean = new WinBroadcastBean();
        bean.user_nicename = "小明";
        bean.giftname = "跑车";
        turntable.setWinBroadcastBean(bean);
        // The bean is set before the dialog exists and must still appear once it is shown.
        turntable.show(launch("5").getSupportFragmentManager(), "turntable");
        idle();
        dialog = turntable.getDialog();
        assertEquals("恭喜小明获得一个跑车", text(R.id.tv_tongzhi));
        bean.giftname = "游艇";
        turntable.setWinBroadcastBean(bean);
        // No idle here: setting the bean on a shown dialog must update the text at once.
        assertEquals("恭喜小明获得一个游艇", text(R.id.tv_tongzhi));
    }

    @Test
    public void refusedThrottledAndFailedDrawsLeaveTheTurntableCancelable() throws Exception {
        // LiveHttpUtil leaves a null liveUid out of the request, and the stub's error msg is
        // expected as the toast.
        open(null, R.id.btn_turntable);
        assertEquals("missing parameter liveuid", draw(child(R.id.reclyView, 4)));
        assertTrue(shadowOf(dialog).isCancelable());
        Thread.sleep(600);
        child(R.id.wheelSurfView, 1).performClick();
        // Clicked straight after the wheel, within ClickUtil's 500 ms interval.
        child(R.id.reclyView, 4).performClick();
        assertTrue(shadowOf(dialog).isCancelable());
        // The grid's run, started by the throttled click, ends before the next draw.
        idleUntil(() -> child(R.id.reclyView, 3).isSelected());
        // Cell 3 is the last RING step; one more 100 ms step clears the highlight and ends the
        // run.
        idle();
        // Pointing at port 1 makes the request fail, so HttpCallback's default error toast is
        // expected.
        System.setProperty("live.host", "http://localhost:1");
        assertEquals("网络请求失败", draw(child(R.id.reclyView, 4)));
        assertTrue(shadowOf(dialog).isCancelable());
    }
}
