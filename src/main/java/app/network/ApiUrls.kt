package app.network

/**
 * Base URL of a host the app calls: the system property [name] when it is set, so a run can point
 * the app at a stand-in, else [url], the host the code names.
 */
fun apiUrl(name: String, url: String): String = System.getProperty(name) ?: url
