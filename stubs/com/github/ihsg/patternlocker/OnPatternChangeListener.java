// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker), which is not served here.
// Written from its callers in the app: the pattern lock screens.
package com.github.ihsg.patternlocker;

import java.util.List;

/**
 * Callbacks of {@link PatternLockerView}. Cell indexes run 0..8, row by row.
 */
public interface OnPatternChangeListener {

    /** A finger went down on the view; a new drawing starts. */
    void onStart(PatternLockerView view);

    /** A new cell was hit; the list holds every hit cell so far, in drawing order. */
    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    /** The finger was lifted; the list holds the whole drawing. */
    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    /** The drawing was wiped: after the freeze time that follows onComplete, or by clearHitState. */
    void onClear(PatternLockerView view);
}
