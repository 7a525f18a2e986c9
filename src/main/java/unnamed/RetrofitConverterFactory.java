/*
 * Supplies body converters for raw body types: request types that are RequestBody or a subtype
 * pass through unchanged, and the response types ResponseBody, Void and UnitValue each get a
 * matching singleton converter. Any other type yields null, leaving it to other factories.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class RetrofitConverterFactory extends BodyConverter.Factory {
    /**
     * Turned off the first time UnitValue cannot be loaded, so later lookups skip that check.
     */
    public boolean optionalSupported = true;

    public static final class ResponseBodyReader implements BodyConverter {
        public static final ResponseBodyReader INSTANCE = new ResponseBodyReader();

        @Override
        public Object convert(Object o) throws IOException {
            ResponseBody responseBody = (ResponseBody) o;
            // The body is closed in finally, so it is released even when reading throws.
            try {
                return ConverterUtils.readBody(responseBody);
            } finally {
                responseBody.close();
            }
        }
    }

    public static final class RequestBodyPassThrough implements BodyConverter {
        public static final RequestBodyPassThrough INSTANCE = new RequestBodyPassThrough();

        @Override
        public Object convert(Object o) throws IOException {
            return (RequestBody) o;
        }
    }

    public static final class ResponseBodyPassThrough implements BodyConverter {
        public static final ResponseBodyPassThrough INSTANCE = new ResponseBodyPassThrough();

        @Override
        public Object convert(Object o) throws IOException {
            return (ResponseBody) o;
        }
    }

    /**
     * Closes the body unread and yields null, the only Void value.
     */
    public static final class VoidResponseConverter implements BodyConverter {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Object convert(Object o) throws IOException {
            ((ResponseBody) o).close();
            return null;
        }
    }

    /**
     * Converts by toString, whatever the object's type.
     */
    public static final class ToStringConverter implements BodyConverter {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public Object convert(Object o) throws IOException {
            return o.toString();
        }
    }

    /**
     * Closes the body unread and yields the UnitValue singleton.
     */
    public static final class UnitResponseConverter implements BodyConverter {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public Object convert(Object o) throws IOException {
            ((ResponseBody) o).close();
            return UnitValue.INSTANCE;
        }
    }

    @Override
    @Nullable
    public BodyConverter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] extraAnnotations, Retrofit retrofit) {
        // isAssignableFrom lets subtypes of RequestBody through as well.
        if (RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type))) {
            return RequestBodyPassThrough.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact type match; with @Streaming the open body goes to the caller to read and close,
        // otherwise it is read fully and closed at once.
        if (type == ResponseBody.class) {
            return ConverterUtils.isAnnotationPresent(annotations, Streaming.class) ? ResponseBodyPassThrough.INSTANCE : ResponseBodyReader.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }
        if (this.optionalSupported) {
            try {
                if (type == UnitValue.class) {
                    return UnitResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError error) {
                this.optionalSupported = false;
            }
        }
        return null;
    }
}
