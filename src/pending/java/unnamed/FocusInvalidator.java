/*
 * Function reference whose invoke dispatches on kind. Kind 0 hides a text context menu, kind 2
 * resolves a cached text layout, and any kind above 2 closes a CompositionRoot. Kind 1 applies
 * pending focus invalidations: it reconciles the focus state of the dirty focus targets with the
 * current focused target, asks the platform to clear focus when nothing is focused, then empties
 * both node sets and clears the scheduled flag.
 */
package unnamed;

public final class FocusInvalidator  extends FunctionReferenceBase implements ActionCallback {
	public final int kind;

	public FocusInvalidator(int arity, Object receiver, Class owner, String name, String descriptor, int flags, int kind) {
		super(arity, flags, owner, receiver, name, descriptor);
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		UnitValue unit = UnitValue.INSTANCE;
		switch (this.kind) {
			case 0 -> {
				return ((TextContextMenuState) this.receiver).hideMenu();
			}
			case 1 -> {
				NodeInvalidator invalidator = (NodeInvalidator) this.receiver;
				InvalidNodeSet invalidNodeSet1 = invalidator.invalidNodes;
				InvalidNodeSet invalidNodeSet2 = invalidator.dirtyNodes;
				FocusController focusOwner = invalidator.owner;
				// With no focused target, every dirty target is set Inactive.
				FocusedTarget focusState = focusOwner.getFocusState();
				if (focusState == null) {
					// Walks the set's slot table. Each long holds eight control bytes, a byte
					// below 128 marks a filled slot, and in the last group (i == length) only
					// seven bytes are checked before the loop ends.
					Object[] objArr = invalidNodeSet2.elements;
					long[] jArr = invalidNodeSet2.metadata;
					int length = jArr.length - 2;
					if (length >= 0) {
						int i = 0;
						while (true) {
							long j = jArr[i];
							if (((~j << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
								int i2 = 8 - ((~(i - length)) >>> 31);
								for (int i3 = 0; i3 < i2; i3++) {
									if ((j & 255) < 128) {
										FocusTargetEntry focusTarget = (FocusTargetEntry) objArr[(i << 3) + i3];
										focusTarget.setFocusState(FocusStateKind.Inactive);
									}
									j >>= 8;
								}
								if (i2 != 8) {
									break;
								}
							}
							if (i == length) {
								break;
							}
							i++;
						}
					}
				} else if (focusState.isAttached()) {
					if (invalidNodeSet1.contains(focusState)) {
						focusState.invalidateFocus();
					}
					// The kind is read after invalidateFocus, so it reflects the refreshed state.
					FocusStateKind focusStateKindAg = focusState.getFocusStateKind();
					if (!focusState.getNode().isAttached()) {
						NodeChecks.fail("visitAncestors called on an unattached node");
					}
					ModifierNode node = focusState.getNode();
					LayoutTreeNode layoutNode = NodeLookup.requireLayoutNode(focusState);
					// Counts the nodes with kind bit 0x400 met on the way up. A dirty target
					// reached while the count is at most 1 takes the focused target's kind, and
					// later ones become ActiveParent. Each is removed from the dirty set, so the
					// final pass leaves it alone.
					int focusTargetCount = 0;
					// walk up the ancestors and update the pending focus targets among them
					while (layoutNode != null) {
						// Layout nodes whose aggregate child kind set lacks both 0x1400 bits are
						// skipped. After each layout node, the walk continues from the tail of the
						// parent's chain, or ends when there is none.
						if ((((ModifierNode) layoutNode.nodes.head).getAggregateChildKindSet$ui() & 0x1400) != 0) {
							for (; node != null; node = node.getParent$ui()) {
								if ((node.getKindSet$ui() & 0x1400) != 0) {
									if ((node.getKindSet$ui() & 0x400) != 0) {
										focusTargetCount++;
									}
									if (node instanceof FocusTargetEntry && invalidNodeSet2.contains(node)) {
										if (focusTargetCount <= 1) {
											((FocusTargetEntry) node).setFocusState(focusStateKindAg);
										} else {
											((FocusTargetEntry) node).setFocusState(FocusStateKind.ActiveParent);
										}
										invalidNodeSet2.remove(node);
									}
								}
							}
						}
						layoutNode = layoutNode.getParent();
						if (layoutNode != null) {
							ModifierChain chain = layoutNode.nodes;
							if (chain != null) {
								node = (RootModifierNode) chain.tail;
								continue;
							}
						}
						node = null;
					}
					// Dirty targets not reached by the walk are set Inactive.
					Object[] objArr2 = invalidNodeSet2.elements;
					long[] jArr2 = invalidNodeSet2.metadata;
					int length2 = jArr2.length - 2;
					if (length2 >= 0) {
						int i4 = 0;
						while (true) {
							long j2 = jArr2[i4];
							if (((~j2 << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
								int i5 = 8 - ((~(i4 - length2)) >>> 31);
								for (int i6 = 0; i6 < i5; i6++) {
									if ((j2 & 255) < 128) {
										FocusTargetEntry focusTarget2 = (FocusTargetEntry) objArr2[(i4 << 3) + i6];
										focusTarget2.setFocusState(FocusStateKind.Inactive);
									}
									j2 >>= 8;
								}
								if (i5 != 8) {
									break;
								}
							}
							if (i4 == length2) {
								break;
							}
							i4++;
						}
					}
				}
				// This is also reached when the focused target is detached; in that case the sets
				// are cleared without updating any target.
				if (focusOwner.getFocusState() == null || focusOwner.rootFocusTarget.getFocusStateKind() == FocusStateKind.Inactive) {
					focusOwner.platform.clearOwnerFocus();
				}
				invalidNodeSet1.clear();
				invalidNodeSet2.clear();
				invalidator.isInvalidationScheduled = false;
				return unit;
			}
			case 2 -> {
				return TextLayoutResolver.resolve(((TextLayoutCache) this.receiver).layout);
			}
			default -> {
				CompositionRoot._access$onClosed((CompositionRoot) this.receiver);
				return unit;
			}
		}
	}
}
