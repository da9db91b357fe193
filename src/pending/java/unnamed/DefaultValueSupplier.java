/*
 * Returns one of many unrelated values from invoke(), chosen by the selector fixed at
 * construction. No other state is kept, and every call runs its branch again, so branches that
 * construct objects hand back a new instance each time, while branches that read static fields
 * return shared ones. Some branches read a holder's static field only to force its initialisation
 * before returning a constant. Two branches look up methods by reflection and turn any failure
 * into null. Two others build colour profiles through IccProfileBuilder from XYZ triples and a
 * tone-curve tag.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.runtime.HostDefaultProviderKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.platform.InspectionModeKt;

import app.elvabex.app.ui.watermark.FontCatalogEntry$$serializer;

import coil.ImageLoader;
import coil.compose.ImageLoaderProvidableCompositionLocal;

import java.lang.reflect.Method;
import java.util.Collection;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Supplies one of several unrelated lazily computed defaults, chosen by selector; each selector
 * value maps to a fixed branch.
 */
public final class DefaultValueSupplier implements ActionCallback {
    /**
     * This is the only field invoke() reads. It is final, so one instance always yields the same
     * branch.
     */
    public final int selector;

    public DefaultValueSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        int id = this.selector;
        UnitValue unit = UnitValue.INSTANCE;
        switch (id) {
            // Selectors 0, 11, 15, 27 and the default branch exist to force a holder's static
            // initializer before returning a fixed value.
            case 0: {
                // reading the field runs the holder's static initializer
                float unused = FloatConstants.VALUE;
                return Boolean.TRUE;
            }
            case 1: {
                Collection collection = ValueRegistry.MAP.values();
                // Null check on the registry values before copying them into a list.
                collection.getClass();
                return ListUtils.toList((Iterable) collection);
            }
            case 2:
                return Boolean.FALSE;
            case 3:
                // Each call builds a new list serializer around the shared FontCatalogEntry
                // element serializer.
                return new ArrayListSerializer<>(FontCatalogEntry$$serializer.INSTANCE);
            case 4:
                // method starts as null, so any failure in the try leaves null as the result.
                Method method = null;
                try {
                    // Reflective lookup of a hidden method; any failure, including access denial,
                    // yields null instead of throwing.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    // setAccessible lets a later invoke call the non-public method. If it throws,
                    // the catch discards the half-found method.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable th) {
                }
                return method;
            case 5:
                Method method2 = null;
                try {
                    String[] names = HiddenApiLookup.NAMES;
                    // Needs the looked-up method's return type to find beginTransaction; if that
                    // lookup gave null, this returns null too.
                    Method method3 = (Method) HiddenApiLookup.LOOKUP.getValue();
                    if (method3 != null) {
                        Class<?> returnType = method3.getReturnType();
                        if (returnType != null) {
                            // The Class objects are stored in the exact parameter order the lookup
                            // below needs: int, listener, int, cancellation signal.
                            Class<?>[] parameterTypes = new Class<?>[4];
                            Class<?> i = int.class;
                            parameterTypes[0] = i;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = i;
                            parameterTypes[3] = CancellationSignal.class;
                            // The signature must match exactly (int, listener, int, cancellation
                            // signal) or getDeclaredMethod throws, and the catch turns that into
                            // null.
                            method2 = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable th2) {
                }
                return method2;
            case 6:
                return HostDefaultProviderKt.a();
            case 7: {
                // Primaries and white point are passed as XYZ triples; the white triple is shared
                // by both profiles.
                byte[] red = IccProfileBuilder.xyzBytes(0.51512d, 0.2412d, -0.00105d);
                byte[] green = IccProfileBuilder.xyzBytes(0.29198d, 0.69225d, 0.04189d);
                byte[] blue = IccProfileBuilder.xyzBytes(0.1571d, 0.06657d, 0.7844d);
                // All four triples are built as new arrays on every call, so the profile is
                // rebuilt each time this selector is invoked.
                byte[] white = IccProfileBuilder.xyzBytes(0.95047d, 1.0d, 1.08883d);
                // parametric tone curve
                byte[] curve = new byte[32];
                // The four ASCII bytes at offset 0 name the tag type. Bytes 4 to 7 stay zero from
                // array creation.
                IccProfileBuilder.writeAscii(curve, 0, "para");
                // Bytes 8 and 9 hold the function type as a big-endian 16-bit value, here 3, which
                // needs five parameters at offsets 12 to 28.
                curve[8] = 0;
                curve[9] = 3;
                // Each writeInt stores one 4-byte parameter. 12 + 5 × 4 = 32, so the five
                // parameters fill the array exactly.
                IccProfileBuilder.writeInt(curve, 12, 157286);
                IccProfileBuilder.writeInt(curve, 16, 62119);
                IccProfileBuilder.writeInt(curve, 20, 3416);
                IccProfileBuilder.writeInt(curve, 24, 5072);
                IccProfileBuilder.writeInt(curve, 28, 2650);
                return IccProfileBuilder.buildProfile("Display P3", red, green, blue, white, curve);
            }
            case 8: {
                byte[] red = IccProfileBuilder.xyzBytes(0.60974d, 0.31111d, 0.01947d);
                byte[] green = IccProfileBuilder.xyzBytes(0.20528d, 0.62567d, 0.06087d);
                byte[] blue = IccProfileBuilder.xyzBytes(0.14919d, 0.06322d, 0.74457d);
                byte[] white = IccProfileBuilder.xyzBytes(0.95047d, 1.0d, 1.08883d);
                // single gamma tone curve
                byte[] curve = new byte[14];
                // 14 bytes is a 12-byte header followed by a single 2-byte gamma value.
                IccProfileBuilder.writeAscii(curve, 0, "curv");
                // Count of 1 means one gamma value follows in bytes 12 and 13, read as an 8.8
                // fixed-point number: 2 + 51/256 ≈ 2.199.
                IccProfileBuilder.writeInt(curve, 8, 1);
                curve[12] = 2;
                curve[13] = 51;
                return IccProfileBuilder.buildProfile("Adobe RGB", red, green, blue, white, curve);
            }
            case 9:
                return ImageLoader.Builder.a();
            case 10:
                return ImageLoaderProvidableCompositionLocal.a();
            case 11: {
                // reading the field runs the holder's static initializer
                ProvidableCompositionLocal local = WatermarkStateLocal.LOCAL;
                return EmptyWatermarkState.INSTANCE;
            }
            case 12:
                return InspectionModeKt.a();
            case 13:
                return InspectionTablesKt.a();
            case 14:
                // Each call builds a new serializer for a list of ints.
                return new ArrayListSerializer<>(IntSerializer.INSTANCE);
            case 15: {
                // reading the field runs the holder's static initializer
                ConfigValue config = ConfigDefaults.DEFAULT;
                return Boolean.TRUE;
            }
            case 16:
                // This is a new FixedDimension of 48 on every call.
                return new FixedDimension(48.0F);
            // Both selectors return the unit value.
            case 17:
            case 18:
                return unit;
            case 19:
                // Selectors 19 to 23 return descriptor objects stored in static fields, so every
                // call gives the same instance.
                return FloatDescriptorHolder.DESCRIPTOR;
            case 20:
                return NullDescriptorHolder.DESCRIPTOR;
            case 21:
                return DoubleDescriptorHolder.DESCRIPTOR;
            case 22:
                return StringMapDescriptorHolder.DESCRIPTOR;
            case 23:
                return LongDescriptorHolder.DESCRIPTOR;
            case 24:
                // A new SlotNode on every call. The argument 3 is passed as it stands.
                return new SlotNode(3);
            case 25:
                // Selectors 25 and 26 build new objects whose two values are both zero.
                return new IntSizeValue(0, 0);
            case 26:
                return new ValueSlot(0, 0);
            case 27: {
                // reading the field runs the holder's static initializer
                ProvidableCompositionLocal local = NullableLocal.LOCAL;
                return null;
            }
            case 28:
                // Reaching this selector means a required composition local had no provider, so it
                // fails loudly.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            // Every selector not listed above, including negative values and values above 28, ends
            // here.
            default: {
                // reading the field runs the holder's static initializer
                ProvidableCompositionLocal local = SecondaryNullableLocal.LOCAL;
                return null;
            }
        }
    }

    /**
     * Stores the selector just like the one-argument constructor, so invoke() behaves the same
     * whichever constructor was used.
     */
    public DefaultValueSupplier(SupplierContext context, int selector) {
        this.selector = selector;
    }
}
