package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.bitmap.LocaleManager;
import app.click.ClickUtils;
import app.lookup.ActivityTracker;
import app.lookup.SettingsStore;
import app.setting.LanguageFragment;
import app.setting.SettingFragment;
import app.subscribe.MonetizationHostActivityKt;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Home's settings (MainActivity's side menu): the language entry opens the language page, the language applied is the
 * app's and the next screen takes it; restore asks the store (unpaid here); rate, feedback and privacy open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {
  private MainActivity home;
  private FragmentManager fragments;

  /** MainActivity behind its check, with its settings list as onCreate adds it, laid out. */
  private RecyclerView openSettings() throws Exception {
    Host.boot();
    // a fresh start of the app: taps of an earlier test (same clock readings) are not double taps here
    Field taps = ClickUtils.class.getDeclaredField("lastClicks");
    taps.setAccessible(true);
    ((Map<?, ?>) taps.get(null)).clear();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    Host.behindSignatureCheck(controller::create);
    home = controller.get();
    fragments = home.getSupportFragmentManager();
    // the settings page's own onCreate halts at its check; its view is made when the screen starts
    Host.behindSignatureCheck(() -> {
      home.showSettingsDialog();
      fragments.executePendingTransactions();
    });
    controller.start();
    SettingFragment settings = (SettingFragment) fragments.findFragmentByTag(SettingFragment.class.getName());
    RecyclerView rows = settings.getBinding().settingList;
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 2400);
    return rows;
  }

  @Test
  public void languageEntryAppliesTheChosenLanguage() throws Exception {
    RecyclerView rows = openSettings();
    Application app = RuntimeEnvironment.getApplication();
    // the language row; the language page halts at its check once its view is made, before it fills its list
    Host.behindSignatureCheck(() -> {
      rows.findViewHolderForAdapterPosition(1).itemView.performClick();
      fragments.executePendingTransactions();
    });
    LanguageFragment page = (LanguageFragment) fragments.findFragmentByTag(LanguageFragment.class.getName());
    assertSame(home.findViewById(R.id.fullscreenContainer), page.requireView().getParent());
    page.initData();
    page.initListeners();
    RecyclerView languages = page.getBinding().recyclerView;
    languages.measure(0, 0);
    languages.layout(0, 0, 1080, 2400);
    assertEquals(LocaleManager.INSTANCE.getSupportedLanguages().size(), languages.getAdapter().getItemCount());

    SettingsStore.put(SettingsStore.Keys.INSTANCE.getLanguageChangedKey(), null); // no change recorded yet
    languages.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertEquals(2, page.getSelectedIndex());
    page.getBinding().ok.performClick();
    Locale chosen = LocaleManager.INSTANCE.resolveLocale(app, 2);
    assertTrue(SettingsStore.getBoolean(SettingsStore.Keys.INSTANCE.getLanguageChangedKey(), false));
    assertEquals(chosen, app.getResources().getConfiguration().getLocales().get(0));
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> reopened = Robolectric.buildActivity(MainActivity.class, next);
    Host.behindSignatureCheck(reopened::create);
    assertEquals(chosen, reopened.get().getResources().getConfiguration().getLocales().get(0));
  }

  @Test
  public void restoreFindsNoPurchase() throws Exception {
    RecyclerView rows = openSettings();
    rows.findViewHolderForAdapterPosition(2).itemView.performClick();
    MonetizationHostActivityKt.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    String failed = home.getString(R.string.purchase_failed_please_check_your_payment_method_try_again_later,
        home.getString(R.string.contact_us));
    assertEquals(failed, ShadowToast.getTextOfLatestToast());
    assertFalse(ActivityTracker.mHasProPurchase);
  }

  @Test
  public void feedbackRateAndPrivacyOpenTheirPages() throws Exception {
    RecyclerView rows = openSettings();
    ShadowActivity shadow = shadowOf(home);
    shadow.clearNextStartedActivities();
    rows.findViewHolderForAdapterPosition(3).itemView.performClick();
    assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // one tap per half second
    rows.findViewHolderForAdapterPosition(4).itemView.performClick();
    Intent store = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    rows.findViewHolderForAdapterPosition(5).itemView.performClick();
    assertEquals(PolicyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
  }
}
