/*
 * Packs many single-argument callbacks into one class: kind, fixed at construction, picks a switch
 * branch that casts the argument to the type it expects, may act on it and returns a result, often
 * UnitValue.INSTANCE. A wrong argument type for the chosen kind fails with ClassCastException.
 * Kinds 0 through 28 have branches of their own; any other kind falls to the default, which does
 * what kind 25 does.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.platform.AndroidComposeView_androidKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1;

import coil.compose.AsyncImagePainter;

public final class LambdaDispatcher2 implements BlurParamsCallback {

   public final int kind;


   public LambdaDispatcher2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         LoadState state = (LoadState)arg;
         // A null state counts as true; only a non-null state with status 2 yields false.
         return !(state != null && state.status == 2);
      }
      case 1: {
         SemanticsBuilder builder = (SemanticsBuilder)arg;
         ModifierChain chain = Modifiers.DEFAULT;
         return UnitValue.INSTANCE;
      }
      case 2: {
         Context context = (Context)arg;
         // Unwraps one level only: a ContextWrapper yields its base context, and any other Context
         // yields null.
         return context instanceof ContextWrapper ? ((ContextWrapper)context).getBaseContext() : null;
      }
      case 3:
         // Unboxes and halves, e.g. 3.0 gives 1.5; a null argument throws.
         return (Float)arg / 2.0F;
      case 4: {
         LoadState state = (LoadState)arg;
         return Boolean.TRUE;
      }
      case 5:
         ((Integer)arg).intValue();
         return Float.NaN;
      case 6:
         return Boolean.TRUE;
      case 7:
         return AndroidComposeView.j((LayoutNode)arg);
      case 8:
         return AndroidComposeViewAccessibilityDelegateCompat.b((SemanticsNode)arg);
      case 9:
         return AndroidComposeView_androidKt.a((ComposeNode)arg);
      case 10:
         return AndroidCompositionLocals_androidKt.f((CompositionLocalAccessorScope)arg);
      case 11:
         return SemanticsHelper.semanticsOf((SemanticsNode)arg);
      case 12: {
         SemanticsBuilder builder = (SemanticsBuilder)arg;
         PropertyReference[] properties = SemanticsFlags.PROPERTIES;
         // Sets PROPERTY_Y to the unit value; kind 13 does the same for PROPERTY_X.
         builder.set(SemanticsProperties.PROPERTY_Y, UnitValue.INSTANCE);
         return UnitValue.INSTANCE;
      }
      case 13: {
         SemanticsBuilder builder = (SemanticsBuilder)arg;
         PropertyReference[] properties = SemanticsFlags.PROPERTIES;
         builder.set(SemanticsProperties.PROPERTY_X, UnitValue.INSTANCE);
         return UnitValue.INSTANCE;
      }
      case 14: {
         ViewRoot root = (ViewRoot)arg;
         Handler handler = root.getHandler();
         ViewTask task = root.task;
         // Posts to the root's handler instead of running here, so the task runs later on that
         // handler's thread.
         handler.post(new ViewTaskRunnable(4, task));
         return UnitValue.INSTANCE;
      }
      case 15: {
         SemanticsBuilder builder = (SemanticsBuilder)arg;
         LambdaDispatcher2 callback = ViewRoot.SEMANTICS_CALLBACK;
         return UnitValue.INSTANCE;
      }
      case 16: {
         View view = (View)arg;
         return UnitValue.INSTANCE;
      }
      case 17:
         // False only for an ExcludedAnnotation; a null argument fails instanceof and gives true.
         return !((Annotation)arg instanceof ExcludedAnnotation);
      case 18: {
         Exception exception = (Exception)arg;
         return UnitValue.INSTANCE;
      }
      case 19:
         return AsyncImagePainter.a((AsyncImagePainter.State)arg);
      case 20: {
         ImageLoader loader = (ImageLoader)arg;
         ExifUtils.process(loader);
         return UnitValue.INSTANCE;
      }
      case 21:
         ((ImageLoader)arg).close();
         return UnitValue.INSTANCE;
      case 22: {
         SavedState state = (SavedState)arg;
         int resourceId = ResourceIds.ID;
         return UnitValue.INSTANCE;
      }
      case 23:
         ((Disposable)(Lifecycle)arg).dispose();
         return UnitValue.INSTANCE;
      case 24: {
         Object platform;
         // Reads LocalContext through the accessor scope and asks its package manager for the
         // leanback feature: present gives TvFlags.TV, absent gives PlatformFlags.NOT_TV.
         if(!((CompositionLocalAccessorScope)arg).getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext()).getPackageManager().hasSystemFeature("android.software.leanback")) {
            PlatformInfo.INSTANCE.getClass();
            platform = PlatformFlags.NOT_TV;
         } else {
            platform = TvFlags.TV;
         }
         return platform;
      }
      case 25:
         SemanticsFlags.setFlag((SemanticsBuilder)arg, 0);
         return UnitValue.INSTANCE;
      case 26:
         return ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1.a((CoroutineScopeRef)arg);
      case 27: {
         ReusableHolder holder = (ReusableHolder)arg;
         SubcomposeState state = (SubcomposeState)holder;
         // Clears active before retaining the owner, then reports false; the holder must be a
         // SubcomposeState.
         state.active = false;
         CoroutineIntrinsicsKt.ownerOf(state).retain();
         return Boolean.FALSE;
      }
      case 28:
         // Same call as kind 25 and the default, but with flag 1 instead of 0.
         SemanticsFlags.setFlag((SemanticsBuilder)arg, 1);
         return UnitValue.INSTANCE;
      default:
         SemanticsFlags.setFlag((SemanticsBuilder)arg, 0);
         return UnitValue.INSTANCE;
      }
   }
}
