/*
 * Drives the settings activity's list row by row: rows 0 to 5 are tapped here, and row 6 is not.
 * Each test builds a fresh activity after Host.boot and lays out the list at a fixed size, so that
 * view holders exist for positions the test taps. Row pages that stop at a signature check are
 * opened inside Host.behindSignatureCheck, so the fragment is still added and can be inspected.
 * The double-tap map in FeatureGate is emptied before and after each test, because taps at the
 * same clock readings in another test would otherwise be dropped as repeats.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.editor.gesture.FeatureGate;
import app.lookup.ActivityTracker;
import app.setting.ConsumePurchasesFragment;
import app.setting.PortraitDialogFragment;
import app.setting.QaFragment;
import app.settings.ui.BindingViewHolder;
import app.subscribe.MonetizationHostActivityKt;
import app.subscribe.SubscribeProFragment2;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.databinding.AdapterQaBinding;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings page lists its entries; questions opens the Q&A page, whose questions open and close; share offers the app's link to share; restore asks
 * the store (unpaid here); rate, remove ads and consume open their pages, which stop at their signature checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
  /** The questions' taps share one double-tap clock with other screens: this page's taps are its own. */
  @Before
  @After
  public void forgetTaps() throws Exception {
    // The map is a static field, so it survives across tests in the same sandbox; it is reached by
    // reflection because FeatureGate offers no reset.
    Field taps = FeatureGate.class.getDeclaredField("lastTaps");
    taps.setAccessible(true);
    ((Map<?, ?>) taps.get(null)).clear();
  }

  @Test
  public void entriesAct() throws Exception {
    Host.boot();
    // visible() attaches the window, which isShown checks in the Q&A test and which lets the list
    // take part in layout.
    SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    RecyclerView list = page.findViewById(R.id.setting_list);
    list.measure(0, 0);
    // A RecyclerView with no size binds no rows, so findViewHolderForAdapterPosition would return
    // null without this measure and layout.
    list.layout(0, 0, 1080, 2400);
    assertEquals(7, list.getAdapter().getItemCount());

    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    // The Q&A page is added through a posted or pending transaction, so the looper is run before
    // the fragment is looked up by its class-name tag.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(page.getSupportFragmentManager().findFragmentByTag(QaFragment.class.getName()));

    list.findViewHolderForAdapterPosition(5).itemView.performClick();
    Intent chooser = shadowOf(page).getNextStartedActivity();
    // The share entry starts a chooser, so the ACTION_SEND intent is read from the chooser's
    // EXTRA_INTENT rather than from the started intent itself.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains(page.getPackageName()));
  }

  @Test
  public void questionOpensAndCloses() throws Exception {
    Host.boot();
    SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    rows(page).findViewHolderForAdapterPosition(1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    QaFragment qa = (QaFragment) page.getSupportFragmentManager().findFragmentByTag(QaFragment.class.getName());
    RecyclerView questions = qa.getBinding().rvQa;
    questions.measure(0, 0);
    questions.layout(0, 0, 1080, 2400);
    AdapterQaBinding row = ((BindingViewHolder<AdapterQaBinding>) questions.findViewHolderForAdapterPosition(1)).getBinding();
    assertEquals(View.GONE, row.expandContainer.getVisibility());
    // Two passes over the same row: the first tap must open the answer (VISIBLE, arrow at 90
    // degrees), and the second must close it again (GONE, arrow back at 0).
    for (boolean open : new boolean[] {true, false}) {
      // Waiting 600 ms before the tap clears the half-second guard since the last tap, and waiting
      // after it lets the expand animation and rotation finish before they are read.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // one tap per half second; the answer moves
      row.getRoot().performClick();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
      assertEquals(open ? View.VISIBLE : View.GONE, row.expandContainer.getVisibility());
      assertEquals(open ? 90f : 0f, row.ivRight.getRotation(), 0f);
      assertTrue(row.title.isShown());
    }
  }

  @Test
  public void restoreFindsNoPurchase() throws Exception {
    Host.boot();
    SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    rows(page).findViewHolderForAdapterPosition(3).itemView.performClick();
    // The store query answers asynchronously, so the main looper is run until a toast appears;
    // with no purchase, the toast is the restore-none text and the pro flag stays false.
    MonetizationHostActivityKt.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(page.getString(R.string.setting_restore_none), ShadowToast.getTextOfLatestToast());
    assertFalse(ActivityTracker.mHasProPurchase);
  }

  @Test
  public void rateRemoveAdsAndConsumeOpenTheirPages() throws Exception {
    Host.boot();
    SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    FragmentManager fragments = page.getSupportFragmentManager();
    RecyclerView rows = rows(page);
    tapHaltingAtItsCheck(rows, 0, fragments);
    // The rate row adds its dialog under the literal tag Give5RateFragment, not its class name,
    // and the class found there is PortraitDialogFragment.
    assertSame(PortraitDialogFragment.class, fragments.findFragmentByTag("Give5RateFragment").getClass());
    tapHaltingAtItsCheck(rows, 2, fragments);
    Fragment pro = fragments.findFragmentByTag(SubscribeProFragment2.class.getName());
    // The pro page is placed in the activity's content view, not in a dialog window, so its view's
    // parent is android.R.id.content.
    assertSame(page.findViewById(android.R.id.content), pro.requireView().getParent());
    tapHaltingAtItsCheck(rows, 4, fragments);
    Fragment consume = fragments.findFragmentByTag(ConsumePurchasesFragment.class.getName());
    assertSame(page.findViewById(android.R.id.content), consume.requireView().getParent());
  }

  @Test
  public void rateButtonOpensTheStorePage() throws Exception {
    Host.boot();
    SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    // the dialog's window stops at its signature check: its page is laid in the screen (embedded) behind it
    PortraitDialogFragment rate = new PortraitDialogFragment();
    // With showsDialog false, the fragment's view goes into the container given in the transaction
    // and no dialog window is opened, so its binding can be clicked directly.
    rate.setShowsDialog(false);
    page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rate, "rate").commitNow();
    shadowOf(page).clearNextStartedActivities();
    rate.getBinding().give5rateBtn.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent market = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals(true, market.getDataString().contains(page.getPackageName()));
    // After the store intent starts, the rate fragment removes itself, so it is no longer added.
    assertFalse(rate.isAdded());
  }

  /**
   * Lays out the settings list at 1080 by 2400 each time it is called, so rows are bound before a
   * position is looked up.
   */
  private static RecyclerView rows(SettingActivity page) {
    RecyclerView list = page.findViewById(R.id.setting_list);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2400);
    return list;
  }

  /** Taps a row whose page halts at a signature check (System.exit, turned into an exception): the test goes on. */
  private static void tapHaltingAtItsCheck(RecyclerView rows, int row, FragmentManager fragments) {
    // executePendingTransactions runs inside the same guard, because the fragment's own onCreate
    // reaches the check there and the resulting exception must be caught too.
    Host.behindSignatureCheck(() -> {
      rows.findViewHolderForAdapterPosition(row).itemView.performClick();
      fragments.executePendingTransactions();
    });
  }
}
