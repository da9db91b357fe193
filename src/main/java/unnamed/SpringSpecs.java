/*
 * Holds six shared spring specifications, each built once at class load through
 * AnalyticsHolder.spring with the same trailing arguments, null and 4. The noBouncy specs pass 1.0
 * as the first argument and the others pass 0.9. The second argument ranges from 300 for the slow
 * spring up to 3800 for the fastest.
 */
package unnamed;
import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();
    public static final SpringSpec mediumBouncySpring = AnalyticsHolder.spring(0.9f, 700.0f, null, 4);
    public static final SpringSpec bouncyFastSpring = AnalyticsHolder.spring(0.9f, 1400.0f, null, 4);
    public static final SpringSpec bouncySlowSpring = AnalyticsHolder.spring(0.9f, 300.0f, null, 4);
    public static final SpringSpec noBouncyFastSpring = AnalyticsHolder.spring(1.0f, 1600.0f, null, 4);
    public static final SpringSpec noBouncyFastestSpring = AnalyticsHolder.spring(1.0f, 3800.0f, null, 4);
    public static final SpringSpec noBouncyMediumSpring = AnalyticsHolder.spring(1.0f, 800.0f, null, 4);
}
