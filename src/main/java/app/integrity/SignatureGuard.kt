package app.integrity

/** The signing-certificate check under the name this package's callers use. */
typealias SignatureGuard = app.security.SignatureVerifier
