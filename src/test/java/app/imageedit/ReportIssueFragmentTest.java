/*
 * Runs the report-issue flow under Robolectric, from opening the report page to the sent report.
 * The editor is created behind its signature check, and the report page is opened from the
 * editor's report button. A reason is picked, details are typed and send is clicked. After the
 * main looper drains, the page must be gone and the editor's success label visible. The report is
 * sent off the main thread, so the test then polls the shared EditorStandIn.REPORTS list, holding
 * its lock, until an entry carrying the typed detail appears.
 */
package app.imageedit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import standin.EditorStandIn;

/** Report issue: opened from the editor, a reason picked and words typed, send posts the report; the editor says it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportIssueFragmentTest {
    @Test
    public void sendPostsTheReportAndTheEditorSaysSent() throws Exception {
        Host.boot();
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        // The editor halts at its signature check in onCreate (System.exit): the test goes on behind the check.
        Host.behindSignatureCheck(controller::create);
        ImageEditNewActivity activity = controller.start().get();

        activity.onClick(activity.getEditorBinding().tvReportIssue);
        // The click only queues the fragment transaction; idling the main looper commits it, so
        // the page can be found by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        String tag = ReportIssueFragment.class.getName();
        ReportIssueFragment page = (ReportIssueFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Reason position 2 is picked; the assertion after it checks that picking a reason is what
        // enables send.
        page.getAdapter().getOnItemClickListener().onItemClick(page.getAdapter(), page.getBinding().rvReportIssue, 2);
        assertTrue(page.getBinding().tvSend.isEnabled());
        page.getBinding().etReportDetails.setText("the face turned grey");
        page.getBinding().tvSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        assertTrue(activity.getEditorBinding().tvReportIssueSuccess.getVisibility() == View.VISIBLE);

        Map<String, String> report = null;
        // Polls at most 200 times 25 ms, about 5 s, and stops as soon as a matching report is
        // found.
        for (int i = 0; i < 200 && report == null; i++) {
            Thread.sleep(25);
            synchronized (EditorStandIn.REPORTS) {
                for (Map<String, String> r : EditorStandIn.REPORTS) {
                    if (r.getOrDefault("others", "").endsWith("detail: the face turned grey")) report = r;
                }
            }
        }
        // The others field must both begin with the version and end with the detail, so both are
        // carried in that one field.
        assertTrue(report != null && report.get("others").startsWith("version: "));
    }
}
