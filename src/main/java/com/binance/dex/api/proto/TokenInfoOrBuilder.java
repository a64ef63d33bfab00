/*
 * Declares read access to a protobuf message shared by the message and its builder, so callers can
 * read fields without knowing which of the two they hold. The typed getters return each field
 * directly, while the descriptor-based methods inherited from MessageOrBuilder reach the same data
 * generically.
 */
package com.binance.dex.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface TokenInfoOrBuilder extends MessageOrBuilder {
   String getSymbol();

   ByteString getSymbolBytes();

   String getOriginalSymbol();

   ByteString getOriginalSymbolBytes();

   long getTotalSupply();

   boolean getMintable();

   String getName();

   ByteString getNameBytes();

   /**
    * Exposed only as raw bytes, with no String accessor, unlike the text fields above.
    */
   ByteString getOwner();

   List<String> findInitializationErrors();

   /**
    * These overrides, and the unannotated reflection methods among them, restate
    * MessageOrBuilder's own contract and add no new requirement.
    */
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
