package app.verify

/** The signing-certificate check under the name this package's callers use. */
typealias SignatureChecker = app.security.SignatureVerifier
