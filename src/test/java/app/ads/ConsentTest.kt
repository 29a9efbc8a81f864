/*
 * Checks, under a German locale, that the consent flow shows a form on first use, stores a refusal
 * in the IAB TCF keys of the default shared preferences and shows nothing on the next call. A
 * ConsentManager is wired to the consent information object before any request, and that same
 * manager is used for every later call. After each call the main looper is idled, so that posted
 * callbacks and dialog work run before the assertions read their results.
 */
package app.ads

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import app.subscribe.MonetizationHostActivity
import com.google.android.gms.internal.consent_sdk.zza
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ConsentFormListener
import unnamed.ConsentInfoListener
import unnamed.ConsentManager
import unnamed.ConsentRequestParams
import unnamed.ConsentSettings

/** In the EEA the start asks for consent (as DummyActivity and MainActivityNew do), and the answer is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class ConsentTest {
    @Test
    @Suppress("DEPRECATION")
    fun consentIsAskedOnceAndItsAnswerKept() {
        val host = Robolectric.buildActivity(MonetizationHostActivity::class.java).setup().get()
        val context = host.applicationContext
        // The constructor arguments are passed as given. The manager's consentInformation must be
        // set before the form is requested below, because both later calls go through that
        // property.
        val manager = ConsentManager(21.toByte(), false)
        manager.reporter = ConsentSettings.defaultReporter
        val information = zza.a(context).consentInformationProvider.get()
        manager.consentInformation = information
        information.b(host, ConsentRequestParams(7.toByte()), ConsentFormListener(manager, context), ConsentInfoListener(context))
        // Idling runs what the call posted to the main thread; without it the flag below could be
        // read before it is set.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ConsentSettings.consentEnabled)

        manager.consentInformation.a(host, ConsentFormListener(manager, context))
        shadowOf(Looper.getMainLooper()).idle()
        val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The negative button is the refusal, so every purpose should be stored as not consented.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // In the IAB TCF format each character is one purpose and "0" means no consent, so eleven
        // zeros record every purpose refused; gdprApplies 1 marks the device as in scope.
        assertEquals("00000000000", prefs.getString("IABTCF_PurposeConsents", null))
        assertEquals(1, prefs.getInt("IABTCF_gdprApplies", 0))

        // the next start does not ask again
        ShadowAlertDialog.reset()
        // The reset above cleared the last recorded dialog, so a null here proves the stored
        // answer kept this call from showing any form.
        manager.consentInformation.a(host, ConsentFormListener(manager, context))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
