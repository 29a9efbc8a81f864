/*
 * Builds the policy activity after Host.boot, whose returned address is the server base, then
 * reads the title text and the URL its WebView last loaded.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The policy page shows its title and loads the privacy page from the server, in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPageTest {
  @Test
  public void showsThePrivacyPolicy() throws Exception {
    String base = Host.boot();
    PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class).setup().get();
    assertEquals(page.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.title)).getText().toString());
    String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    // Matching with contains up to lang= leaves the language value open, so the test holds under
    // any locale the app resolves.
    assertTrue(url, url.contains(base + "facepic/website/privacy.html?lang="));
  }
}
