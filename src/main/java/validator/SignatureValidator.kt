package validator

/** The signing-certificate check under the name this package's callers use. */
typealias SignatureValidator = app.security.SignatureVerifier
