/*
 * Firebase object encoder that writes a client descriptor as two fields: a fixed client kind and
 * the descriptor's Android client info.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final FieldDescriptor clientTypeField = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoField = FieldDescriptor.of("androidClientInfo");
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The descriptor is cast to its value class to read androidClientInfo, so any other
        // implementation fails with ClassCastException.
        ClientDescriptor clientInfo = (ClientDescriptor) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // clientType is ANDROID_FIREBASE whatever the input holds.
        context.add(clientTypeField, ClientKind.ANDROID_FIREBASE);
        context.add(androidClientInfoField, ((ClientDescriptorValue) clientInfo).androidClientInfo);
    }
}
