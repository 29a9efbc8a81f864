package app.integrity

import android.content.Context
import app.security.SignatureVerifier

/** The app's signing certificate as the integrity checks read it ("" when it can't be trusted). */
fun getObscureData(context: Context): String = SignatureVerifier.getSignature(context)
