package b.b.f;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Int32Value extends GeneratedMessageLite<Int32Value, Int32Value.Builder> implements MessageLiteOrBuilder {
    public static final Int32Value DEFAULT_INSTANCE;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static volatile Parser<Int32Value> PARSER;
    public int value_;

    public static final class Builder extends GeneratedMessageLite.Builder<Int32Value, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Int32Value.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new Int32Value();
        GeneratedMessageLite.registerDefaultInstance(Int32Value.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke kind, Object arg1, Object arg2) {
        switch (kind) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"value_"};
                // proto3, one int32 field numbered 1
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, fields);
            case NEW_MUTABLE_INSTANCE:
                return new Int32Value();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Int32Value> parser = PARSER;
                if (parser == null) {
                    synchronized (Int32Value.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
