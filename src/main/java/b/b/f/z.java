package b.b.f;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class z extends GeneratedMessageLite<z, z.Builder> implements MessageLiteOrBuilder {
    public static final z DEFAULT_INSTANCE;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static volatile Parser<z> PARSER;
    public int value_;

    public static final class Builder extends GeneratedMessageLite.Builder<z, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(z.DEFAULT_INSTANCE);
        }
    }

    static {
        z intValue = new z();
        DEFAULT_INSTANCE = intValue;
        GeneratedMessageLite.registerDefaultInstance(z.class, intValue);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke kind, Object arg1, Object arg2) {
        switch (kind.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = {"value_"};
                z defaultInstance = DEFAULT_INSTANCE;
                // proto3, one int32 field numbered 1
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                return newMessageInfo(defaultInstance, info, fields);
            case 3:
                return new z();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<z> parser = PARSER;
                if (parser == null) {
                    synchronized (z.class) {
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
