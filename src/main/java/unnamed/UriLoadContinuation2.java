/*
 * Continuation object for a suspending extractThumbnail call on LibRawImageDecoder: its fields
 * keep the state-machine label, the last resumed result and locals such as the decoder, resolver
 * and URI across suspension, and invokeSuspend records the result and re-enters extractThumbnail
 * with this continuation.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import app.elvabex.app.libraw.LibRaw;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UriLoadContinuation2 extends ContinuationImpl {
   public LibRaw decoder;
   public Object result;
   public int label;
   public final LibRawImageDecoder loader;
   public ContentResolver contentResolver;
   public Uri uri;

   public UriLoadContinuation2(LibRawImageDecoder loader, Continuation<Object> completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption of this frame
      this.label |= Integer.MIN_VALUE;
      return this.loader.extractThumbnail(null, this);
   }
}
