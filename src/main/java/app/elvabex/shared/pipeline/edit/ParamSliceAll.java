/*
 * Holds every ParamSlice value in one set, built once when the class loads and returned as the
 * same instance on each call.
 */
package app.elvabex.shared.pipeline.edit;

import app.elvabex.shared.pipeline.api.ParamSlice;

import java.util.Set;

import kotlin.collections.CollectionsKt;

final class ParamSliceAll {
   public static final ParamSliceAll INSTANCE = new ParamSliceAll();
   private static final Set<ParamSlice> all = CollectionsKt.toSet(ParamSlice.getEntries());

   private ParamSliceAll() {
   }

   public final Set<ParamSlice> getAll() {
      return all;
   }
}
