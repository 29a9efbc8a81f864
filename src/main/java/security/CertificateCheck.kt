package security

/** The signing-certificate check under the name this package's callers use. */
typealias CertificateCheck = app.security.SignatureVerifier
