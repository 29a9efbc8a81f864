package integrity

/** The signing-certificate check under the name this package's callers use. */
typealias SignatureCheck = app.security.SignatureVerifier
