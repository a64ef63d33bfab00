/*
 * Carries one session row from a list query, with every column exposed as a read-only property and
 * printable through toString.
 */
package com.walletconnect.sign.storage.data.dao.session

/**
 * Fields ending in an underscore are a second name, description, url and icons set beside the
 * unsuffixed ones; only six fields, including id, topic and is_acknowledged, are non-null.
 */
data class GetListOfSessionDaos(
  val id: Long,
  val topic: String,
  val expiry: Long,
  val relay_protocol: String,
  val relay_data: String?,
  val controller_key: String?,
  val self_participant: String,
  val name: String?,
  val description: String?,
  val url: String?,
  val icons: List<String>?,
  val peer_participant: String?,
  val name_: String?,
  val description_: String?,
  val url_: String?,
  val icons_: List<String>?,
  val native: String?,
  val is_acknowledged: Boolean
) {
  override fun toString(): String = """
  |GetListOfSessionDaos [
  |  id: $id
  |  topic: $topic
  |  expiry: $expiry
  |  relay_protocol: $relay_protocol
  |  relay_data: $relay_data
  |  controller_key: $controller_key
  |  self_participant: $self_participant
  |  name: $name
  |  description: $description
  |  url: $url
  |  icons: $icons
  |  peer_participant: $peer_participant
  |  name_: $name_
  |  description_: $description_
  |  url_: $url_
  |  icons_: $icons_
  |  native: $native
  |  is_acknowledged: $is_acknowledged
  |]
  """.trimMargin()
}
