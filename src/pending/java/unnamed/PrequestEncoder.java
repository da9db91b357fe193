/*
 * A singleton ObjectEncoder that writes a request as a single field named prequest, holding the
 * request's prequest payload.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
   public static final PrequestEncoder INSTANCE = new PrequestEncoder();
   public static final FieldDescriptor PREQUEST_DESCRIPTOR;

   static {
      PREQUEST_DESCRIPTOR = FieldDescriptor.of("prequest");
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      RequestWrapper request = (RequestWrapper)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // The value must be a RequestImpl; any other RequestWrapper fails with a ClassCastException.
      PrequestPayload prequest = ((RequestImpl)request).prequest;
      encoderContext.add(PREQUEST_DESCRIPTOR, prequest);
   }
}
