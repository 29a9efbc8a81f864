package app.network

/** An error answer of the app's server; its message is what the server said. */
class ApiException(message: String?) : Exception(message)
