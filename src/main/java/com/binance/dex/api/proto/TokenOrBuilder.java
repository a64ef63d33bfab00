/*
 * Declares read access to a protobuf message carrying a denom and an amount, so code can accept
 * either the built message or its builder. Typed getters give direct access, and the reflection
 * methods inherited from MessageOrBuilder reach the same fields through descriptors.
 */
package com.binance.dex.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface TokenOrBuilder extends MessageOrBuilder {
   String getDenom();

   ByteString getDenomBytes();

   /**
    * A signed 64-bit value, and the interface places no range limit on it.
    */
   long getAmount();

   /**
    * Like the rest below, this is already part of MessageOrBuilder and is restated here without
    * any change to its contract.
    */
   List<String> findInitializationErrors();

   @Override
   Map<Descriptors.FieldDescriptor, Object> getAllFields();

   @Override
   Message getDefaultInstanceForType();

   @Override
   Descriptors.Descriptor getDescriptorForType();

   @Override
   Object getField(Descriptors.FieldDescriptor field);

   String getInitializationErrorString();

   Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

   Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

   int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

   @Override
   UnknownFieldSet getUnknownFields();

   @Override
   boolean hasField(Descriptors.FieldDescriptor field);

   boolean hasOneof(Descriptors.OneofDescriptor oneof);

   @Override
   boolean isInitialized();
}
