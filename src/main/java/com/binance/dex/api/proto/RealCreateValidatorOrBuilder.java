/*
 * Declares the read-only view shared by RealCreateValidator and its Builder, so either can be read
 * through one type. It covers presence and value of the CreateValidator sub-message, the long
 * proposal id, and reflective accessors from MessageOrBuilder.
 */
package com.binance.dex.api.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface RealCreateValidatorOrBuilder extends
    MessageOrBuilder {

  boolean hasCreateValidator();

  /**
   * The implementations shown return the empty default instance rather than null when the field is
   * absent.
   */
  CreateValidator getCreateValidator();

  CreateValidatorOrBuilder getCreateValidatorOrBuilder();

  long getProposalId();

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
