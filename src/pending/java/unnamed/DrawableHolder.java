/*
 * Gathers many small behaviours in one class whose int kind picks the branch in each switch-based
 * method, with shared preallocated instances per kind. Layout methods treat kinds 12, 13 and 14 as
 * center, space-around and space-between and any other kind as space-evenly, while maxOfSizes uses
 * kinds 25 and 26. Static helpers keep a timeout queue: enqueueTimeout fills it and starts a
 * daemon watchdog thread on first use, and awaitNextTimeout drains it. Other helpers cache cipher
 * suites in CipherSuiteName.instances, inspect TLS sockets, measure window bounds and build byte
 * sequences. Several interface methods return zero or do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

public final class DrawableHolder implements RowArrangement, MenuCallback, FloatConverter, ColumnArrangement, SpacingArrangement, SocketAdapterFactory, WindowBoundsCalculator, DecayAnimation, Scale, FloatPairInvoker {
   /**
    * Shared instances are built once at class load, one per kind that callers reuse.
    */
   public static final UnknownFieldExceptionKt SHARED_KIND_8 = new UnknownFieldExceptionKt(8);
   public static final UnknownFieldExceptionKt SHARED_KIND_9 = new UnknownFieldExceptionKt(9);
   public static final UnknownFieldExceptionKt SHARED_KIND_10 = new UnknownFieldExceptionKt(10);
   public static final UnknownFieldExceptionKt SHARED_KIND_11 = new UnknownFieldExceptionKt(11);
   public static final DrawableHolder HOLDER_KIND_1 = new DrawableHolder(1);
   public static final DrawableHolder HOLDER_KIND_2 = new DrawableHolder(2);
   public static final UnknownFieldExceptionKt SHARED_KIND_12 = new UnknownFieldExceptionKt(12);
   public static final UnknownFieldExceptionKt SHARED_KIND_13 = new UnknownFieldExceptionKt(13);
   public static final DrawableHolder HOLDER_KIND_4 = new DrawableHolder(4);
   public static final UnknownFieldExceptionKt SHARED_KIND_19 = new UnknownFieldExceptionKt(19);
   public static final DrawableHolder HOLDER_KIND_6 = new DrawableHolder(6);
   /**
    * Read by every switch here. No switch has a case for 17, so the no-argument constructor always
    * takes the default branches.
    */
   public final int kind;

   public DrawableHolder() {
      this.kind = 17;
      new ObjectListBuffer(16);
      long[] emptyGroup = ScatterDefaults.emptyGroup;
      new ObjectSet();
   }

   public DrawableHolder(int kind) {
      this.kind = kind;
   }

   /**
    * Compose restart group for a sized box that draws the drawable behind it. If the low bits of
    * changed are clear, it asks the composer whether the drawable instance changed: 4 means
    * changed and 2 means same. With changed 0 and a new drawable, dirty is 4 and 4&3 is 0, which
    * is not 2, so the body runs. With the same drawable, dirty is 2, so execution is left to
    * shouldExecute, or the group is skipped.
    */
   public void IconBox(Drawable drawable, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(257732500);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changedInstance(drawable) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(257732500, dirty, -1, "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.IconBox (DefaultTextContextMenuDropdownProvider.android.kt:263)");
         }

         ModifierChain modifier = NodeSetters.sized(ModifierCompanion.INSTANCE, IconDimensions.iconSize);
         boolean changedInstance = restartComposer.changedInstance(drawable);
         Object drawBlock = restartComposer.rememberedValue();
         // The draw block is rebuilt only for a new drawable instance or an empty slot, so
         // recompositions with the same drawable reuse the remembered block.
         if (changedInstance || drawBlock == Composer.Companion.getEmpty()) {
            drawBlock = new FileAction(drawable, 19);
            restartComposer.updateRememberedValue(drawBlock);
         }

         BoxSupport.layout(DrawModifiers.drawBehind(modifier, (BlurParamsCallback)drawBlock), restartComposer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The restart lambda passes the original changed bits back, so a recomposition reruns
         // this method with the same inputs.
         scope.updateScope(new ComposableLambdaAdapter(this, drawable, changed, 18));
      }

   }

   @Override
   public SocketAdapter createOpenSslAdapter(SSLSocket socket) throws NoSuchMethodException {
      Class current;
      Class socketClass = current = socket.getClass();

      while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
         current = current.getSuperclass();
         if (current == null) {
            throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
         }
      }

      return new ReflectiveSocketAdapter(current);
   }

   /**
    * Registers the suite under the exact name, replacing any earlier entry with that key.
    */
   public static final CipherSuiteName createCipherSuite(DrawableHolder holder, String name) {
      CipherSuiteName suite = new CipherSuiteName(name);
      CipherSuiteName.instances.put(name, suite);
      return suite;
   }

   /**
    * Gives the node an absolute timeoutAt and adds it to the shared queue. If both a timeout and a
    * deadline are set, the earlier one wins: with now 1000, timeout 500 and deadline 1300,
    * timeoutAt is min(500, 300)+1000 = 1300. With neither set, an AssertionError is thrown.
    */
   public static final void enqueueTimeout(TimeoutNode node) {
      TextBuffer initialQueue = TimeoutNode.queue;
      if (TimeoutNode.head == null) {
         TimeoutNode.head = new TimeoutNode();
         Thread thread = new WatchdogThread("Okio Watchdog");
         thread.setDaemon(true);
         thread.start();
      }

      long nanoTime = System.nanoTime();
      long timeoutNanos = node.timeoutNanos;
      boolean hasDeadline = node.hasDeadline;
      if (timeoutNanos != 0L && hasDeadline) {
         node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanos() - nanoTime) + nanoTime;
      } else if (timeoutNanos != 0L) {
         node.timeoutAt = nanoTime + timeoutNanos;
      } else {
         if (!hasDeadline) {
            throw new AssertionError();
         }

         node.timeoutAt = node.deadlineNanos();
      }

      TextBuffer queue = TimeoutNode.queue;
      // Slots are 1-based: slot 0 stays unused and slot 1 holds the next node awaitNextTimeout
      // checks. The array doubles once size reaches its length, so index size always fits.
      int size = queue.size + 1;
      queue.size = size;
      TimeoutNode[] slots = (TimeoutNode[])queue.slots;
      if (size == slots.length) {
         TimeoutNode[] grown = new TimeoutNode[size * 2];
         HexUtil.copyInto(slots, grown, 0, 0, 14);
         queue.slots = grown;
      }

      queue.setAt(size, node);
      // Landing in slot 1 means the node is now the earliest, so a waiter on idleCondition is
      // woken to recompute its wait.
      if (node.queueIndex == 1) {
         TimeoutNode.idleCondition.signal();
      }

   }

   /**
    * Returns null to mean "call again", either after a timed wait or when an idle wait ended
    * early. Returns head only when the queue stayed empty for at least idleTimeoutNanos. Otherwise
    * it returns the due node, taken off the queue with state set to 2. For example, timeoutAt 5000
    * at time 4000 waits 1000 ns and returns null.
    */
   public static TimeoutNode awaitNextTimeout() throws InterruptedException {
      TextBuffer queue = TimeoutNode.queue;
      TimeoutNode next = ((TimeoutNode[])queue.slots)[1];
      if (next == null) {
         long nanoTime = System.nanoTime();
         TimeoutNode.idleCondition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
         if (((TimeoutNode[])queue.slots)[1] == null && System.nanoTime() - nanoTime >= TimeoutNode.idleTimeoutNanos) {
            return TimeoutNode.head;
         }

         return null;
      }

      long nanoTime = System.nanoTime();
      long waitNanos = next.timeoutAt - nanoTime;
      if (waitNanos > 0L) {
         TimeoutNode.idleCondition.await(waitNanos, TimeUnit.NANOSECONDS);
         return null;
      }

      queue.remove(next);
      next.state = 2;
      return next;
   }

   /**
    * Synchronized lookup in the shared map. On a miss it tries the same suffix under the other
    * prefix: "TLS_X" looks up "SSL_X" and the reverse, since both prefixes are four characters.
    * Whatever is found, or a new instance, is then cached under the requested name too, so later
    * calls hit directly.
    */
   public synchronized CipherSuiteName getCipherSuite(String name) {
      name.getClass();
      LinkedHashMap instances = CipherSuiteName.instances;
      CipherSuiteName suite = (CipherSuiteName)instances.get(name);
      if (suite == null) {
         suite = (CipherSuiteName)instances.get(StringUtils2.startsWith(name, "TLS_", false) ? "SSL_".concat(name.substring(4))
               : StringUtils2.startsWith(name, "SSL_", false) ? "TLS_".concat(name.substring(4)) : name);
         if (suite == null) {
            suite = new CipherSuiteName(name);
         }

         instances.put(name, suite);
      }

      return suite;
   }

   @Override
   public float getScale() {
      switch (this.kind) {
         case 12:
            return 0.0F;
         case 13:
            return 0.0F;
         case 14:
            return 0.0F;
         default:
            return 0.0F;
      }
   }

   @Override
   public float interpolate(float start, float end, long playTime) {
      return 0.0F;
   }

   @Override
   public long toLongBits(float value) {
      return 0L;
   }

   @Override
   public float scaleByLong(long playTime, float value) {
      return 0.0F;
   }

   @Override
   public WindowMetricsInfo computeWindowInfo(Context context, DensityHelper densityHelper) {
      densityHelper.getClass();
      Context current = context;

      // Unwrap to the nearest Activity or InputMethodService; fall back to the given context otherwise.
      while (true) {
         // Falling back to the original context when the chain ends lets an Application, whose
         // base is not a wrapper, reach the Application check below.
         if (!(current instanceof ContextWrapper)) {
            current = context;
            break;
         }

         if (current instanceof Activity || current instanceof InputMethodService) {
            break;
         }

         ContextWrapper wrapper = (ContextWrapper)current;
         if (wrapper.getBaseContext() == null) {
            break;
         }

         current = wrapper.getBaseContext();
         current.getClass();
      }

      if (current instanceof Activity) {
         Activity activity = (Activity)current;
         BoundsCompat.instance.getClass();
         int sdk = Build.VERSION.SDK_INT;
         // Picks a bounds strategy by API level: 30 and up, 29, 28, and a base one for older
         // releases.
         Rect rect = (sdk >= 30 ? Api30Bounds.INSTANCE : sdk >= 29 ? LegacyBounds.API29 : sdk >= 28 ? LegacyBounds.API28 : LegacyBounds.BASE).currentBounds(activity);
         BoundsRect bounds = new BoundsRect(rect);
         float density = densityHelper.densityOf(activity);
         return new WindowMetricsInfo(bounds, density);
      }

      // Any other context, such as a plain Service, gets a state error rather than guessed bounds.
      if (!(current instanceof InputMethodService) && !(current instanceof Application)) {
         CoroutineCheckKt.throwStateError("Must provide a UiContext or Application Context");
         return null;
      }

      // Uses the original context, not the unwrapped one, for both the default display's full real
      // size from origin 0,0 and the density.
      Object systemService = context.getSystemService("window");
      systemService.getClass();
      Display defaultDisplay = ((WindowManager)systemService).getDefaultDisplay();
      defaultDisplay.getClass();
      Point point = new Point();
      defaultDisplay.getRealSize(point);
      int x = point.x;
      int y = point.y;
      Rect rect = new Rect(0, 0, x, y);
      float density = densityHelper.densityOf(context);
      return new WindowMetricsInfo(rect, density);
   }

   @Override
   public boolean isConscryptSocket(SSLSocket socket) {
      return StringUtils2.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
   }

   @Override
   public float getTopSpacing() {
      return 0.0F;
   }

   @Override
   public float combine(float value, float velocity) {
      return 0.0F;
   }

   @Override
   public long maxOfSizes(long srcSize, long dstSize) {
      // Sizes are two floats packed into a long: width in the high 32 bits, height in the low 32 bits.
      switch (this.kind) {
         case 25: {
            // Kind 25 takes the larger of the dst/src width and height ratios so the source covers
            // the destination. Source 100x50 to destination 200x200 gives ratios 2 and 4, so 4. A
            // zero source dimension gives Infinity, or NaN if the destination is also zero.
            float max = Math.max(Float.intBitsToFloat((int)(dstSize >> 32)) / Float.intBitsToFloat((int)(srcSize >> 32)),
                  Float.intBitsToFloat((int)(dstSize & 4294967295L))
                  / Float.intBitsToFloat((int)(srcSize & 4294967295L)));
            // The same factor fills both halves, giving a uniform scale.
            long packed = (long)Float.floatToRawIntBits(max) << 32 | (long)Float.floatToRawIntBits(max) & 4294967295L;
            int scaleMarker = ScaleFactorSupport.marker;
            return packed;
         }
         case 26: {
            float scale = ScaleMath.minRatio(srcSize, dstSize);
            long packed = (long)Float.floatToRawIntBits(scale) << 32 | (long)Float.floatToRawIntBits(scale) & 4294967295L;
            int scaleMarker = ScaleFactorSupport.marker;
            return packed;
         }
         default: {
            long packed;
            // A source no larger than the destination in both dimensions keeps scale 1 and is
            // never enlarged. For example, 50x50 into 100x100 gives (1,1). Otherwise it uses the
            // same ScaleMath.minRatio factor as kind 26.
            if (Float.intBitsToFloat((int)(srcSize >> 32)) <= Float.intBitsToFloat((int)(dstSize >> 32))
                  && Float.intBitsToFloat((int)(srcSize & 4294967295L))
                  <= Float.intBitsToFloat((int)(dstSize & 4294967295L))) {
               packed = (long)Float.floatToRawIntBits(1.0F) << 32 | (long)Float.floatToRawIntBits(1.0F) & 4294967295L;
               int scaleMarker = ScaleFactorSupport.marker;
            } else {
               float scale = ScaleMath.minRatio(srcSize, dstSize);
               packed = (long)Float.floatToRawIntBits(scale) << 32 | (long)Float.floatToRawIntBits(scale) & 4294967295L;
               int scaleMarker = ScaleFactorSupport.marker;
            }

            return packed;
         }
      }
   }

   @Override
   public Object invoke(ImageSource source, Float target, Float velocity, BlurParamsCallback block, CoroutineFrame frame) {
      // Starts a decay animation at the target with the given velocity. A COROUTINE_SUSPENDED
      // marker is returned unchanged so the caller suspends. Any other result is cast to
      // AnimationOutcome.
      Object outcome = AnimationRunner.animateDecay(source, target.floatValue(), AnimationStates.create(0.0F, velocity.floatValue(), 28), ArrowBackKt.defaultSpec, block, frame);
      if (outcome == SuspendState.COROUTINE_SUSPENDED) {
         return outcome;
      }

      return (AnimationOutcome)outcome;
   }

   @Override
   public void placeSpacing(int totalSize, MeasureContext scope, int[] sizes, int[] positions) {
      switch (this.kind) {
         case 12:
            AnalyticsLogger.placeCenter(totalSize, sizes, positions, false);
            return;
         case 13:
            AnalyticsLogger.placeSpaceAround(totalSize, sizes, positions, false);
            return;
         case 14:
            AnalyticsLogger.placeSpaceBetween(totalSize, sizes, positions, false);
            return;
         default:
            AnalyticsLogger.placeSpaceEvenly(totalSize, sizes, positions, false);
      }
   }

   @Override
   public void placeWithDirection(DensityScope2 density, int totalSize, int[] sizes, ReadingDirection direction, int[] positions) {
      int kind = this.kind;
      ReadingDirection ltr = ReadingDirection.Ltr;
      switch (kind) {
         case 12:
            if (direction == ltr) {
               AnalyticsLogger.placeCenter(totalSize, sizes, positions, false);
            } else {
               AnalyticsLogger.placeCenter(totalSize, sizes, positions, true);
            }

            return;
         case 13:
            if (direction == ltr) {
               AnalyticsLogger.placeSpaceAround(totalSize, sizes, positions, false);
            } else {
               AnalyticsLogger.placeSpaceAround(totalSize, sizes, positions, true);
            }

            return;
         case 14:
            if (direction == ltr) {
               AnalyticsLogger.placeSpaceBetween(totalSize, sizes, positions, false);
            } else {
               AnalyticsLogger.placeSpaceBetween(totalSize, sizes, positions, true);
            }

            return;
         default:
            if (direction == ltr) {
               AnalyticsLogger.placeSpaceEvenly(totalSize, sizes, positions, false);
            } else {
               AnalyticsLogger.placeSpaceEvenly(totalSize, sizes, positions, true);
            }
      }
   }

   @Override
   public void placeItem(MenuModel menu, boolean closing) {
   }

   @Override
   public String toString() {
      // Only 15 is named SpaceEvenly here, yet placement treats every kind outside 12 to 14 as
      // space-evenly.
      switch (this.kind) {
         case 12:
            return "Arrangement#Center";
         case 13:
            return "Arrangement#SpaceAround";
         case 14:
            return "Arrangement#SpaceBetween";
         case 15:
            return "Arrangement#SpaceEvenly";
         default:
            return super.toString();
      }
   }

   @Override
   public boolean isEnabledFor(MenuModel menu) {
      return false;
   }

   public static ByteSequence decodeHex(String hex) {
      // An odd length throws an argument error. Otherwise characters 2i and 2i+1 form byte i, the
      // first giving the high four bits.
      if (hex.length() % 2 == 0) {
         int size = hex.length() / 2;
         byte[] bytes = new byte[size];

         for (int index = 0; index < size; ++index) {
            int charIndex = index * 2;
            int high = JobFactory.decodeHexDigit(hex.charAt(charIndex)) << 4;
            bytes[index] = (byte)(JobFactory.decodeHexDigit(hex.charAt(charIndex + 1)) + high);
         }

         return new ByteSequence(bytes);
      }

      CoroutineCheckKt.throwArgumentError("Unexpected hex string: ".concat(hex));
      return null;
   }

   public static ByteSequence encodeUtf8(String text) {
      text.getClass();
      ByteSequence bytes = new ByteSequence(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
      // Keeps the source text in utf8 next to the encoded bytes.
      bytes.utf8 = text;
      return bytes;
   }

   public static ByteSequence ofBytes(byte[] data) {
      ByteSequence empty = ByteSequence.EMPTY;
      int length = data.length;
      // Checks the full range 0..length against the array before building the sequence from that
      // range.
      AnalyticsLogger.checkOffsetAndCount(data.length, 0L, length);
      return new ByteSequence(HexUtil.copyOfRange(data, 0, length));
   }

   public static GradientBrush createFlowLayoutSpec(List list, float startY, float endY, int defaults) {
      // Bit 4 of defaults replaces endY with positive infinity. Both offsets pack x 0 in the high
      // half and the y value in the low half, giving a vertical span from (0,startY) to (0,end).
      float end = (defaults & 4) != 0 ? Float.POSITIVE_INFINITY : endY;
      long start = (long)Float.floatToRawIntBits(0.0F) << 32 | (long)Float.floatToRawIntBits(startY) & 4294967295L;
      long finish = (long)Float.floatToRawIntBits(0.0F) << 32 | (long)Float.floatToRawIntBits(end) & 4294967295L;
      return new GradientBrush(list, start, finish);
   }
}
