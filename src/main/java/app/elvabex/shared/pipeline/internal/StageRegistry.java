/*
 * Keeps a process-wide map from stage id to stage so that stages can be looked up by id; find
 * returns null for an unknown id.
 */
package app.elvabex.shared.pipeline.internal;

import app.elvabex.shared.pipeline.api.StageContract;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class StageRegistry {
   public static final StageRegistry INSTANCE = new StageRegistry();
   private static final Map<String, StageContract<?, ?>> map = new LinkedHashMap<>();

   private StageRegistry() {
   }

   public final StageContract<?, ?> find(String id) {
      return map.get(id);
   }

   public final void register(StageContract<?, ?> stage) {
      if (StringsKt.isBlank(stage.getId())) {
         throw new IllegalArgumentException("Stage id must not be blank.");
      } else {
         // Registering the very same instance again only rewrites its entry, but a different
         // object under an id that is already taken throws.
         if (map.get(stage.getId()) != null && map.get(stage.getId()) != stage) {
            throw new IllegalStateException("Stage id '" + stage.getId() + "' already registered with a different instance.");
         } else {
            map.put(stage.getId(), stage);
         }

      }
   }

   /**
    * Empties the shared map, dropping every registration.
    */
   public final void clearForTest$shared_release() {
      map.clear();
   }
}
