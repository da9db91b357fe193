/*
 * Zero-argument factory whose caseId selects what invoke returns: an analytics adapter, animation
 * and UI state holders, Compose registries, kotlinx serializers for Bundle, Int and String
 * collections, or fixed values. Many cases build a new object on each call, while cases 17 to 19
 * return shared instances.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import app.elvabex.app.adapter.FirebaseAnalyticsAdapter;

import com.google.firebase.sessions.SessionData;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ServiceFactory implements ActionCallback {
    public final int caseId;

    public ServiceFactory(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return new FirebaseAnalyticsAdapter();
            case 1:
                // Each call gets its own Animatable, starting at 0f.
                return new AnimatableState(new Animatable(Float.valueOf(0.0f), AnalyticsLogger.floatConverter, null, 12));
            case 2:
                return RetainedValuesStoreRegistryKt.a();
            case 3:
                return new RippleConfiguration();
            case 4:
                return SaveableStateHolderKt.a();
            case 5:
                return SaveableStateRegistryKt.a();
            case 6:
                // Bundle values go through BundleSerializer, as arrays in case 6 and as lists in
                // case 7.
                return new ReferenceArraySerializer<>(ReflectionFactoryHolder.getOrCreateKotlinClass(Bundle.class), BundleSerializer.INSTANCE);
            case 7:
                return new ArrayListSerializer<>(BundleSerializer.INSTANCE);
            case 8:
                return new ScrollPositionState(0);
            case 9:
                {
                    // Cases 9 and 16 return null after reading their composition local.
                    ProvidableCompositionLocal local = LocalDefinitions.local;
                    return null;
                }
            case 10:
                return SessionData.a();
            case 11:
                return new InitialState();
            case 12:
                return new ArrayListSerializer<>(IntSerializer.INSTANCE);
            case 13:
                // The reflected String class lets the serializer build a typed String array.
                return new ReferenceArraySerializer<>(ReflectionFactoryHolder.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE);
            case 14:
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            case 15:
                return new FloatValueHolder(0.0f);
            case 16:
                {
                    ProvidableCompositionLocal local = LocalRegistry.local;
                    return null;
                }
            case 17:
                return SharedDefaults.INSTANCE;
            case 18:
                return DefaultValues.INSTANCE;
            case 19:
                return Boolean.TRUE;
            // Any id outside 0 to 19 gets a new EmptyContent instead of an error.
            default:
                return new EmptyContent();
        }
    }
}
