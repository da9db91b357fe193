/*
 * Runnable that makes one deferred call chosen by f. With 0 it passes target and payload to
 * ComponentRuntime.b as an OptionalProvider and a Provider. With 1 it passes them to
 * ComponentRuntime.d as a LazySet and a Provider. Any other value passes them to EventBus.a as a
 * map entry and an Event.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class a implements Runnable {
   public final int f;
   public final Object h;
   public final Object g;

   public a(int type, Object target, Object payload) {
      this.f = type;
      this.h = target;
      this.g = payload;
   }

   @Override
   public final void run() {
      int type = this.f;
      Object payload = this.g;
      Object target = this.h;
      switch(type) {
      case 0:
         ComponentRuntime.b((OptionalProvider)target, (Provider)payload);
         return;
      case 1:
         ComponentRuntime.d((LazySet)target, (Provider)payload);
         return;
      default:
         EventBus.a((Map.Entry)target, (Event)payload);
      }
   }
}
