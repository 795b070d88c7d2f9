/*
 * Turns Message<Action> values into protobuf bytes and back, with one ProtoBuf instance and one
 * serializer shared by both directions, so bytes made by encodePb decode with decodePb.
 */
package io.github.galdalio.brivotra

import io.github.galdalio.brivotra.crdt.Message
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlinx.serialization.protobuf.ProtoBuf

@OptIn(ExperimentalSerializationApi::class)
object Encoders {
    // Message's type parameter is serialized polymorphically under Any.
    private val protoBuf = ProtoBuf {
        serializersModule = SerializersModule { polymorphic(Any::class) { subclass(Action.AddCharacter::class) } }
    }
    /**
     * Action.serializer() is given as the serializer for the type parameter, so each
     * StampedAction's action is written through the sealed Action serializer.
     */
    private val serializer = Message.serializer(Action.serializer())

    fun encodePb(message: Message<Action>) = protoBuf.encodeToByteArray(serializer, message)

    fun decodePb(bytes: ByteArray) = protoBuf.decodeFromByteArray(serializer, bytes)
}
