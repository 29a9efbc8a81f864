package security

/** The signing-certificate check under the name the unlock page uses. */
typealias AppSignature = app.security.SignatureVerifier
