package signing

/** A page's request, [id] its callback, to sign [message] (hex) with [method]. */
class PersonalSignRequest(val message: String, val id: Long, val method: SignMethod)
