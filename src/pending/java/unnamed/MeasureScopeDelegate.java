/*
 * Implements MeasuringScope by forwarding each of its methods to the SlotMeasureScope held in
 * density, with no behaviour of its own. The constructor also keeps the ItemContentFactory and
 * evaluates its itemProvider function once to fix the ItemProvider stored in layoutState. It then
 * runs CollectionDefaults.prepare and creates an empty IntKeyedMap cache.
 */
package unnamed;

import java.util.Map;

public final class MeasureScopeDelegate implements MeasuringScope {
    public final SlotMeasureScope density;
    public final ItemContentFactory owner;
    public final IntKeyedMap cache;
    public final ItemProvider layoutState;

    public MeasureScopeDelegate(ItemContentFactory itemContentFactory, SlotMeasureScope density2) {
        this.owner = itemContentFactory;
        this.density = density2;
        // The provider is fetched only once, here, so later changes to what itemProvider returns
        // do not reach this delegate.
        this.layoutState = (ItemProvider) itemContentFactory.itemProvider.invoke();
        CollectionDefaults.prepare();
        this.cache = new IntKeyedMap();
    }

    @Override
    public final float intToDp(int i) {
        return this.density.intToDp(i);
    }

    @Override
    public final float floatToDp(float f) {
        return this.density.floatToDp(f);
    }

    @Override
    public final LayoutResult layout(int i, int i2, Map map, BlurParamsCallback function1) {
        // layout and layoutWithRulers pass all their arguments through unchanged, so sizes and
        // callbacks follow the rules of the wrapped scope.
        return this.density.layout(i, i2, map, function1);
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final boolean isLookingAhead() {
        // Lookahead state also comes from the wrapped scope, so this delegate reports the same
        // pass as the scope it wraps.
        return this.density.isLookingAhead();
    }

    @Override
    public final float dpToPx(float float1) {
        return this.density.dpToPx(float1);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final Direction getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public final long dpToSp(float f) {
        return this.density.dpToSp(f);
    }

    @Override
    public final long dpSizeToSize(long j) {
        return this.density.dpSizeToSize(j);
    }

    @Override
    public final float spToPx(long j) {
        return this.density.spToPx(j);
    }

    @Override
    public final int roundDpToPx(float f) {
        return this.density.roundDpToPx(f);
    }

    @Override
    public final long sizeToDpSize(long j) {
        return this.density.sizeToDpSize(j);
    }

    @Override
    public final LayoutResult layoutWithRulers(int i, int i2, Map map, BlurParamsCallback function1, BlurParamsCallback function12) {
        return this.density.layoutWithRulers(i, i2, map, function1, function12);
    }

    @Override
    public final float spToDp(long j) {
        return this.density.spToDp(j);
    }

    @Override
    public final long floatToSp(float f) {
        return this.density.floatToSp(f);
    }
}
