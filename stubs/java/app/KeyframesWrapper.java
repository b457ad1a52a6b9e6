/*
 * Stand-in for Lottie's BaseKeyframeAnimation.KeyframesWrapper (a private interface of
 * com.airbnb.lottie, not reachable from outside): the keyframe source an animation reads.
 */
package app;

import com.airbnb.lottie.value.Keyframe;

public interface KeyframesWrapper {

    boolean isEmpty();

    boolean isValueChanged(float progress);

    Keyframe getCurrentKeyframe();

    float getStartDelayProgress();

    float getEndProgress();

    boolean isCachedValueEnabled(float progress);
}
