/*
 * Stand-in for Lottie's BaseKeyframeAnimation.KeyframesWrapper (a private interface of
 * com.airbnb.lottie, not reachable from outside): the keyframe source an animation reads.
 * a = getEndProgress, g = getStartDelayProgress, k = isValueChanged, d = isCachedValueEnabled,
 * i = getCurrentKeyframe.
 */
package app;

import com.airbnb.lottie.value.Keyframe;

public interface KeyframesWrapper {

    boolean isEmpty();

    boolean k(float progress);

    Keyframe i();

    float g();

    float a();

    boolean d(float progress);
}
