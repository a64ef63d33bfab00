/*
 * Declares read access to a protobuf message carrying a from value, a symbol and an amount,
 * implemented alike by the immutable message and its builder. Field values come from the typed
 * getters, or generically through descriptors via the reflection methods MessageOrBuilder also
 * declares.
 */
package com.binance.dex.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface TokenUnfreezeOrBuilder extends MessageOrBuilder {
   /**
    * Exposed only as raw bytes, with no String accessor.
    */
   ByteString getFrom();

   String getSymbol();

   ByteString getSymbolBytes();

   /**
    * A signed 64-bit value, and the interface places no range limit on it.
    */
   long getAmount();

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
