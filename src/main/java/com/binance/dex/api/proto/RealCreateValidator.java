/*
 * Holds a protobuf message that pairs an optional CreateValidator sub-message with a long proposal
 * id and any unknown fields, and converts it to and from the wire format. Bytes come in through
 * the static parseFrom and parseDelimitedFrom methods, which all go through PARSER into the
 * private streaming constructor. Output goes through writeTo, sized by getSerializedSize. The
 * message has no setters, which is what lets its size and hash code be cached in inherited fields.
 * Changes are made on the nested Builder, which copies its values into a fresh message in
 * buildPartial.
 */
package com.binance.dex.api.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RealCreateValidator extends
    GeneratedMessageV3 implements
    RealCreateValidatorOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RealCreateValidator.newBuilder() to construct.
  private RealCreateValidator(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial, which assigns the fields directly after this call;
    // the superclass takes the builder's unknown fields.
    super(builder);
  }
  private RealCreateValidator() {
    // Backs DEFAULT_INSTANCE and is the first step of the parsing constructor, so an absent
    // proposal id reads as 0 and an absent sub-message as null.
    proposalId_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private RealCreateValidator(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.g();
    try {
      boolean done = false;
      while (!done) {
        // Tag 10 carries field 1 (createValidator), tag 16 carries field 2 (proposalId).
        int tag = input.K();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Fields it does not recognise are kept in the unknown-field set so they survive a
            // round trip; parsing stops when the handler reports it should.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If field 1 appears more than once, the later copy is merged into the earlier one
            // rather than replacing it, following protobuf rules for embedded messages.
            CreateValidator.Builder subBuilder = null;
            if (createValidator_ != null) {
              subBuilder = createValidator_.toBuilder();
            }
            createValidator_ = input.readMessage(
                CreateValidator.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(createValidator_);
              createValidator_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {

            proposalId_ = input.z();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Both failure paths attach this partly read message to the exception; a plain IOException
      // is wrapped into InvalidProtocolBufferException first.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the partial message attached to the exception still carries the
      // unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Transaction.internal_static_transaction_RealCreateValidator_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Transaction.internal_static_transaction_RealCreateValidator_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RealCreateValidator.class, Builder.class);
  }

  public static final int CREATEVALIDATOR_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent, which is exactly what hasCreateValidator tests.
   */
  private CreateValidator createValidator_;
  @Override
  public boolean hasCreateValidator() {
    return createValidator_ != null;
  }
  @Override
  public CreateValidator getCreateValidator() {
    // Never returns null: an absent field reads as the shared empty CreateValidator, so only
    // hasCreateValidator tells absent from empty.
    return createValidator_ == null ? CreateValidator.getDefaultInstance() : createValidator_;
  }
  @Override
  public CreateValidatorOrBuilder getCreateValidatorOrBuilder() {
    return getCreateValidator();
  }

  public static final int PROPOSAL_ID_FIELD_NUMBER = 2;
  /**
   * A proto3 scalar with no presence bit: 0 is both the default and the value treated as unset
   * when writing and merging.
   */
  private long proposalId_;
  @Override
  public long getProposalId() {
    return proposalId_;
  }

  /**
   * Cache for isInitialized, where -1 means not yet computed, 1 means true and 0 means false. No
   * field is checked, so the first call stores 1 and every call returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order, and a null sub-message and a zero proposal id are
    // skipped. A message with both unset and no unknown fields therefore writes zero bytes.
    if (createValidator_ != null) {
      output.L0(1, getCreateValidator());
    }
    if (proposalId_ != 0L) {
      output.J0(2, proposalId_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize is -1 until the first call; caching is sound because the fields are not
    // reassigned after construction.
    if (size != -1) return size;

    // The sum must skip exactly the fields that writeTo skips, or the reported size would not
    // match the bytes written.
    size = 0;
    if (createValidator_ != null) {
      size += CodedOutputStream
        .G(1, getCreateValidator());
    }
    if (proposalId_ != 0L) {
      size += CodedOutputStream
        .z(2, proposalId_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RealCreateValidator)) {
      // An object of another class is handed to the superclass comparison instead of being
      // rejected here.
      return super.equals(obj);
    }
    RealCreateValidator other = (RealCreateValidator) obj;

    // Presence is compared first, so an absent sub-message never equals an explicitly set empty
    // one, even though both read back as the default instance.
    if (hasCreateValidator() != other.hasCreateValidator()) return false;
    if (hasCreateValidator()) {
      if (!getCreateValidator()
          .equals(other.getCreateValidator())) return false;
    }
    // Compared by value only, so a proposal id explicitly set to 0 and one never set are equal.
    if (getProposalId()
        != other.getProposalId()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed; a hash that happens to be 0 is simply recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each step multiplies by a different prime and mixes in the field number before the value,
    // and the descriptor hash ties the result to this type. The sub-message counts only when
    // present, while the proposal id is always mixed in, even when 0.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCreateValidator()) {
      hash = (37 * hash) + CREATEVALIDATOR_FIELD_NUMBER;
      hash = (53 * hash) + getCreateValidator().hashCode();
    }
    hash = (37 * hash) + PROPOSAL_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getProposalId());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RealCreateValidator parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The in-memory overloads throw InvalidProtocolBufferException on malformed data, while the
    // stream overloads below declare plain IOException so read errors pass through.
    return PARSER.parseFrom(data);
  }
  public static RealCreateValidator parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RealCreateValidator parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RealCreateValidator parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RealCreateValidator parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RealCreateValidator parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RealCreateValidator parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then that many bytes, so several messages can be read in
    // turn from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RealCreateValidator parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RealCreateValidator parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RealCreateValidator parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RealCreateValidator parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RealCreateValidator parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The shared default turns into a fresh empty Builder through toBuilder, with no merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RealCreateValidator prototype) {
    // Only fields set in the prototype are copied; those left at default stay default in the
    // builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The identity check against the shared default skips a pointless merge of an empty message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is nested inside another builder; the parent is then told about
    // changes through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  public static final class Builder extends
      GeneratedMessageV3.Builder implements
      RealCreateValidatorOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Transaction.internal_static_transaction_RealCreateValidator_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Transaction.internal_static_transaction_RealCreateValidator_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RealCreateValidator.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Drops both forms of the sub-message, including any field builder, so the next access
      // starts from null. It also zeroes the proposal id, and super.clear() resets the unknown
      // fields.
      super.clear();
      createValidator_ = null;
      if (createValidatorBuilder_ != null) {
        createValidatorBuilder_ = null;
      }
      proposalId_ = 0L;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Transaction.internal_static_transaction_RealCreateValidator_descriptor;
    }

    @Override
    public RealCreateValidator getDefaultInstanceForType() {
      return RealCreateValidator.getDefaultInstance();
    }

    @Override
    public RealCreateValidator build() {
      // isInitialized always returns true for this message, so this never throws and acts like
      // buildPartial.
      RealCreateValidator result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RealCreateValidator buildPartial() {
      RealCreateValidator result = new RealCreateValidator(this);
      // Takes the sub-message from whichever form is active. Only one is in use at a time, because
      // creating the field builder nulls the plain field.
      result.createValidator_ = createValidatorBuilder_ == null
          ? createValidator_
          : createValidatorBuilder_.b();
      result.proposalId_ = proposalId_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A message of the same type takes the typed merge below; any other message is merged
      // reflectively by the superclass, field by field through descriptors.
      if (other instanceof RealCreateValidator) {
        return mergeFrom((RealCreateValidator)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RealCreateValidator other) {
      // Merging the shared empty instance is a no-op, with no onChanged call.
      if (other == RealCreateValidator.getDefaultInstance()) return this;
      // A present sub-message is merged into any existing one, and the id is copied only when
      // nonzero. For example, a builder holding 7 keeps 7 when merged with an id of 0, but takes 9
      // from an id of 9.
      if (other.hasCreateValidator()) {
        mergeCreateValidator(other.getCreateValidator());
      }
      if (other.getProposalId() != 0L) {
        setProposalId(other.getProposalId());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields to check, every builder state counts as complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      RealCreateValidator parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RealCreateValidator) e.b();
        throw e.o();
      } finally {
        // Runs whenever parsedMessage is non-null, including while the exception thrown from the
        // catch branch is propagating.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The sub-message lives in createValidator_ until a nested builder is requested. After that it
     * lives in createValidatorBuilder_, and createValidator_ stays null.
     */
    private CreateValidator createValidator_ = null;
    private SingleFieldBuilderV3<
        CreateValidator, CreateValidator.Builder, CreateValidatorOrBuilder> createValidatorBuilder_;
    public boolean hasCreateValidator() {
      // Once a field builder exists the field counts as present, even if nothing was ever set
      // through it.
      return createValidatorBuilder_ != null || createValidator_ != null;
    }
    public CreateValidator getCreateValidator() {
      if (createValidatorBuilder_ == null) {
        return createValidator_ == null ? CreateValidator.getDefaultInstance() : createValidator_;
      } else {
        return createValidatorBuilder_.f();
      }
    }
    public Builder setCreateValidator(CreateValidator value) {
      if (createValidatorBuilder_ == null) {
        // Null is rejected with NullPointerException on the plain-field path; with a field builder
        // active, the value is handed to it instead.
        if (value == null) {
          throw new NullPointerException();
        }
        createValidator_ = value;
        onChanged();
      } else {
        createValidatorBuilder_.j(value);
      }
      return this;
    }
    public Builder setCreateValidator(
        CreateValidator.Builder builderForValue) {
      if (createValidatorBuilder_ == null) {
        // The given builder is built at once, so later edits to it do not reach this message.
        createValidator_ = builderForValue.build();
        onChanged();
      } else {
        createValidatorBuilder_.j(builderForValue.build());
      }
      return this;
    }
    public Builder mergeCreateValidator(CreateValidator value) {
      if (createValidatorBuilder_ == null) {
        if (createValidator_ != null) {
          // An existing value is merged with value into a fresh CreateValidator via buildPartial;
          // with none set, value is adopted as is.
          createValidator_ =
            CreateValidator.newBuilder(createValidator_).mergeFrom(value).buildPartial();
        } else {
          createValidator_ = value;
        }
        onChanged();
      } else {
        createValidatorBuilder_.h(value);
      }
      return this;
    }
    public Builder clearCreateValidator() {
      // Both forms are dropped; a new field builder is created only if one is requested again.
      createValidator_ = null;
      if (createValidatorBuilder_ == null) {
        onChanged();
      } else {
        createValidatorBuilder_ = null;
      }
      return this;
    }
    public CreateValidator.Builder getCreateValidatorBuilder() {
      // Switches permanently to field-builder mode so edits through the returned builder appear in
      // the next build. onChanged comes first because the caller is expected to modify it.
      onChanged();
      return (CreateValidator.Builder) getCreateValidatorFieldBuilder().e();
    }
    public CreateValidatorOrBuilder getCreateValidatorOrBuilder() {
      if (createValidatorBuilder_ != null) {
        return createValidatorBuilder_.g();
      } else {
        return createValidator_ == null ?
            CreateValidator.getDefaultInstance() : createValidator_;
      }
    }
    private SingleFieldBuilderV3<
        CreateValidator, CreateValidator.Builder, CreateValidatorOrBuilder>
        getCreateValidatorFieldBuilder() {
      // The field builder is created lazily, seeded with the current value (the default instance
      // if none) and linked to this builder's parent. The plain field is then nulled so there is a
      // single source of truth.
      if (createValidatorBuilder_ == null) {
        createValidatorBuilder_ = new SingleFieldBuilderV3<
            CreateValidator, CreateValidator.Builder, CreateValidatorOrBuilder>(
                getCreateValidator(),
                getParentForChildren(),
                isClean());
        createValidator_ = null;
      }
      return createValidatorBuilder_;
    }

    private long proposalId_ ;
    @Override
    public long getProposalId() {
      return proposalId_;
    }
    /**
     * Any value is stored, but 0 behaves as unset: it is not written, and mergeFrom ignores it.
     */
    public Builder setProposalId(long value) {

      proposalId_ = value;
      onChanged();
      return this;
    }
    public Builder clearProposalId() {
      proposalId_ = 0L;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 form of the superclass setter for unknown fields.
      return (Builder) super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The single shared empty message; toBuilder and mergeFrom compare against it by identity.
   */
  private static final RealCreateValidator DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RealCreateValidator();
  }

  public static RealCreateValidator getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RealCreateValidator>
      PARSER = new AbstractParser<RealCreateValidator>() {
    @Override
    public RealCreateValidator parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RealCreateValidator(input, extensionRegistry);
    }
  };

  public static Parser<RealCreateValidator> parser() {
    return PARSER;
  }

  @Override
  public Parser<RealCreateValidator> getParserForType() {
    return PARSER;
  }

  @Override
  public RealCreateValidator getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
