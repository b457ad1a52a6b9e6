/*
 * Holds one raw list that its methods read in three different ways: as ConstraintController
 * objects checked by checkConstraints, as flat id and tag string pairs kept by add, removeWorkSpec
 * and replace, and as Lottie keyframes read through the AnimatableValue methods. Each method casts
 * the elements to its own type, so the caller must fill the list with whatever the methods it
 * calls expect.
 */
package app.work.constraints;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import androidx.work.Logger;
import androidx.work.impl.constraints.controllers.*;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

public final class ConstraintsTracker implements AnimatableValue {
  /**
   * Raw list whose element type depends on the caller: controllers, alternating workSpecId and tag
   * strings, or Keyframe objects.
   */
  public final List entries;

  public ConstraintsTracker(Trackers trackers) {
    // Builds seven controllers over the shared trackers; the network ones share one tracker.
    this(0, CollectionsKt.listOf(new ConstraintController[] {
        new BatteryChargingController(trackers.getBatteryChargingTracker()),
        new BatteryNotLowController(trackers.getBatteryNotLowTracker()),
        new StorageNotLowController(trackers.getStorageNotLowTracker()),
        new NetworkConnectedController(trackers.getNetworkStateTracker()),
        new NetworkUnmeteredController(trackers.getNetworkStateTracker()),
        new NetworkNotRoamingController(trackers.getNetworkStateTracker()),
        new NetworkMeteredController(trackers.getNetworkStateTracker())
    }));
  }

  public ConstraintsTracker(int capacity) {
    // Only a capacity of 3 gives an initial list capacity of 20; any other value uses the default.
    if (capacity != 3) {
      entries = new ArrayList();
    } else {
      entries = new ArrayList(20);
    }
  }

  public ConstraintsTracker(int capacity, List entries) {
    if (capacity != 1) {
      // Both branches keep the given list itself, so changes made through add or removeWorkSpec
      // are seen by anyone else holding it.
      this.entries = entries;
    } else {
      this.entries = entries;
    }
  }

  public final void add(String workSpecId, String tag) {
    List list =entries;
    list.add(workSpecId);
    // The tag is trimmed but the id is not, and duplicate ids are not checked here; replace
    // removes old pairs first.
    list.add(tag.trim());
  }

  public final boolean checkConstraints(WorkSpec workSpec) {
    Iterable controllers = this.entries;
    // Controllers that apply to this work but whose constraint is currently not met
    List unconstrainedBy = new ArrayList();
    for (Object element : controllers) {
      ConstraintController it = (ConstraintController) element;
      // A controller counts only if it applies to this spec and holds for the current value read
      // from its tracker.
      if (it.isConstrained(workSpec)) {
        unconstrainedBy.add(element);
      }
    }
    if (!unconstrainedBy.isEmpty()) {
      Logger.get().debug(ConstraintTrackerHelper.LOG_TAG, new StringBuilder("Work ").append(workSpec.id).append(
              " constrained by ").append(CollectionsKt.joinToString(unconstrainedBy, ", ", "", "", -1, "...", SimpleNameFunction.INSTANCE)).toString());
    }
    // True only when no controller was collected, so an empty controller list also gives true.
    return unconstrainedBy.isEmpty();
  }

  public final void removeWorkSpec(String workSpecId) {
    // Entries are stored as consecutive pairs; remove every pair whose first element matches
    int n = 0;
    List list = this.entries;
    while (n < list.size()) {
      // Only even indexes, which hold ids, are compared, and the comparison ignores case.
      if (workSpecId.equalsIgnoreCase((String) list.get(n))) {
        list = this.entries;
        list.remove(n);
        list = this.entries;
        list.remove(n);
        // Stepping back two cancels the following += 2, so the pair that slid into index n is
        // checked too: for [a, x, b, y] and id a, the list becomes [b, y] and index 0 is checked
        // again.
        int it = n - 2;
        n = it;
      }
      n += 2;
    }
  }

  public final void replace(String workSpecId, String tag) {
    new okhttp3.Headers.Builder().set(workSpecId, tag);
    // Removes every pair with this id, ignoring case, before the new pair is appended at the end.
    removeWorkSpec(workSpecId);
    add(workSpecId, tag);
  }

  @Override
  public final BaseKeyframeAnimation createAnimation() {
    int n = 3;
    // Needs at least one entry, and entry 0 must be a Keyframe; a static first keyframe selects
    // PointKeyframeAnimation, and anything else selects PathKeyframeAnimation.
    if (((Keyframe) this.entries.get(0)).isStatic()) {
      n = 1;
    }
    List list = this.entries;
    if (n != 1) {
      return new PathKeyframeAnimation(list);
    } else {
      return new PointKeyframeAnimation(list);
    }
  }

  @Override
  public final List getKeyframes() {
    return this.entries;
  }

  @Override
  public final boolean isStatic() {
    List list = this.entries;
    // True only for exactly one entry that is itself static.
    return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
  }

}
