/*
 * Converts a relay subscription request's subscription data to and from a JSON object with "topic"
 * and "message" fields. Reading collects both fields into nullable locals and builds the object
 * only once the JSON object has closed. Writing emits both fields in a fixed order through the
 * same two delegate adapters.
 */
package com.walletconnect.sign.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.walletconnect.sign.core.adapters.TopicAdapter
import com.walletconnect.sign.core.model.vo.TopicVO

class RelayDTO_Subscription_Request_Params_SubscriptionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelayDTO.Subscription.Request.Params.SubscriptionData>() {
    /**
     * The indices that selectName returns follow this order: 0 means "topic" and 1 means
     * "message".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topic", "message")
    /**
     * Moshi looks up this adapter for TopicVO under the TopicAdapter qualifier, so topic
     * conversion uses that qualified adapter rather than the plain one.
     */
    private val topicVOAtQualifierAdapter: JsonAdapter<com.walletconnect.sign.core.model.vo.TopicVO> =
            moshi.adapter(com.walletconnect.sign.core.model.vo.TopicVO::class.java, setOf(
            TopicAdapter.Qualifier()), "topic")
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Request.Params.SubscriptionData {
        var topic: TopicVO? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                     // An explicit JSON null throws here, while a key that is absent only fails
                     // later, when the object is built.
                     topic = topicVOAtQualifierAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("topic", "topic", reader)
                }
                1 -> {
                     message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input containing only a "topic" key reaches this point and throws a
        // missing-property error for "message".
        return RelayDTO.Subscription.Request.Params.SubscriptionData(
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
                    message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.Subscription.Request.Params.SubscriptionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        topicVOAtQualifierAdapter.toJson(writer, value_.topic)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(75) {
            append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Request.Params.SubscriptionData")
                .append(')')
        }
}
