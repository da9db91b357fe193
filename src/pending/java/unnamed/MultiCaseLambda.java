/*
 * Implements a one-argument function whose behavior is chosen by kind, with one captured object
 * cast to whatever type that case needs. The cases draw operations onto a canvas, build a clamped
 * four-component value in a given space, forward a State value, draw a node with optional setup,
 * wrap a MeasurementManager, or render the argument as a string. Cases that act only through side
 * effects return me3.a.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;

import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiCaseLambda extends jh1 implements jz0 {
    public final int kind;
    public final Object captured;

    public MultiCaseLambda(Object captured, int kind) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        int k = this.kind;
        Object obj = this.captured;
        switch (k) {
            case 0:
                return nc1.m(p1, obj);
            case 1: {
                da2 canvas = (da2) p1;
                ArrayList ops = (ArrayList) obj;
                int n = ops.size();
                // Each op is drawn at offset 0, 0 in list order; an empty list draws nothing.
                for (int i = 0; i < n; ++i) {
                    da2.g(canvas, (ea2) ops.get(i), 0, 0);
                }
                return me3.a;
            }
            case 2: {
                qe pt = (qe) p1;
                yx space = (yx) obj;
                // x and w are clamped to [0, 1] and y and z to [-0.5, 0.5]; for example, x 1.3 and
                // y -0.7 become 1 and -0.5 before mc1.h builds the value that ix.a converts into
                // space.
                float x = pt.b;
                if (x < 0.0f) x = 0.0f;
                if (x > 1.0f) x = 1.0f;
                float y = pt.c;
                if (y < -0.5f) y = -0.5f;
                if (y > 0.5f) y = 0.5f;
                float z = pt.d;
                if (z < -0.5f) z = -0.5f;
                if (z > 0.5f) z = 0.5f;
                float w = pt.a;
                if (w < 0.0f) w = 0.0f;
                if (w > 1.0f) w = 1.0f;

                long u = ix.a(mc1.h(x, y, z, w, ay.x), space);
                return new ix(u);
            }
            case 3: {
                State currentSpring = (State) obj;
                ((uk2) p1).d(((Number) currentSpring.getValue()).floatValue());
                return me3.a;
            }
            case 4: {
                gi0 drawScope = (gi0) p1;
                a11 drawNode = (a11) obj;
                u82 ef = drawNode.l;
                // The wrapped path runs only when both flags n and a0 are set and l is non-null;
                // otherwise the node draws with no setup.
                if (!drawNode.n || !drawNode.a0 || ef == null) {
                    drawNode.c(drawScope);
                } else {
                    ei scope = drawScope.j0();
                    // The saved value is restored in the finally block even if drawing throws.
                    long previousDrawSize = scope.s();
                    scope.i().h();
                    try {
                        ((ei) ((k3) scope.g).g).i().k(ef);
                        drawNode.c(drawScope);
                    } finally {
                        i60.q(scope, previousDrawSize);
                    }
                }
                return me3.a;
            }
            case 5:
                // requireNonNull throws NullPointerException if no MeasurementManager is returned
                // for the context.
                return new ht1(Objects.requireNonNull(MeasurementManager.get((Context) obj)));
            case 6: {
                c42 self = (c42) obj;
                // The check compares by reference: passing the captured object yields "(this)",
                // and anything else yields its String.valueOf text, including "null".
                return p1 != self ? String.valueOf(p1) : "(this)";
            }
            case 7: {
                oy1 self = (oy1) obj;
                return p1 != self ? String.valueOf(p1) : "(this)";
            }
            case 8: {
                gi0 drawScope = (gi0) p1;
                ((p72) obj).onDraw(drawScope);
                return me3.a;
            }
            default: {
                ip2 self = (ip2) obj;
                return p1 != self ? String.valueOf(p1) : "(this)";
            }
        }
    }
}
