/*
 * Declares the read-only accessors that a new-order message and its builder share, so either can
 * be read through one type. It covers an id and a symbol, each available as a String and as a
 * ByteString. It also covers a ByteString sender and five long fields, plus the reflective
 * accessors from MessageOrBuilder, several of them redeclared here.
 */
package com.binance.dex.api.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface NewOrderOrBuilder extends
    MessageOrBuilder {

  String getId();

  ByteString
      getIdBytes();

  String getSymbol();

  ByteString
      getSymbolBytes();

  /**
   * Unlike id and symbol, sender is offered only in byte form, with no String counterpart.
   */
  ByteString getSender();

  long getOrdertype();

  long getSide();

  long getPrice();

  long getQuantity();

  long getTimeinforce();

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
