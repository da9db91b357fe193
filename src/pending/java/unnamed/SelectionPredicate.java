/*
 * Callback sharing one Holder across calls, with kind selecting the test. Kinds 1 and 4 store the
 * first matching element in the holder and return false on a match, true otherwise. Kind 2 keeps
 * the first eligible candidate and always returns true. Kind 3 reports whether a key is absent
 * from the Bundle in the holder. The default kind appends each node's layoutNode to a list kept in
 * the holder and tells the traversal to skip the subtree.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.List;

public final class SelectionPredicate implements BlurParamsCallback {
    public final int kind;

    public final Holder target;

    public SelectionPredicate(Holder holder, int i) {
        this.kind = i;
        this.target = holder;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean z = true;
        Holder holder = this.target;
        switch (i) {
            case 0:
                final FocusTargetRef focusTarget = (FocusTargetRef) obj;
                return AndroidComposeView.q(holder, focusTarget);
            case 1:
                final StatefulElement element = (StatefulElement) obj;
                if (ArrowBackKt.areEqual(element.currentState(), "waiting")) {
                    holder.value = element;
                    z = false;
                }
                return Boolean.valueOf(z);
            case 2:
                final CandidateNode candidate = (CandidateNode) obj;
                // Only the first eligible candidate is kept; later candidates are only
                // null-checked.
                if (holder.value == null && candidate.eligible) {
                    holder.value = candidate;
                } else if (holder.value != null) {
                    candidate.getClass();
                }
                return Boolean.TRUE;
            case 3:
                final String str = (String) obj;
                str.getClass();
                Object obj2 = holder.value;
                // An empty holder counts as absent, giving true; a non-null holder value must be a
                // Bundle or the cast throws.
                return Boolean.valueOf(obj2 == null || !((Bundle) obj2).containsKey(str));
            case 4:
                final TraversableElement traversable = (TraversableElement) obj;
                if (traversable.getNode().isAttached()) {
                    holder.value = traversable;
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                final TraversableElement traversable2 = (TraversableElement) obj;
                traversable2.getClass();
                LayoutNodeRef layoutNode = ((LayoutTraversable) traversable2).layoutNode;
                // The list is created on the first call and grown on later ones, so the holder
                // ends up with every visited node in call order.
                List list = (List) holder.value;
                if (list != null) {
                    list.add(layoutNode);
                } else {
                    list = CollectionUtil.mutableListOf(new LayoutNodeRef[]{layoutNode});
                }
                holder.value = list;
                return TraversalAction.SkipSubtreeAndContinueTraversal;
        }
    }
}
