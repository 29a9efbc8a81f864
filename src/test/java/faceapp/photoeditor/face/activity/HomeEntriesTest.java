package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.component.DialogLauncher;
import app.subscribe.HomeFragment;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.portrait.PortraitListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The home screen's buttons and tiles open the features they name. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
  @Test
  public void entriesOpenTheirFeatures() throws Exception {
    Host.boot();
    MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity shadow = shadowOf(home);
    shadow.clearNextStartedActivities();
    home.findViewById(R.id.btn_edit).performClick();
    assertEquals(ChoosePhotoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    home.findViewById(R.id.btn_setting).performClick();
    assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

    RecyclerView tiles = home.findViewById(R.id.rv_top_func);
    tiles.measure(0, 0);
    tiles.layout(0, 0, 1080, 1200);
    tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(PortraitListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
    assertEquals(DraftActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
  }

  /** The home page's view made anew (the page detached and attached again) is filled by one set of collectors, not two. */
  @Test
  public void theHomePagesNewViewReplacesTheOldOnesCollectors() throws Exception {
    Host.boot();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    Host.behindSignatureCheck(controller::create);
    FragmentManager fragments = controller.get().getSupportFragmentManager();
    // the home page as onCreate adds it (behind the screen's check); its own onCreate halts at its check, its view is made on start
    Host.behindSignatureCheck(() -> {
      DialogLauncher.INSTANCE.addFragment(controller.get(), HomeFragment.class, null, R.id.container, false, false);
      fragments.executePendingTransactions();
    });
    controller.start();
    HomeFragment page = (HomeFragment) fragments.findFragmentByTag(HomeFragment.class.getName());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, (int) page.vm().getTrendingFlow().getSubscriptionCount().getValue()); // its two collectors of the list
    fragments.beginTransaction().detach(page).commitNow();
    fragments.beginTransaction().attach(page).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, (int) page.vm().getTrendingFlow().getSubscriptionCount().getValue());
  }
}
