/*
 * Abstract Spannable base that adds no members; subclasses implement the whole interface.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableText implements Spannable {}
